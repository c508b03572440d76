/*
 * Opens MycreationActivity on a tap, but only while storage permissions are held. Without them the
 * tap just requests the permissions, and the user has to tap again after granting them.
 */
package app.makeup;

import android.content.Intent;
import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.prinotra.android.YouFace.AppMain;

public class CollageClickListener implements View.OnClickListener {
    public final AppMain activity;

    public CollageClickListener(AppMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A folder open that an earlier Gallery tap left pending gives way to this button.
        this.activity.pendingFolderOpen = false;
        if (!AppMain.hasStoragePermissions(this.activity)) {
            AppMain.requestStoragePermissions(this.activity);
        } else {
            Intent intent = new Intent(this.activity, MycreationActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
