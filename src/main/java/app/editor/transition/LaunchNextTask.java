/*
 * Moves from the Lajavab activity to Mantid when run: if the activity's navigating flag is set, it
 * clears the flag, starts Mantid, finishes Lajavab and sets a right-in, left-out animation; with
 * the flag clear, a run does nothing.
 */
package app.editor.transition;

import android.content.Intent;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Lajavab;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class LaunchNextTask implements Runnable {
    public final Lajavab activity;

    public LaunchNextTask(Lajavab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.navigating) {
            activity.navigating = false;
            Intent intent = new Intent(activity, Mantid.class);
            activity.startActivity(intent);
            activity.finish();
            // Called right after startActivity and finish so the animation applies to this switch.
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
