/*
 * Fits and draws two mirrored overlay pairs on a face photo: an eye decoration loaded from an
 * asset, and brow masks rendered from a bundled mask image that are blurred and passed through a
 * native heal step. The layers, landmark arrays, brow alpha and photo view are static, so every
 * instance and the static helpers share them. The constructor must run first because it sets
 * photoView. fitLayers sizes, places and rotates a layer pair from landmarks. loadDecoration and
 * applyStyle load art, set alpha and tint, and build brow masks when none exist yet. saveState,
 * restoreState and reset manage an edit session, and drawLayers paints brows under eyes.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.prinotra.android.YouFace.NativeFunc;

import app.util.FilterLoader;

public class BrowDecorator
{
    /**
     * Static, so every BrowDecorator shares these four overlays; the eye pair shows the loaded
     * decoration, with the right layer given a flipped copy, and the brow pair shows the rendered
     * masks.
     */
    public static ImageOverlay eyeLeftLayer = new ImageOverlay();
    public static ImageOverlay eyeRightLayer = new ImageOverlay();
    public static ImageOverlay browLeftLayer = new ImageOverlay();
    public static ImageOverlay browRightLayer = new ImageOverlay();
    /**
     * Brow landmarks as x,y pairs in view coordinates, read by renderBrowMasks: floats 2-3 and 8-9
     * anchor the left layer and 10-11 and 16-17 the right, so at least 18 floats are needed.
     */
    public static float[] browPoints;
    /**
     * Brow layer alpha: 0 after reset, 200 after loadDecoration, and 0 to 200 from applyStyle's
     * percentage; it is static, so applyStyle's this.browAlpha writes this same field.
     */
    public static int browAlpha = 0;
    /**
     * Index into LayerUtils.darkPalette for the eye tint; it stays -1 until applyStyle gets a
     * non-negative index, and reset sets it back to -1.
     */
    public static int colorIndex = -1;
    public PointF startPoint = new PointF();
    public static MakeupEditor photoView;
    public int touchState = 0;
    public int subMode = 0;
    /**
     * Eye landmarks in the same layout as browPoints; loadDecoration uses them to place the eye
     * layers while those layers are empty.
     */
    public float[] eyePoints = null;
    public int changeCount = -1;
    /**
     * Eye layer alpha on the 0 to 255 scale; it is 125 by default and after reset, and applyStyle
     * sets it from a percentage.
     */
    public int opacity = 125;
    public int styleIndex = -1;
    /**
     * Backup of the eye layers: restoreState(false) copies them back into the eye layers, and
     * restoreState(true) clears them.
     */
    public ImageOverlay savedLeftLayer = new ImageOverlay();
    public ImageOverlay savedRightLayer = new ImageOverlay();
    public int[] savedState = new int[4];
    public boolean active = false;
    public Matrix baseMatrix = null;
    public float lineWidthPx;
    public float handleRadius;

    public Paint strokePaint;
    /**
     * Starts at 10 and is replaced by 7 dp in pixels whenever an instance is built.
     */
    public static float defaultMarkerSize = 10.0F;
    /**
     * Rectangles in mask pixels, passed to healColor for the left and right masks. renderBrowMasks
     * reads each one after drawing its mask, so if one is still null the caught exception stops
     * rendering before that layer gets its bitmap.
     */
    public static Rect leftBrowBounds;
    public static Rect rightBrowBounds;

    /**
     * Each new instance applies its own opacity, 125, and the current static browAlpha to the
     * shared layers, so building a second instance resets any eye alpha set earlier.
     */
    public BrowDecorator(MakeupEditor photoView)
    {
        // Writes the static field, so the most recent instance's view is the one the static
        // methods map through and invalidate.
        this.photoView=photoView;
        this.subMode = 0;
        this.lineWidthPx = DisplayUtil.dpToPx(3.0F);
        this.handleRadius = DisplayUtil.dpToPx(10.0F);
        defaultMarkerSize = DisplayUtil.dpToPx(7.0F);

        this.eyeLeftLayer.setFeatures(false, true, true);
        this.eyeLeftLayer.setResizeOptions(true, false, true);
        this.eyeLeftLayer.setAlpha(this.opacity);
        this.eyeRightLayer.setFeatures(false, true, true);
        this.eyeRightLayer.setResizeOptions(true, false, true);
        this.eyeRightLayer.setAlpha(this.opacity);

        this.browLeftLayer.setFeatures(false, false, false);
        this.browLeftLayer.setAlpha(this.browAlpha);
        this.browRightLayer.setFeatures(false, false, false);
        this.browRightLayer.setAlpha(this.browAlpha);

        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        // Opaque white, drawn as a 2 px outline.
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(2.0F);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Fits the two layers over facial landmarks taken from bitmapPoints, using the template's
     * reference points. The array holds x,y pairs and needs at least 18 floats. It is changed in
     * place and is back in view coordinates only if no exception occurs first.
     */
    public static void fitLayers(Bitmap bitmap, float[] bitmapPoints, ImageOverlay leftLayer, ImageOverlay rightLayer)
    {
        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // If the photo matrix cannot be inverted, invert returns false and matrix stays the
            // identity, so the points are used unchanged.
            photoView.getPhotoMatrix().invert(matrix);
            // work in bitmap coordinates, mapped back to the view at the end
            matrix.mapPoints(bitmapPoints);

            if (leftLayer != null)
            {
                // reference points of the template bitmap
                float[] templatePoints = {66, 43, 222, 75};

                // Scale is the landmark span divided by the template span, both measured with
                // DisplayUtil.distance; for example, results of 318 and 159 give a scale of 2.
                float scale = DisplayUtil.distance(bitmapPoints[2], bitmapPoints[3],
                        bitmapPoints[8], bitmapPoints[9]) / DisplayUtil.distance(templatePoints[0], templatePoints[1],
                        templatePoints[2], templatePoints[3]);

                // Places the template's first reference point on the landmark: with landmark (400,
                // 300) and scale 2, left is 400 - 66*2 = 268 and top is 300 - 43*2 = 214.
                float top = bitmapPoints[3] - templatePoints[1] * scale;
                float left = bitmapPoints[2] - templatePoints[0] * scale;

                // Bottom reaches down from the second landmark by the scaled part of the bitmap
                // below the template point; a bitmap 150 px tall at scale 2 gives y + (150 - 75)*2
                // = y + 150. The formula treats the bitmap as having the template's size.
                float bottom = bitmapPoints[9] + (height - templatePoints[3]) * scale;
                // The right edge comes from FilterLoader.scaleOffset, given the bitmap width, the
                // template x, the scale and the landmark x; the right-layer branch writes its
                // right edge inline.
                float right = FilterLoader.scaleOffset(width, templatePoints[2], scale, bitmapPoints[8]);

                // Rotation is the landmark line's DisplayUtil.slopeAngle minus the template
                // line's, so a template already tilted like the face gets no extra turn.
                float angle = DisplayUtil.slopeAngle(bitmapPoints[2], bitmapPoints[3], bitmapPoints[8], bitmapPoints[9])
                        - DisplayUtil.slopeAngle(templatePoints[0], templatePoints[1], templatePoints[2], templatePoints[3]);
                float[] src = new float[4];
                src[0] = left;
                src[1] = top;
                src[2] = right;
                src[3] = bottom;
                photoView.getPhotoMatrix().mapPoints(src);
                leftLayer.setBounds(src[0], src[1], src[2], src[3]);
                leftLayer.rotation = angle;
            }
            if (rightLayer != null)
            {
                // reference points of the template bitmap
                float[] templatePoints = {33, 67, 186, 44};

                float scale = DisplayUtil.distance(bitmapPoints[10], bitmapPoints[11],
                        bitmapPoints[16], bitmapPoints[17]) / DisplayUtil.distance(templatePoints[0], templatePoints[1],
                        templatePoints[2], templatePoints[3]);

                float top = bitmapPoints[11] - templatePoints[1] * scale;
                float left = bitmapPoints[10] - templatePoints[0] * scale;

                float bottom = bitmapPoints[17] + (height - templatePoints[3]) * scale;
                float right = bitmapPoints[16] + (width - templatePoints[2]) * scale;

                float angle = DisplayUtil.slopeAngle(bitmapPoints[10], bitmapPoints[11], bitmapPoints[16], bitmapPoints[17])
                        - DisplayUtil.slopeAngle(templatePoints[0], templatePoints[1], templatePoints[2], templatePoints[3]);
                float[] src = new float[4];
                src[0] = left;
                src[1] = top;
                src[2] = right;
                src[3] = bottom;
                photoView.getPhotoMatrix().mapPoints(src);
                rightLayer.setBounds(src[0], src[1], src[2], src[3]);
                rightLayer.rotation = angle;
            }

            // Both layers get one shared height so the pair matches: heights 100 and 80 average to
            // 90, then (80 + 90) / 2 = 85, which leans toward the smaller height.
            if (leftLayer != null && rightLayer != null)
            {
                float sharedHeight = (leftLayer.getHeight() + rightLayer.getHeight()) / 2.0F;
                sharedHeight = (Math.min(leftLayer.getHeight(), rightLayer.getHeight()) + sharedHeight) / 2.0F;
                leftLayer.insetVertical(sharedHeight);
                rightLayer.insetVertical(sharedHeight);
            }
            else
            {
                // When only one layer is given, its height is taken from the opposite static eye
                // layer, not from the missing argument.
                if (leftLayer != null)
                    leftLayer.insetVertical(eyeRightLayer.getHeight());
                else if (rightLayer != null)
                    rightLayer.insetVertical(eyeLeftLayer.getHeight());
            }
            matrix = photoView.getPhotoMatrix();
            matrix.mapPoints(bitmapPoints);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Copies every pixel of bmp into an int array, lets NativeFunc.procHealColor work on the given
     * rectangle, and writes the whole array back. setPixels needs a mutable bitmap, which the
     * masks from Bitmap.createBitmap are; any exception is only printed.
     */
    public static void healColor(Bitmap bmp, int rectLeft, int rectTop, int rectWidth, int rectHeight)
    {
        try
        {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int[] imgData = new int[width * height];
            bmp.getPixels(imgData, 0, width, 0, 0, width, height);
            NativeFunc.procHealColor(imgData, width, height, rectLeft, rectTop, rectWidth, rectHeight);
            bmp.setPixels(imgData, 0, width, 0, 0, width, height);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Runs renderBrowMasks off the UI thread, with a loading dialog shown in onPreExecute and a
     * dismiss plus redraw in onPostExecute; as an inner class it needs a BrowDecorator instance to
     * be created.
     */
    public class MaskRenderTask extends AsyncTask<Void, Void, Boolean>
    {
        public BrowDecorator decorator;

        public MaskRenderTask(BrowDecorator decorator)
        {
            super();
            this.decorator = decorator;
        }

        @Override
        public Boolean doInBackground(Void avoid[])
        {
            renderBrowMasks();
            return Boolean.valueOf(true);
        }

        @Override
        public void onPostExecute(Boolean boolean1)
        {
            super.onPostExecute(boolean1);
            DisplayUtil.dismissDialog();
            photoView.invalidate();
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            DisplayUtil.showLoading(photoView.context);
        }
    }

    /**
     * Builds each brow mask: fits the brow layers to browPoints, sizes a bitmap to the layer in
     * photo pixels, stretches the mask asset into it, replaces it with a blurred white alpha copy,
     * heals it and hands it to the layer. The right side repeats this with a flipped asset.
     */
    public static void renderBrowMasks()
    {
        try
        {
            // Receives where extractAlpha put the blurred alpha relative to the mask; drawing at
            // that offset keeps the blurred result aligned with the original shape.
            int[] offset = new int[2];
            Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,
                    "eyebrowMask/eye_mask.png");
            fitLayers(bitmap, browPoints, browLeftLayer, browRightLayer);

            Matrix matrix = new Matrix();
            photoView.getPhotoMatrix().invert(matrix);
            // mapRadius through the inverse matrix turns view lengths into photo pixels, so at
            // zoom 2 a layer 100 px tall gives a mask 50 px tall. A size below one pixel makes
            // createBitmap throw, and the catch leaves that layer and any after it as they were.
            int leftHeight = (int)matrix.mapRadius(browLeftLayer.getHeight());
            Bitmap leftMask = Bitmap.createBitmap((int)matrix.mapRadius(browLeftLayer.getTransformedRect().width()), leftHeight, Bitmap.Config.ARGB_8888);
            Canvas leftCanvas = new Canvas(leftMask);
            leftCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint leftPaint = new Paint();
            leftPaint.setFilterBitmap(true);
            leftCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, leftMask.getWidth(), leftMask.getHeight()), leftPaint);

            // soften the mask edges with a blurred alpha copy
            float leftBlur = (leftHeight / 6);
            // Integer division: leftHeight 50 gives leftBlur 8, not 8.33.
            Paint leftBlurPaint = new Paint();
            leftBlurPaint.setMaskFilter(new BlurMaskFilter(leftBlur, BlurMaskFilter.Blur.NORMAL));
            // extractAlpha applies the blur paint and returns an alpha-only bitmap that can extend
            // past the mask, hence the offset.
            Bitmap leftAlpha = leftMask.extractAlpha(leftBlurPaint, offset);
            leftPaint.setColor(Color.WHITE);
            // Clears the mask and draws the alpha copy back with a white paint, so the mask
            // becomes white with the blurred alpha as its shape.
            leftCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            leftCanvas.drawBitmap(leftAlpha, offset[0], offset[1], leftPaint);
            leftAlpha.recycle();
            healColor(leftMask, leftBrowBounds.left, leftBrowBounds.top, leftBrowBounds.width(), leftBrowBounds.height());
            browLeftLayer.setBitmap(leftMask, false);

            // Flipped copy of the asset for the right brow; it is recycled at the end, after its
            // mask is drawn.
            Bitmap flipped = ContextHolder.flipBitmap(bitmap, 1);
            int rightHeight = (int)matrix.mapRadius(browRightLayer.getHeight());
            Bitmap rightMask = Bitmap.createBitmap((int)matrix.mapRadius(browRightLayer.getTransformedRect().width()), rightHeight, Bitmap.Config.ARGB_8888);
            Canvas rightCanvas = new Canvas(rightMask);
            rightCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint rightPaint = new Paint();
            rightPaint.setFilterBitmap(true);
            rightCanvas.drawBitmap(flipped, new Rect(0, 0, flipped.getWidth(), flipped.getHeight()), new Rect(0, 0, rightMask.getWidth(), rightMask.getHeight()), rightPaint);
            float rightBlur = (rightHeight / 6);
            Paint rightBlurPaint = new Paint();
            rightBlurPaint.setMaskFilter(new BlurMaskFilter(rightBlur, BlurMaskFilter.Blur.NORMAL));
            Bitmap rightAlpha = rightMask.extractAlpha(rightBlurPaint, offset);
            rightPaint.setColor(Color.WHITE);
            rightCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            rightCanvas.drawBitmap(rightAlpha, offset[0], offset[1], rightPaint);
            rightAlpha.recycle();
            healColor(rightMask, rightBrowBounds.left, rightBrowBounds.top, rightBrowBounds.width(), rightBrowBounds.height());
            browRightLayer.setBitmap(rightMask, false);
            flipped.recycle();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Brows are drawn first and eyes over them; each pair is drawn only when its left layer is not
     * empty, and the right layer is not checked.
     */
    public void drawLayers(Canvas canvas)
    {
        try
        {
            if(!browLeftLayer.isEmpty())
            {
                browLeftLayer.draw(canvas);
                browRightLayer.draw(canvas);
            }

            if(!eyeLeftLayer.isEmpty())
            {
                eyeLeftLayer.draw(canvas);
                eyeRightLayer.draw(canvas);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Loads the asset and, the first time, fits the eye layers to it. It then sets both eye
     * bitmaps, sets the eye alpha when asked, sets the brow alpha to 200, and builds brow masks on
     * the calling thread if none exist.
     */
    public void loadDecoration(String bitmapPath, int alpha)
    {
        try
        {
            Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance, bitmapPath);
            Log.e("DecoBrow bitmapPath:", bitmap+"");
            // fitLayers runs only while the left eye layer is empty, so later calls reuse the
            // present bounds and rotation.
            if(eyeLeftLayer.isEmpty())
            {
                fitLayers(bitmap, eyePoints, eyeLeftLayer, eyeRightLayer);
            }

            eyeLeftLayer.setBitmap(bitmap, false);
            eyeRightLayer.setBitmap(ContextHolder.flipBitmap(bitmap, 1), false);

            // A negative alpha keeps the current eye opacity.
            if(alpha >= 0)
            {
                opacity = alpha;
                eyeLeftLayer.setAlpha(opacity);
                eyeRightLayer.setAlpha(opacity);
            }
            browAlpha = 200;
            browLeftLayer.setAlpha(browAlpha);
            browRightLayer.setAlpha(browAlpha);

            if(browLeftLayer.isEmpty())
            {
                // Renders synchronously on the calling thread, and only while the left brow layer
                // is still empty.
                renderBrowMasks();
            }
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Takes percentages and stores alphas: eye opacity 0-100 becomes 0-255 and brow alpha 0-100
     * becomes 0-200. A negative colorIndex or browAlpha leaves that part unchanged.
     */
    public void applyStyle(String bitmapPath, int styleIndex, int colorIndex, int opacity, int browAlpha)
    {
        // Converts a percent to 0-255: 50 gives 0.5 * 255 = 127.5, cut to 127, and 100 gives 255.
        int alpha = (int)((opacity / 100.0D) * 255D);
        try
        {
            this.opacity = alpha;
            this.styleIndex = styleIndex;
            loadDecoration(bitmapPath, this.opacity);
            if(colorIndex >= 0)
            {
                this.colorIndex = colorIndex;
                // Once the index is saved in the static field, the parameter is reused to hold the
                // palette colour.
                colorIndex = LayerUtils.darkPalette[this.colorIndex];
                eyeLeftLayer.setTint(colorIndex, false);
                eyeRightLayer.setTint(colorIndex, false);
            }
            if(browAlpha >= 0)
            {
                this.browAlpha = (int)((browAlpha / 100.0D) * 200D);
                browLeftLayer.setAlpha(this.browAlpha);
                browRightLayer.setAlpha(this.browAlpha);
                if(browLeftLayer.isEmpty())
                {
                    renderBrowMasks();
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Returns to defaults: eye bitmaps are cleared with alpha 125, style and colour are unset, and
     * brow alpha is 0; the brow mask bitmaps stay in place.
     */
    public void reset()
    {
        opacity = 125;
        styleIndex = -1;
        this.colorIndex = -1;
        eyeLeftLayer.clearBitmap();
        eyeLeftLayer.setAlpha(opacity);
        eyeRightLayer.clearBitmap();
        eyeRightLayer.setAlpha(opacity);
        browAlpha = 0;
        browLeftLayer.setAlpha(0);
        browRightLayer.setAlpha(browAlpha);
    }

    /**
     * savedState holds, in order, styleIndex, colorIndex, opacity and brow alpha. With keep set
     * the edit is kept and the saved layers are cleared; otherwise the saved layers and values are
     * put back.
     */
    public void restoreState(boolean keep)
    {
        if(keep)
            try
            {
                savedLeftLayer.clearBitmap();
                savedRightLayer.clearBitmap();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                // If clearing fails, this return skips the active and changeCount reset below.
                return;
            }
        else {
        // copyFrom restores the eye layers from the backup; the brow layers only get their saved
        // alpha back.
        eyeLeftLayer.copyFrom(savedLeftLayer);
        eyeRightLayer.copyFrom(savedRightLayer);
        styleIndex = savedState[0];
        colorIndex = savedState[1];
        opacity = savedState[2];
        browAlpha = savedState[3];
        browLeftLayer.setAlpha(browAlpha);
        browRightLayer.setAlpha(browAlpha);
        }
        // Both paths end the session by setting active to false and changeCount to -1.
        active = false;
        changeCount = -1;
    }

    /**
     * Takes a copy of the photo matrix, clears the eye layers so the next loadDecoration refits
     * them, and maps both landmark arrays through the matrix from photo coordinates into the view
     * coordinates fitLayers expects. If eyePoints is null, the caught exception stops the method
     * before browPoints is mapped.
     */
    public void saveState()
    {
        try
        {
            baseMatrix = new Matrix(photoView.getPhotoMatrix());
            eyeLeftLayer.clearBitmap();
            eyeRightLayer.clearBitmap();
            baseMatrix.mapPoints(eyePoints);
            baseMatrix.mapPoints(browPoints);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

}
