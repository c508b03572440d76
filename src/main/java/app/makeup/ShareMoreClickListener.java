/*
 * On a tap, it passes MakeupStudio.instance and the stored studio's pendingPath to
 * FolderCreator.shareImage. The image shared is whatever path the studio last stored.
 */
package app.makeup;

import android.view.View;

import app.makeup.math.FolderCreator;
import com.prinotra.android.YouFace.MakeupStudio;

public class ShareMoreClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public ShareMoreClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        FolderCreator.shareImage(MakeupStudio.instance, this.studio.pendingPath);
    }
}
