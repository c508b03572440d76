/*
 * Starts EditorActivity on a made 48x48 red photo and drives its effect bar. An effect button adds
 * a masked layer over the photo, and the sketch button fills BitmapCache.sketchBitmap and shows
 * it. start() hands the photo through the static AppMainHelper.selectedBitmap before the activity
 * is built, then idles the main looper so posted setup work has run before the tests look.
 */
package app.mask.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.helper.AppMainHelper;
import app.mask.util.BitmapCache;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.MaskableFrameLayout.MaskableFrameLayout;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.JniTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(JniTestRunner.class)
public class EditorActivityTest {

    /** The effects editor on a made 48x48 red photo, as Mantid's crop leaves it. */
    static EditorActivity start() {
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AppMainHelper.selectedBitmap = photo;
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Runs work the activity posted during setup, such as filling the effect bar.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void effectAddsAMaskedLayerOverThePhoto() {
        EditorActivity activity = start();
        ViewGroup effectBar = activity.findViewById(R.id.effectBar);
        // the sketch button, then one button per effect of effects.json
        assertEquals(3, effectBar.getChildCount());

        // Child 0 is the sketch button, so child 1 is the first effect.
        effectBar.getChildAt(1).performClick();

        // The new layer is the container's second child.
        assertEquals(2, EditorActivity.maskContainer.getChildCount());
        View layer = EditorActivity.maskContainer.getChildAt(1);
        MaskableFrameLayout maskLayout = layer.findViewById(R.id.imgMaskableFrameLayout);
        Bitmap mask = ((BitmapDrawable) maskLayout.mask).getBitmap();
        // The mask has the photo's 48-pixel width.
        assertEquals(48, mask.getWidth());
        // the circle mask keeps the photo's centre and clears its corner
        layer.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 48, 48);
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(24, 24));
        // The centre pixel stays full red while the corner at (1,1) is fully transparent.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
    }

    @Test
    public void sketchFillsTheFilteredBitmap() {
        EditorActivity activity = start();
        // Cleared so the check sees only what the click produced.
        BitmapCache.sketchBitmap = null;

        activity.findViewById(R.id.sketchButton).performClick();

        assertNotNull(BitmapCache.sketchBitmap);
        assertEquals(48, BitmapCache.sketchBitmap.getWidth());
        // The view shows that same bitmap instance, not a copy of it.
        assertSame(BitmapCache.sketchBitmap, ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap());
    }
}
