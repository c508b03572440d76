package app.mask.effect;

import android.content.DialogInterface;

import app.photo.editor.core.ui.effects.screens.editor.EditorFragment;
import app.util.FilterLoader;
import c.e.a.k.ColorPickerClickListener;

/**
 * Applies the picked color to the editor's shared font label; null entries in colors are
 * skipped.
 */
public class ColorListListener implements ColorPickerClickListener {
    public ColorListListener(EditorFragment editorFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] colors) {
        EditorFragment.fontLabel.setTextColor(color);
        if (colors != null) {
            StringBuilder sb = null;
            // A null colors array skips this loop; the label color is already set above.
            for (Integer num : colors) {
                if (num != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append(FilterLoader.newBuilder("\r\n#").append(Integer.toHexString(num.intValue()).toUpperCase()).toString());
                }
            }
        }
    }
}
