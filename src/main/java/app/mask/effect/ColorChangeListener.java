package app.mask.effect;

import c.e.a.f_2;

/**
 * Applies each color passed to a() straight to the shared font label; the fragment argument is
 * unused.
 */
public class ColorChangeListener implements f_2 {
    public ColorChangeListener(EditorFragment editorFragment) {
    }

    @Override
    public void a(int i) {
        EditorFragment.fontLabel.setTextColor(i);
    }
}
