/*
 * Tests each eye tool of MakeupStudio, from its tab to its effect on the photo. Each test opens a
 * studio through StudioTestSupport, taps tabs and swatches, and then checks that the drawing
 * changed inside boxes around both eyes (points 36-47) and nowhere else. Other tests check
 * layering: removing lashes keeps the liner, and cancelling a new shadow keeps the confirmed one.
 * They also cover the eyeliner slot after a lens pick, the red-eye toggle and the pressed icon of
 * each eye tab.
 */
package com.prinotra.android.YouFace;

import static com.prinotra.android.YouFace.StudioTestSupport.changes;
import static com.prinotra.android.YouFace.StudioTestSupport.drawEditor;
import static com.prinotra.android.YouFace.StudioTestSupport.faceBox;
import static com.prinotra.android.YouFace.StudioTestSupport.tapSwatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.makeup.FeatureOverlay;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The eye tools of the makeup screen, each from its tab to its result on the photo. */
@RunWith(JniTestRunner.class)
public class EyeToolsTest {
    MakeupStudio studio;

    @Before
    public void openStudio() throws Exception {
        studio = StudioTestSupport.openStudio();
        StudioTestSupport.endSparkles(studio);
    }

    void tap(int... ids) {
        for (int id : ids) {
            studio.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The drawing changed around both eyes (face points 36-41 and 42-47) and nowhere else. */
    void assertOnTheEyes(Bitmap before) {
        // Uses the same rule as the brow check, with 0.75 as the box argument.
        int[] changed = changes(before, drawEditor(studio), faceBox(studio, 36, 41, 0.75f), faceBox(studio, 42, 47, 0.75f));
        assertTrue(Arrays.toString(changed), changed[0] > 50 && changed[1] > 50 && changed[2] == 0);
    }

    /** Taps the controls, then the first item of the list they show. */
    void assertFirstItemOnTheEyes(int... ids) {
        tap(ids);
        Bitmap before = drawEditor(studio);
        tapSwatch(studio, 0);
        assertOnTheEyes(before);
    }

    @Test
    public void eyelinerTextureThenColour() {
        assertFirstItemOnTheEyes(R.id.vEtEyeline, R.id.texture1);
        tap(R.id.color1);
        Bitmap before = drawEditor(studio);
        // After the colour tab, swatch 3 must again change both eyes.
        tapSwatch(studio, 3);
        assertOnTheEyes(before);
    }

    @Test
    public void eyelinerStaysUnderLashesAndTheLashesNoneTakesOnlyThem() {
        tap(R.id.vEtEyeline, R.id.texture1);
        tapSwatch(studio, 0);
        Bitmap liner = drawEditor(studio);
        assertFirstItemOnTheEyes(R.id.vEtEyelash, R.id.texture1);
        tap(R.id.noneImage);
        // sameAs compares every pixel, so removing the lashes must leave exactly the liner-only
        // drawing.
        assertTrue(drawEditor(studio).sameAs(liner));
    }

    @Test
    public void eyelinerColourKeepsItsOwnPatternAfterTheLensIsPicked() {
        tap(R.id.vEtEyeline, R.id.texture1);
        tapSwatch(studio, 0);
        tap(R.id.vEtEyeball, R.id.texture1);
        tapSwatch(studio, 0);
        tap(R.id.vEtEyeline, R.id.color1);
        tapSwatch(studio, 3);
        // After a lens is chosen, the slot at slotIndex(1) must still hold a path under
        // "eyeline/".
        assertTrue(FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(1)].startsWith("eyeline/"));
    }

    @Test
    public void eyelashes() {
        assertFirstItemOnTheEyes(R.id.vEtEyelash, R.id.texture1);
    }

    @Test
    public void eyelids() {
        assertFirstItemOnTheEyes(R.id.vEtEyedlid, R.id.texture1);
    }

    @Test
    public void eyeshadow() {
        assertFirstItemOnTheEyes(R.id.vEtEyeshadow);
    }

    @Test
    public void eyelinerAfterEyeshadowAndEyeshadowOnTheNextPhotoAreFittedToTheEyes() throws Exception {
        assertFirstItemOnTheEyes(R.id.vEtEyeshadow);
        assertFirstItemOnTheEyes(R.id.vEtEyeline, R.id.texture1);
        // Opens a second studio in the same test; the shadow must still land on the eyes there.
        openStudio();
        assertFirstItemOnTheEyes(R.id.vEtEyeshadow);
    }

    @Test
    public void eyeshadowKeptThenAnotherCancelledKeepsTheFirst() {
        assertFirstItemOnTheEyes(R.id.vEtEyeshadow);
        // btSubOK keeps the shadow; a second shadow, picked and then cancelled, must leave that
        // kept drawing pixel for pixel.
        tap(R.id.btSubOK);
        Bitmap kept = drawEditor(studio);
        tap(R.id.vEtEyeshadow);
        tapSwatch(studio, 1);
        tap(R.id.btSubCancel);
        assertTrue(drawEditor(studio).sameAs(kept));
    }

    @Test
    public void eyeColour() {
        assertFirstItemOnTheEyes(R.id.vEtEyeball, R.id.texture1);
    }

    @Test
    public void redEyeToggleClearsThenPutsTheContact() {
        tap(R.id.redEyes);
        Bitmap before = drawEditor(studio);
        // The drawing after the second tap must differ from the first tap's drawing on both eyes
        // only.
        tap(R.id.redEyes);
        assertOnTheEyes(before);
    }

    @Test
    public void eyeTabsShowTheirOwnIconPressed() {
        // vMkBrow is checked along with the eye tabs; after a tab is tapped, its first child's
        // background must be that tab's pressed drawable.
        int[][] tabs = {{R.id.vEtEyeline, R.drawable.eyeliner_presed}, {R.id.vEtEyelash, R.drawable.eyelashes_presed},
                {R.id.vMkBrow, R.drawable.eyebrows_presed}, {R.id.vEtEyeball, R.drawable.eyecolor_presed}, {R.id.vEtEyedlid, R.drawable.dobleeyelid_presed}};
        for (int[] tab : tabs) {
            tap(tab[0]);
            ViewGroup tapped = studio.findViewById(tab[0]);
            assertEquals(studio.getDrawable(tab[1]).getConstantState(), tapped.getChildAt(0).getBackground().getConstantState());
        }
    }
}
