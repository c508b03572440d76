/*
 * Switches the makeup studio into the eyelash tool when its button is clicked. It resets the
 * editor and the native side to mode 2, sets the editor's mode value and shows the color and
 * texture tabs. It then fills the shared swatch list with the "lipcolor" assets plus shade items.
 * Each swatch tap applies the chosen shade to the pattern held in the current FeatureOverlay slot.
 */
package app.makeup;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import app.makeup.math.AppData;
import app.ui.swatch.SwatchAdapter;
import app.util.FilterLoader;

public class EyelashClickListener implements View.OnClickListener
{

	public final MakeupStudio studio;

	public EyelashClickListener(MakeupStudio studio)
	{
		this.studio = studio;
	}

	@Override
	public void onClick(View v)
	{
		// Cleared when the tool opens; a swatch tap sets it again from the chosen item's asset
		// path.
		AppData.highlightColor = "";


		// setModeAndReset and NativeFunc.onStartEditor both take 2, and applyModeValue follows
		// them; the eyelid listener makes the same two calls but passes 3 to applyModeValue.
		this.studio.editor.setModeAndReset(2);
		NativeFunc.onStartEditor(2);
		this.studio.editor.applyModeValue(2);

		this.studio.selectMode(6);
		this.studio.firstOption.setText("Color");
		this.studio.secondOption.setText("Eye Lashes");
		this.studio.currentCategory = "eyelash";
		this.studio.colorTab.setVisibility(View.VISIBLE);
		this.studio.textureTab.setVisibility(View.VISIBLE);
		this.studio.firstOption.setVisibility(View.VISIBLE);
		this.studio.secondOption.setVisibility(View.VISIBLE);
		this.studio.colorList.setVisibility(View.VISIBLE);
		this.studio.smootherBar.setVisibility(View.GONE);
		// The color tab gets the accent tint and the texture tab the divider color, which marks
		// color as the active tab.
		FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
		FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);

		// Both lists are cleared before refilling, because the adapter is given itemNames while a
		// tap reads editItems by position; stale entries in either would misalign the two.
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
					EyelashClickListener.this.studio.currentCategory.equals("hair");
					// the shade goes on this tool's pattern and stays for a later pattern pick
					MakeupStudio.MakeupItem item = EyelashClickListener.this.studio.editItems.get(pos);
					AppData.highlightColor = item.assetPath;
					// The path is taken from FeatureOverlay.slotPaths at the slot for currentMode,
					// so the shade lands on whichever pattern that slot holds at tap time.
					item.filePath = FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(FeatureOverlay.currentMode)];
					EyelashClickListener.this.studio.editor.applyItem(item);
				}
				catch (Exception ex) {}
			}
		}, "lipcolorss"));
	}
}
