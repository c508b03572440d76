package com.prinotra.android.YouFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import app.makeup.HairOverlay;
import app.makeup.LayerUtils;
import app.makeup.MakeupLayerTool;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Issue 12: the hair and jewel tools on the made photo, through the makeup screen's controls. */
@RunWith(JniTestRunner.class)
public class HairAndJewelsTest {

    /**
     * Reads a pixel in the asset's own pixel coordinates, not the screen's, so the expected colour
     * does not depend on how the editor scales the image.
     */
    static int assetPixel(MakeupStudio studio, String path, int x, int y) throws Exception {
        return BitmapFactory.decodeStream(studio.getAssets().open(path)).getPixel(x, y);
    }

    /** The hair tool's tint: each channel gains half of the colour's. */
    static int tinted(int hair, int color) {
        // Each channel gets half of the colour's channel (integer division), capped at 255. For
        // example, hair red 200 and colour red 181 give 200 + 90 = 290, so 255.
        return Color.rgb(Math.min(255, Color.red(hair) + Color.red(color) / 2),
                Math.min(255, Color.green(hair) + Color.green(color) / 2), Math.min(255, Color.blue(hair) + Color.blue(color) / 2));
    }

    static void assertColor(int want, int got) {
        // Only the largest of the three channel differences counts, and alpha is ignored.
        int off = Math.max(Math.abs(Color.red(want) - Color.red(got)), Math.max(Math.abs(Color.green(want) - Color.green(got)), Math.abs(Color.blue(want) - Color.blue(got))));
        // Up to 4 per channel is allowed, to cover rounding in scaling and blending.
        assertTrue(Integer.toHexString(got) + " for " + Integer.toHexString(want), off <= 4);
    }

