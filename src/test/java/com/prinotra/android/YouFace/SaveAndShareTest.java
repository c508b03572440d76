/*
 * Tests saving the edited photo, the saved panel's buttons, the share screen, a save that cannot
 * write, and the exit dialog. Each test opens the studio through StudioTestSupport.openStudio.
 * saveWithLipColour adds a lip colour and waits for the saved panel, after which
 * studio.pendingPath names the written file. Setup and teardown reset the emulated storage root
 * and FileProvider's cached roots, so the content uris put in share intents resolve into the
 * folder the app worked out when it loaded. assertSharesFile opens such a uri through the content
 * resolver and compares the byte count with the file.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.ShareActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(JniTestRunner.class)
public class SaveAndShareTest {

    /**
     * AppMain.picturesFolder is made once, when AppMain is loaded, and FileProvider keeps the roots
     * it has read, while Robolectric gives each test new storage: so the storage is put back where
     * the app's folder is, and FileProvider reads its roots again (and again after, for the others).
     */
    @Before
    public void storageAsTheAppFoundIt() throws Exception {
        // picturesFolder lies two levels below the storage root, so its grandparent becomes the
        // external storage. For example, a folder at root/A/B gives root.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppMain.picturesFolder).getParentFile().getParentFile().toPath());
        // Clearing here as well as after each test means the first test of a run also starts with
        // no cached roots.
        forgetProviderRoots();
    }

    @After
    public void forgetProviderRoots() throws Exception {
        // sCache is FileProvider's private static map of roots. Reading it by reflection depends
        // on that field name staying the same in the library.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens the studio, puts a lip colour on through the mouth tab and a swatch, and taps btSave. */
    static MakeupStudio saveWithLipColour() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        studio.findViewById(R.id.vEtLipColor).performClick();
        // Idling lets the tab's panel and swatch list be built before child 3 is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt takes the fourth laid-out child, not an adapter position, so it assumes the
        // list starts scrolled to the top.
        studio.colorList.getChildAt(3).performClick();
        // Calling adjustValue directly skips the slider's touch handling.
        studio.editor.adjustValue(1, 99); // the right bar slider's call: full intensity
        studio.findViewById(R.id.btSave).performClick();
        // Saving finishes off the main thread, so the looper is pumped until the saved panel
        // shows.
        StudioTestSupport.await("saved panel", () -> studio.saveLayout.getVisibility() == View.VISIBLE);
        return studio;
    }

    @Test
    public void saveWritesThePhotoWithItsMakeup() throws Exception {
        MakeupStudio studio = saveWithLipColour();
        File file = new File(studio.pendingPath);
        assertEquals(new File(AppMain.picturesFolder), file.getParentFile());
        // The name must be IFace_ followed by exactly 12 digits and .png.
        assertTrue(file.getName(), file.getName().matches("IFace_\\d{12}\\.png"));
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        // the lip colour (e31c78 at a third) is burned into the photo's pixels
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The file is at photo size, not the editor's screen size.
        assertEquals(StudioTestSupport.PHOTO_WIDTH, saved.getWidth());
        // Counts pixels whose green is more than 30 below the skin's 190, i.e. under 160. Plain
        // skin never counts, and over 100 such pixels show the lip colour was written into the
        // file.
        int tinted = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                if (Color.green(saved.getPixel(x, y)) < Color.green(StudioTestSupport.PHOTO_COLOR) - 30) tinted++;
            }
        }
        assertTrue("tinted " + tinted, tinted > 100);
        assertEquals("File: " + file.getName(), ((TextView) studio.findViewById(R.id.tvSvFile)).getText().toString());
        // The newest dialog is the success message, and btAct1 must close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your photo was saved.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btAct1).performClick();
        assertFalse(dialog.isShowing());
        // saved, the screen's back arrow leaves
        studio.findViewById(R.id.vBack1).performClick();
        // After a save, the back arrow finishes the screen without asking, unlike the unsaved case
        // in backAsksBeforeLeaving.
        assertTrue(studio.isFinishing());
    }

    /** The FileProvider uri in a share intent reads back the saved file. */
    static void assertSharesFile(Intent send, File file) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Opening through the content resolver proves the uri resolves to a real file. Matching
        // lengths tie it to the saved one.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void savedPanelSharesAndCloses() throws Exception {
        MakeupStudio studio = saveWithLipColour();
        File file = new File(studio.pendingPath);
        studio.findViewById(R.id.btSvShmore).performClick();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), file);
        // With no network and no matching app installed in the test environment, each of these two
        // buttons ends in a toast instead of a share.
        studio.findViewById(R.id.btSvFacebook).performClick();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        studio.findViewById(R.id.btSvInsta).performClick();
        assertEquals("Instagram not found! Please check and install it.", ShadowToast.getTextOfLatestToast());
        studio.findViewById(R.id.btSvBack).performClick();
        assertEquals(View.GONE, studio.saveLayout.getVisibility());
        // Saving again must bring the panel back, and Done must hide it again.
        studio.findViewById(R.id.btSave).performClick();
        StudioTestSupport.await("saved panel again", () -> studio.saveLayout.getVisibility() == View.VISIBLE);
        studio.findViewById(R.id.btSvDone).performClick();
        assertEquals(View.GONE, studio.saveLayout.getVisibility());
        // Home must finish the studio.
        studio.findViewById(R.id.btSvHome).performClick();
        assertTrue(studio.isFinishing());
    }

    @Test
    public void shareOpensTheShareScreen() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        studio.findViewById(R.id.btShare).performClick();
        // The share screen starts after background work, so peek waits without taking the intent
        // off the queue.
        StudioTestSupport.await("share screen", () -> shadowOf(studio).peekNextStartedActivity() != null);
        Intent intent = shadowOf(studio).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("path"));
        assertTrue(file.exists());
        // The share screen is built with the very intent the studio sent, so it gets the same path
        // extra.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView shown = share.findViewById(R.id.main_share_image);
        // The picture is loaded asynchronously.
        StudioTestSupport.await("picture", () -> shown.getDrawable() != null);
        share.findViewById(R.id.ivFacebook).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        // The first share button's intent is aimed at one app's package and must still carry the
        // file uri.
        assertEquals("com.facebook.katana", send.getPackage());
        assertSharesFile(send, file);
        share.findViewById(R.id.ivMore).performClick();
        assertSharesFile(shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), file);
    }

    @Test
    public void saveThatCannotWriteShowsNoSuccess() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // the app's picture folder was removed while the screen was open
        File folder = new File(AppMain.picturesFolder);
        // The files go first because File.delete cannot remove a folder that is not empty.
        for (File f : folder.listFiles()) f.delete();
        assertTrue(folder.delete());
        studio.findViewById(R.id.btSave).performClick();
        // A failed save shows nothing to wait for, so the looper is pumped for a fixed 3 s of real
        // time in 20 ms steps.
        for (long end = System.nanoTime() + 3_000_000_000L; System.nanoTime() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A path was chosen, but no file exists at it.
        assertTrue(studio.pendingPath != null && !new File(studio.pendingPath).exists());
        assertFalse(studio.saveLayout.getVisibility() == View.VISIBLE);
        // Nothing was sent to the media scanner for the failed path.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(studio.pendingPath));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // the screen's back arrow asks, as the hardware back does
        studio.findViewById(R.id.vBack1).performClick();
        // With nothing saved, the back arrow must only ask, not finish.
        assertFalse(studio.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Before Exit!", shadowOf(dialog).getTitle().toString());
        // The negative button keeps the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(studio.isFinishing());
        // The hardware back path must show the same dialog.
        studio.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Before Exit!", shadowOf(dialog).getTitle().toString());
        // After the positive button, the screen finishes once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(studio.isFinishing());
    }
}
