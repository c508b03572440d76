package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Sets the studio's saveLayout to GONE on click, which also frees its layout space.
 */
public class HideOverlayClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public HideOverlayClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View view) {
        this.studio.saveLayout.setVisibility(View.GONE);
    }
}
