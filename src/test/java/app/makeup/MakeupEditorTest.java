/*
 * Checks the makeup editor view against a made 200x240 skin-toned photo and the face landmarks
 * from NativeFunc.facialDetect, by drawing the view into bitmaps and comparing them pixel by
 * pixel. draw and changed do the comparing: draw renders the laid-out view, and changed gives the
 * box around every pixel that differs. lipColour runs one mouth colour session as a fixed sequence
 * of editor and native calls, and runs a hook while the edit is still open. Other tests cover the
 * tone colour matrix, a null photo after layout, and particles drawn without sprites.
 */
package app.makeup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import app.makeup.math.DisplayUtil;

import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** MakeupEditor with a made photo and the stand-in detector's landmarks (issue 7). */
@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class MakeupEditorTest {

    /**
     * The view must be measured and laid out first, because createBitmap throws on a zero width or
     * height.
     */
    static Bitmap draw(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** Bounds of the pixels that differ; empty if none. */
    static Rect changed(Bitmap a, Bitmap b) {
        Rect r = new Rect();
        // Walks a's size, so b must be at least as large. Rect.union on an empty Rect takes the
        // given box, so a single differing pixel at (5,7) gives Rect(5,7,6,8).
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) r.union(x, y, x + 1, y + 1);
            }
        }
        return r;
    }

    /** One lip colour session: mouth mode, sub-mode 1 (colour), the item, then keep or discard. */
    static void lipColour(MakeupEditor editor, MakeupStudio.MakeupItem item, boolean keep, Runnable beforeEnd) {
        // The native start and end calls bracket the editor calls. beforeEnd runs after applyItem
        // and before endSubMode, so it sees the item drawn but not yet kept or discarded.
        editor.setModeAndReset(3);
        NativeFunc.onStartEditor(3);
        editor.applyModeValue(1);
        editor.applyItem(item);
        beforeEnd.run();
        editor.endSubMode(keep);
        editor.finishEditing(keep);
        NativeFunc.onEndEditor(1);
    }

    @Test
    public void lipColourDrawsOnTheLipsOnlyDiscardRestoresAndKeepBurnsIn() {
        // DisplayUtil.activity is static, so each test sets it again before it builds any view.
        DisplayUtil.activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 190, 160));
        MakeupEditor editor = new MakeupEditor(DisplayUtil.activity);
        // Measure and layout give the view a 300x300 size, so draw() can make a bitmap.
        editor.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        editor.layout(0, 0, 300, 300);
        editor.setHintView(new ImageView(DisplayUtil.activity));
        // LayerUtils gets the photo itself and the editor gets a mutable copy, so photo stays
        // unchanged and serves as the reference for the burn-in diff at the end.
        LayerUtils.init(photo);
        editor.setBaseBitmap(photo.copy(Bitmap.Config.ARGB_8888, true));
        float[] points = new float[140];
        // The 140 floats receive the landmarks of the single face that the detector reports.
        assertEquals(1, NativeFunc.facialDetect(points, points.length));
        editor.setFaceLandmarks(points);
        editor.resetEditors();   // as a look's start does: no makeup, slots 0 and 1 hold the photo
        // Taken before any edit, this box is what every changed view pixel must fall inside.
        Rect lips = editor.mouthEditor.getBounds(10);   // lip rings in view pixels, blur margin
        Bitmap before = draw(editor);
        MakeupStudio.MakeupItem item = new MakeupStudio().new MakeupItem();
        item.index = 3;

        Bitmap[] after = new Bitmap[1];
        // A one-slot array lets the lambda hand its frame back, since a lambda can only capture
        // effectively final locals.
        lipColour(editor, item, false, () -> after[0] = draw(editor));
        Rect changed = changed(before, after[0]);
        assertFalse(changed.isEmpty());
        assertTrue(changed + " outside " + lips, lips.contains(changed));
        // Once the discarded session ends, the view must match the untouched frame exactly.
        assertTrue(draw(editor).sameAs(before));

        lipColour(editor, item, true, () -> { });
        // A kept session leaves the view looking the same as it did mid-edit.
        assertTrue(draw(editor).sameAs(after[0]));
        editor.drawEditedImage();
        // drawEditedImage writes the kept makeup into photoBitmap, which is compared here with the
        // unedited photo.
        Rect burnt = changed(photo, editor.photoBitmap);
        // photo pixels: mouth corners 48 and 54, upper lip top 51, lower lip bottom 57
        Rect imageLips = new Rect((int) points[96] - 10, (int) points[103] - 10, (int) points[108] + 10, (int) points[115] + 10);
        assertFalse(burnt.isEmpty());
        assertTrue(burnt + " outside " + imageLips, imageLips.contains(burnt));
    }

    @Test
    public void toneColourKeepsColoursAtItsDefaultsAndItsHueKeepsGreys() {
        DisplayUtil.activity = Robolectric.buildActivity(Activity.class).setup().get();
        MakeupEditor editor = new MakeupEditor(DisplayUtil.activity);
        // At default settings the tone matrix must be the identity, so colours pass through
        // unchanged.
        assertArrayEquals(new ColorMatrix().getArray(), editor.getToneColor().getArray(), 1e-4f);
        editor.hue = 90;
        float[] m = editor.getToneColor().getArray();
        // Each of the first three rows sums to 1. An input with r=g=b=128 therefore gives 128 in
        // every channel, offsets aside, so greys stay grey while the hue turns.
        for (int row = 0; row < 3; row++) assertEquals(1, m[5 * row] + m[5 * row + 1] + m[5 * row + 2], 1e-4f);
        // m[0] is the red-to-red weight, and at a hue of 90 it falls below half.
        assertTrue(m[0] < 0.5f);   // red turns
    }

    @Test
    public void noPhotoAfterLayoutAndSparklesWithoutSprites() {
        DisplayUtil.activity = Robolectric.buildActivity(Activity.class).setup().get();
        MakeupEditor editor = new MakeupEditor(DisplayUtil.activity);
        editor.layout(0, 0, 300, 300);
        // A null bitmap after layout must leave photoBitmap null and must not throw.
        editor.fitBitmap(null, true);
        assertNull(editor.photoBitmap);

        ParticleEffect sparkles = new ParticleEffect(DisplayUtil.activity);
        sparkles.initParticles(10, new RectF(0, 0, 100, 100));   // sprites still null: circles
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        sparkles.drawParticles(new Canvas(picture));
        // Compared with a blank bitmap of the same size, so at least one circle must have drawn a
        // pixel.
        assertFalse(picture.sameAs(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
