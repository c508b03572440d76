/*
 * Opens the image folder picker from the main activity. Without storage permission it only
 * requests permission and leaves pendingFolderOpen true. With permission it creates the app's
 * external files folder and its venus subfolder, runs initApp, clears the flag and starts
 * ImageFolderActivity.
 */
package app.makeup;

import android.content.Intent;
import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.ImageFolderActivity;
import com.prinotra.android.YouFace.AppMain;

import java.io.File;

public class MirrorClickListener implements View.OnClickListener {
    public final AppMain mainActivity;

    public MirrorClickListener(AppMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.pendingFolderOpen = true;
        mainActivity.unusedFlagU = false;
        mainActivity.unusedFlagT = false;
        mainActivity.unusedFlagV = false;
        if (!AppMain.hasStoragePermissions(mainActivity)) {
            AppMain.requestStoragePermissions(mainActivity);
        } else {
            File venusDir = new File(this.mainActivity.getApplicationContext().getExternalFilesDir("") + "/venus/");
            File photosDir = new File("" + this.mainActivity.getApplicationContext().getExternalFilesDir(""));
            // The parent folder is made before venus because mkdir creates only one level.
            if (!photosDir.exists()) {
                photosDir.mkdir();
            }
            if (!venusDir.exists()) {
                venusDir.mkdir();
            }
            this.mainActivity.initApp();
            this.mainActivity.pendingFolderOpen = false;
            Intent intent = new Intent(this.mainActivity, ImageFolderActivity.class);
            this.mainActivity.startActivity(intent);
        }
    }
}
