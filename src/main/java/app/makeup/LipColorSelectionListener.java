/*
 * Applies the studio's editItems entry at the tapped swatch position through the editor. Swatch n
 * applies entry n as is.
 */
package app.makeup;

import app.ui.swatch.SwatchAdapter;
import com.prinotra.android.YouFace.MakeupStudio;

public class LipColorSelectionListener implements SwatchAdapter.SelectionListener {
    public final MakeupStudio studio;

    public LipColorSelectionListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onItemSelected(int index) {
        this.studio.editor.applyItem(this.studio.editItems.get(index));
    }
}
