/*
 * Checks that a photo reaches the makeup studio by three routes, openStudio's own, request 1888's
 * result on the home screen, and the camera followed by a uCrop crop, and that each ends in the
 * state assertPhotoWithDefaultLook checks. Results reach the home screen either through a direct
 * onActivityResult call or through the shadow's receiveResult, which pairs the result with the
 * stored start intent and its request code. The studio is then started from the intent the home
 * screen queued.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.makeup.math.AppData;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(JniTestRunner.class)
public class MakeupStudioTest {

    /** The screen is wired, the photo fills the editor's photo rectangle and the default look (lip colour 0) is on it. */
    static void assertPhotoWithDefaultLook(MakeupStudio studio) {
        // The two controls belong to different panels, so both having listeners shows the screen's
        // controls were wired.
        assertTrue(studio.findViewById(R.id.vMbLooks).hasOnClickListeners() && studio.findViewById(R.id.vEtJewelNeckle).hasOnClickListeners());
        Bitmap photo = studio.editor.photoBitmap;
        // Each route must keep the size of the written photo, the crop route included.
        assertEquals(StudioTestSupport.PHOTO_WIDTH, photo.getWidth());
        assertEquals(StudioTestSupport.PHOTO_HEIGHT, photo.getHeight());
        // Mouth colour index 0 is the default look.
        assertEquals(0, studio.editor.mouthEditor.colorIndex);
        // the photo's colour fills its rectangle on the screen (but for the start's sparkles)
        RectF shown = studio.editor.getPhotoRect();
        Bitmap drawn = StudioTestSupport.drawEditor(studio);
        int want = StudioTestSupport.PHOTO_COLOR, all = 0, same = 0;
        // Samples every 4th pixel each way, starting 2 pixels inside each edge; for a 200 by 200
        // rectangle that gives 49 by 49, 2401 samples, so more than 1920 must match.
        for (int y = (int) shown.top + 2; y < shown.bottom - 2; y += 4) {
            for (int x = (int) shown.left + 2; x < shown.right - 2; x += 4, all++) {
                int c = drawn.getPixel(x, y);
                // A pixel counts as the photo's colour when each channel is within 7 of it.
                if (Math.abs(Color.red(c) - Color.red(want)) < 8 && Math.abs(Color.green(c) - Color.green(want)) < 8 && Math.abs(Color.blue(c) - Color.blue(want)) < 8) same++;
            }
        }
        // More than 1000 samples keeps the rectangle large, and 80% leaves room for the start's
        // sparkles.
        assertTrue(same + " of " + all, all > 1000 && same > all * 8 / 10);
    }

    @Test
    public void anotherAppOpensAPhoto() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        assertPhotoWithDefaultLook(studio);
    }

    @Test
    public void request1888OpensItsPhoto() throws Exception {
        AppMain main = AppMainTest.launch();
        Uri photo = StudioTestSupport.writePhoto(main, "picked.png");
        // The photo's uri travels as a string in the data extra, not as the intent's data.
        main.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", photo.toString()));
        MakeupStudio studio = StudioTestSupport.startStudio(shadowOf(main).getNextStartedActivity());
        assertPhotoWithDefaultLook(studio);
    }

    @Test
    public void cameraPhotoIsCroppedAndOpened() throws Exception {
        AppMain main = AppMainTest.launch();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // An implicit start only resolves to activities whose filter has the default category.
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        // the camera app writes its picture to the uri it was given and returns
        main.cameraButton.performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, capture.requestCode);
        // The camera route supplies its own file uri, and the test writes a JPEG to it as a camera
        // app would.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            StudioTestSupport.makePhoto().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // receiveResult pairs the result with the capture intent, so the home screen sees request
        // code 0.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // uCrop: the toolbar's crop action crops and returns
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The cropper is built from the very intent the home screen started for the crop.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Toolbar toolbar = cropper.findViewById(com.yalantis.ucrop.R.id.toolbar);
        UCropView cropView = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // The crop is pressed only after the crop view holds the photo.
        StudioTestSupport.await("photo in the crop view", () -> cropView.getCropImageView().getViewBitmap() != null);
        toolbar.getMenu().performIdentifierAction(com.yalantis.ucrop.R.id.menu_crop, 0);
        // Finishing marks that the cropper has set its result.
        StudioTestSupport.await("crop", cropper::isFinishing);
        Intent result = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, result);

        MakeupStudio studio = StudioTestSupport.startStudio(shadowOf(main).getNextStartedActivity());
        // The pending uri must be the crop's output, so the studio opens the cropped file, not the
        // camera's original.
        assertEquals(UCrop.getOutput(result), AppData.pendingUri);
        assertPhotoWithDefaultLook(studio);
    }
}
