/*
 * On a tap, it calls FolderCreator.isAvailable() and drops its result. It then always shows a
 * short "No Internet connection!" toast on MakeupStudio.instance, whatever that call returned.
 */
package app.makeup;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.makeup.math.FolderCreator;
import com.prinotra.android.YouFace.MakeupStudio;

public class NoInternetClickListener implements View.OnClickListener {
    public final MakeupStudio studio;
    public final EditText editText;

    public NoInternetClickListener(MakeupStudio studioRef, EditText editTextRef) {
        this.studio = studioRef;
        this.editText = editTextRef;
    }

    @Override
    public void onClick(View view) {
        FolderCreator.isAvailable();
        Toast.makeText(MakeupStudio.instance, "No Internet connection!", Toast.LENGTH_SHORT).show();
    }
}
