/*
 * Keeps a list of stickers, each a BaseDrawable carrying its own matrix, and lets touches select,
 * move, pinch, resize, rotate, flip and delete them. addSticker wraps a bitmap, fits it to the
 * view and appends it as the selected sticker. onDraw paints the list in order, then the selected
 * sticker's border and icons, and stores each icon's screen centre in its offsetX and offsetY.
 * onTouchEvent hit-tests those stored centres on ACTION_DOWN, so icon hits depend on the last
 * draw, and it copies the selected matrix into savedMatrix. Each ACTION_MOVE rebuilds the matrix
 * from that copy plus the gesture so far, while ACTION_UP applies delete and flip.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.stickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.drawable.BaseDrawable;
import app.drawable.DrawableWrapper;
import app.drawable.PositionedDrawable;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView that draws stickers over its image, each positioned by its own matrix. The selected
 * sticker gets a border plus delete (top-left), flip (top-right) and resize (bottom-right)
 * controls. While locked is true, no controls are drawn and touches go to the ImageView.
 */
@SuppressLint({"AppCompatCustomView"})
public class StickerView extends ImageView {
    public Paint borderPaint;
    // Position of the first finger at ACTION_DOWN. Drags measure from it, and isInDeleteIcon tests
    // it even during later events.
    public float downX;
    public float downY;
    public PositionedDrawable deleteIcon;
    public PositionedDrawable flipIcon;
    // Added to iconRadius only for icon hit tests. With the defaults, a touch within 40 px of an
    // icon centre counts, while the drawn circle has radius 30.
    public float iconExtraRadius = 10.0f;
    public float iconRadius = 30.0f;
    public boolean locked;
    // Pivot for scaling and rotation: the selected sticker's screen centre when resizing by icon,
    // or the midpoint of the first two pointers when pinching.
    public PointF midPoint;
    // Finger distance and angle in degrees at the start of a zoom. Each move scales by the new
    // distance over this one and rotates by the difference in angle.
    public float oldDistance = 1.0f;
    public float oldRotation = 0.0f;
    public RectF bounds;
    // Scratch matrix, used in this class only while onSizeChanged fits stickers.
    public Matrix matrix;
    // Scratch matrix rebuilt from savedMatrix on each ACTION_MOVE before it is copied into the
    // sticker.
    public Matrix moveMatrix;
    public TouchMode mode = TouchMode.NONE;
    // Copy of the selected sticker's matrix taken at ACTION_DOWN. Moves start from it, so changes
    // do not pile up across events.
    public Matrix savedMatrix;
    // The sticker that gets controls and receives moves; null when nothing is selected.
    public BaseDrawable selectedSticker;
    // Drawn first to last, so later entries sit on top; touch selection searches from the end for
    // the same reason.
    public List<BaseDrawable> stickers = new ArrayList();
    public PositionedDrawable resizeIcon;

