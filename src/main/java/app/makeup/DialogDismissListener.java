/*
 * Closes the dialog given at construction whenever the attached view is clicked, so each listener
 * instance is tied to exactly one dialog.
 */
package app.makeup;

import android.app.Dialog;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class DialogDismissListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public final Dialog dialog;

    public DialogDismissListener(MakeupStudio studio, Dialog dialog) {

        this.studio = studio;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
