/*
 * Adapts an Android Drawable to BaseDrawable, drawing it at its intrinsic size through the shared
 * matrix.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public
class DrawableWrapper extends BaseDrawable {
    public Drawable drawable;
    public Rect bounds;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
        this.matrix = new Matrix();
        // This runs after drawable is assigned because getWidth and getHeight read it; the bounds
        // stay fixed at construction size.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(final Canvas canvas) {
        // Save and restore keep the matrix transform from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }
}
