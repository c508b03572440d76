/*
 * Checks MycreationActivity, the screen that lists pictures saved in the app's folder under public
 * Pictures. savedFolder builds that folder from the app_folder string. The first test writes two
 * pictures and a text file, opens the screen through the main screen's collage button and expects
 * two entries, so the text file is not listed. The second test opens the screen on the folder,
 * expects an empty grid, clicks the toolbar's buttons and expects the screen to finish, with the
 * static currentActivity cleared once the activity is destroyed.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.AppMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class MycreationActivityTest {

    static File savedFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_folder));
        // mkdirs' result is ignored, so the folder works whether or not it already exists.
        folder.mkdirs();
        return folder;
    }

    @Test
    public void collageButtonShowsTheSavedPictures() throws Exception {
        File folder = savedFolder();
        for (String name : new String[] {"one.png", "two.jpg"}) {
            try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                // Both files hold PNG data; only their extensions differ.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // An empty non-picture file, which the count of 2 shows is left out.
        new File(folder, "notes.txt").createNewFile();
        // Granted before AppMain starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppMain main = Robolectric.buildActivity(AppMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.collageButton.performClick();
        // The intent from the click is reused to build the screen, so it starts exactly as the app
        // would start it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MycreationActivity.class.getName(), started.getComponent().getClassName());

        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = creations.findViewById(R.id.recyclerview_image);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both entries are laid out as child views, not only counted by the adapter.
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void emptyFolderShowsAnEmptyGridAndBackCloses() {
        savedFolder();
        ActivityController<MycreationActivity> controller = Robolectric.buildActivity(MycreationActivity.class).setup();
        MycreationActivity creations = controller.get();
        assertEquals(0, ((RecyclerView) creations.findViewById(R.id.recyclerview_image)).getAdapter().getItemCount());
        Toolbar toolbar = creations.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the back navigation button is among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        assertTrue(creations.isFinishing());
        controller.destroy();
        // Destroying the activity resets the static currentActivity to null.
        assertNull(MycreationActivity.currentActivity);
    }
}
