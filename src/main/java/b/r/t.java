package b.r;

import android.content.Context;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Blend filters for FilterAdapter: a new filter of the given blend class with a second picture to
 * blend the photo with.
 */
public class t {
    public static GPUImageFilter z(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            // filterClass needs a public no-argument constructor. A missing one, or any other
            // failure here, surfaces as IllegalStateException.
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            // The app has no icon of its own; the platform's default app icon is the second picture.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon));
            return filter;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
