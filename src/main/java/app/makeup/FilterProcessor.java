/*
 * Runs a native image filter off the UI thread while a non-cancelable loading dialog is shown. The
 * processor holds the filter's sub-mode and strength, the editor whose photo bitmap receives the
 * result, and the dialog, which is created once and reused by later tasks. A FilterTask is given
 * its owning processor: pre-execute shows the dialog, the background step runs the filter and
 * copies native layer 2 into the bitmap, and post-execute hides the dialog and redraws the editor.
 */
package app.makeup;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.NativeFunc;

public class FilterProcessor {
    public int subMode = -1;
    public int strength = 200;
    public Dialog loadingDialog = null;
    public MakeupEditor editor;

    public FilterProcessor(MakeupEditor editor) {
        this.editor = editor;
    }

    public class FilterTask extends AsyncTask<Void, String, Boolean> {
        public FilterProcessor owner = null;

        public FilterTask(FilterProcessor owner) {
            this.owner = owner;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                NativeFunc.procImageFilter(5, owner.subMode, owner.strength);
                LayerUtils.copyNativeToBitmap(owner.editor.photoBitmap, 2);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // Returns true even when the filter throws, so onPostExecute still dismisses the
            // dialog and redraws the editor.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
            }
            owner.editor.invalidate();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (owner.loadingDialog == null) {
                owner.loadingDialog = new Dialog(owner.editor.context);
                owner.loadingDialog.setContentView(R.layout.loading_dialog);
                owner.loadingDialog.setCancelable(false);

            }
            owner.loadingDialog.show();
        }
    }

}
