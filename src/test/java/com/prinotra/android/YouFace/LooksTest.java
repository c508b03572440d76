/*
 * Checks the looks of the makeup screen end to end: each test opens the studio, taps a control or
 * list item, waits for the look to be applied and compares bitmaps from before and after. screen()
 * captures what the studio draws while studio.editor.photoBitmap is the edited photo, so the tests
 * check the shown picture and the photo separately.
 */
package com.prinotra.android.YouFace;

import static com.prinotra.android.YouFace.StudioTestSupport.assertChangedIn;
import static com.prinotra.android.YouFace.StudioTestSupport.awaitLook;
import static com.prinotra.android.YouFace.StudioTestSupport.click;
import static com.prinotra.android.YouFace.StudioTestSupport.mouth;
import static com.prinotra.android.YouFace.StudioTestSupport.changed;
import static com.prinotra.android.YouFace.StudioTestSupport.photoBox;
import static com.prinotra.android.YouFace.StudioTestSupport.screen;
import static com.prinotra.android.YouFace.StudioTestSupport.tapItem;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import app.makeup.RenderEngine;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The looks of the makeup screen (natural, costume, none) and the smoother (issue 10). */
@RunWith(JniTestRunner.class)
public class LooksTest {

    @Test
    public void naturalLookPaintsLipsAndWhitensTeethThenNoneTakesItOff() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vMbLooks);
        // The photo is copied because photoBitmap is read again after the look and must be
        // compared with its state now.
        Bitmap before = screen(studio), photo = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tapItem(studio.colorList, 1);   // filter.json "Bright": lip colour 2 at 70, teeth whitening 30
        awaitLook(studio);
        assertChangedIn(mouth(studio), before, screen(studio));
        // Teeth whitening is checked in the photo itself, inside the box photoBox builds from
        // these numbers.
        assertChangedIn(photoBox(studio, 60, 67, 5), photo, studio.editor.photoBitmap);

        click(studio, R.id.noneImage);
        awaitLook(studio);
        // None must restore both bitmaps exactly; sameAs allows no tolerance.
        assertTrue(screen(studio).sameAs(before));
        assertTrue(studio.editor.photoBitmap.sameAs(photo));
    }

    @Test
    public void costumeLookFromItsTabPaintsLipsAndCheeksAndWhitensTeeth() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.texture1);
        Bitmap before = screen(studio), photo = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tapItem(studio.colorList, 3);   // filter1.json "Glam": lip colour 15 at 80, teeth whitening 40, blush at 50
        awaitLook(studio);
        assertChangedIn(photoBox(studio, 60, 67, 5), photo, studio.editor.photoBitmap);
        RectF face = new RectF(mouth(studio));
        face.union(RenderEngine.leftCheek.bounds);
        face.union(RenderEngine.rightCheek.bounds);
        // Growing the union by 2 pixels on each side keeps pixels at the region's edges inside it.
        face.inset(-2, -2);
        Bitmap after = screen(studio);
        assertChangedIn(face, before, after);
        // The changed pixels must reach beyond the mouth, which shows that the cheeks were painted
        // too.
        assertFalse(mouth(studio).contains(new RectF(changed(before, after))));
    }

    @Test
    public void smootherStepStartsFromTheCommittedPhoto() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // The copy is taken before the mark, so it holds the photo as committed.
        Bitmap photo = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(studio, R.id.vEtredeye);
        SeekBar smoother = studio.findViewById(R.id.seek_bar);
        StudioTestSupport.await("the smoother", () -> smoother.isShown() && smoother.getWidth() > 0);
        // the GPU is a stand-in that hands back its input, so an earlier step's smoothing is stood in by a mark
        studio.editor.photoBitmap.setPixel(10, 10, Color.BLUE);
        // Down, move and up at the bar's middle make it a full touch gesture, which must move the
        // progress above zero.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            smoother.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, smoother.getWidth() / 2f, smoother.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(smoother.getProgress() > 0);
        // The mark must be gone, so the step built its result from the committed photo, not from
        // the marked bitmap.
        assertTrue(studio.editor.photoBitmap.sameAs(photo));
    }
}
