/*
 * Rebuilds studio.items for one mode and then lays out the panels. In the background it recycles
 * old thumbnails and clears the list, and for mode 3 only it adds one colour item per
 * LayerUtils.skinPalette entry. Afterwards the effect panel shows only when items exist, and the x
 * of editor.applyModeValue(mode) drives the slider, except in mode 5. In the other modes apart
 * from 6, a positive x is also applied through adjustValue(1, x).
 */
package app.makeup;

import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class MakeupLoadTask extends AsyncTask<Void, Void, Boolean> {
    public final MakeupStudio studio;
    public final int mode;
    public final int position;

    public MakeupLoadTask(MakeupStudio studio, int mode, int position) {
        this.studio = studio;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        Log.e("doinbackground m9208a::","");
        int i = 0;
        while (i < studio.items.size()) {
            try {
                MakeupStudio.MakeupItem item = studio.items.get(i);
                // Each thumbnail is recycled and cleared before the list is emptied; a failure on
                // one item is printed and the loop moves on.
                if (item.thumbnail != null) {
                    item.thumbnail.recycle();
                }
                item.thumbnail = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        studio.items.clear();
        int index = 0;
        // Other modes leave the list empty, so onPostExecute hides effectListPanel for them.
        if (this.mode == 3) {
            while (index < LayerUtils.skinPalette.length) {
                // MakeupItem is an inner class, so each item is created through the studio
                // instance.
                MakeupStudio.MakeupItem makeupItem = studio.new MakeupItem();
                makeupItem.index = index;
                makeupItem.category2 = "Color";
                makeupItem.colorValue = LayerUtils.skinPalette[index];
                makeupItem.thumbnail = null;
                studio.items.add(makeupItem);
                index++;
            }
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        studio.dismissProgressDelayed();
        // Called for every mode, including mode 5, whose result is then not used.
        Point pointForMode = studio.editor.applyModeValue(this.mode);
        if (studio.items.size() > 0) {
            Log.e("onpost m9208a::","");
            studio.populateEffectBar(position, mode, 0);
            studio.effectListPanel.setVisibility(View.VISIBLE);
        } else {
            studio.effectListPanel.setVisibility(View.GONE);
        }
        // Unlike ColorApplyTask, this leaves the editor inactive.
        studio.editor.setActive(false);
        studio.actionPanel.setVisibility(View.VISIBLE);
        studio.subOkButton.setVisibility(View.GONE);
        studio.subCancelButton.setVisibility(View.GONE);
        // mode 5 leaves the slider group as it is
        if (this.mode == 6) {
            studio.rightBar.setVisibility(View.VISIBLE);
            studio.progressSlider.setNewProgress(pointForMode.x);
        } else if (this.mode != 5) {
            studio.progressSlider.setNewProgress(pointForMode.x);
            studio.rightBar.setVisibility(View.VISIBLE);
            if (pointForMode.x > 0) {
                studio.editor.adjustValue(1, pointForMode.x);
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Progress is hidden and the old item views removed before the background work starts.
        studio.dismissProgress();
        studio.itemContainer.removeAllViews();
        studio.effectListPanel.setVisibility(View.GONE);
    }
}
