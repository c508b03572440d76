package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Same effect as HideOverlayClickListener: sets the studio's saveLayout to GONE on click.
 */
public class HideOverlayAltClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public HideOverlayAltClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View view) {
        this.studio.saveLayout.setVisibility(View.GONE);
    }
}
