/*
 * Click handler that asks the shared studio to switch to editor 4, passing -1, whichever view was
 * clicked.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class EyebrowTabListener implements View.OnClickListener {

	public final MakeupStudio studio;
	
	public EyebrowTabListener(MakeupStudio studio) {
		this.studio = studio;
	}
	
	@Override
	public void onClick(View arg0) {
		studio.switchEditor(4,-1);
	}

}
