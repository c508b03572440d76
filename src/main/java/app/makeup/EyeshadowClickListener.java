/*
 * Switches the makeup studio into eyeshadow editing when its button is tapped. It copies the
 * current photo into native layer 1, resets the editor and native side to mode 2, relabels the
 * option buttons and shows only the color list. It then rebuilds the studio's item lists from the
 * "eyeshadow" asset folder. Each asset path becomes a MakeupItem whose index matches its list
 * position, and the swatch adapter applies the tapped item to the editor.
 */
package app.makeup;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import app.util.FilterLoader;
import app.makeup.math.AppData;
import app.ui.swatch.SwatchAdapter;

public class EyeshadowClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public EyeshadowClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View v) {  //eye shadow
        AppData.highlightColor = "";
        studio.firstOption.setText("Color");
        studio.secondOption.setText("Eye Shadow");

        studio.currentCategory = "eyeshadow";
        // The photo is copied into native layer 1 before the mode switch and the native editor
        // start that follow.
        LayerUtils.copyBitmapToNative(studio.editor.photoBitmap, 1);
        studio.editor.setModeAndReset(2);
        NativeFunc.onStartEditor(2);
        studio.editor.applyModeValue(4);

        studio.colorTab.setVisibility(View.GONE);
        studio.textureTab.setVisibility(View.GONE);
        studio.colorList.setVisibility(View.VISIBLE);
        studio.smootherBar.setVisibility(View.GONE);

        FilterLoader.applyTint(studio, R.color.colorAccent__1, studio.colorTab);
        FilterLoader.applyTint(studio, R.color.list_view_divider, studio.textureTab);

        // Both lists are cleared so entries from the previously chosen category don't mix with the
        // eyeshadow items.
        studio.editItems.clear();
        studio.itemNames.clear();

        studio.assetNames = studio.listAssets("eyeshadow");
        int index = 0;
        // each call adds "eyeshadow/<name>" to the list and returns the next index
        while (index < studio.assetNames.length) {
            index = FilterLoader.addEntry(FilterLoader.newBuilder("eyeshadow/"), studio.assetNames[index], studio.itemNames, index, 1);
        }
        studio.lastTool = "eyeline";
        for (int i = 0; i < studio.itemNames.size(); i++) {
            String filePath = studio.itemNames.get(i);
            MakeupStudio.MakeupItem item = studio.new MakeupItem();
            // The item index equals its position in editItems, the same position the swatch
            // adapter reports on selection and that is used to look the item up.
            item.index = i;
            item.filePath = filePath;
            studio.editItems.add(item);
        }

        studio.colorList.setAdapter(new SwatchAdapter(studio.getApplicationContext(), studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    studio.currentCategory.equals("hair");
                    // Any exception here, such as an index outside editItems, is caught and
                    // ignored so a tap never crashes the screen.
                    studio.editor.applyItem(studio.editItems.get(index));
                }
                catch (Exception ex)
                {

                }
            }
        }, "lipcolor"));
    }
}
