/*
 * A DrawableWrapper that also holds an x and y offset.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public class PositionedDrawable extends DrawableWrapper {

    public float offsetX;
    public float offsetY;

    public PositionedDrawable(Drawable drawable) {
        super(drawable);
    }
}
