package app.makeup;

import android.view.View;
import android.view.ViewGroup;

import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

/**
 * Switches the studio into the "eyeline" category in mode 5. It loads the bitmap into the native
 * editor in mode 2, fills colour items from colors, shows the bottom bar for the current mode
 * and highlights the tapped section.
 */
public class EyelinerClickListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public final ViewGroup group;

    public EyelinerClickListener(MakeupStudio studio, ViewGroup group) {
        this.studio = studio;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        this.studio.textureTab.setVisibility(View.VISIBLE);
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.firstOption.setVisibility(View.VISIBLE);
        this.studio.secondOption.setVisibility(View.VISIBLE);
        this.studio.rightBar.setVisibility(View.VISIBLE);
        this.studio.effectListPanel.setVisibility(View.VISIBLE);
        // The copy comes before onStartEditor so the native editor works on the current image.
        LayerUtils.copyBitmapToNative(this.studio.editor.photoBitmap, 1);
        this.studio.editor.setModeAndReset(2);

        NativeFunc.onStartEditor(2);
        this.studio.editor.applyModeValue(1);
        this.studio.selectMode(5);
        this.studio.firstOption.setText("Color");
        this.studio.secondOption.setText("Eye lines");
        this.studio.currentCategory = "eyeline";
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.textureTab.setVisibility(View.VISIBLE);

        FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
        FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);

        this.studio.itemNames.clear();
        this.studio.editItems.clear();
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.smootherBar.setVisibility(View.GONE);
        // editItems position i carries colors[i], and the swatch callback applies
        // editItems.get(n), so swatch n picks palette colour n.
        for (int i = 0; i < LayerUtils.colors.length; i++) {
            final MakeupStudio.MakeupItem item = this.studio.new MakeupItem();
            item.index = i;
            item.category2 = "Color";
            item.colorValue = LayerUtils.colors[i];
            item.thumbnail = null;
            this.studio.editItems.add(item);
        }
        final String folder = "lipcolor/";
        this.studio.assetNames = this.studio.listAssets("lipcolor");
        this.studio.lastTool = "lipcolorss";
        // each step adds the asset's path to itemNames and returns the next index
        for (int i = 0; i < this.studio.assetNames.length; i = FilterLoader.addEntry(FilterLoader.newBuilder(folder), this.studio.assetNames[i], this.studio.itemNames, i, 1)) {
        }
        this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected(final int n) {
                // Out-of-range swatches and failures in applyItem are swallowed without a log.
                try {
                    if (EyelinerClickListener.this.studio.currentCategory.equals("hair")) {}
                    EyelinerClickListener.this.studio.editor.applyItem(EyelinerClickListener.this.studio.editItems.get(n));
                } catch (Exception ex) {
                }
            }
        }, this.studio.lastTool));


        // The Makeup menu's bar swap and highlight, with the section this listener was given.
        new MakeupMenuClickListener(this.studio).onClick(this.group);
    }
}
