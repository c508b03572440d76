/*
 * Stand-in for a colour picker library's listener (c.e.a, not served by any registry here): the
 * one interface the app implements, called with the picked colour.
 */
package c.e.a;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
