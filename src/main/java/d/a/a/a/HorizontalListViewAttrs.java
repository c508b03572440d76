/*
 * Integer resource identifiers for the horizontal list's overscroll edge and glow.
 */
package d.a.a.a;

public final class HorizontalListViewAttrs {
    public static final int hlv_overscroll_edge = 2131165341;
    public static final int hlv_overscroll_glow = 2131165342;
}
