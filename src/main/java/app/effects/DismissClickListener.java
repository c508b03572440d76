/*
 * Click handler that closes a dialog by dismissing and then cancelling it; showResetDialog
 * attaches it to No, so the reset callback is not called.
 */
package app.effects;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DialogActivity owner;
    public final Dialog dialog;
    public DismissClickListener(DialogActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
    }
}
