/*
 * Abstract drawable contract in which subclasses supply drawing and size, and getCenter derives
 * the midpoint from them.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract
class BaseDrawable {
    public abstract void draw(Canvas canvas);

    public abstract int getHeight();

    public abstract int getWidth();

    public boolean mirrored;

    public Matrix matrix;

    public
    PointF getCenter() {
        // Integer division happens first, so a width of 5 gives a center x of 2.0.
        return new PointF(getWidth() / 2, getHeight() / 2);
    }
}
