/*
 * Dialog click listener that does nothing: the constructor drops its fragment and onClick ignores
 * the click.
 */
package app.mask.effect;

import android.content.DialogInterface;

import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(EditorFragment editorFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
