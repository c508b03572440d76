/*
 * Click handler that moves the selected border onto the tapped view in the studio's action panel
 * and loads type-1 effects for values[1], so values needs at least two entries.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

public class BrowColorClickListener implements View.OnClickListener {

    public final MakeupStudio studio;
    public final int[] values;

    public BrowColorClickListener(MakeupStudio studio, int[] values) {
        this.studio = studio;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // The tag stores the last highlighted view, so only one item at a time keeps the selected
        // border.
        ViewGroup prev = (ViewGroup) studio.actionPanel.getTag();
        if (prev != null) prev.setBackgroundResource(R.drawable.btn_item_state);
        studio.actionPanel.setTag(view);
        ((ViewGroup) view).setBackgroundResource(R.drawable.border_barsel);
        studio.loadEffectsAndShow(1, values[1]);
    }
}
