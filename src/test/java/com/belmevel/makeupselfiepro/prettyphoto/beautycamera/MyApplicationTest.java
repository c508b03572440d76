/*
 * Checks that the test runner starts MyApplication, that the image loader is initialised by then,
 * and that Shayari.db holds exactly the AppMaster and TodayTrandingMaster tables.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.prinotra.android.YouFace.JniTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(JniTestRunner.class)
public class MyApplicationTest {
    @Test
    public void applicationStartsWithImageLoaderAndShayariTables() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        // Mode 0 is a private database, opened in the app's own storage.
        SQLiteDatabase db = MyApplication.appContext.openOrCreateDatabase("Shayari.db", 0, null);
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[] {"table"})) {
            while (c.moveToNext()) {
                // Skips Android's own metadata table so only the app's tables are compared.
                if (!c.getString(0).startsWith("android_")) tables.add(c.getString(0));
            }
        }
        db.close();
        // ORDER BY name makes the order alphabetical, so the list must match exactly.
        assertEquals(List.of("AppMaster", "TodayTrandingMaster"), tables);
    }
}
