/*
 * Drives the makeup screen's mouth and cheek tools through real taps and slider drags. It compares
 * the editor's drawing, or its photo bitmap, before and after each step. Each test opens the
 * studio on a one-colour photo and picks a tool, a tab, a swatch and a strength. It then checks
 * three things: pixels changed only inside the mouth or cheek box, OK keeps the result, and Cancel
 * returns exactly to the snapshot taken when the sub-mode opened. Teeth whitening is checked on
 * editor.photoBitmap itself, while lips and blush are checked on the drawn screen.
 */
package com.prinotra.android.YouFace;

import static com.prinotra.android.YouFace.StudioTestSupport.assertChangedIn;
import static com.prinotra.android.YouFace.StudioTestSupport.click;
import static com.prinotra.android.YouFace.StudioTestSupport.mouth;
import static com.prinotra.android.YouFace.StudioTestSupport.photoBox;
import static com.prinotra.android.YouFace.StudioTestSupport.screen;
import static com.prinotra.android.YouFace.StudioTestSupport.slide;
import static com.prinotra.android.YouFace.StudioTestSupport.tapItem;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.makeup.RenderEngine;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The mouth tools of the makeup screen (lips, teeth, blush) and the controls they share (issue 10). */
@RunWith(JniTestRunner.class)
public class MouthToolsTest {

    @Test
    public void lipColourFromTheColorTabOkKeepsItThenATextureThatCancelTakesBack() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vEtLipColor);
        // Opening the lip tool must show both its colour tab and its texture tab.
        assertTrue(studio.findViewById(R.id.color1).isShown() && studio.findViewById(R.id.texture1).isShown());
        // The colour tab is chosen first, so the swatch list holds colours.
        click(studio, R.id.color1);
        // screen() drops the sparkle overlay, so the only difference left is the makeup.
        Bitmap before = screen(studio);
        tapItem(studio.colorList, 5);
        slide(studio, 80);
        // Every changed pixel must fall inside the mouth landmarks mapped to the screen and grown
        // by 12 px.
        assertChangedIn(mouth(studio), before, screen(studio));
        click(studio, R.id.btSubOK);
        // This snapshot is the state after OK, and the later Cancel must come back here, not to
        // the state before any lip colour.
        Bitmap kept = screen(studio);

        // Reopening the tool starts a second session whose base is the kept colour.
        click(studio, R.id.vEtLipColor);
        Bitmap coloured = screen(studio);
        click(studio, R.id.texture1);
        tapItem(studio.colorList, 1);
        assertChangedIn(mouth(studio), coloured, screen(studio));
        // Cancel throws away only the texture session, so the screen must match the kept colour
        // pixel for pixel.
        click(studio, R.id.btSubCancel);
        assertTrue(screen(studio).sameAs(kept));
    }

    @Test
    public void teethWhitenByTheSliderFromTheSameBaseAndCancelRestores() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vEtTeethWhiten);
        // The photo is copied because whitening rewrites photoBitmap, and the copy keeps the
        // untouched pixels for the later comparisons.
        Bitmap before = screen(studio), photo = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        slide(studio, 30);
        Bitmap at30 = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // the inside of the mouth (inner lip points 60-67) is whitened on the photo; the screen changes only at the mouth
        assertChangedIn(photoBox(studio, 60, 67, 5), photo, at30);
        // The screen is compared separately, against the mouth box mapped to screen coordinates.
        assertChangedIn(mouth(studio), before, screen(studio));

        // a stronger whitening is whiter; going back gives the same photo (each step starts from the same base)
        RectF teeth = photoBox(studio, 60, 67, 0);
        // This is the centre of the inner lip box with no margin, a pixel that whitening must
        // reach.
        int x = (int) teeth.centerX(), y = (int) teeth.centerY();
        slide(studio, 90);
        int at90 = studio.editor.photoBitmap.getPixel(x, y);
        // The photo's blue is 160 (PHOTO_COLOR is 230, 190, 160). Whitening must raise it
        // strictly, so the order must hold: photo < strength 30 < strength 90.
        assertTrue(Color.blue(at90) > Color.blue(at30.getPixel(x, y)) && Color.blue(at30.getPixel(x, y)) > Color.blue(photo.getPixel(x, y)));
        slide(studio, 30);
        // Returning to 30 must give exactly the strength-30 bitmap, which holds only if each
        // slider value is worked out from the unwhitened base rather than stacked on the last
        // result.
        assertTrue(studio.editor.photoBitmap.sameAs(at30));

        click(studio, R.id.btSubCancel);
        // Cancel must restore both the photo pixels and the drawn screen.
        assertTrue(studio.editor.photoBitmap.sameAs(photo));
        assertTrue(screen(studio).sameAs(before));
    }

    @Test
    public void applyKeepsTheWhitenedTeethWhenLipsOpensAndAfterCompare() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vEtTeethWhiten);
        slide(studio, 80);
        Bitmap whitened = studio.editor.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // makeup_save applies the whitening before another tool is opened.
        click(studio, R.id.makeup_save);
        click(studio, R.id.vEtLipColor);
        // Opening the lip tool must start from the whitened photo, not reload the earlier one.
        assertTrue(studio.editor.photoBitmap.sameAs(whitened));
        View compare = studio.findViewById(R.id.makeup_compare);
        // Press and release compare, idling after each so the posted handlers run before the photo
        // is checked again.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(studio.editor.photoBitmap.sameAs(whitened));
    }

    @Test
    public void blushOnTheCheeksOkKeepsCancelRestores() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vMkBlush);
        Bitmap before = screen(studio);
        tapItem(studio.colorList, 2);
        slide(studio, 70);
        // The cheek area is the union of both cheek bounds, grown by 2 px on each side for the
        // blush's edge.
        RectF cheeks = new RectF(RenderEngine.leftCheek.bounds);
        cheeks.union(RenderEngine.rightCheek.bounds);
        cheeks.inset(-2, -2);
        Bitmap blushed = screen(studio);
        assertChangedIn(cheeks, before, blushed);

        // another pattern (the Blushes tab) in the chosen colour
        click(studio, R.id.texture1);
        tapItem(studio.colorList, 1);
        assertChangedIn(cheeks, blushed, screen(studio));

        // OK keeps the colour and pattern. The second session below starts from kept, and its
        // Cancel must return there.
        click(studio, R.id.btSubOK);
        Bitmap kept = screen(studio);
        click(studio, R.id.vMkBlush);
        tapItem(studio.colorList, 10);
        slide(studio, 40);
        assertFalse(screen(studio).sameAs(kept));
        click(studio, R.id.btSubCancel);
        assertTrue(screen(studio).sameAs(kept));
    }

    @Test
    public void compareShowsThePhotoWithoutMakeupWhilePressed() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        click(studio, R.id.vEtLipColor);
        Bitmap before = screen(studio);
        // Swatch 0 at strength 90 must visibly change the screen before compare is tried.
        tapItem(studio.colorList, 0);
        slide(studio, 90);
        Bitmap made = screen(studio);
        assertFalse(made.sameAs(before));

        View compare = studio.findViewById(R.id.makeup_compare);
        // While compare is pressed, the screen must equal the snapshot taken before any swatch,
        // i.e. the photo without this makeup.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(studio).sameAs(before));
        // On release, the made-up drawing must come back unchanged.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(studio).sameAs(made));
    }
}
