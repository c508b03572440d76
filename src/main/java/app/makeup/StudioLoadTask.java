/*
 * Empties the studio's item container and dismisses its progress before running, does no
 * background work, then on the UI thread schedules a delayed progress dismissal and applies the
 * editor's mode value for panelId.
 */
package app.makeup;

import android.os.AsyncTask;

import com.prinotra.android.YouFace.MakeupStudio;

public class StudioLoadTask extends AsyncTask {
    public final MakeupStudio studio;
    public final int panelId;

    public StudioLoadTask(MakeupStudio studio, int panelId) {
        super();
            this.studio = studio;
        this.panelId = panelId;
        }

    @Override
    public Object doInBackground(Object[] voids) {
        return true;
        }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
            studio.dismissProgressDelayed();
        studio.editor.applyModeValue(panelId);
        studio.items.size();
        }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
            studio.dismissProgress();
            studio.itemContainer.removeAllViews();
        }
}
