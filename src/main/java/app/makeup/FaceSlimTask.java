/*
 * Runs two native slim passes on the photo off the UI thread, one from each end of the overlay's
 * first two mapped points. It then copies the native result back into the owner's photo bitmap.
 * onPreExecute shows a loading dialog, and onPostExecute dismisses it and redraws the owner.
 */
package app.makeup;

import android.os.AsyncTask;

import app.makeup.math.DisplayUtil;
import com.prinotra.android.YouFace.NativeFunc;

public class FaceSlimTask extends AsyncTask<Void, Integer, Boolean> {
    public final BrushOverlay overlay;
    public final int slimAmount;

    public FaceSlimTask(BrushOverlay overlay, int slimAmount) {
        this.overlay = overlay;
        this.slimAmount = slimAmount;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        BrushOverlay overlay = this.overlay;
        int slim = this.slimAmount;
        if (overlay == null) {
            // throw null raises a NullPointerException, which ends the task before any native
            // call.
            throw null;
        }

        try {
            // Offset is slim percent of half the horizontal span. With slim 50, x0 100 and x2 300:
            // (300-100)/2 = 100, and 0.5*100 gives 50. Both ends then move 50 inward and 25 up,
            // since 50/2 = 25 in integer division.
            int offset = (int)(slim / 100.0 * ((int)(overlay.mappedPoints[2] - overlay.mappedPoints[0]) / 2));
            int x1 = (int)overlay.mappedPoints[0];
            int y1 = (int)overlay.mappedPoints[1];
            NativeFunc.procImageSlim(x1, y1, x1 + offset, y1 - offset / 2, 1);

            int x2 = (int)overlay.mappedPoints[2];
            int y2 = (int)overlay.mappedPoints[3];
            NativeFunc.procImageSlim(x2, y2, x2 - offset, y2 - offset / 2, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayerUtils.copyNativeToBitmap(this.overlay.owner.photoBitmap, 2);
        return Boolean.TRUE;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        DisplayUtil.dismissDialog();
        overlay.owner.invalidate();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        DisplayUtil.showLoading(overlay.owner.context);
    }
}
