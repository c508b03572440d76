/*
 * Handles a dialog button by closing the dialog and then finishing the MakeupStudio activity it
 * was built with.
 */
package app.makeup;

import android.content.DialogInterface;

import com.prinotra.android.YouFace.MakeupStudio;

public class ExitDialogListener implements  DialogInterface.OnClickListener{
    public final MakeupStudio studio;
    public ExitDialogListener(MakeupStudio studio)
    {
        this.studio = studio;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        studio.finish();
    }
}
