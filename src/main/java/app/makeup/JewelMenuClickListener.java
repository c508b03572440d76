package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Same as HairMenuClickListener, but switches the studio to editor 5.
 */
public class JewelMenuClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public JewelMenuClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        // Editor 5 must stay apart from HairMenuClickListener's 4, or both menus open the same
        // editor.
        this.studio.switchEditor(5, -1);
    }
}
