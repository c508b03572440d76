/*
 * Runs one native skin retouch at a given point off the UI thread and copies the native result
 * into the owner's photo bitmap. A loading dialog shows from onPreExecute until onPostExecute
 * dismisses it and redraws the owner.
 */
package app.makeup;

import android.os.AsyncTask;

import app.makeup.math.DisplayUtil;
import com.prinotra.android.YouFace.NativeFunc;

public class SkinRetouchTask extends AsyncTask<Void, Integer, Boolean> {
    public final BrushOverlay editor;
    public final int retouchX;
    public final int retouchY;

    public SkinRetouchTask(BrushOverlay editorRef, int retouchXRef, int retouchYRef) {
        this.editor = editorRef;
        this.retouchX = retouchXRef;
        this.retouchY = retouchYRef;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // The coordinates go to native unchanged. They are not mapped through the inverted photo
        // matrix the way SlimPointTask maps its points.
        NativeFunc.procSkinRetouch(retouchX, retouchY);
        LayerUtils.copyNativeToBitmap(editor.owner.photoBitmap, 2);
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
