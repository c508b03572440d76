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
	public void onClick(View arg0) {
		// Nothing here sets busy back to false, even when the steps below throw.
		studio.busy = true;
		try {
			Log.e("kkkkk......", "...........................makeupviewobg :: " + studio.makeupView);
			studio.makeupView.commitEdit(true);
			NativeFunc.onEndEditor(1);
			// Recorded after commitEdit, so the history bitmap includes the committed edit.
			EditHistory.add(studio.makeupView.photoBitmap, 1);
			studio.toolContainer.removeAllViews();
			studio.makeupView.invalidate();
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the mode changes even if committing fails.
		studio.setMode(2);
	}

}
