/*
 * Tests the start of the app: the activity the manifest marks as launcher is started with the
 * launcher intent, and its home screen is checked for six clickable buttons, a four-page banner
 * pager and the face-data file it writes. A second test saves a config string in shared
 * preferences before launch and checks the field parsed from it. Other test classes reuse launch()
 * to reach the home screen.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.makeup.math.DisplayUtil;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.io.File;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(JniTestRunner.class)
public class AppMainTest {

    /** Starts the activity that the manifest names as the launcher, with the launcher's intent. */
    static AppMain launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage finds the launcher activity from the manifest; if there is
        // none, the intent is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class does not extend AppMain.
        Class<? extends AppMain> home = Class.forName(intent.getComponent().getClassName()).asSubclass(AppMain.class);
        AppMain main = Robolectric.buildActivity(home, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherOpensHomeWithSixButtonsAndBannerPager() throws Exception {
        AppMain main = launch();
        // Each of the six buttons must be on screen and have a click listener.
        for (View button : new View[] {main.mirrorButton, main.cameraButton, main.collageButton, main.lakeButton, main.shareButton, main.rateButton}) {
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
        AutoScrollViewPager pager = main.findViewById(R.id.scroll_pager);
        assertTrue(pager.isShown());
        assertEquals(4, pager.getAdapter().getCount());
        // CopyVenusTask copies the face data to the external files folder in the background
        File face = new File(main.getExternalFilesDir(""), "frontalface.xml");
        // Polls at most 500 times, 10 ms apart, about 5 seconds in all, idling the looper each
        // time so work posted back from the background can run.
        for (int i = 0; i < 500 && !face.exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(face.exists());
    }

    @Test
    public void savedConfigIsReadAtStart() throws Exception {
        // commit() writes at once, so the value is in place before launch; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefSave", 0).edit()
                .putString("AppCfg_Config", "1-2-Makeup-3").commit();
        launch();
        // In "1-2-Makeup-3", the third dash-separated field must become DisplayUtil.configValue.
        assertEquals("Makeup", DisplayUtil.configValue);
    }
}
