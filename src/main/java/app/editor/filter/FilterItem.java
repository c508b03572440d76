/*
 * Pairs a FilterType constant with a raw resource id; the constructor keeps only those two
 * arguments.
 */
package app.editor.filter;

import c.b.a.a.a.c.FilterType;

public class FilterItem {
    public FilterType filter;
    public int rawResId;

    public FilterItem(String name, FilterType filter, int res, int rawResId) {
        this.filter=filter;
        this.rawResId=rawResId;
    }
}
