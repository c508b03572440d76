/*
 * Rebuilds the studio's list of effect items for one filter type as an AsyncTask. onPreExecute
 * clears the item views and hides the effect list on the UI thread. doInBackground recycles the
 * old thumbnails and fills studio.items with one item per asset name. onPostExecute shows the
 * effect bar when items exist and sets the slider from the editor's value for that type.
 */
package app.makeup;

import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;

import app.makeup.math.AppInitializer;
import com.prinotra.android.YouFace.MakeupStudio;

import java.util.ArrayList;

public class FilterLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final MakeupStudio studio;
    public final int filterType;
    public final int selectedIndex;

    public FilterLoadTask(MakeupStudio studio, int filterType, int selectedIndex) {
        this.studio = studio;
        this.filterType = filterType;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        // Recycle existing thumbnails
        int i = 0;
        // Thumbnails are recycled before the list is cleared so their pixel memory is freed; a
        // failure on one item is logged and the loop moves on to the next.
        while (i < studio.items.size()) {
            try {
                MakeupStudio.MakeupItem item = studio.items.get(i);
                if (item.thumbnail != null) item.thumbnail.recycle();
                item.thumbnail = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }

        studio.items.clear();

        ArrayList<String> filePaths = new ArrayList<>();

        // Type 1, and any value other than 2 or 3, leaves filePaths empty, so onPostExecute hides
        // the effect list.
        if (filterType == 1) {
        } else if (filterType == 2) {
            AppInitializer.listNames("ic_beauty_texfilter", filePaths);
        } else if (filterType == 3) {
            AppInitializer.listNames("ic_beauty_curves", filePaths);
        }

        for (i = 0; i < filePaths.size(); i++) {
            String path = filePaths.get(i);
            MakeupStudio.MakeupItem item = studio.new MakeupItem();
            item.index = i;
            item.filePath = path;
            item.thumbnail = AppInitializer.decodeBitmap(path, i);

            // Derive display name from file path
            int slashIndex = path.lastIndexOf('/');
            // Skips the last slash and the three characters after it, then drops the extension:
            // "dir/xx_soft.png" gives "soft". With no slash the name starts at index 3, and a name
            // whose only dot is its first character keeps that dot.
            String displayName = path.substring(slashIndex + 4);
            int dotIndex = displayName.lastIndexOf('.');
            if (dotIndex > 0) displayName = displayName.substring(0, dotIndex);
            item.category2 = displayName;

            studio.items.add(item);
        }

        return true;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        studio.dismissProgress();
        studio.itemContainer.removeAllViews();
        studio.effectListPanel.setVisibility(View.GONE);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        studio.dismissProgressDelayed();

        Point calibration = studio.editor.applyModeValue(filterType);

        if (studio.items.size() <= 0) {
            studio.effectListPanel.setVisibility(View.GONE);
        } else {
            studio.populateEffectBar(selectedIndex, filterType, -1);
            studio.effectListPanel.setVisibility(View.VISIBLE);
        }

        studio.rightBar.setVisibility(View.VISIBLE);
        studio.progressSlider.setNewProgress(calibration.x);
        studio.actionPanel.setVisibility(View.VISIBLE);
    }
}
