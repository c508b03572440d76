/*
 * Handles a tap on the mouth tab: it copies the photo bitmap to native slot 1, switches the editor
 * and the native side to mode 3, sets the studio category to mouth, shows the right bar and hides
 * the effect list panel.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

public class MouthTabListener implements View.OnClickListener {

    public final MakeupStudio studio;

    public MouthTabListener(MakeupStudio ms) {
        this.studio = ms;
    }

    @Override
    public void onClick(View view) {
        LayerUtils.copyBitmapToNative(this.studio.editor.photoBitmap, 1);
        this.studio.editor.setModeAndReset(3);
        NativeFunc.onStartEditor(3);
        this.studio.currentCategory = "mouth";
        this.studio.rightBar.setVisibility(View.VISIBLE);
        studio.selectMode(3);
        // The tag is read, given the item background if present and stored back, so a missing tag
        // stays null.
        ViewGroup panel = (ViewGroup) this.studio.actionPanel.getTag();
        if (panel != null) {
            panel.setBackgroundResource(R.drawable.btn_item_state);
        }
        this.studio.actionPanel.setTag(panel);
        this.studio.editor.setEtMode(3);
        this.studio.editor.applyModeValue(2);
        this.studio.effectListPanel.setVisibility(View.GONE);
    }
}
