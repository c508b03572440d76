/*
 * Routes a click on the dialog's done view to InputTextDialog.submit, sharing the Done key's path.
 */
package app.input;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final InputTextDialog dialog;

    public
    SubmitClickListener(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public
    void onClick(final View v) {
        InputTextDialog.submit(this.dialog);
    }
}
