/*
 * Handles a tap on a hair-tab view: it sets the studio category to "accessary", moves the
 * selection border from the previously tagged view to the tapped one, and loads the style list for
 * the first id.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;

public class HairTabClickListener implements View.OnClickListener {
    public final int[] hairStyleIds;
    public final MakeupStudio studio;

    public HairTabClickListener(MakeupStudio studio, int[] hairStyleIds) {
        this.studio = studio;
        this.hairStyleIds = hairStyleIds;
    }

    @Override
    public void onClick(View v) {
        studio.currentCategory = "accessary";
        Object tag;
        if ((tag = studio.actionPanel.getTag()) != null) {
            ViewGroup previous = (ViewGroup) tag;
            (previous).setBackgroundResource(R.drawable.btn_item_state);
        }
        // The panel's tag remembers the selected view, so the next tap resets this view's
        // background first.
        studio.actionPanel.setTag(v);
        ((ViewGroup) v).setBackgroundResource(R.drawable.border_barsel);
        // Only index 0 is read, so an empty array throws ArrayIndexOutOfBoundsException.
        studio.loadStyleList(hairStyleIds[0]);
    }
}
