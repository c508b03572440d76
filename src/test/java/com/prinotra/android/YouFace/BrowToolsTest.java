/*
 * Tests the brow tools of MakeupStudio on a photo with painted brows. The setup runs the native
 * face detector on the photo from StudioTestSupport, draws brown strokes along the brow landmarks,
 * and sends the photo to the home activity as an ACTION_VIEW intent to open the studio. Each test
 * taps brow tabs, sub-tabs or swatches, then uses changes() to check that the drawing changed near
 * both brows and nowhere else. The clean test also checks that the brow pixels move toward the
 * skin colour, both on screen and in the saved photo.
 */
package com.prinotra.android.YouFace;

import static com.prinotra.android.YouFace.StudioTestSupport.PHOTO_COLOR;
import static com.prinotra.android.YouFace.StudioTestSupport.PHOTO_HEIGHT;
import static com.prinotra.android.YouFace.StudioTestSupport.PHOTO_WIDTH;
import static com.prinotra.android.YouFace.StudioTestSupport.await;
import static com.prinotra.android.YouFace.StudioTestSupport.changes;
import static com.prinotra.android.YouFace.StudioTestSupport.drawEditor;
import static com.prinotra.android.YouFace.StudioTestSupport.faceBox;
import static com.prinotra.android.YouFace.StudioTestSupport.tapSwatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.makeup.BrowDecorator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The brow tools of the makeup screen on a made photo with dark brows where the stand-in face has them. */
@RunWith(JniTestRunner.class)
public class BrowToolsTest {
    MakeupStudio studio;

    @Before
    public void openStudioOnAPhotoWithBrows() throws Exception {
        Bitmap photo = StudioTestSupport.makePhoto();
        int[] row = new int[PHOTO_WIDTH];
        // 140 floats hold 70 x,y landmark pairs; point i sits at indexes 2i and 2i+1.
        float[] points = new float[140];
        // The native side is sized to the photo first, then receives the photo one pixel row at a
        // time before detection.
        NativeFunc.init(PHOTO_WIDTH, PHOTO_HEIGHT);
        for (int y = 0; y < PHOTO_HEIGHT; y++) {
            photo.getPixels(row, 0, PHOTO_WIDTH, 0, y, PHOTO_WIDTH, 1);
            NativeFunc.setRowPixels(0, y, row);
        }
        NativeFunc.facialDetect(points, points.length);
        Paint brow = new Paint();
        brow.setColor(Color.rgb(60, 40, 30));
        brow.setStrokeWidth(8);
        brow.setStrokeCap(Paint.Cap.ROUND);
        // Joins each point i to i+1 for i from 17 to 25 but skips i = 21, so 17-21 and 22-26 stay
        // two separate brows.
        for (int i = 17; i < 26; i++) {
            if (i != 21) new Canvas(photo).drawLine(points[2 * i], points[2 * i + 1], points[2 * i + 2], points[2 * i + 3], brow);
        }
        AppMain main = AppMainTest.launch();
        File file = new File(main.getCacheDir(), "brows.png");
        // PNG is lossless and ignores the quality value, so the painted brows reach the studio
        // unchanged.
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The home activity handles the file URI as an incoming image; the activity it starts is
        // then opened as the studio.
        main.handleIncomingIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png"));
        studio = StudioTestSupport.startStudio(shadowOf(main).getNextStartedActivity());
        StudioTestSupport.endSparkles(studio);
        // the brow tool's erase layers are static and outlive a studio: empty, as at the app's start
        BrowDecorator.browLeftLayer.clear();
        BrowDecorator.browRightLayer.clear();
    }

