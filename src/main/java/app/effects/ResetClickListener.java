/*
 * Click handler for the reset dialog's Yes button. It dismisses the dialog first and then calls
 * the ResetCallback's onConfirm, so the confirmed work runs after the dialog closes.
 */
package app.effects;

import android.app.Dialog;
import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final DialogActivity owner;
    public final Dialog dialog;
    public final DialogActivity.ResetCallback callback;
    public ResetClickListener(DialogActivity owner, Dialog dialog, DialogActivity.ResetCallback callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
