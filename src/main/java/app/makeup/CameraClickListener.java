/*
 * Handles a tap by starting the camera for a photo. Without storage permissions it only requests
 * them. With them it builds an image capture intent that asks for the front camera, points
 * EXTRA_OUTPUT at a new file from activity.createCameraFile(), and starts it for a result when
 * some app can handle it.
 */
package app.makeup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.prinotra.android.YouFace.AppMain;

public class CameraClickListener implements View.OnClickListener {
    public final AppMain activity;

    public CameraClickListener(AppMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A folder open that an earlier Gallery tap left pending gives way to this button.
        this.activity.pendingFolderOpen = false;
        // This tap never opens the camera when permissions are missing; a later tap does, once
        // they are granted.
        if (!AppMain.hasStoragePermissions(this.activity)) {
            AppMain.requestStoragePermissions(this.activity);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // SDK 30 and above get the LENS_FACING_FRONT extra and older levels get CAMERA_FACING,
            // each with the value 1.
            if (Build.VERSION.SDK_INT >= 30) {
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            } else {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }

            Uri photoUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    String authority = this.activity.getApplicationContext().getPackageName() + ".provider";
                    photoUri = FileProvider.getUriForFile(this.activity, authority, this.activity.createCameraFile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    photoUri = Uri.fromFile(this.activity.createCameraFile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // resolveActivity returns null when no installed app handles image capture; the tap
            // then does nothing.
            if (intent.resolveActivity(this.activity.getApplicationContext().getPackageManager()) != null) {
                // The result comes back to the activity under request code 0.
                this.activity.startActivityForResult(intent, 0);
            }
        }
    }
}
