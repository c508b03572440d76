/*
 * Dialog button handler whose only action is to dismiss the dialog that raised the click.
 */
package app.makeup;

import android.content.DialogInterface;

import com.prinotra.android.YouFace.AppMain;

public class ExitNoListener implements DialogInterface.OnClickListener {

    public final AppMain app;

    public ExitNoListener(AppMain app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
