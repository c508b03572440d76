package com.prinotra.android.YouFace;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Opens MakeupStudio with a photo made here, as the app does, and waits until the face is found
 * and the default look is applied. For the makeup screen's tests.
 */
public class StudioTestSupport {
    /** The made photo: PHOTO_WIDTH x PHOTO_HEIGHT of one skin colour. */
    public static final int PHOTO_WIDTH = 300, PHOTO_HEIGHT = 400;
    public static final int PHOTO_COLOR = Color.rgb(230, 190, 160);

    public static Bitmap makePhoto() {
        Bitmap photo = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        return photo;
    }

    /** Writes the made photo as a PNG file in the app's cache folder and returns its file uri. */
    public static Uri writePhoto(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            makePhoto().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The usual start for a makeup tool's test: the app starts as the launcher does, another app
     * opens the made photo in it (VIEW, CoMode EXTERNAL), and the studio is ready.
     */
    public static MakeupStudio openStudio() throws Exception {
        AppMain main = AppMainTest.launch();
        main.handleIncomingIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(writePhoto(main, "photo.png"), "image/png"));
        return startStudio(shadowOf(main).getNextStartedActivity());
    }

    /** Starts MakeupStudio with the intent AppMain sent and waits until it is ready. */
    public static MakeupStudio startStudio(Intent intent) throws Exception {
        MakeupStudio studio = Robolectric.buildActivity(MakeupStudio.class, intent).setup().get();
        // the look's end enables the preview button once its loading dialog goes (2 s later)
        await("photo, face and default look", () -> studio.editor.photoBitmap != null && MakeupStudio.previewView.isEnabled());
        return studio;
    }

    /** Runs the main looper in steps of 20 ms (background tasks run on real threads) until cond holds. */
    public static void await(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!cond.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timeout waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** The editor as it is drawn on the screen. */
    public static Bitmap drawEditor(MakeupStudio studio) {
        Bitmap picture = Bitmap.createBitmap(studio.editor.getWidth(), studio.editor.getHeight(), Bitmap.Config.ARGB_8888);
        studio.editor.draw(new Canvas(picture));
        return picture;
    }

    /** Lets the start's sparkles end, as they do after a few seconds on the screen. */
    public static void endSparkles(MakeupStudio studio) {
        for (int i = 0; i < studio.editor.overlay.particleCount; i++) studio.editor.overlay.particles[i].finished = true;
    }

    /** Taps the swatch at position in the studio's list (colorList), laid out first. */
    public static void tapSwatch(MakeupStudio studio, int position) {
        RecyclerView list = studio.colorList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The box on the screen around the face points first..last (see facialDetect), grown by grow times its width on each side. */
    public static RectF faceBox(MakeupStudio studio, int first, int last, float grow) {
        float[] points = studio.facePoints.clone();
        studio.editor.getPhotoMatrix().mapPoints(points);
        RectF box = new RectF(points[2 * first], points[2 * first + 1], points[2 * first], points[2 * first + 1]);
        for (int i = first + 1; i <= last; i++) box.union(points[2 * i], points[2 * i + 1]);
        box.inset(-grow * box.width(), -grow * box.width());
        return box;
    }

    /** The pixels that differ between two drawings: how many in each box (the first that holds them) and, last, outside all. */
    public static int[] changes(Bitmap before, Bitmap after, RectF... boxes) {
        int[] counts = new int[boxes.length + 1];
        for (int y = 0; y < after.getHeight(); y++) {
            for (int x = 0; x < after.getWidth(); x++) {
                if (before.getPixel(x, y) == after.getPixel(x, y)) continue;
                int i = 0;
                while (i < boxes.length && !boxes[i].contains(x, y)) i++;
                counts[i]++;
            }
        }
        return counts;
    }
}
