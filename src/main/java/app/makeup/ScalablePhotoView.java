/*
 * Image view that draws its photo with a MATRIX scale type. The matrix is baseMatrix, which fits
 * the photo to the view, followed by userMatrix, which holds the user's zoom and pan. fitBitmap
 * computes the fit, but defers itself through pendingLayout while the view has no width. onLayout
 * then runs the deferred call, or refits after a resize while keeping the user's zoom. The view
 * owns photoBitmap and recycles any bitmap it replaces. fitBitmap casts this to MakeupEditor, so
 * only that subclass can be fitted.
 */
package app.makeup;

import androidx.appcompat.widget.AppCompatImageView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.prinotra.android.YouFace.MakeupStudio;

public abstract class ScalablePhotoView extends AppCompatImageView {

    public Bitmap photoBitmap = null;
    public EditorListener listener = null;
    public Matrix baseMatrix = new Matrix();
    public Matrix userMatrix = new Matrix();
    /**
     * -1 until the first layout, then the view's size in pixels.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;
    public final float[] matrixValues = new float[9];
    /**
     * Holds at most one deferred fit. A second call before layout replaces the first.
     */
    public Runnable pendingLayout = null;


    /** Told when a photo has been fitted and when a look has been applied. */
    public interface EditorListener {
        void onEditorReady();
    }


    public ScalablePhotoView(Context context) {
        super(context, null);
        new Handler();
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    private void setPhotoBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        Drawable drawable = this.getDrawable();
        if(drawable != null) {
            drawable.setDither(true);
        }

        Bitmap previous = this.photoBitmap;
        this.photoBitmap = bitmap;
        // The identity check matters because a refit passes photoBitmap itself, which must not be
        // recycled.
        if(previous != null && previous != bitmap) {
            previous.recycle();
        }

    }

    public void fitBitmap(final Bitmap bitmap, final boolean reset) {
        if(this.getWidth() <= 0) {
             pendingLayout = new Runnable() {
                public void run() {
                    fitBitmap(bitmap, reset);
                }
            };
        } else {
            if(bitmap != null) {
                Matrix base = this.baseMatrix;
                float width = (float)this.getWidth();
                float height = (float)this.getHeight();
                float bitmapWidth = (float)bitmap.getWidth();
                float bitmapHeight = (float)bitmap.getHeight();
                base.reset();
                // Scale is capped at 2. A 540×1000 photo in a 1080×1500 view gets min(2.0, 1.5) =
                // 1.5, with offsets (1080 − 810) / 2 = 135 and 0.
                float scale = Math.min(width / bitmapWidth, 2.0F);
                float scaleY = Math.min(height / bitmapHeight, 2.0F);
                scale = Math.min(scale, scaleY);
                base.postScale(scale, scale);
                base.postTranslate((width - bitmapWidth * scale) / 2.0F, (height - scale * bitmapHeight) / 2.0F);
                this.setPhotoBitmap(bitmap);
            } else {
                this.baseMatrix.reset();
                // Goes through setPhotoBitmap, so the current photo is recycled.
                this.setImageBitmap((Bitmap)null);
            }

            // Refits pass false so the user's zoom survives.
            if(reset) {
                this.userMatrix.reset();
            }

            this.setImageMatrix(this.getPhotoMatrix());
            if(photoBitmap != null) Math.max((float)photoBitmap.getWidth() / (float)viewWidth, (float)photoBitmap.getHeight() / (float)viewHeight);

            MakeupEditor editor = (MakeupEditor) this;
            // Tools that took their face points before this fit (detection can finish before the
            // first layout) keep them in view pixels, so they follow the new matrix as after a zoom.
            editor.updateMatrices();
            EditorListener current = editor.listener;
            // only a new photo is news to the listener; a refit to a new size is not
            if(reset && current != null) {
                current.onEditorReady();
            }

            editor.invalidate();
        }
    }

    public Bitmap getBitmap() {
        return this.photoBitmap;
    }

    /**
     * The base fit applies first and the user's zoom then acts in view coordinates. Each call
     * returns a new matrix.
     */
    public Matrix getPhotoMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.userMatrix);
        return matrix;
    }

    /**
     * Reads the user zoom only, so 1 means the photo is shown at its fitted size.
     */
    public float getScale() {
        userMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean resized = this.viewWidth != right - left || this.viewHeight != bottom - top;
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        if(this.pendingLayout != null) {
            // Cleared before running, so a fit that defers itself again is not wiped out.
            Runnable pending = this.pendingLayout;
            this.pendingLayout = null;
            pending.run();
        } else if(resized && this.photoBitmap != null) {
            // a panel below shown or hidden: the whole photo in the new size, the user's zoom kept
            fitBitmap(this.photoBitmap, false);
        }

    }

    /**
     * Routes every setImageBitmap through setPhotoBitmap, so replaced photos are always tracked
     * and recycled.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.setPhotoBitmap(bitmap);
    }
}
