package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Switches the studio to editor 4, passing -1 as the second argument, as JewelMenuClickListener
 * does.
 */
public class HairMenuClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public HairMenuClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        // This opens editor 4, where JewelMenuClickListener opens 5. The two listeners stay the
        // same otherwise.
        this.studio.switchEditor(4, -1);
    }
}
