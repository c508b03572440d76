/*
 * Wraps a Mantid activity in a Runnable whose run() finishes it, so the close can be posted and
 * run later.
 */
package app.editor.transition;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;

public class FinishActivityTask implements Runnable {
    public final Mantid activity;

    public FinishActivityTask(Mantid activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
