/*
 * Does no background work. Before it runs, it hides the progress dialog and empties itemContainer;
 * afterwards it hides progress with a delay, sets the slider to the x of
 * editor.applyModeValue(position) and marks the editor active.
 */
package app.makeup;

import android.os.AsyncTask;

import com.prinotra.android.YouFace.MakeupStudio;

public class ColorApplyTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeupStudio studio;
    public final int position;

    public ColorApplyTask(MakeupStudio studio, int position) {
        this.studio = studio;
        this.position = position;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        return Boolean.valueOf(true);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        studio.dismissProgressDelayed();
        studio.progressSlider.setNewProgress(studio.editor.applyModeValue(this.position).x);
        studio.editor.setActive(true);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        studio.dismissProgress();
        studio.itemContainer.removeAllViews();
    }
}
