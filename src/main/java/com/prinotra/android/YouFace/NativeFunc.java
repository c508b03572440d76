/*
 * Declares the JNI entry points into libYouFace. Every method is static native, so the library
 * must be loaded before the first call, or the call throws UnsatisfiedLinkError. Single rows move
 * between Java int arrays and a numbered slot through setRowPixels and getRowPixels, addressed by
 * slot and row y.
 */
package com.prinotra.android.YouFace;

/**
 * The app's own image processing, in libYouFace (src/main/cpp). Pictures live in numbered slots:
 * 0 the original, 1 the committed picture, 2 a tool's working result, 3 the base of a sub-step.
 */
public class NativeFunc {

    public static native void init(int width, int height);

    public static native void setRowPixels(int slot, int y, int[] row);

    public static native void getRowPixels(int slot, int y, int[] row);

    public static native void onStartEditor(int mode);

    /**
     * keep, like the other flags and modes here, crosses JNI as an int, not a boolean.
     */
    public static native void onEndEditor(int keep);

    public static native void onEndSubMode(int keep);

    public static native void setCacheFolder(String folder);

    public static native int facialDetect(float[] points, int length);

    public static native void procImageFilter(int kind, int type, int level);

    public static native void procCurveFilter(float[] points, int components, int pointsPerComponent, int level);

    public static native void procImageSlim(int x1, int y1, int x2, int y2, int mode);

    public static native void imageSlimFilter(int[] pixels, int width, int height, int[] delta);

    public static native void procTeethWhiten(int[] bounds, byte[] mask, int strength);

    public static native void procImageHeal(int srcX, int srcY, int dstX, int dstY, int size, int mode, byte[] mask);

    public static native void procHealColor(int[] pixels, int width, int height, int rectLeft, int rectTop, int rectWidth, int rectHeight);

    public static native void procSkinRetouch(int x, int y);
}
