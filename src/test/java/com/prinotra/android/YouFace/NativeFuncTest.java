package com.prinotra.android.YouFace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * libYouFace through NativeFunc, row by row as LayerUtils copies pictures in and out
 * (LayerUtils itself does not compile yet: it needs MakeupEditor).
 */
@RunWith(JniTestRunner.class)
public class NativeFuncTest {
    static final int W = 4, H = 3;
    static final int[][] ORIGINAL = {{1, 2, 3, 4}, {5, 6, 7, 8}, {9, 10, 11, 12}};
    static final int[][] EDITED = {{-1, -2, -3, -4}, {-5, -6, -7, -8}, {-9, -10, -11, -12}};

    static void put(int slot, int[][] picture) {
        for (int y = 0; y < H; y++) NativeFunc.setRowPixels(slot, y, picture[y]);
    }

    static int[][] get(int slot) {
        int[][] picture = new int[H][W];
        for (int y = 0; y < H; y++) NativeFunc.getRowPixels(slot, y, picture[y]);
        return picture;
    }

    @Test
    public void pictureCopiedInReadsBack() {
        NativeFunc.init(W, H);
        put(0, ORIGINAL);
        assertArrayEquals(ORIGINAL, get(0));
    }

    @Test
    public void keptSessionCommitsAndDiscardedStepLeavesTheOriginal() {
        NativeFunc.init(W, H);
        put(1, ORIGINAL);
        // slim: a step's result in slot 2, discarded (endSubMode(false)), then the tool applied
        NativeFunc.onStartEditor(15);
        put(2, EDITED);
        NativeFunc.onEndSubMode(0);
        NativeFunc.onEndEditor(1);
        assertArrayEquals(ORIGINAL, get(1));
        // a look: the filtered photo goes to slot 3 (no teeth whitening), then the session is kept
        NativeFunc.onStartEditor(20);
        put(3, EDITED);
        NativeFunc.onEndEditor(1);
        assertArrayEquals(EDITED, get(1));
    }

    @Test
    public void facePointsLieInsideThePictureInLandmarkOrder() {
        NativeFunc.init(400, 300);
        float[] p = new float[140];
        assertEquals(1, NativeFunc.facialDetect(p, p.length));
        assertTrue(0 <= p[136] && p[136] < p[138] && p[138] <= 400);
        assertTrue(0 <= p[137] && p[137] < p[139] && p[139] <= 300);
        for (int i = 0; i < 68; i++) {
            assertTrue(p[136] <= p[2 * i] && p[2 * i] <= p[138] && p[137] <= p[2 * i + 1] && p[2 * i + 1] <= p[139]);
        }
        // jaw 0 left of 16, chin (8) lowest, brows (19) over eyes (37) over nose tip (33) over mouth (57)
        assertTrue(p[0] < p[32] && p[17] == p[139]);
        assertTrue(p[39] < p[75] && p[75] < p[67] && p[67] < p[115]);
    }
}
