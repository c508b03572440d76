/*
 * Launches AppMain and lets time pass on the main looper and on real threads. It then draws the
 * window's decor view into a bitmap and writes it as a PNG for a person to look at.
 */
package com.prinotra.android.YouFace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the app as the launcher does and writes target/screens/AppMain.png:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(JniTestRunner.class)
public class StartApp {
    @Test
    public void startAndScreenshot() throws Exception {
        AppMain main = AppMainTest.launch();
        // past the delayed start (1 s); banner pictures load on Glide's threads
        for (int i = 0; i < 30; i++) {
            // Thirty steps of 50 ms give 1.5 s of looper time, past the 1 s delayed start, and
            // each sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View decor = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The screens.dir system property can move the output folder away from target/screens.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "AppMain.png"))) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
