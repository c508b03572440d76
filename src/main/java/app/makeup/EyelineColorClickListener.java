package app.makeup;

import android.view.View;

import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;
import com.prinotra.android.YouFace.MakeupStudio;

import java.util.ArrayList;

/**
 * Switches the studio to the "eyeline" category and fills the swatch list from the "lipcolor"
 * assets.
 */
public class EyelineColorClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public EyelineColorClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View view) {
        this.studio.rightBar.setVisibility(View.VISIBLE);
        this.studio.selectMode(3);
        // This is the same editor mode as the eyeball panel, but this panel doesn't call
        // NativeFunc.onStartEditor.
        this.studio.editor.setModeAndReset(2);
        // the eye tool this panel's shades go on: the eyeliner (1), as the category says
        this.studio.editor.applyModeValue(1);
        this.studio.firstOption.setText("Color");
        this.studio.secondOption.setText("Pattern");
        this.studio.currentCategory = "eyeline";
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.textureTab.setVisibility(View.VISIBLE);
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.smootherBar.setVisibility(View.GONE);
        // Selection reads editItems by swatch position, so both lists are cleared together.
        this.studio.editItems.clear();
        this.studio.itemNames.clear();

        ArrayList itemNames = new ArrayList();
        AppInitializer.listNames("eyes_eyeline", itemNames);

        // Each swatch name becomes "lipcolor/" plus the asset name, one entry per asset.
        final String folder = "lipcolor/";
        this.studio.assetNames = this.studio.listAssets("lipcolor");
        // each step adds the asset's path to itemNames and returns the next index
        for (int i = 0; i < this.studio.assetNames.length; i = FilterLoader.addEntry(FilterLoader.newBuilder(folder), this.studio.assetNames[i], this.studio.itemNames, i, 1)) {
        }
        // This runs after itemNames is filled and before the adapter is built over it.
        this.studio.addShadeItems();
        this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(final int n) {
                try {
                    // Any exception from the lookup or from applyItem, including an out-of-range
                    // index, is dropped without a log. The shade goes on this tool's pattern and
                    // stays for a later pattern pick.
                    MakeupStudio.MakeupItem item = EyelineColorClickListener.this.studio.editItems.get(n);
                    AppData.highlightColor = item.assetPath;
                    // filePath is set before applyItem reads the item.
                    item.filePath = FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(FeatureOverlay.currentMode)];
                    EyelineColorClickListener.this.studio.editor.applyItem(item);
                } catch (Exception ex) {
                }
            }
        }, "lipcolorss"));
    }
}
