/*
 * Switches the studio to eye colour editing. It resets the editor to mode 2 and tells the native
 * editor, relabels and tints the tabs, and shows the colour list. It then fills itemNames from the
 * lipcolor asset folder and attaches a swatch adapter whose selection applies the chosen shade.
 */
package app.makeup;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import app.makeup.math.AppData;
import app.ui.swatch.SwatchAdapter;

import app.util.FilterLoader;

public class EyeballColorClickListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public EyeballColorClickListener(MakeupStudio studio) {
       this.studio = studio;
    }

    @Override
    public void onClick(View view) {
        // Clears the previous highlight colour before a new shade is picked.
        AppData.highlightColor="";
        this.studio.editor.setModeAndReset(2);
        NativeFunc.onStartEditor(2);

        this.studio.editor.applyModeValue(5);
        this.studio.firstOption.setText("Color");
        this.studio.secondOption.setText("Eye Boll");

        this.studio.currentCategory="eyeboll";

        FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
        FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.textureTab.setVisibility(View.VISIBLE);
        this.studio.firstOption.setVisibility(View.VISIBLE);
        this.studio.secondOption.setVisibility(View.VISIBLE);
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.smootherBar.setVisibility(View.GONE);
        this.studio.selectMode(8);
        this.studio.editItems.clear();
        this.studio.itemNames.clear();
        // The lipcolor asset folder is reused as the eye colour palette.
        this.studio.assetNames = this.studio.listAssets("lipcolor");
        // addEntry returns the next index
        int i = 0;
        while (i < this.studio.assetNames.length) {
            i = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), this.studio.assetNames[i], this.studio.itemNames, i, 1);
        }
        // Selection reads editItems by swatch position, so editItems has to line up with
        // itemNames; an out-of-range index is swallowed by the empty catch below.
        this.studio.addShadeItems();
        this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int i) {
                try {
                    // the shade goes on this tool's lens and stays for a later lens pick
                    AppData.highlightColor = studio.editItems.get(i).assetPath;
                    // The item's file path is the slot path for the current FeatureOverlay mode.
                    studio.editItems.get(i).filePath = FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(FeatureOverlay.currentMode)];
                    if (studio.currentCategory.equals("hair")) {
                        studio.editor.applyItem(studio.editItems.get(i));
                    } else {
                        studio.editor.applyItem(studio.editItems.get(i));
                    }
                } catch(Exception exception) {
                }
            }
        }, "lipcolorss"));
    }
}
