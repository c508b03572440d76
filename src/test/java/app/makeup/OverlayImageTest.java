/*
 * Exercises ImageOverlay without a view: touch hit-testing for edges, corners and the delete
 * badge, the rect its layer stack is drawn in, and how setBitmap and copyFrom treat the bitmap it
 * holds. Each test builds its own overlay and sets its bounds directly.
 */
package app.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;

/** ImageOverlay's touches, its layer stack and the bitmap it holds (issue 34). */
@RunWith(com.prinotra.android.YouFace.JniTestRunner.class)
public class OverlayImageTest {

    @Test
    public void withoutSideHandlesAnEdgeResizesTheCornerRotatesAndTheBadgeDeletes() {
        ImageOverlay overlay = new ImageOverlay();
        overlay.setFeatures(true, false, true);
        // With these flags a drag that starts on the right edge moves only that edge, so 300 to
        // 340 widens the bounds from 200 to 240.
        overlay.setResizeOptions(true, false, false);
        overlay.setBounds(100, 100, 300, 200);
        overlay.onTouchDown(300, 150);   // on the right edge
        overlay.onTouchMove(340, 150);
        // The drag is pending until committed, and bounds only shows it afterwards.
        overlay.commitPendingTransform();
        assertEquals(new RectF(100, 100, 340, 200), overlay.bounds);
        // After the resize, (340,200) is the new bottom-right corner.
        overlay.onTouchDown(340, 200);   // the bottom-right corner
        assertTrue(overlay.isRotating());
        overlay.onTouchDown(100, 100);   // the top-left corner, where the X is
        assertTrue(overlay.isDeleteTouched());
    }

    @Test
    public void aLayerStackWithoutFillBoundsDrawsInItsBounds() {
        ImageOverlay overlay = new ImageOverlay();
        overlay.fillBounds = false;
        overlay.bitmaps = new Bitmap[] {Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)};
        overlay.alphas = new int[] {255};
        overlay.setBounds(10, 20, 50, 40);
        // With fillBounds false and one 10x10 layer, the bitmap rect equals the 40x20 bounds
        // rather than the bitmap's own size.
        assertEquals(new RectF(10, 20, 50, 40), overlay.getBitmapRect());
    }

    @Test
    public void theBitmapHeldIsKeptWhenSetOrCopiedAgain() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ImageOverlay overlay = new ImageOverlay();
        overlay.setBounds(0, 0, 100, 100);
        overlay.setBitmap(bitmap, false);
        overlay.setBitmap(bitmap, true);   // refits the bounds to the bitmap
        // The 100-wide bounds keep their width and take the 20x10 bitmap's ratio: 100 * 10 / 20 =
        // 50 high.
        assertEquals(50, overlay.bounds.height(), 0.01f);
        assertFalse(bitmap.isRecycled());
        ImageOverlay saved = new ImageOverlay();   // kept and restored, as a cancelled edit does
        // Copying out and back both share the one bitmap, so neither copy may recycle it.
        saved.copyFrom(overlay);
        overlay.copyFrom(saved);
        assertFalse(bitmap.isRecycled());
    }
}
