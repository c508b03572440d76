package app.makeup;

import android.os.AsyncTask;

import app.makeup.math.DisplayUtil;

/**
 * Shows a loading dialog over the static FeatureOverlay.photoView and redraws it after. The
 * controller argument is not kept, and no work is done in between.
 */
public class DecorationLoadTask extends AsyncTask<Void, Void, Boolean>
{
    public final int index;

    public DecorationLoadTask(FeatureOverlay overlay, int index)
    {
        this.index = index;
    }

    @Override
    public Boolean doInBackground(Void... params){
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        DisplayUtil.dismissDialog();
        FeatureOverlay.photoView.invalidate();
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();
        DisplayUtil.showLoading(FeatureOverlay.photoView.context);
    }
}