    /**
     * Taps Hair and the item bar's colour swatch k: the default style in that colour. (The tool
     * keeps its last colour's index from one screen to the next, and a tap on it does nothing.)
     */
    static MakeupStudio hairInColour(int k) throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // the main bar's Makeup menu shows the makeup tools
        studio.findViewById(R.id.vMbMakeup).performClick();
        assertTrue(studio.findViewById(R.id.vMkHair).isShown());
        studio.findViewById(R.id.vMkHair).performClick();
        // The bar must hold one swatch per LayerUtils.colors entry before child k is tapped, so k
        // has to be below colors.length.
        StudioTestSupport.await("hair colours", () -> studio.itemContainer.getChildCount() == LayerUtils.colors.length);
        studio.itemContainer.getChildAt(k).performClick();
        // Runs the main looper's pending work so the tap's redraw has happened before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return studio;
    }

    @Test
    public void hairStyleAndColourDrawOnTheHair() throws Exception {
        MakeupStudio studio = hairInColour(13);
        RectF hair = studio.editor.hairEditor.bounds;
        // This holds 70 landmarks as x,y pairs in photo pixels, so landmark n is at index 2n and
        // 2n + 1. Point 27, the nose top, is at 54 and 55.
        float[] face = new float[140];
        NativeFunc.facialDetect(face, 140);
        float[] noseTop = {face[54], face[55]};
        // Maps from photo pixels to view pixels, the space that hairEditor.bounds is in.
        studio.editor.getPhotoMatrix().mapPoints(noseTop);
        assertTrue(hair + " around the upper face", hair.contains(noseTop[0], noseTop[1]));
        // a point on the left of the ring (the placeholder style) within the hair region
        int x = (int) (hair.left + hair.width() / 10), y = (int) hair.centerY();
        // Both styles are read at the same asset pixel, so the style change can be checked at the
        // same screen point.
        int ring1 = assetPixel(studio, "hair/Hair_01.png", 60, 300), ring2 = assetPixel(studio, "hair/Hair_02.png", 60, 300);
        assertColor(tinted(ring1, LayerUtils.colors[13]), StudioTestSupport.drawEditor(studio).getPixel(x, y));

        // the colour slider gives the hue of its value
        studio.progressSlider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, studio.progressSlider.getHeight() / 3f, 0));
        studio.progressSlider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, studio.progressSlider.getHeight() / 3f, 0));
        // The progress is mapped onto 0-360 degrees of hue at full saturation and value. For
        // example, 67 gives 241.2 degrees.
        int hue = Color.HSVToColor(new float[]{studio.progressSlider.getProgress() * 3.6f, 1, 1});
        assertEquals(67, studio.progressSlider.getProgress());
        assertColor(tinted(ring1, hue), StudioTestSupport.drawEditor(studio).getPixel(x, y));

        // the Style tab lists the hair folder; its second style takes the first one's place, in the same colour
        assertEquals("Style|Color", studio.firstOption.getText() + "|" + studio.secondOption.getText());
        studio.colorTab.performClick();
        // Waits until position 1 is bound; until then findViewHolderForAdapterPosition returns
        // null and the click would throw.
        StudioTestSupport.await("hair styles", () -> studio.colorList.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, studio.colorList.getAdapter().getItemCount());
        studio.colorList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertColor(tinted(ring2, hue), StudioTestSupport.drawEditor(studio).getPixel(x, y));
    }

    @Test
    public void aDragOnTheHairPullsItAlong() throws Exception {
        MakeupStudio studio = hairInColour(5);
        // The reshape changes hairBitmap in place (the wait below watches it), so an earlier copy
        // is needed to compare against.
        Bitmap hair = HairOverlay.hairBitmap, before = hair.copy(Bitmap.Config.ARGB_8888, false);
        RectF bounds = studio.editor.hairEditor.bounds;
        Matrix toView = studio.editor.getPhotoMatrix(), toPhoto = new Matrix();
        toView.invert(toPhoto);
        // from 12 hair pixels inside the ring's hole, 40 further in: the start takes the ring's pixel 40 behind it
        int w = hair.getWidth();
        // The array holds three points: 0-1 is the hair's origin in the photo, 2-3 is the start
        // and 4-5 is the end, both in hair pixels. For example, w = 500 gives a start at (250,
        // 112) and an end at (250, 152).
        float[] ends = {0, 0, w / 2f, w * 0.2f + 12, w / 2f, w * 0.2f + 52};
        // Puts the view position of the bounds' top-left corner, in photo pixels, into ends[0..1].
        toPhoto.mapPoints(ends, 0, new float[]{bounds.left, bounds.top}, 0, 1);
        // Adds the origin's x to even indices and its y to odd ones. This takes hair pixels and
        // photo pixels to be one scale, differing only by the offset.
        for (int i = 2; i < 6; i++) ends[i] += ends[i % 2];
        // Only the start and end points go to view pixels, for the touch events; the origin stays
        // in photo pixels.
        toView.mapPoints(ends, 2, ends, 2, 2);
        studio.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ends[2], ends[3], 0));
        studio.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, ends[4], ends[5], 0));
        studio.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ends[4], ends[5], 0));
        // the start and the drag as SlimFilterTask measures them in the hair's pixels
        toPhoto.mapPoints(ends, 2, ends, 2, 2);
        // Rounded back into hair pixels: (sx, sy) is the start and (dx, dy) the drag. With the
        // example above these are (250, 112) and (0, 40).
        int sx = (int) (ends[2] - ends[0]), sy = (int) (ends[3] - ends[1]), dx = (int) (ends[4] - ends[0]) - sx, dy = (int) (ends[5] - ends[1]) - sy;
        // These are the test's own preconditions: a long enough drag, a transparent start inside
        // the hole, and an opaque ring pixel behind it. Together they make any move visible.
        assertTrue(dy > 30 && Color.alpha(before.getPixel(sx, sy)) == 0 && Color.alpha(before.getPixel(sx - dx, sy - dy)) == 255);
        // The reshape runs asynchronously, so the test waits for the start pixel to change.
        StudioTestSupport.await("reshape", () -> hair.getPixel(sx, sy) != before.getPixel(sx, sy));
        assertEquals(before.getPixel(sx - dx, sy - dy), hair.getPixel(sx, sy));
        // far from the drag nothing moves
        assertEquals(before.getPixel(w / 10, w / 2), hair.getPixel(w / 10, w / 2));
    }

    @Test
    public void aJewelKeptWithOkStaysWhenTheNextIsChosenAndIsSaved() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        studio.findViewById(R.id.vMkJewel).performClick();
        // The ear jewel tool is number 1. The tool numbers follow the button order listed in
        // eachJewelDrawsAtItsPlace.
        StudioTestSupport.await("ear jewels", () -> MakeupLayerTool.activeTool == 1);
        studio.itemContainer.getChildAt(0).performClick();
        // The ear jewel's place is taken before the headband tool is chosen.
        RectF ear = new RectF(MakeupLayerTool.mainLayer.getBitmapRect());
        assertTrue(studio.actionPanel.isShown());
        studio.findViewById(R.id.btSubOK).performClick();
        studio.findViewById(R.id.vEtJewelHBand).performClick();
        StudioTestSupport.await("headbands", () -> MakeupLayerTool.activeTool == 2 && studio.itemContainer.getChildCount() > 0);
        studio.itemContainer.getChildAt(0).performClick();
        // This asset pixel is the colour the test expects at the centre of each jewel.
        int jewel = assetPixel(studio, "hairband/hairband_01.png", 64, 16);
        assertColor(jewel, StudioTestSupport.drawEditor(studio).getPixel((int) ear.centerX(), (int) ear.centerY()));
        // the kept ear jewel is burned into the saved picture
        float[] at = {ear.centerX(), ear.centerY()};
        // The saved photo is read in photo pixels, so the view point is mapped back through the
        // inverted matrix.
        Matrix toPhoto = new Matrix();
        studio.editor.getPhotoMatrix().invert(toPhoto);
        toPhoto.mapPoints(at);
        // Draws the layers into photoBitmap, which is what gets saved.
        studio.editor.drawEditedImage();
        assertColor(jewel, studio.editor.photoBitmap.getPixel((int) at[0], (int) at[1]));
    }

    @Test
    public void eachJewelDrawsAtItsPlace() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // `points` stays in photo pixels. `face` is remapped to view pixels on each pass because
        // the photo is fitted again.
        float[] points = new float[140], face = new float[140];
        NativeFunc.facialDetect(points, 140);
        int jewel = assetPixel(studio, "hairband/hairband_01.png", 64, 16);
        studio.findViewById(R.id.vMkJewel).performClick();
        int[] kinds = {R.id.vEtJewelEar, R.id.vEtJewelHBand, R.id.vEtJewelNeckle};
        for (int k = 0; k < 3; k++) {
            // An effectively final copy of k + 1, so the await lambda can capture it.
            int tool = k + 1;
            studio.findViewById(kinds[k]).performClick();
            StudioTestSupport.await("jewel tool " + tool, () -> MakeupLayerTool.activeTool == tool);
            studio.itemContainer.getChildAt(0).performClick();
            // landmarks in view pixels (the photo is fitted again as the panels change): ear tops 0
            // and 16, jaw 3, 4, 12 and 13, chin 8, brow top 19, nose top 27
            studio.editor.getPhotoMatrix().mapPoints(face, points);
            // These are y coordinates of points 0, 4, 8 and 19, and the x coordinate of point 27.
            float earTop = face[1], jawLow = face[9], chin = face[17], browTop = face[39], middle = face[54];
            Bitmap drawn = StudioTestSupport.drawEditor(studio);
            RectF at = new RectF(MakeupLayerTool.mainLayer.getBitmapRect());
            assertColor(jewel, drawn.getPixel((int) at.centerX(), (int) at.centerY()));
            if (tool == 1) {
                // Only the ear tool has a second layer, for the right ear.
                RectF right = MakeupLayerTool.secondLayer.getBitmapRect();
                assertColor(jewel, drawn.getPixel((int) right.centerX(), (int) right.centerY()));
                // The jewel must be left of jaw point 3's x and lie between the ear top and jaw
                // point 4.
                assertTrue(at + " by the left ear", at.centerX() < face[6] && at.centerY() > earTop && at.centerY() < jawLow);
                // each bottom edge at its own jaw point, 3 and 13 (20 photo pixels lower on the right)
                float[] bottoms = {0, 0, 0, 20};
                // mapVectors scales the 20-pixel drop without translating it, giving the same drop
                // in view pixels.
                studio.editor.getPhotoMatrix().mapVectors(bottoms);
                // Jaw point 3's y, within 1 view pixel.
                assertEquals(face[7], at.bottom, 1);
                assertEquals(face[27] + bottoms[3], right.bottom, 1);
                // The jewel must be right of jaw point 13's x and below ear top 16's y.
                assertTrue(right + " by the right ear", right.right > face[26] && right.centerY() > face[33]);
            } else if (tool == 2) {
                assertTrue(at + " on the forehead", at.bottom < browTop && at.left < middle && at.right > middle);
            } else {
                // The 1 pixel below the chin allows for rounding in the mapping.
                assertTrue(at + " below the chin", at.top >= chin - 1 && at.left < middle && at.right > middle);
            }
        }
    }
}
