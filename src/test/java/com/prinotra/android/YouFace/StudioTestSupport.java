package com.prinotra.android.YouFace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.swatch.VerticalSeekBar;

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
    /**
     * Green 190 is the level the saved-photo test measures tint against.
     */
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
        // The VIEW intent carries the made photo's file uri. The studio intent that AppMain starts
        // in reply is taken from its started activities.
        main.handleIncomingIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(writePhoto(main, "photo.png"), "image/png"));
        return startStudio(shadowOf(main).getNextStartedActivity());
    }

    /** Starts MakeupStudio with the intent AppMain sent and waits until it is ready. */
    public static MakeupStudio startStudio(Intent intent) throws Exception {
        MakeupStudio studio = Robolectric.buildActivity(MakeupStudio.class, intent).setup().get();
        // the look's end enables the preview button once its loading dialog goes (2 s later)
        await("photo, face and default look", () -> studio.editor.photoBitmap != null && MakeupStudio.applyMakeupButton.isEnabled());
        return studio;
    }

    /** Runs the main looper in steps of 20 ms (background tasks run on real threads) until cond holds. */
    public static void await(String what, BooleanSupplier cond) throws InterruptedException {
        // Allows 20 s of real time. The condition is checked first, so one that already holds
        // returns without running the looper.
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!cond.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timeout waiting for " + what);
            // Moves the looper's clock 20 ms, then sleeps 5 ms so that work on real threads can
            // post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Scrolls a list of the screen to the item at position and taps it. */
    public static void tapItem(RecyclerView list, int position) throws InterruptedException {
        // The view holder only exists after the list lays out on the looper, hence the wait before
        // the tap.
        list.scrollToPosition(position);
        await("item " + position + " in the list", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the studio's strength slider (the right bar) to value and lets go. */
    public static void slide(MakeupStudio studio, int value) throws InterruptedException {
        VerticalSeekBar slider = studio.progressSlider;
        await("the strength slider", () -> slider.isShown() && slider.getHeight() > 0);
        // The top is max, and y is the middle of value's step. For example, with max 100, height
        // 400 and value 99, y = (100 - 99 + 0.5) * 4 = 6 px.
        float y = (slider.getMax() - value + 0.5f) * slider.getHeight() / slider.getMax();
        // A down and an up at one point, with no move between them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, slider.getWidth() / 2f, y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a look started from the screen is on the photo (its loading dialog has gone). */
    public static void awaitLook(MakeupStudio studio) throws InterruptedException {
        await("the look", () -> !studio.editor.loadingDialog.isShowing());
    }

    /** The editor as it is drawn on the screen, without the sparkles that follow a look. */
    public static Bitmap screen(MakeupStudio studio) {
        // Sets overlay to null for good, so later drawings of this studio have no sparkles either.
        studio.editor.overlay = null;
        return drawEditor(studio);
    }

    /** The bounds of the pixels in which a and b differ; empty if none. */
    public static Rect changed(Bitmap a, Bitmap b) {
        Rect r = new Rect();
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                // b must be at least a's size, or getPixel throws. Rect.union on an empty rect
                // takes the pixel's bounds.
                if (a.getPixel(x, y) != b.getPixel(x, y)) r.union(x, y, x + 1, y + 1);
            }
        }
        return r;
    }

    /** The box of the given face landmarks (the stand-in's points) in photo pixels, widened by margin. */
    public static RectF photoBox(MakeupStudio studio, int first, int last, float margin) {
        float[] p = studio.facePoints;
        // Starts at the first point rather than an empty RectF, so the box never stretches to take
        // in 0,0.
        RectF box = new RectF(p[2 * first], p[2 * first + 1], p[2 * first], p[2 * first + 1]);
        for (int i = first; i <= last; i++) box.union(p[2 * i], p[2 * i + 1]);
        // A negative inset widens each side by margin.
        box.inset(-margin, -margin);
        return box;
    }

    /** Taps a control of the screen and lets the screen lay out what it shows. */
    public static void click(MakeupStudio studio, int id) {
        studio.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Something changed, and only inside box. */
    public static void assertChangedIn(RectF box, Bitmap before, Bitmap after) {
        Rect changed = changed(before, after);
        assertFalse(changed.isEmpty());
        // changed's right and bottom are one past the last differing pixel, so box must reach them
        // too.
        assertTrue(changed + " outside " + box, box.contains(new RectF(changed)));
    }

    /** The mouth (landmarks 48-67) on the screen, with room for the lip colour's soft edge. */
    public static RectF mouth(MakeupStudio studio) {
        RectF box = photoBox(studio, 48, 67, 0);
        // Maps photo pixels to the editor's screen pixels. The 12 px below are screen pixels.
        studio.editor.getPhotoMatrix().mapRect(box);
        box.inset(-12, -12);
        return box;
    }

    /** The editor as it is drawn on the screen. */
    public static Bitmap drawEditor(MakeupStudio studio) {
        Bitmap picture = Bitmap.createBitmap(studio.editor.getWidth(), studio.editor.getHeight(), Bitmap.Config.ARGB_8888);
        studio.editor.draw(new Canvas(picture));
        return picture;
    }

    /** Lets the start's sparkles end, as they do after a few seconds on the screen. */
    public static void endSparkles(MakeupStudio studio) {
        // Needs the overlay present, so after screen() has set it to null this throws.
        for (int i = 0; i < studio.editor.overlay.particleCount; i++) studio.editor.overlay.particles[i].finished = true;
    }

    /** Taps the swatch at position in the studio's list (colorList), laid out first. */
    public static void tapSwatch(MakeupStudio studio, int position) {
        RecyclerView list = studio.colorList;
        // An exact 1000 x 100 px layout makes the list bind holders without the screen laying it
        // out. A position beyond what fits in 1000 px has no holder, and the click throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The box on the screen around the face points first..last (see facialDetect), grown by grow times its width on each side. */
    public static RectF faceBox(MakeupStudio studio, int first, int last, float grow) {
        RectF box = photoBox(studio, first, last, 0);
        studio.editor.getPhotoMatrix().mapRect(box);
        // Both sides grow by the width, so a box 50 px wide with grow 0.2 gains 10 px on every
        // side.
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
                // counts[boxes.length] takes the pixels outside all boxes.
                counts[i]++;
            }
        }
        return counts;
    }
}
