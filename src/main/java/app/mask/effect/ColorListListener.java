package app.mask.effect;

import android.content.DialogInterface;

import app.common.util.view.FilterLoader;
import c.e.a.k.a_2;

/**
 * Applies the picked color i to the editor's shared font label; null entries in numArr are
 * skipped.
 */
public class ColorListListener implements a_2 {
    public ColorListListener(EditorFragment editorFragment) {
    }

    @Override
    public void a(DialogInterface dialogInterface, int i, Integer[] numArr) {
        EditorFragment.fontLabel.setTextColor(i);
        if (numArr != null) {
            StringBuilder sb = null;
            // A null numArr skips this loop; the label color is already set above.
            for (Integer num : numArr) {
                if (num != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append(FilterLoader.startLine("\r\n#").append(Integer.toHexString(num.intValue()).toUpperCase()).toString());
                }
            }
        }
    }
}
