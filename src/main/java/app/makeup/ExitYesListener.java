/*
 * Handles a dialog button click by dismissing the dialog and then finishing the given AppMain
 * activity, whichever button was pressed.
 */
package app.makeup;

import android.content.DialogInterface;

import com.prinotra.android.YouFace.AppMain;

public class ExitYesListener implements DialogInterface.OnClickListener {
	public final AppMain activity;

    public ExitYesListener(AppMain main) {
            activity = main;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
            activity.finish();
        }
}
