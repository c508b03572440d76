package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children show only where its mask is opaque; the mask drawable is
 * stretched over the whole layout.
 */
public class MaskableFrameLayout extends FrameLayout {
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Drawable mask;

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN scales what is already drawn by the mask's alpha, so partly transparent mask
        // pixels fade the children.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // An offscreen layer holds the children alone, so the mask cuts them and not what lies
        // under this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask is drawn in a layer of its own that keeps the children only where it is opaque.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // Bounds are set on every draw, so the mask follows size changes.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Pops both layers: the masked one merges into the children's layer, then that layer
        // merges into the canvas.
        canvas.restoreToCount(layer);
    }
}
