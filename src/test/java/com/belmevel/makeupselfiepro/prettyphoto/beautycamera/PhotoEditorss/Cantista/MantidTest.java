/*
 * Drives Mantid, the home screen, through each of its buttons: share, rate, privacy, my work,
 * photo frame, the editor buttons, a failed crop, and the rating dialog shown on leaving. start
 * grants storage permission and idles the looper; tap clicks a view and idles so posted work runs;
 * page gives the fragment in MainContainer; picture writes a half red, half blue PNG to the cache;
 * await polls until a condition holds. The crop tests run the real UCropActivity from the intent
 * Mantid started and pass its result back with receiveResult. Mantid then puts the cropped bitmap
 * in AppMainHelper.bitmap and starts the editor.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.effects.prefs.RatingPrefs;
import app.fragment.MainFragment;
import app.fragment.PhotoFrameFragment;
import app.fragment.PrivacyPolicyFragment;
import app.helper.AppMainHelper;
import app.mask.effect.EditorActivity;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.RuthTarvydas.RichardTyler.Pnanterist;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class MantidTest {

    static Mantid start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Mantid mantid = Robolectric.buildActivity(Mantid.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return mantid;
    }

    static void tap(Mantid mantid, int id) {
        mantid.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment page(Mantid mantid) {
        // Null when no fragment is in the container.
        return mantid.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** A 200x100 PNG in the cache, left half red, right half blue. */
    static Uri picture(Activity activity) throws IOException {
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(src);
        // Fills blue, then clips to the left 100 columns and fills red, so columns 0-99 are red
        // and 100-199 are blue.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 100, 100);
        canvas.drawColor(Color.RED);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 20 ms of looper time plus 5 ms of real sleep. The sleep lets the
        // crop library's background threads make progress. The final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        Mantid mantid = start();
        tap(mantid, R.id.iv_share);
        // The next started activity is the chooser, and the send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(mantid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + mantid.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() {
        Mantid mantid = start();
        tap(mantid, R.id.iv_reta);
        Intent store = shadowOf(mantid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market-scheme link holding the app's package name.
        assertEquals("market://details?id=" + mantid.getPackageName(), store.getDataString());
    }

    @Test
    public void privacyLoadsThePolicyPageAndReportsLoadErrors() {
        Mantid mantid = start();
        tap(mantid, R.id.iv_privecy);
        PrivacyPolicyFragment privacy = (PrivacyPolicyFragment) page(mantid);
        WebView web = privacy.getView().findViewById(R.id.webView);
        assertEquals("https://privacy.example/policy.html", shadowOf(web).getLastLoadedUrl());
        // The progress dialog shows while the page loads and hides once onPageFinished is called
        // directly on the client.
        assertTrue(privacy.progressDialog.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://privacy.example/policy.html");
        assertFalse(privacy.progressDialog.isShowing());

        // The four-argument onReceivedError; its description comes back in a toast prefixed with
        // "Oh no! ", and an alert dialog is shown too.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "no network", "https://privacy.example/policy.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oh no! no network", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void myWorkOpensTheCreationsAndLeaves() {
        Mantid mantid = start();
        tap(mantid, R.id.LL_Mywork);
        assertEquals(MycreationActivity.class.getName(), shadowOf(mantid).getNextStartedActivity().getComponent().getClassName());
        // Opening my work also finishes the home screen.
        assertTrue(mantid.isFinishing());
    }

    @Test
    public void photoFrameCropsToItsRatiosForThePhotoEditorAndBackReturnsHome() throws Exception {
        Mantid mantid = start();
        tap(mantid, R.id.LL_PhotoFrame);
        assertTrue(page(mantid) instanceof PhotoFrameFragment);
        tap(mantid, R.id.btn_landscape);
        IntentForResult cancelled = shadowOf(mantid).getNextStartedActivityForResult();
        // A cancelled pick from the landscape button starts nothing further.
        shadowOf(mantid).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(mantid).getNextStartedActivityForResult());

        tap(mantid, R.id.btn_portrait);
        IntentForResult picker = shadowOf(mantid).getNextStartedActivityForResult();
        // A picked picture makes Mantid start the crop screen.
        shadowOf(mantid).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture(mantid)));
        IntentForResult cropStart = shadowOf(mantid).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropStart.intent).setup().get();
        GestureCropImageView image = ((UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        // The crop view decodes its bitmap off the main thread, so the test waits until one is
        // loaded.
        await(() -> image.getViewBitmap() != null);
        // The portrait button sets a target width:height ratio of 0.5.
        assertEquals(0.5f, image.getTargetAspectRatio(), 0.001f);
        toolbarCrop(crop);
        await(crop::isFinishing);
        shadowOf(mantid).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(Pnanterist.class.getName(), shadowOf(mantid).getNextStartedActivity().getComponent().getClassName());
        // Height is twice width within 2 pixels, so a 50-wide result must be 98 to 102 high.
        assertEquals(AppMainHelper.bitmap.getWidth() * 2, AppMainHelper.bitmap.getHeight(), 2);

        // Back from the frame page returns to MainFragment without asking for a rating or
        // finishing.
        mantid.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(mantid) instanceof MainFragment);
        assertFalse(mantid.isFinishing());
    }

    static void toolbarCrop(UCropActivity crop) {
        Toolbar toolbar = crop.findViewById(com.yalantis.ucrop.R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(com.yalantis.ucrop.R.id.menu_crop, 0);
    }

    @Test
    public void editorButtonsPickAnImageAndOpenTheirEditor() throws IOException {
        Mantid mantid = start();
        // Parallel arrays: button i must open editors[i].
        int[] buttons = {R.id.LL_LightLikes, R.id.LL_PhotoEditor, R.id.LL_PhotoFilter};
        Class<?>[] editors = {EditorActivity.class, Pnanterist.class, Pnanterist.class};
        Uri cropped = picture(mantid);
        for (int i = 0; i < buttons.length; i++) {
            tap(mantid, buttons[i]);
            IntentForResult picker = shadowOf(mantid).getNextStartedActivityForResult();
            // Each button starts a chooser around ACTION_GET_CONTENT with request code 1 and sets
            // aspectPreset to 1.
            assertEquals(1, picker.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            assertEquals(1, Mantid.aspectPreset);

            // Skips the crop screen by calling onActivityResult directly; the editor receives the
            // cropped URI as its data.
            mantid.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
            Intent editor = shadowOf(mantid).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals(cropped, editor.getData());
        }
    }

    @Test
    public void aPickedImageGoesThroughTheCropToPnanterist() throws Exception {
        Mantid mantid = start();
        tap(mantid, R.id.LL_PhotoFilter);
        IntentForResult picker = shadowOf(mantid).getNextStartedActivityForResult();
        Uri picked = picture(mantid);
        shadowOf(mantid).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult cropStart = shadowOf(mantid).getNextStartedActivityForResult();
        // A picked picture goes straight to UCropActivity under UCrop's crop request code.
        assertEquals(UCrop.REQUEST_CROP, cropStart.requestCode);
        assertEquals(UCropActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropStart.intent).setup().get();
        GestureCropImageView image = ((UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        await(() -> image.getViewBitmap() != null);
        toolbarCrop(crop);
        await(crop::isFinishing);
        // The crop screen finishes with RESULT_OK and an output URI in its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        shadowOf(mantid).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        Intent editor = shadowOf(mantid).getNextStartedActivity();
        assertEquals(Pnanterist.class.getName(), editor.getComponent().getClassName());
        // the centre square of the picture: red left, blue right
        Bitmap bitmap = AppMainHelper.bitmap;
        // The default crop is square, so width equals height.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // Sampling at a quarter and three quarters of the width puts each point well inside its
        // colour half.
        assertTrue(Color.red(bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2)) > 200);
        assertTrue(Color.blue(bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 2)) > 200);
        // Mantid stays open right after starting the editor and finishes within one second of
        // looper time.
        assertFalse(mantid.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mantid.isFinishing());
    }

    @Test
    public void aFailedCropShowsItsError() {
        Mantid mantid = start();
        mantid.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IOException("no room")));
        // The error toast shows the exception's message.
        assertEquals("no room", ShadowToast.getTextOfLatestToast());

        Uri gone = Uri.fromFile(new File(mantid.getCacheDir(), "gone.png"));
        // An output URI for a missing file gives a toast, no editor, and no delayed finish.
        mantid.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, gone));
        assertEquals("Cannot retrieve cropped image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mantid).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(mantid.isFinishing());
    }

    @Test
    public void leavingAsksForARatingAndSubmitOpensTheStore() {
        Mantid mantid = start();
        // Back on the home page shows the rating dialog.
        mantid.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnsubmit).performClick();
        IntentForResult store = shadowOf(mantid).getNextStartedActivityForResult();
        // Submit opens the store for a result, so Mantid can leave once the store returns.
        assertEquals(153, store.requestCode);
        assertEquals("market://details?id=" + mantid.getPackageName(), store.intent.getDataString());
        RatingPrefs prefs = new RatingPrefs(mantid);
        // Submitting adds one to the stored rating count.
        assertEquals(1, prefs.preferences.getInt(prefs.countKey, 0));
        assertFalse(mantid.isFinishing());
        shadowOf(mantid).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        // Mantid finishes once the store returns, even when the result is cancelled.
        assertTrue(mantid.isFinishing());
    }

    @Test
    public void submitWithNoStoreAppStillLeaves() {
        Mantid mantid = start();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the store intent, and Mantid must still finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        mantid.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsubmit).performClick();
        assertTrue(mantid.isFinishing());
    }

    @Test
    public void cancellingTheRatingLeaves() {
        Mantid mantid = start();
        mantid.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btncancel).performClick();
        // Cancel closes the dialog, starts nothing and finishes.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(mantid).getNextStartedActivity());
        assertTrue(mantid.isFinishing());
    }

    @Test
    public void afterElevenRatingsLeavingAsksNoMore() {
        Mantid mantid = start();
        RatingPrefs prefs = new RatingPrefs(mantid);
        // A stored count of 11 means back skips the dialog and finishes at once.
        prefs.editor.putInt(prefs.countKey, 11).commit();
        mantid.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(mantid.isFinishing());
    }
}
