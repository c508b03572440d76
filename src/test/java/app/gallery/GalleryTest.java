/*
 * Drives the gallery path under Robolectric: AppMain's mirror button, the folder list, a folder's
 * image grid, a real uCrop run and the hand-off to MakeupStudio. Before each test, scanImages
 * writes four small PNG files to external storage and registers MediaRows as the "media" provider,
 * so the activities' MediaStore queries see those paths. Later steps build activities from the
 * intents that earlier ones started, read started intents from the shadows, and idle the main
 * looper so views lay out.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.makeup.math.AppData;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.GallaryImageActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.ImageFolderActivity;
import com.prinotra.android.YouFace.AppMain;
import com.prinotra.android.YouFace.MakeupStudio;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class GalleryTest {

    /** The media store's images table, as the media scanner fills it: one DATA path per image. */
    public static class MediaRows extends ContentProvider {
        /**
         * Filled by scanImages; query reads it afresh on every call.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Returns every path in the order it was added and ignores projection, selection and sort
         * order, so the activities do all the filtering and counting.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    File camera, holiday;

    @Before
    public void scanImages() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        holiday = new File(pictures, "Holiday");
        // Registering under the "media" authority makes this provider answer queries on
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI.
        MediaRows media = Robolectric.buildContentProvider(MediaRows.class).create("media").get();
        // Three images go under Holiday, one of them in its subfolder trip, and one goes to
        // DCIM/Camera. The expected folder counts are Camera 1, Holiday 2 and trip 1.
        for (File image : new File[] {new File(holiday, "a.jpg"), new File(camera, "b.jpg"),
                new File(holiday, "c.png"), new File(holiday, "trip/d.jpg")}) {
            // Creates Holiday/trip for d.jpg as well as the plain folders.
            image.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(image)) {
                // Real 200 by 100 PNG bytes, even under .jpg names, so the image loaders and uCrop
                // have a decodable picture.
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            media.paths.add(image.getPath());
        }
    }

    static void idle() {
        // Runs main-looper tasks due within the next 20 ms of clock time, such as layout passes
        // and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** uCrop loads and crops on background threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of a 5 ms sleep plus an idle, about 5 s of real time. It
        // returns quietly on timeout, so the assertion that follows reports the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle();
        }
    }

    @Test
    public void mirrorButtonListsImageFoldersWithTheirCounts() {
        // Both permissions are granted before the tap, so the click is expected to open the folder
        // list directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppMain main = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
        main.mirrorButton.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageFolderActivity.class.getName(), started.getComponent().getClassName());

        ListView list = Robolectric.buildActivity(ImageFolderActivity.class, started).setup().get().findViewById(R.id.folder_list);
        // Three rows, because trip counts apart from Holiday; Camera, Holiday, trip is the order
        // after FolderItem's sort.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Camera (1)", list.getAdapter().getItem(0));
        assertEquals("Holiday (2)", list.getAdapter().getItem(1));
        assertEquals("trip (1)", list.getAdapter().getItem(2));
    }

    @Test
    public void mirrorTapWithoutPermissionOpensFoldersOnceGranted() {
        AppMain main = Robolectric.buildActivity(AppMain.class).setup().get();
        idle();
        main.mirrorButton.performClick();
        // Without the grants the tap requests permissions, which Robolectric records as a started
        // intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int[] granted = {0, 0};
        // The result is delivered by hand with request code 16, and {0, 0} is PERMISSION_GRANTED
        // for both permissions.
        main.onRequestPermissionsResult(16, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, granted);
        assertEquals(ImageFolderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second identical result, with no new tap, must start nothing.
        main.onRequestPermissionsResult(16, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, granted);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void folderShowsItsOwnImages() {
        // Built with no extras; its own media query supplies the rows.
        ImageFolderActivity folders = Robolectric.buildActivity(ImageFolderActivity.class).setup().get();
        ListView list = folders.findViewById(R.id.folder_list);
        // Row 1 is Holiday in the sorted list.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(folders).getNextStartedActivity();
        assertEquals(GallaryImageActivity.class.getName(), started.getComponent().getClassName());

        GallaryImageActivity gallery = Robolectric.buildActivity(GallaryImageActivity.class, started).setup().get();
        idle();
        GridView grid = gallery.findViewById(R.id.image_grid);
        // Two cells, a.jpg and c.png; trip/d.jpg has a different parent and is left out.
        assertEquals(2, grid.getChildCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) shown.add(((FolderItem) grid.getAdapter().getItem(i)).path);
        // Checked by containment rather than order, since MediaRows ignores the DESC sort.
        assertTrue(shown.contains(new File(holiday, "a.jpg").getPath()) && shown.contains(new File(holiday, "c.png").getPath()));
    }

    @Test
    public void imageGoesThroughTheCropToTheMakeupScreen() throws Exception {
        // Camera holds only b.jpg, so cell 0 is that image.
        Intent open = new Intent().putExtra("path", camera.getPath());
        GallaryImageActivity gallery = Robolectric.buildActivity(GallaryImageActivity.class, open).setup().get();
        idle();
        ((GridView) gallery.findViewById(R.id.image_grid)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        // 69 is UCrop.REQUEST_CROP, the code onActivityResult checks for.
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(camera, "b.jpg")), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // the crop screen itself: it loads the photo, and its toolbar's crop action writes the result
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        UCropView view = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // Waits for uCrop to decode the photo on its background thread before the crop action is
        // triggered.
        await(() -> view.getCropImageView().getViewBitmap() != null);
        ((Toolbar) cropper.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu().performIdentifierAction(com.yalantis.ucrop.R.id.menu_crop, 0);
        // The crop writes its output in the background, and finishing is the signal that it is
        // done.
        await(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Uri photo = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The output Uri comes from the crop request's own intent, and a non-empty file shows the
        // crop wrote to it.
        assertTrue(new File(photo.getPath()).length() > 0);

        // Feeds uCrop's real result intent back as the gallery's activity result.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Intent makeup = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MakeupStudio.class.getName(), makeup.getComponent().getClassName());
        assertEquals("PH_MAKEUP", makeup.getStringExtra("CoMode"));
        assertEquals(photo, makeup.getParcelableExtra("path"));
        // pendingUri must hold the same Uri as the "path" extra.
        assertEquals(photo, AppData.pendingUri);
    }

    @Test
    public void cropErrorIsShown() {
        GallaryImageActivity gallery = Robolectric.buildActivity(GallaryImageActivity.class, new Intent().putExtra("path", camera.getPath())).setup().get();
        // Called directly with RESULT_ERROR: the success branch is skipped, and the error branch
        // toasts the exception's message.
        gallery.onActivityResult(69, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("cannot decode")));
        assertEquals("cannot decode", ShadowToast.getTextOfLatestToast());
        // No editor starts after a crop error.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
