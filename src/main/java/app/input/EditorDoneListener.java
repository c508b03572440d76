/*
 * Submits the dialog when the keyboard's Done action fires, the same path as tapping the done
 * button.
 */
package app.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorDoneListener implements TextView.OnEditorActionListener {
    public final InputTextDialog dialog;

    public
    EditorDoneListener(final InputTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view,
                                  int actionId,
                                  KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                InputTextDialog.submit(this.dialog);
                // Returning true consumes Done, and other actions return false so that default
                // handling runs.
                return true;
            default:
                return false;
        }
    }
}
