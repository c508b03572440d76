/*
 * Stand-in for the GPU: GPUImage draws with OpenGL ES, which the JVM lacks. This Robolectric
 * shadow of GPUImage's drawing hands back the input pixels, so the code around it runs; the
 * filters and their parameters stay the real GPUImage classes. Registered for every test in
 * src/test/resources/robolectric.properties.
 */
package app.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // An unfiltered copy, always ARGB_8888 and mutable.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
