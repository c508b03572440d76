package com.prinotra.android.YouFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.makeup.LayerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * libYouFace through NativeFunc, with the pictures copied in and out by LayerUtils as the editors
 * do.
 */
@RunWith(JniTestRunner.class)
public class NativeFuncTest {
    static final int W = 4, H = 3;

    /**
     * Each pixel is step times its 1-based index under full alpha. With 0x010203 the 12th pixel is
     * 0xFF0C1824, and with 0x100F0E it is 0xFFC0B4A8, so no channel carries into the next.
     */
    static Bitmap picture(int step) {
        int[] pixels = new int[W * H];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | step * (i + 1);
        return Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reads the picture in the native slot back into a new bitmap the size of the test pictures.
     */
    static Bitmap read(int slot) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        LayerUtils.copyNativeToBitmap(bitmap, slot);
        return bitmap;
    }

    @Test
    public void pictureCopiedInReadsBack() {
        Bitmap original = picture(0x010203);
        LayerUtils.init(original);
        assertTrue(original.sameAs(read(0)));
    }

    @Test
    public void keptSessionCommitsAndDiscardedStepLeavesTheOriginal() {
        Bitmap original = picture(0x010203), edited = picture(0x100F0E);
        LayerUtils.init(original);
        LayerUtils.copyBitmapToNative(original, 1);
        // slim: a step's result in slot 2, discarded (endSubMode(false)), then the tool applied
        NativeFunc.onStartEditor(15);
        LayerUtils.copyBitmapToNative(edited, 2);
        NativeFunc.onEndSubMode(0);
        NativeFunc.onEndEditor(1);
        assertTrue(original.sameAs(read(1)));
        // a look: the filtered photo goes to slot 3 (no teeth whitening), then the session is kept
        NativeFunc.onStartEditor(20);
        LayerUtils.copyBitmapToNative(edited, 3);
        NativeFunc.onEndEditor(1);
        assertTrue(edited.sameAs(read(1)));
    }

    @Test
    public void facePointsLieInsideThePictureInLandmarkOrder() {
        LayerUtils.init(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        // 68 landmarks as x,y pairs (floats 0-135), then the box as left, top, right, bottom
        // (floats 136-139).
        float[] p = new float[140];
        assertEquals(1, NativeFunc.facialDetect(p, p.length));
        assertTrue(0 <= p[136] && p[136] < p[138] && p[138] <= 400);
        assertTrue(0 <= p[137] && p[137] < p[139] && p[139] <= 300);
        for (int i = 0; i < 68; i++) {
            assertTrue(p[136] <= p[2 * i] && p[2 * i] <= p[138] && p[137] <= p[2 * i + 1] && p[2 * i + 1] <= p[139]);
        }
        // jaw 0 left of 16, chin (8) lowest, brows (19) over eyes (37) over nose tip (33) over mouth (57)
        assertTrue(p[0] < p[32] && p[17] == p[139]);
        // p[39], p[75], p[67] and p[115] are the y of points 19, 37, 33 and 57, so each must lie
        // above the next.
        assertTrue(p[39] < p[75] && p[75] < p[67] && p[67] < p[115]);
    }
}