    // Chosen on ACTION_DOWN or ACTION_POINTER_DOWN, read by ACTION_MOVE and ACTION_UP, and reset
    // to NONE when any finger lifts.
    public enum TouchMode {
        NONE,
        DRAG,
        ZOOM_WITH_TWO_FINGER,
        ZOOM_WITH_ICON,
        DELETE,
        FLIP_HORIZONTAL
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        // An alpha of 160 out of 255 makes the border and icon circles partly see-through.
        borderPaint.setAlpha(160);
        matrix = new Matrix();
        savedMatrix = new Matrix();
        moveMatrix = new Matrix();
        bounds = new RectF();
        deleteIcon = new PositionedDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_delete));
        resizeIcon = new PositionedDrawable(getContext().getDrawable(R.mipmap.icon_resize));
        flipIcon = new PositionedDrawable(getContext().getDrawable(R.mipmap.icon_flip));

    }

    // Centres the bitmap, then scales it about the view centre so its side along the shorter view
    // side is half that side. For example, a 1080x1920 view and a 540 px wide sticker give a scale
    // of 1080/540/2 = 1. Needs a laid-out view, since both sizes feed the offsets and scale.
    public void addSticker(Bitmap bitmap) {
        Drawable sticker = new BitmapDrawable(getResources(), bitmap);
        DrawableWrapper drawableWrapper = new DrawableWrapper(sticker);
        float offsetX = (getWidth() - drawableWrapper.getWidth()) / 2;
        float offsetY = (getHeight() - drawableWrapper.getHeight()) / 2;
        drawableWrapper.matrix.postTranslate(offsetX, offsetY);
        float scaleFactor;
        if (getWidth() < getHeight()) {
            scaleFactor = (float) getWidth() / sticker.getIntrinsicWidth();
        } else {
            scaleFactor = (float) getHeight() / sticker.getIntrinsicHeight();
        }
        drawableWrapper.matrix.postScale(scaleFactor / 2.0f, scaleFactor / 2.0f, getWidth() / 2, getHeight() / 2);

        // The new sticker is selected and appended, so it draws on top with its controls showing.
        selectedSticker = drawableWrapper;

        stickers.add(drawableWrapper);

        invalidate();
    }

    public float getIconExtraRadius() {
        return iconExtraRadius;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            BaseDrawable sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
        if (selectedSticker != null && !locked) {
            float[] controls;
            if (selectedSticker == null) {
                controls = new float[8];
            } else {
                controls = new float[8];
                // corners in screen space; left and right swap while the sticker is mirrored
                selectedSticker.matrix.mapPoints(controls, !selectedSticker.mirrored
                        ? new float[]{0.0f, 0.0f, selectedSticker.getWidth(), 0.0f, 0.0f, selectedSticker.getHeight(), selectedSticker.getWidth(), selectedSticker.getHeight()}
                        : new float[]{selectedSticker.getWidth(), 0.0f, 0.0f, 0.0f, selectedSticker.getWidth(), selectedSticker.getHeight(), 0.0f, selectedSticker.getHeight()});
            }
            // Screen corners of the drawn frame: x1 is the top-left (delete), x2 the top-right
            // (flip), x3 the bottom-left and x4 the bottom-right (resize), as placed before any
            // rotation.
            float x1 = controls[0];
            float y1 = controls[1];
            float x2 = controls[2];
            float y2 = controls[3];
            float x3 = controls[4];
            float y3 = controls[5];
            float x4 = controls[6];
            float y4 = controls[7];
            canvas.drawLine(x1, y1, x2, y2, borderPaint);
            canvas.drawLine(x1, y1, x3, y3, borderPaint);
            canvas.drawLine(x2, y2, x4, y4, borderPaint);
            canvas.drawLine(x4, y4, x3, y3, borderPaint);
            // Direction from the bottom-right corner to the bottom-left one. An upright sticker
            // gives 180 degrees, since x3 − x4 is negative and y3 − y4 is zero, and the icons turn
            // with the sticker from there.
            float rotation = angle(x3, y3, x4, y4);
            // Circles use iconRadius alone; the wider hit area from iconExtraRadius is not drawn.
            canvas.drawCircle(x1, y1, iconRadius, borderPaint);
            // The corner is stored so onTouchEvent can hit-test this icon later.
            deleteIcon.offsetX = x1;
            deleteIcon.offsetY = y1;
            deleteIcon.matrix.reset();

            // Rotating about the icon's own centre before translating keeps that centre fixed, so
            // the icon lands centred on the corner. Translating first would swing it around a
            // point near the canvas origin.
            deleteIcon.matrix.postRotate(rotation, deleteIcon.getWidth() / 2, deleteIcon.getHeight() / 2);
            deleteIcon.matrix.postTranslate(x1 - deleteIcon.getWidth() / 2, y1 - deleteIcon.getHeight() / 2);
            deleteIcon.draw(canvas);
            canvas.drawCircle(x4, y4, iconRadius, borderPaint);

            resizeIcon.offsetX = x4;
            resizeIcon.offsetY = y4;
            resizeIcon.matrix.reset();

            // The resize icon gets an extra 45 degrees on top of the edge angle.
            resizeIcon.matrix.postRotate(rotation + 45, resizeIcon.getWidth() / 2, resizeIcon.getHeight() / 2);
            resizeIcon.matrix.postTranslate(x4 - resizeIcon.getWidth()/2, y4 - resizeIcon.getHeight()/2);

            resizeIcon.draw(canvas);

            canvas.drawCircle(x2, y2, iconRadius, borderPaint);

            flipIcon.offsetX = x2;
            flipIcon.offsetY = y2;
            flipIcon.matrix.reset();

            flipIcon.matrix.postRotate(rotation, flipIcon.getWidth() / 2, flipIcon.getHeight() / 2);
            flipIcon.matrix.postTranslate(x2 - flipIcon.getWidth()/2, y2 - flipIcon.getHeight()/2);

            flipIcon.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // bounds takes the frame in the parent's coordinates and is refreshed only on a layout
            // change.
            bounds.left = left;
            bounds.top = top;
            bounds.right = right;
            bounds.bottom = bottom;
        }
    }

    // On the first size only, fits the stickers added before the view had one the way addSticker
    // does; later size changes keep each sticker's moves, scaling and rotation. The shared matrix
    // is only scratch space here.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size test sits in the loop condition, so nothing runs unless the old size was 0x0.
        for (int i = 0; oldw == 0 && oldh == 0 && i < stickers.size(); i++) {
            BaseDrawable sticker = stickers.get(i);
            if (sticker != null) {
                if (matrix != null) {
                    matrix.reset();
                }
                float offsetX = (getWidth() - sticker.getWidth()) / 2;
                float offsetY = (getHeight() - sticker.getHeight()) / 2;


                matrix.postTranslate(offsetX, offsetY);

                float scaleFactor;
                if (getWidth() < getHeight()) {
                    scaleFactor = (float) getWidth() / sticker.getWidth();
                } else {
                    scaleFactor = (float) getHeight() / sticker.getHeight();
                }
                matrix.postScale(scaleFactor / 2.0f, scaleFactor / 2.0f, getWidth() / 2, getHeight() / 2);
                // Any matrix the sticker had before the first size, including moves made to it, is
                // discarded.
                sticker.matrix.reset();
                sticker.matrix.set(matrix);
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            float x;
            float y;
            switch (event.getActionMasked()) {
                case 0: // ACTION_DOWN
                    mode = TouchMode.DRAG;
                    downX = event.getX();
                    downY = event.getY();
                    // Hit tests run in a fixed order: delete, flip, resize, then the stickers, so
                    // where areas overlap the earlier one wins. Each icon area is a circle of
                    // radius iconRadius + iconExtraRadius; with the defaults, a touch 35 px from a
                    // centre is inside because 35² = 1225 ≤ 40² = 1600.
                    if (isInDeleteIcon(iconExtraRadius)) {
                        mode = TouchMode.DELETE;
                    } else {
                        float flipDx = flipIcon.offsetX - downX;
                        float flipDy = flipIcon.offsetY - downY;
                        float flipRadius = iconRadius + iconExtraRadius;
                        if (flipDy * flipDy + flipDx * flipDx <= flipRadius * flipRadius) {
                            mode = TouchMode.FLIP_HORIZONTAL;
                        } else {
                            float resizeDx = resizeIcon.offsetX - downX;
                            float resizeDy = resizeIcon.offsetY - downY;
                            float resizeRadius = iconRadius + iconExtraRadius;
                            // With no sticker selected, a touch on the last drawn resize position
                            // falls through to picking a sticker instead of zooming.
                            if (!(resizeDy * resizeDy + resizeDx * resizeDx <= resizeRadius * resizeRadius) || selectedSticker == null) {
                                // pick the topmost sticker under the finger
                                BaseDrawable touched = null;
                                int index = stickers.size();
                                while (--index >= 0) {
                                    // isInSticker tests the axis-aligned box around the mapped
                                    // sticker.
                                    if (isInSticker(stickers.get(index), downX, downY)) {
                                        touched = stickers.get(index);
                                        break;
                                    }
                                }
                                // A touch on empty space leaves null here and so deselects. Mode
                                // stays DRAG, but moves then do nothing.
                                selectedSticker = touched;
                            } else {
                                mode = TouchMode.ZOOM_WITH_ICON;
                                PointF center;
                                if (selectedSticker == null) {
                                    center = new PointF();
                                } else {
                                    PointF localCenter = selectedSticker.getCenter();
                                    float[] source = {localCenter.x, localCenter.y};
                                    float[] mapped = new float[2];
                                    selectedSticker.matrix.mapPoints(mapped, source);
                                    center = new PointF(mapped[0], mapped[1]);
                                }
                                // Resizing pivots on the sticker's centre mapped to screen
                                // coordinates, and the distance and angle from it to the finger
                                // form the baseline. For example, a finger that starts 100 px from
                                // the centre and moves to 150 px scales the saved matrix by 1.5.
                                midPoint = center;
                                oldDistance = distance(center.x, center.y, downX, downY);
                                oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
                            }
                        }
                    }
                    // The copy is taken after the selection above may have changed, so it belongs
                    // to the sticker that will move.
                    if (selectedSticker != null) {
                        savedMatrix.set(selectedSticker.matrix);
                    }
                    invalidate();
                    break;
                case 1: // ACTION_UP
                    // Delete and flip act on lift, wherever the finger ends up, and only if a
                    // sticker is still selected.
                    if (mode == TouchMode.DELETE && selectedSticker != null) {
                        stickers.remove(selectedSticker);
                        // The cast holds for stickers added through addSticker, which are all
                        // DrawableWrappers.
                        DrawableWrapper removed = (DrawableWrapper) selectedSticker;
                        if (removed.drawable != null) {
                            removed.drawable = null;
                        }
                        selectedSticker = null;
                        invalidate();
                    }
                    if (mode == TouchMode.FLIP_HORIZONTAL && selectedSticker != null) {
                        // preScale mirrors in the sticker's own space about its centre, so the
                        // sticker stays in place. mirrored tracks the mirroring for the corner
                        // order in onDraw.
                        selectedSticker.matrix.preScale(-1.0f, 1.0f, selectedSticker.getCenter().x, selectedSticker.getCenter().y);
                        selectedSticker.mirrored = !selectedSticker.mirrored;
                        invalidate();
                    }
                    mode = TouchMode.NONE;
                    break;
                case 2: // ACTION_MOVE
                    switch (mode) {
                        case DRAG:
                            if (selectedSticker != null) {
                                moveMatrix.set(savedMatrix);
                                // Translation is the total offset from the down point added to the
                                // saved copy, not a per-event delta.
                                moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                                selectedSticker.matrix.set(moveMatrix);
                            }
                            break;
                        case ZOOM_WITH_TWO_FINGER:
                            if (selectedSticker != null) {
                                // Uses pointers 0 and 1; spacing and rotationAngle return 0 when
                                // fewer than two are down.
                                float newDistance = spacing(event);
                                float newRotation = rotationAngle(event);
                                moveMatrix.set(savedMatrix);
                                moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                                moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                                selectedSticker.matrix.set(moveMatrix);
                            }
                            break;
                        case ZOOM_WITH_ICON:
                            if (selectedSticker != null) {
                                x = event.getX();
                                y = event.getY();
                                float newDistance = distance(midPoint.x, midPoint.y, x, y);
                                float newRotation = angle(midPoint.x, midPoint.y, x, y);
                                moveMatrix.set(savedMatrix);
                                moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                                moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                                selectedSticker.matrix.set(moveMatrix);
                            }
                            break;
                    }
                    // Redraws on every move, even when mode is NONE.
                    invalidate();
                    break;
                case 5: // ACTION_POINTER_DOWN
                    oldDistance = spacing(event);
                    oldRotation = rotationAngle(event);
                    if (event.getPointerCount() < 2) {
                        midPoint = new PointF();
                    } else {
                        midPoint = new PointF((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    }
                    // Two-finger zoom starts only if the second pointer lands inside the selected
                    // sticker and the first touch was not on the delete icon, which isInDeleteIcon
                    // judges from downX and downY. Otherwise the current mode carries on.
                    if (selectedSticker != null && isInSticker(selectedSticker, event.getX(1), event.getY(1)) && !isInDeleteIcon(iconExtraRadius)) {
                        mode = TouchMode.ZOOM_WITH_TWO_FINGER;
                    }
                    break;
                case 6: // ACTION_POINTER_UP
                    // Lifting any one finger ends the gesture: the finger still down neither drags
                    // nor zooms until a new ACTION_DOWN.
                    mode = TouchMode.NONE;
                    break;
            }
        } else {
            // When not locked, events are always consumed so the rest of the gesture keeps
            // arriving.
            return super.onTouchEvent(event);
        }
        return true;
    }

    // Straight-line distance between two points, computed in double and narrowed to float.
    public final float distance(float x0, float y0, float x1, float y1) {
        double x = x0 - x1;
        double y = y0 - y1;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public final float spacing(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((x * x) + (y * y));
        }
        return 0.0f;
    }

    // Angle in degrees, between -180 and 180, of the line from pointer 1 to pointer 0.
    public final float rotationAngle(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }
        return 0.0f;
    }

    // Angle in degrees of the vector from (x1, y1) to (x0, y0). For example, angle(0, 0, 10, 0) =
    // atan2(0, -10) = 180.
    public final float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y0 - y1, x0 - x1));
    }

    // Tests the ACTION_DOWN point, not the current pointer, against the delete icon's last drawn
    // centre.
    public final boolean isInDeleteIcon(float extraRadius) {
        float dx = deleteIcon.offsetX - downX;
        float dy = deleteIcon.offsetY - downY;
        return dy * dy + dx * dx <= (iconRadius + extraRadius) * (iconRadius + extraRadius);
    }

    public final boolean isInSticker(BaseDrawable sticker, float x, float y) {


        // The mapped rectangle bounds the rotated sticker. For a 100 px square turned 45 degrees
        // the box is about 141 px wide, and its empty corners still count as hits.
        RectF rectF = new RectF();
        sticker.matrix.mapRect(rectF,new RectF(0, 0, sticker.getWidth(), sticker.getHeight()));

        return rectF.contains(x,y);
    }

    // Affects only hit testing, so no redraw is needed.
    public void setIconExtraRadius(float iconExtraRadius) {
        this.iconExtraRadius = iconExtraRadius;
    }

    // Redraws because the control circles use this radius.
    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
        invalidate();
    }

    // Does not invalidate, so controls already drawn stay on screen until the next redraw, while
    // touch handling changes at once.
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
