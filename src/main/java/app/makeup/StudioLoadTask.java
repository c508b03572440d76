package app.makeup;

import android.os.AsyncTask;

import com.prinotra.android.YouFace.MakeupStudio;

public class StudioLoadTask extends AsyncTask {
    public final MakeupStudio studio;
    public final int index;

    public StudioLoadTask(MakeupStudio studio, int itemCount) {
        super();
            this.studio = studio;
        index = itemCount;
        }

    /**
     * Does no work and always returns true. The task only orders clearing the container before
     * applyIndex on the UI thread.
     */
    @Override
    public Object doInBackground(Object[] voids) {
        return true;
        }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
            studio.dismissProgressDelayed();
        studio.editor.applyModeValue(index);
        studio.items.size();
        }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
            studio.dismissProgress();
            studio.itemContainer.removeAllViews();
        }
}
