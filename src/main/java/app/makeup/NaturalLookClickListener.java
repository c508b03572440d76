/*
 * Switches the studio into the "look" category. It shows the effect list, colour tab and colour
 * list, labels the first option Natural, and hides the texture tab, second option, deco, right and
 * smoother bars. It then selects mode 0. The swatch list is filled with the filter asset paths,
 * and tapping swatch n calls editor.applyAllFilters with n, AppData.groups.get(n), n and
 * MakeupStudio.isPremium.
 */
package app.makeup;

import android.view.View;

import app.makeup.math.AppData;
import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;
import com.prinotra.android.YouFace.MakeupStudio;

public class NaturalLookClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public NaturalLookClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        this.studio.textureTab.setVisibility(View.GONE);
        this.studio.decoBar.setVisibility(View.GONE);
        this.studio.rightBar.setVisibility(View.GONE);
        this.studio.effectListPanel.setVisibility(View.VISIBLE);
        this.studio.firstOption.setText("Natural");
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.smootherBar.setVisibility(View.GONE);
        this.studio.currentCategory = "look";
        this.studio.selectMode(0);
        this.studio.secondOption.setVisibility(View.GONE);
        // Only itemNames is cleared. editItems keeps what the previous category built, because
        // taps here read AppData.groups instead of editItems.
        this.studio.itemNames.clear();
        final String folder = "filter/";
        this.studio.assetNames = this.studio.listAssets("filter");
        // each step adds the asset's path to itemNames and returns the next index
        for (int index = 0; index < this.studio.assetNames.length; index = FilterLoader.addEntry(FilterLoader.newBuilder(folder), this.studio.assetNames[index], this.studio.itemNames, index, 1)) {
        }
        this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(final int n) {
                try {
                    // Any exception from groups.get(n) or from the filter call is caught and
                    // logged below, and the tap then has no further effect.
                    NaturalLookClickListener.this.studio.editor.applyAllFilters(n, AppData.groups.get(n), n, MakeupStudio.isPremium);
                    if (NaturalLookClickListener.this.studio.currentCategory.equals("hair")) {}
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, "look"));
    }
}
