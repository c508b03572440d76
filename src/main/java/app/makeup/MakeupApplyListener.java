/*
 * On click, commits the studio's current edit and calls the native onEndEditor(1). It then copies
 * the native result into the editor's bitmap, empties the item container, redraws and switches the
 * studio to mode 2.
 */
package app.makeup;

import android.util.Log;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

public class MakeupApplyListener implements View.OnClickListener {

	public final MakeupStudio studio;
	
	public MakeupApplyListener(MakeupStudio studio) {
		this.studio = studio;
	}
	
	@Override
	public void onClick(View view) {
		studio.busy = true;
		try {
			Log.e("kkkkk......", "...........................makeupviewobg :: " + studio.editor);
			studio.editor.finishEditing(true);
			NativeFunc.onEndEditor(1);
			// Copied back after finishEditing, so the bitmap includes the committed edit.
			LayerUtils.copyNativeToBitmap(studio.editor.photoBitmap, 1);
			studio.itemContainer.removeAllViews();
			studio.editor.invalidate();
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the switch to mode 2 happens even if a step above throws.
		studio.selectMode(2);
	}

}
