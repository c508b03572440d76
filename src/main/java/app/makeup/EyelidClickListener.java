package app.makeup;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import app.makeup.math.AppData;
import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;

/**
 * Puts the studio into eyelid editing and fills the swatch list from the "lipcolor" assets.
 */
public class EyelidClickListener implements View.OnClickListener
{

	public final MakeupStudio studio;

	public EyelidClickListener(MakeupStudio studio)
	{
		this.studio = studio;
	}

	@Override
	public void onClick(View v)
	{
		this.studio.doNothing();
		AppData.highlightColor = "";


		// The mode is reset and the native editor started with the same value before the mode
		// value is applied.
		this.studio.editor.setModeAndReset(2);
		NativeFunc.onStartEditor(2);
		this.studio.editor.applyModeValue(3);

		this.studio.firstOption.setText("Color");
		this.studio.secondOption.setText("Double Eyelid");
		this.studio.currentCategory = "eyelid";
		this.studio.colorTab.setVisibility(View.VISIBLE);
		this.studio.textureTab.setVisibility(View.VISIBLE);
		this.studio.firstOption.setVisibility(View.VISIBLE);
		this.studio.secondOption.setVisibility(View.VISIBLE);
		this.studio.colorList.setVisibility(View.VISIBLE);
		this.studio.smootherBar.setVisibility(View.GONE);
		FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
		FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);

		this.studio.selectMode(9);
		// Both lists are emptied before the refill so swatches from the previous category don't
		// carry over.
		this.studio.editItems.clear();
		this.studio.itemNames.clear();
		this.studio.assetNames = this.studio.listAssets("lipcolor");
		// addEntry adds the asset path to itemNames and returns the next index
		int i = 0;
		// The loop ends only if addEntry returns an index greater than i.
		while (i < this.studio.assetNames.length) {
			i = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), this.studio.assetNames[i], this.studio.itemNames, i, 1);
		}
		this.studio.addShadeItems();
		this.studio.colorList.setAdapter(new SwatchAdapter(this.studio.getApplicationContext(), this.studio.itemNames, new SwatchAdapter.SelectionListener() {
			@Override
			public void onItemSelected(final int pos) {
				try {
					// pos indexes editItems, not itemNames; any exception is swallowed and the tap
					// does nothing. The shade goes on this tool's pattern and stays for a later
					// pattern pick.
					MakeupStudio.MakeupItem item = EyelidClickListener.this.studio.editItems.get(pos);
					AppData.highlightColor = item.assetPath;
					item.filePath = FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(FeatureOverlay.currentMode)];
					EyelidClickListener.this.studio.editor.applyItem(item);
				}
				catch (Exception ex) {}
			}
		}, "lipcolorss"));
	}
}
