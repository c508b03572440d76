/*
 * Maps two view points into photo coordinates and runs one native slim with them off the UI
 * thread. The result is copied into the owner's photo bitmap, and a loading dialog shows from
 * onPreExecute to onPostExecute.
 */
package app.makeup;

import android.graphics.Matrix;
import android.os.AsyncTask;

import app.makeup.math.DisplayUtil;
import com.prinotra.android.YouFace.NativeFunc;

public class SlimPointTask extends AsyncTask<Void, Integer, Boolean> {
    public final BrushOverlay editor;
    public final float pointX1;
    public final float pointY1;
    public final float pointX2;
    public final float pointY2;

    public SlimPointTask(BrushOverlay editorRef, float pointX1, float pointY1, float pointX2, float pointY2) {
        this.editor = editorRef;
        this.pointX1 = pointX1;
        this.pointY1 = pointY1;
        this.pointX2 = pointX2;
        this.pointY2 = pointY2;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        BrushOverlay editor = this.editor;

        if (editor == null) {
            // throw null raises a NullPointerException before any work starts.
            throw null;
        }

        try {
            Matrix invertedMatrix = new Matrix();
            // Inverting the photo matrix turns view coordinates into bitmap ones. For a matrix
            // that scales by 2 and shifts x by 10, the view point (110,40) maps to (50,20). If the
            // matrix cannot be inverted, invertedMatrix stays the identity and the points pass
            // through unchanged.
            editor.owner.getPhotoMatrix().invert(invertedMatrix);
            float[] points = new float[]{pointX1, pointY1, pointX2, pointY2};
            invertedMatrix.mapPoints(points);
            NativeFunc.procImageSlim((int)points[0], (int)points[1], (int)points[2], (int)points[3], 0);
            // The copy sits inside the try, so a failed slim skips it and the bitmap stays as it
            // was.
            LayerUtils.copyNativeToBitmap(editor.owner.photoBitmap, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Boolean.TRUE;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        DisplayUtil.dismissDialog();
        editor.owner.invalidate();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        DisplayUtil.showLoading(editor.owner.context);
    }
}
