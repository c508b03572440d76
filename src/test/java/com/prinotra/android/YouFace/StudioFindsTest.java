/*
 * Tests the eye tools' colour panels, the eye colour list's length, and how the studio answers
 * photo-pick and crop results. tap clicks each id in turn and idles the looper after each click.
 * The colour test compares drawEditor images with the sparkle overlay left in place but its
 * particles ended first, so only the recoloured pattern can differ between two drawings.
 */
package com.prinotra.android.YouFace;

import static com.prinotra.android.YouFace.StudioTestSupport.drawEditor;
import static com.prinotra.android.YouFace.StudioTestSupport.tapSwatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.makeup.EyelineColorClickListener;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The makeup screen's eye tools' own colour panels, its colour lists and its photo requests. */
@RunWith(JniTestRunner.class)
public class StudioFindsTest {

    /**
     * Idling after each click lets every panel be shown before the next id is looked up.
     */
    static void tap(MakeupStudio studio, int... ids) {
        for (int id : ids) {
            studio.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A shade from the colour panel that a tool's tab opens colours the pattern picked before. */
    @Test
    public void eyeToolsColourPanelsColourTheirPattern() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // drawEditor keeps the overlay, unlike screen, so ending the sparkles stops them changing
        // the drawing between snapshots.
        StudioTestSupport.endSparkles(studio);
        // The shade goes up per tool (2, 3, 4, 5), so no tool is given the colour already on the
        // photo.
        int shade = 2;
        for (int tool : new int[] {R.id.vEtEyelash, R.id.vEtEyedlid, R.id.vEtEyeball, R.id.vEtEyeline}) {
            tap(studio, tool, R.id.texture1);
            tapSwatch(studio, 0);
            // The eyeliner's colour panel is opened through its listener. The other three tools
            // open theirs when the tool is tapped again.
            if (tool == R.id.vEtEyeline) new EyelineColorClickListener(studio).onClick(null);
            else tap(studio, tool);
            Bitmap before = drawEditor(studio);
            tapSwatch(studio, shade++);
            assertFalse("tool " + tool, drawEditor(studio).sameAs(before));
        }
    }

    @Test
    public void eyeColourTabListsEachShadeOnce() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        tap(studio, R.id.vEtEyeball, R.id.texture1, R.id.color1);
        // The shade count must equal both the lipcolor asset count and editItems, so no shade is
        // listed twice.
        assertEquals(studio.listAssets("lipcolor").length, studio.colorList.getAdapter().getItemCount());
        assertEquals(studio.editItems.size(), studio.colorList.getAdapter().getItemCount());
    }

    @Test
    public void cancelledPickClosesAndTheCropComesBackAs5005() throws Exception {
        MakeupStudio studio = StudioTestSupport.openStudio();
        // A cancelled result for request 5001 must finish the studio.
        studio.onActivityResult(5001, Activity.RESULT_CANCELED, null);
        assertTrue(studio.isFinishing());
        // Both paths are set in the cache folder before the 5004 result, which starts the crop for
        // result 5005.
        studio.sourceImagePath = new File(studio.getCacheDir(), "photo.png").getPath();
        studio.cropOutputPath = new File(studio.getCacheDir(), "crop.png").getPath();
        studio.onActivityResult(5004, Activity.RESULT_OK, new Intent());
        IntentForResult crop = shadowOf(studio).getNextStartedActivityForResult();
        assertEquals(5005, crop.requestCode);
        // the crop app answers with the picture written to its output, no extras
        studio.onActivityResult(5005, Activity.RESULT_OK, new Intent());
    }
}
