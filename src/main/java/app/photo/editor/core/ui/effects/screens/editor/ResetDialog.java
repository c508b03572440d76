package app.photo.editor.core.ui.effects.screens.editor;

import app.effects.DialogActivity;

/**
 * Yes in the reset dialog, shown by a back press on the filter screen's tool bar: leaves the
 * screen, dropping the edits.
 */
public class ResetDialog implements DialogActivity.ResetCallback {
    @Override
    public void onConfirm() {
        // Finishing the host activity leaves the screen, and the edits go with it.
        EditorFragment.host.finish();
    }
}
