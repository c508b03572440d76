/*
 * Runs the makeup screen's background tasks and ContextHolder's content-URI helpers under
 * Robolectric. fullLookAppliesItsTextureFilter runs ApplyMakeupTask on an edited copy of the first
 * look row and checks which lookup picture reached FilterUtils.sourceBitmap. endsInTime runs a
 * task's doInBackground on its own daemon thread with a 10-second limit, so a hang fails the test
 * instead of blocking it. NamesOnlyProvider serves cursors that have only a display-name column
 * and records each one, so the tests can check that every cursor handed out was closed.
 */
package app.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;

import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.StudioTestSupport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The makeup screen's background tasks and the photo path lookup they use (issue 33). */
@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class MakeupTasksTest {

    @Test
    public void fullLookAppliesItsTextureFilter() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // A copy, so the shared static AppData row stays as it was loaded for other tests.
        ArrayList<String> values = new ArrayList<String>(AppData.childGroups.get(0));
        values.set(3, "Amber");   // filter_name, filter_val
        values.set(4, "100");
        // Cleared so the check below can only pass on a bitmap set by this task.
        FilterUtils.sourceBitmap = null;
        new ApplyMakeupTask(studio.editor, true, 0, 0, values).execute();
        // Blocks until the look finishes, so sourceBitmap is set before it is read.
        StudioTestSupport.awaitLook(studio);
        // the GPU stand-in draws nothing, so the filter shows by the lookup picture it was given
        assertTrue(FilterUtils.sourceBitmap.sameAs(AppInitializer.decodeBitmap("beauty_texfilter/Amber.png", 1)));
    }

    /** Runs a list task's background step on its own thread and gives its result; a timeout after 10 s. */
    static boolean endsInTime(Callable<Boolean> step) throws Exception {
        // A timeout throws TimeoutException, and an exception from the step comes back wrapped in
        // ExecutionException. Either one fails the calling test.
        FutureTask<Boolean> load = new FutureTask<Boolean>(step);
        Thread worker = new Thread(load);
        // Daemon, so a worker stuck past the timeout cannot keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        return load.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void itemListsLoadPastAnItemThatCannotBeRecycled() throws Exception {
        // Loads the packed resource index that the tasks read their icons from.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MakeupStudio studio = new MakeupStudio();
        // A null item sits ahead of the load. Afterwards the list holds exactly the two curve
        // icons, so the null does not survive.
        studio.items.add(null);
        assertTrue(endsInTime(() -> new FilterLoadTask(studio, 3, 16).doInBackground(new Void[0])));
        assertEquals(2, studio.items.size());   // the curves' icons
        studio.items.add(null);
        // Same check for the makeup list: one item per skinPalette entry, with no leftover null.
        assertTrue(endsInTime(() -> new MakeupLoadTask(studio, 3, 15).doInBackground()));
        assertEquals(LayerUtils.skinPalette.length, studio.items.size());
    }

    /** A provider whose rows have no _data column: one row for a path ending in 1, else none. */
    public static class NamesOnlyProvider extends ContentProvider {
        /**
         * Static, so it collects every cursor from every instance and test.
         */
        static final ArrayList<Cursor> given = new ArrayList<Cursor>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            // Only a path ending in "1" gets a row, so the two URIs cover both a row without _data
            // and no rows at all.
            if (uri.getPath().endsWith("1")) cursor.addRow(new Object[] {"photo.png"});
            given.add(cursor);
            return cursor;
        }
        public String getType(Uri uri) { return "image/png"; }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves the same cache file whatever the URI, read-only.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "photo.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contentUriWithoutDataColumnOrRowsComesBackUnchangedAndItsCursorClosed() {
        Robolectric.setupContentProvider(NamesOnlyProvider.class, "app.test.names");
        ContextHolder.context = RuntimeEnvironment.getApplication();
        for (String uri : Arrays.asList("content://app.test.names/photo/1", "content://app.test.names/photo/0")) {
            // Both URIs come back as they went in, whether or not the cursor had a row.
            assertEquals(uri, ContextHolder.getRealPath(Uri.parse(uri)));
        }
        assertEquals(2, NamesOnlyProvider.given.size());
        // Every cursor that was handed out must have been closed by getRealPath.
        for (Cursor cursor : NamesOnlyProvider.given) assertTrue(cursor.isClosed());
    }

    @Test
    public void aPhotoFromAProviderWithoutADataColumnIsReadThroughTheProvider() throws Exception {
        Robolectric.setupContentProvider(NamesOnlyProvider.class, "app.test.names");
        ContextHolder.context = RuntimeEnvironment.getApplication();
        // Writes the 40x30 PNG that openFile serves.
        try (OutputStream out = new FileOutputStream(new File(ContextHolder.context.getCacheDir(), "photo.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With no _data path the bitmap is read through openFile, and it keeps the file's 40x30
        // size.
        Bitmap photo = ContextHolder.loadBitmap(Uri.parse("content://app.test.names/photo/1"), 1200, 1500);
        assertEquals(40, photo.getWidth());
        assertEquals(30, photo.getHeight());
    }
}
