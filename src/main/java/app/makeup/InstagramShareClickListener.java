/*
 * On a tap, it passes MakeupStudio.instance and the stored studio's pendingPath to
 * FolderCreator.shareToInstagram. Whatever path the studio last stored is the one shared.
 */
package app.makeup;

import android.view.View;

import app.makeup.math.FolderCreator;
import com.prinotra.android.YouFace.MakeupStudio;

public class InstagramShareClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public InstagramShareClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        FolderCreator.shareToInstagram(MakeupStudio.instance, this.studio.pendingPath);
    }
}
