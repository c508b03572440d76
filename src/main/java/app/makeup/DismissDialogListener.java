/*
 * Closes the dialog whose button was clicked; onClick does not use the stored studio reference.
 */
package app.makeup;

import android.content.DialogInterface;

import com.prinotra.android.YouFace.MakeupStudio;

public class DismissDialogListener implements  DialogInterface.OnClickListener {
    public final MakeupStudio studio;
    public DismissDialogListener(MakeupStudio studio)
    {
        this.studio = studio;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
