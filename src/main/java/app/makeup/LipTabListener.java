/*
 * Click handler that asks the shared studio to switch to editor 5, passing -1, whichever view was
 * clicked.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class LipTabListener implements View.OnClickListener {

	public final MakeupStudio studio;
	
	public LipTabListener(MakeupStudio studio) {
		this.studio = studio;
	}
	
	@Override
	public void onClick(View arg0) {
		studio.switchEditor(5,-1);
	}

}
