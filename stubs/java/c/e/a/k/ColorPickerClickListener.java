/*
 * Stand-in for a colour picker library's dialog-button listener (c.e.a.k, not served by any
 * registry here): the one interface the app implements, called with the picked colour and the
 * colours of the picker's list.
 */
package c.e.a.k;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
