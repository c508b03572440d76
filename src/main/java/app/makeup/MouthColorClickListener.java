/*
 * Rebuilds the mouth panel on a tap. It shows and hides the bars and tabs, labels the options
 * Color and Texture, and tints the tabs. It then resets and starts the native editor. After that,
 * editItems holds one colour item per palette entry, while itemNames holds the lipcolor asset
 * paths. The swatch list displays itemNames, and LipColorSelectionListener applies editItems at
 * the same position.
 */
package app.makeup;

import android.graphics.Color;
import android.view.View;

import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

/**
 * Switches the studio into the "mouth" category. It loads the current bitmap into the native
 * editor in mode 3 and builds one colour item per colors entry.
 */
public class MouthColorClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public MouthColorClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        this.studio.decoBar.setVisibility(View.GONE);
        this.studio.rightBar.setVisibility(View.VISIBLE);
        this.studio.effectListPanel.setVisibility(View.VISIBLE);
        this.studio.editor.setSkipDraw(false);
        this.studio.refreshPreview(1);
        this.studio.selectMode(1);

        this.studio.firstOption.setText("Color");
        this.studio.secondOption.setText("Texture");

        // The resource colour set next replaces this one, so R.color.black is the colour that
        // shows.
        this.studio.firstOption.setTextColor(Color.parseColor("#000000"));
        this.studio.firstOption.setTextColor(this.studio.getResources().getColor(R.color.black));

        FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
        FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);

        this.studio.currentCategory = "mouth";
        this.studio.colorTab.setVisibility(View.VISIBLE);
        this.studio.textureTab.setVisibility(View.VISIBLE);
        this.studio.secondOption.setVisibility(View.VISIBLE);
        this.studio.colorList.setVisibility(View.VISIBLE);
        this.studio.smootherBar.setVisibility(View.GONE);

        // The photo is copied to the native side before the mode reset and the native start, in
        // the same order EyelinerClickListener uses with mode 2.
        LayerUtils.copyBitmapToNative(studio.editor.photoBitmap, 1);
        this.studio.editor.setModeAndReset(3);

        NativeFunc.onStartEditor(3);
        this.studio.editor.applyModeValue(1);
        // Both lists are emptied so that swatches and items from the previous category do not stay
        // behind the new ones.
        studio.editItems.clear();
        studio.itemNames.clear();
        // currentCategory was set to "mouth" above in this same call, so this branch always runs.
        if (studio.currentCategory.equals("mouth")) {
            for (int i = 0; i < LayerUtils.colors.length; i++) {
                // LipColorSelectionListener applies editItems.get(n), so swatch n picks
                // colors[n]. A swatch past the palette length has no item.
                final MakeupStudio.MakeupItem makeupItem = studio.new MakeupItem();
                makeupItem.index = i;
                makeupItem.category2 = "Color";
                makeupItem.colorValue = LayerUtils.colors[i];
                makeupItem.thumbnail = null;
                studio.editItems.add(makeupItem);
            }
            // itemNames is filled from the asset folder, not from the palette, so its length
            // follows the asset count and can differ from the editItems count.
            final String folder = "lipcolor/";
            studio.assetNames = studio.listAssets("lipcolor");
            // each step adds the asset's path to itemNames and returns the next index
            for (int index = 0; index < studio.assetNames.length; index = FilterLoader.addEntry(FilterLoader.newBuilder(folder), studio.assetNames[index], studio.itemNames, index, 1)) {
            }
            studio.colorList.setAdapter(new SwatchAdapter(studio.getApplicationContext(), studio.itemNames, new LipColorSelectionListener(studio), "lipcolorss"));
        }
    }
}
