/*
 * Reads the app's packed raw resource through AppInitializer's name index: a picture decodes with
 * its size, a folder lists its entries, and a name that is not indexed gives null. init must run
 * first, because it fills the static entries index that every lookup goes through.
 */
package app.makeup.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The packed raw resource (build-tools/MakeupPack.java from src/main/pack) through its index. */
@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class AppInitializerTest {

    @Test
    public void packedPictureDecodesWithItsSize() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Bitmap frame = AppInitializer.decodeBitmap("deco_cover/frame_02.png", 1);
        // The packed frame decodes at 128x128.
        assertEquals(128, frame.getWidth());
        assertEquals(128, frame.getHeight());
    }

    @Test
    public void listingAFolderGivesItsFiles() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<String>();
        AppInitializer.listNames("ic_beauty_curves", names);
        // Names come back as full paths with the folder prefix, in this order.
        assertEquals(Arrays.asList("ic_beauty_curves/ic_Cool.png", "ic_beauty_curves/ic_Warm.png"), names);
    }

    @Test
    public void aNameNotInTheIndexGivesNothing() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        assertNull(AppInitializer.decodeBitmap("deco_cover/frame_99.png", 1));
        assertNull(AppInitializer.readBytes("beauty_curves/none"));
        // With the index cleared, even a packed name gives null, so lookups never bypass the
        // index.
        AppInitializer.entries.clear();
        assertNull(AppInitializer.decodeBitmap("deco_cover/frame_02.png", 1));
        assertNull(AppInitializer.readBytes("deco_cover/frame_02.png"));
        // Rebuilds the static index so later tests find it filled.
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }
}
