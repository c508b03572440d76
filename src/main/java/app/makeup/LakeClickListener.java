/*
 * On a tap, it starts the Mantid activity from the AppMain activity given to the constructor. It
 * uses a plain explicit intent with no extras.
 */
package app.makeup;

import android.content.Intent;
import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;
import com.prinotra.android.YouFace.AppMain;

public class LakeClickListener implements View.OnClickListener {
    public final AppMain activity;

    public LakeClickListener(AppMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Mantid.class);
        this.activity.startActivity(intent);
    }
}
