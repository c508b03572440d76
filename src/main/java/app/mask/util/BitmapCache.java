package app.mask.util;

import android.graphics.Bitmap;

/**
 * The pictures the effects editor works on: the photo, the mask being applied and the pencil
 * sketch.
 */
public class BitmapCache {
    /**
     * Static, so these images stay until replaced. EditorActivity sets sourceBitmap in onCreate.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap sketchBitmap;
}
