package app.mask.effect;

import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;
import c.e.a.OnColorSelectedListener;

/**
 * Applies each color passed to onColorSelected() straight to the shared font label; the fragment
 * argument is unused.
 */
public class ColorChangeListener implements OnColorSelectedListener {
    public ColorChangeListener(EditorFragment editorFragment) {
    }

    @Override
    public void onColorSelected(int color) {
        EditorFragment.fontLabel.setTextColor(color);
    }
}
