package app.makeup;

import android.view.View;

import app.makeup.math.AppInitializer;
import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;
import com.prinotra.android.YouFace.MakeupStudio;

import java.util.ArrayList;

/**
 * Switches the studio to the "eyeline" category and fills the swatch list from the "lipcolor"
 * assets.
 */
public class LipColorClickListener2 implements View.OnClickListener {
    public final MakeupStudio studio;

    public LipColorClickListener2(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        MakeupStudio studio2 = this.studio;
        if (studio2 == null) {
            throw null;
        }
        this.studio.cheekGroup.setVisibility(View.VISIBLE);
        this.studio.selectMode(3);
        this.studio.editor.setModeAndReset(2);
        this.studio.titleText.setText("Color");
        this.studio.secondOption.setText("Pattern");
        this.studio.currentCategory = "eyeline";
        this.studio.colorLayout.setVisibility(View.VISIBLE);
        this.studio.colorPanel.setVisibility(View.VISIBLE);
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.contourGroup.setVisibility(View.GONE);
        // Selection reads editItems by swatch position, so both lists are cleared together.
        this.studio.editItems.clear();
        this.studio.itemNames.clear();

        ArrayList itemNames = new ArrayList();
        AppInitializer.listNames("eyes_eyeline", itemNames);

        // Each swatch name becomes "lipcolor/" plus the asset name, one entry per asset.
        final String s2 = "lipcolor/";
        this.studio.assetNames = this.studio.listAssets("lipcolor");
        // each step adds the asset's path to itemNames and returns the next index
        for (int i2 = 0; i2 < this.studio.assetNames.length; i2 = FilterLoader.addAssetPath(FilterLoader.pathBuilder(s2), this.studio.assetNames[i2], this.studio.itemNames, i2, 1)) {
        }
        this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(final int n) {
                try {
                    // Any exception from the lookup or from applyItem, including an out-of-range
                    // index, is dropped without a log.
                    LipColorClickListener2.this.studio.editor.applyItem(LipColorClickListener2.this.studio.editItems.get(n));
                } catch (Exception ex) {
                }
            }
        }, "lipcolorss"));
    }
}
