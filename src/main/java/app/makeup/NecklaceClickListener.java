/*
 * Moves the selection highlight to the tapped view and loads the style list for indices[2]. The
 * old selection is found through the action panel's tag.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

public class NecklaceClickListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public final int[] indices;

    public NecklaceClickListener(MakeupStudio studio, int[] indices) {
        this.studio = studio;
        this.indices = indices;
    }

    @Override
    public void onClick(View v) {
        // FirstStyleClickListener uses the same panel tag, so a single highlight spans both kinds
        // of button.
        ViewGroup selected = (ViewGroup) studio.actionPanel.getTag();
        if (selected != null) {
            selected.setBackgroundResource(R.drawable.btn_item_state);
        }
        studio.actionPanel.setTag(v);
        ((ViewGroup) v).setBackgroundResource(R.drawable.border_barsel);
        studio.loadStyleList(indices[2]);
    }
}