    void tap(int... ids) {
        for (int id : ids) {
            studio.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The drawing changed around both brows (face points 17-21 and 22-26) and nowhere else. */
    void assertOnTheBrows(Bitmap before) {
        // Asks for more than 50 changed pixels in each brow box and none outside them; the counts
        // are printed if the assert fails.
        int[] changed = changes(before, drawEditor(studio), faceBox(studio, 17, 21, 0.4f), faceBox(studio, 22, 26, 0.4f));
        assertTrue(Arrays.toString(changed), changed[0] > 50 && changed[1] > 50 && changed[2] == 0);
    }

    /** Taps a brow sub-tab and waits for its item bar. */
    void tapSubTab(int id, int subMode) throws InterruptedException {
        tap(id);
        // A sub-tab is ready once the brow editor is in that sub-mode and the item bar has
        // children.
        await("brow items", () -> studio.editor.browEditor.subMode == subMode && studio.itemContainer.getChildCount() > 0);
    }

    @Test
    public void browStyleFromTheTextureTabThenColourFromTheBrowsTab() {
        tap(R.id.vMkBrow, R.id.texture1);
        Bitmap before = drawEditor(studio);
        tapSwatch(studio, 0);
        assertOnTheBrows(before);
        tap(R.id.vMkBrow);
        before = drawEditor(studio);
        tapSwatch(studio, 3);
        assertOnTheBrows(before);
        // the last swatch of the list too (the palette covers the whole list)
        before = drawEditor(studio);
        // The last index is itemNames.size() - 1.
        tapSwatch(studio, studio.itemNames.size() - 1);
        assertOnTheBrows(before);
    }

    @Test
    public void browSubTabsTakeTheHighlightAndTheColourTabTintsTheBrows() throws Exception {
        tap(R.id.vMkBrow, R.id.texture1);
        tapSwatch(studio, 0);
        View texel = studio.findViewById(R.id.vEtBrowTexel), colour = studio.findViewById(R.id.vEtBrowColor);
        tapSubTab(R.id.vEtBrowTexel, 1);
        // Drawables are compared by ConstantState, since getDrawable returns a new instance for
        // each call.
        assertEquals(studio.getDrawable(R.drawable.border_barsel).getConstantState(), texel.getBackground().getConstantState());
        tapSubTab(R.id.vEtBrowColor, 2);
        // Once the colour sub-tab is chosen, the texel tab goes back to btn_item_state and the
        // colour tab takes the border_barsel highlight.
        assertEquals(studio.getDrawable(R.drawable.btn_item_state).getConstantState(), texel.getBackground().getConstantState());
        assertEquals(studio.getDrawable(R.drawable.border_barsel).getConstantState(), colour.getBackground().getConstantState());
        Bitmap before = drawEditor(studio);
        studio.itemContainer.getChildAt(3).performClick();
        assertOnTheBrows(before);
    }

    @Test
    public void cleanPaintsTheBrowsWithSkinAndTheSaveKeepsIt() throws Exception {
        tap(R.id.vMkBrow);
        assertTrue(studio.findViewById(R.id.vEtBrowClean).isShown());
        tapSubTab(R.id.vEtBrowClean, 3);
        Bitmap before = drawEditor(studio);
        // the right bar's slider, let go near its top
        View slider = studio.progressSlider;
        // The slider is given a 40x200 size so touch coordinates fall inside it; the single
        // ACTION_UP at y = 10 lets go near the top.
        slider.layout(0, 0, 40, 200);
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 10, 0));
        // The erase layers fill in asynchronously; the test waits until both brows have one.
        await("brow masks", () -> !BrowDecorator.browLeftLayer.isEmpty() && !BrowDecorator.browRightLayer.isEmpty());
        assertOnTheBrows(before);
        Bitmap after = drawEditor(studio);
        // A copy is mapped into view coordinates, so studio.facePoints stays in photo coordinates
        // for the check at the end.
        float[] points = studio.facePoints.clone();
        studio.editor.getPhotoMatrix().mapPoints(points);
        // Points 18-20 and 23-25 are on the drawn strokes, away from each brow's ends.
        for (int i : new int[] {18, 19, 20, 23, 24, 25}) {
            int x = Math.round(points[2 * i]), y = Math.round(points[2 * i + 1]), was = before.getPixel(x, y), is = after.getPixel(x, y);
            // each channel moved the same share of its way from the brow to the skin
            float red = share(Color.red(was), Color.red(is), Color.red(PHOTO_COLOR));
            float green = share(Color.green(was), Color.green(is), Color.green(PHOTO_COLOR));
            float blue = share(Color.blue(was), Color.blue(is), Color.blue(PHOTO_COLOR));
            assertTrue(red + " " + green + " " + blue, red > 0.5f && Math.abs(red - green) < 0.1f && Math.abs(red - blue) < 0.1f);
        }
        // the saved picture (the photo with its makeup burned in) has the cleaned brows too
        studio.editor.drawEditedImage();
        int x = Math.round(studio.facePoints[38]), y = Math.round(studio.facePoints[39]);
        assertTrue(share(60, Color.red(studio.editor.photoBitmap.getPixel(x, y)), Color.red(PHOTO_COLOR)) > 0.5f);
    }

    /**
     * Float division: if skin equals from, the result is infinity or NaN instead of an exception.
     */
    static float share(int from, int to, int skin) {
        return (to - from) / (float) (skin - from);
    }
}
