/*
 * Applies a native slim filter to HairOverlay.hairBitmap in the background along a drag from a
 * start point to an end point, then dismisses a dialog and redraws the view. The drag points and
 * the overlay's top-left corner are mapped through the inverse photo matrix, and the filter
 * receives the start and end as offsets from that corner. The pixels are copied out, changed in
 * place by NativeFunc.imageSlimFilter, and written back.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import app.makeup.math.DisplayUtil;

import com.prinotra.android.YouFace.NativeFunc;

public class SlimFilterTask extends AsyncTask {
    public final HairOverlay owner;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public SlimFilterTask(HairOverlay overlay, float startX, float startY, float endX, float endY) {
        super();
            owner = overlay;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        }

    @Override
    public Object doInBackground(Object[] voids) {
        try {
            Matrix inverse = new Matrix();
            HairOverlay.photoView.getPhotoMatrix().invert(inverse);
            float[] coords = new float[6];
            coords[0] = startX;
            coords[1] = startY;
            coords[2] = endX;
            coords[3] = endY;
            coords[4] = owner.bounds.left;
            coords[5] = owner.bounds.top;
            inverse.mapPoints(coords);
            int[] delta = new int[4];
            int index = 0;
            // Even indexes are x values and take the corner's x, and odd indexes take its y.
            // Example: a start of (150, 80) and a corner of (100, 50) after mapping give 50 and
            // 30.
            while (index < 4) {
                if (index % 2 == 0) {
                    delta[index] = (int) (coords[index] - coords[4]);
                } else {
                    delta[index] = (int) (coords[index] - coords[5]);
                }
                index++;
            }
            Bitmap bitmap = HairOverlay.hairBitmap;
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A large bitmap can exhaust memory here. That case is caught, and the bitmap is
                // left unchanged.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                NativeFunc.imageSlimFilter(pixels, width, height, delta);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns true, even after a failure, so onPostExecute still dismisses the dialog.
        return true;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread after the background work, so the redraw below shows the filtered
        // pixels.
        super.onPostExecute((Boolean) result);
            DisplayUtil.dismissDialog();
            HairOverlay.photoView.invalidate();
        }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        }
}
