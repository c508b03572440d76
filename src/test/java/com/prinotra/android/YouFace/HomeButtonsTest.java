/*
 * Drives the home screen (AppMain) under Robolectric and checks where each control leads: the
 * share chooser, the store page, the exit dialog, the camera capture, the ImageFolderActivity,
 * MycreationActivity and Mantid screens, and the permission flow in between. Each test reads what
 * the activity tried to start from its shadow's queue of started intents, so every read consumes
 * one entry. A permission request is only recorded, so the tests answer it themselves by granting
 * or denying in the shadow application and then calling onRequestPermissionsResult with request
 * code 16. Dialogs are read as the latest shadowed AlertDialog after the main looper is idled.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.ImageFolderActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(JniTestRunner.class)
public class HomeButtonsTest {
    /**
     * The order counts: the recorded request is compared with assertArrayEquals, and
     * PERMISSIONS[0] is the permission whose rationale flag is set.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Idling runs whatever the press posted before the dialog is read; the dialog returned is
     * whichever was shown last, so an older one comes back if this press showed none.
     */
    static AlertDialog backPressed(AppMain main) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // performClick runs the button's listener, and idling then lets posted work, such as the
        // dialog's dismissal, finish before the caller checks isShowing or isFinishing.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen started last; null for none or for the permission request. */
    static String nextScreen(AppMain main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        // A second call reads the next start, not the same one again.
        return started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void shareSendsTheStoreLinkThroughTheChooser() throws Exception {
        AppMain main = AppMainTest.launch();
        main.shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link is checked against the running package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        AppMain main = AppMainTest.launch();
        main.rateButton.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
    }

    @Test
    public void backAsksBeforeExitingNoStaysYesFinishes() throws Exception {
        AppMain main = AppMainTest.launch();
        AlertDialog exit = backPressed(main);
        assertTrue(exit.isShowing());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        // No has to close the dialog and leave the activity running.
        assertFalse(exit.isShowing() || main.isFinishing());
        // A second back press must show the dialog again; Yes then finishes the activity.
        click(backPressed(main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /** Permissions granted and a camera app there. */
    static void grantedWithCamera() {
        // The grants go to the application's shadow, so they hold for every activity the test
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // The shadow package manager knows no app for the capture action until this entry is
        // added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void buttonsWithPermissionsOpenTheirScreens() throws Exception {
        grantedWithCamera();
        AppMain main = AppMainTest.launch();
        main.cameraButton.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 0 is the one the result handler is later called with in the camera tests.
        assertEquals(0, capture.requestCode);
        main.mirrorButton.performClick();
        assertEquals(ImageFolderActivity.class.getName(), nextScreen(main));
        main.collageButton.performClick();
        assertEquals(MycreationActivity.class.getName(), nextScreen(main));
        main.lakeButton.performClick();
        assertEquals(Mantid.class.getName(), nextScreen(main));
    }

    @Test
    public void refusedPermissionExplainsAndAsksAgainThenGrantedOpensTheFolders() throws Exception {
        AppMain main = AppMainTest.launch();
        main.mirrorButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(16, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // With nothing granted, a gallery tap only records the request.
        assertNull(nextScreen(main));

        // The flag on the first permission makes the denied result take the explaining branch and
        // show the rationale dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        main.onRequestPermissionsResult(16, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        assertEquals("You need to allow access to both the permissions", shadowOf(rationale).getMessage().toString());
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        // The positive button asks again, which records a new request object.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertNull(nextScreen(main));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(16, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ImageFolderActivity.class.getName(), nextScreen(main));

        // a Gallery tap refused, then Camera tapped and granted: the folders stay shut
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        main.mirrorButton.performClick();
        main.onRequestPermissionsResult(16, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        main.cameraButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(16, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The pending action follows the last tap: after the camera tap, a granted result must not
        // open the folders left from the refused gallery tap.
        assertNull(nextScreen(main));
    }

    @Test
    public void aPhotoOpenedFromAnotherAppOpensOnceNotAgainAfterPermissions() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(StudioTestSupport.writePhoto(RuntimeEnvironment.getApplication(), "viewed.png"), "image/png");
        AppMain main = Robolectric.buildActivity(AppMain.class, view).setup().get();
        // The viewed photo opens the studio during launch, before any permission result.
        assertEquals(MakeupStudio.class.getName(), nextScreen(main));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(16, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A granted result afterwards must not start the studio a second time.
        assertNull(nextScreen(main));
    }

    @Test
    public void cameraPhotoIsCroppedAfterTheHomeScreenWasRecreated() throws Exception {
        grantedWithCamera();
        ActivityController<AppMain> home = Robolectric.buildActivity(AppMain.class).setup();
        home.get().cameraButton.performClick();
        // The capture file's path is read from this instance before it is destroyed.
        String photo = home.get().cameraFilePath;
        // the system ends the home screen while the camera is in front, and makes it again
        home.recreate();
        // The result reaches the new instance, so the crop can only name the photo if the path
        // survived recreation.
        home.get().onActivityResult(0, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(new File(photo)), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
