/*
 * Keeps the eye makeup overlays drawn over a photo: a pair of eyeball layers for mode 5, a pair of
 * eyes layers for mode 4, and leftEye/rightEye, which draw per-slot bitmaps for modes 1, 2 and 3.
 * computeLandmarks turns a flat face-point array into 16 eye landmarks and sizes the eyeball
 * layers. setFeature or loadFeature then loads an asset, fits a pair to those landmarks on first
 * use, and stores the bitmap with a flipped copy for the other eye. Touch, drag and draw calls are
 * routed by the static currentMode. commit either drops the source overlays or restores the slot
 * and layers from savedState, savedPath and the sources, and then hides all frames. Most layer and
 * slot state is static, so every instance shares it, and the constructor resets it.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;
import app.util.FilterLoader;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;

public class FeatureOverlay {
    /**
     * Set by each constructor. The static methods and fitLandmarks read its photo matrix or
     * invalidate it, so an instance must be built before resetEyeball or recycleSlot is called.
     */
    public static MakeupEditor photoView;
    public int touchState = 0;
    /**
     * -1 means no feature is selected. 5 and 4 route to the eyeball and eyes pairs, and any other
     * value routes to leftEye/rightEye.
     */
    public static int currentMode = -1;
    /**
     * onTouchMove moves layers only when this is 1. The constructor and computeLandmarks reset it
     * to 0.
     */
    public int dragMode;
    /** length=16 : left eye points (0-7), right eye points (8-15) */
    public float[] landmarks;
    /**
     * Once true, later loads in the slot modes skip fitLandmarks. Only a slot mode fit sets it.
     */
    public boolean pointsLoaded;
    /**
     * computeLandmarks sets this to 1 when the eye corners are at least 200 apart, otherwise to 2.
     * commit passes it to decodeBitmap when it reloads a slot.
     */
    public int eyeRatio;
    /**
     * Once fitted, leftEye draws from slotBitmaps and rightEye draws from slotMasks, and both
     * share slotAlphas.
     */
    public ImageOverlay leftEye;
    public ImageOverlay rightEye;
    /**
     * Indexed by slotIndex, which only yields 0 to 4. slotMasks[i] holds the flipped copy of
     * slotBitmaps[i], and the two are recycled together, so a non-null bitmap is expected to come
     * with a non-null mask.
     */
    public static int[] slotValues = new int[10];
    public static String[] slotPaths = new String[10];
    public static Bitmap[] slotBitmaps = new Bitmap[10];
    public static Bitmap[] slotMasks = new Bitmap[10];
    /**
     * Set to -1 by the constructor and resetAll, and restored from savedState[1] when commit
     * discards.
     */
    public int[] slotModes;
    public int[] slotAlphas;
    /**
     * Snapshots that commit(false) copies back into the active pair. commit(true) clears them.
     */
    public ImageOverlay leftSource;
    public ImageOverlay rightSource;
    /**
     * Holds the current slot's value, mode and alpha, in that order, for commit(false) to restore.
     */
    public int[] savedState;
    public String savedPath;
    public static ImageOverlay eyesLayerA = new ImageOverlay();
    public static ImageOverlay eyesLayerB = new ImageOverlay();
    public static ImageOverlay eyeballLayerA = new ImageOverlay();
    public static ImageOverlay eyeballLayerB = new ImageOverlay();
    /**
     * onTouchDown ignores touches while this is false. computeLandmarks and commit both clear it.
     */
    public boolean active;
    public int changeCount;
    /**
     * A copy of the photo matrix taken in computeLandmarks. It maps the landmarks into view
     * coordinates.
     */
    public Matrix baseMatrix;
    public PointF startPoint;
    public Paint paint;

    public FeatureOverlay(MakeupEditor editor) {
        dragMode=0;
        landmarks = null;
        pointsLoaded = false;
        eyeRatio = 1;
        leftEye = new ImageOverlay();
        rightEye = new ImageOverlay();
        slotModes = new int[10];
        slotAlphas = new int[10];
        leftSource = new ImageOverlay();
        rightSource = new ImageOverlay();
        savedState = new int[3];
        savedPath = null;
        active = false;
        baseMatrix = null;
        startPoint = new PointF();

        photoView = editor;
        dragMode = 0;

        // The flags of every layer match except the second resize option, which is true only for
        // the eyeball layers. The default alpha is 125 of 255.
        leftEye.setFeatures(false, true, true);
        leftEye.setResizeOptions(true, false, true);
        leftEye.setAlpha(125);
        rightEye.setFeatures(false, true, true);
        rightEye.setResizeOptions(true, false, true);
        rightEye.setAlpha(125);
        eyeballLayerA.setFeatures(false, true, true);
        eyeballLayerA.setResizeOptions(true, true, true);
        eyeballLayerA.setAlpha(125);
        eyeballLayerB.setFeatures(false, true, true);
        eyeballLayerB.setResizeOptions(true, true, true);
        eyeballLayerB.setAlpha(125);
        eyesLayerA.setFeatures(false, true, true);
        eyesLayerA.setResizeOptions(true, false, true);
        eyesLayerA.setAlpha(125);
        eyesLayerB.setFeatures(false, true, true);
        eyesLayerB.setResizeOptions(true, false, true);
        eyesLayerB.setAlpha(125);
        // The shared eyes layers were fitted to an earlier face. Unset bounds make the next mode 4
        // load fit them again.
        eyesLayerA.setBounds(0, 0, 0, 0);
        // Static slot arrays are shared by all instances, so a new instance drops every earlier
        // selection. slotModes and slotAlphas are per instance.
        for (int i=0; i<10; i++) {
            slotValues[i] = slotModes[i] = -1;
            slotAlphas[i] = 125;
            slotBitmaps[i] = slotMasks[i] = null;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public static void resetEyeball() {
        // If currentMode has no slot, slotIndex returns -1 and the write below throws
        // ArrayIndexOutOfBoundsException, which this method does not catch.
        int i = slotIndex(currentMode);
        slotPaths[i] = null;
        slotValues[i] = 0;
        eyeballLayerA.clearBitmap();
        eyeballLayerB.clearBitmap();
        photoView.invalidate();
    }

    public static void recycleSlot() {
        // Same slot lookup as resetEyeball, so it has the same -1 edge case. This also recycles
        // the slot's bitmap pair before clearing it.
        int i = slotIndex(currentMode);
        slotPaths[i] = null;
        slotValues[i] = 0;
        if (slotBitmaps[i] != null) {
            slotBitmaps[i].recycle();
            slotMasks[i].recycle();
        }
        slotBitmaps[i] = null;
        slotMasks[i] = null;
        photoView.invalidate();
    }

    /**
     * Scales to exactly newWidth by newHeight without keeping the aspect ratio, then recycles the
     * input, so callers must not use their argument afterwards. Example: 840×560 to 420×280 uses a
     * scale of 0.5 on both axes.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return scaled;
    }

    /** maps the points to image space, fits both overlays to them and maps the points back */
    public final void fitLandmarks(final Bitmap bitmap, final float[] points, final ImageOverlay leftEye, final ImageOverlay rightEye) {
        try {
            // points arrives in view coordinates and is changed in place. The inverse map below
            // moves it into image space, and the last step maps it back. If an exception is thrown
            // in between, points stays in image space.
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            Matrix inverse = new Matrix();
            photoView.getPhotoMatrix().invert(inverse);
            inverse.mapPoints(points);

            if (leftEye != null) {
                // Four (x, y) positions inside the overlay bitmap, in the same order as landmarks
                // 0 to 7. The second set applies to bitmaps at least 400 wide, so the width of the
                // bitmap passed in chooses the set.
                float[] lPixels = {81f, 112f, 178f, 80f, 275f, 125f, 172f, 141f};
                float[] mPixels = {111f, 132f, 207f, 100f, 305f, 146f, 203f, 161f};
                if (bitmap.getWidth() >= 400) lPixels = mPixels;

                // cx0,cy0 is the midpoint of reference points 0 and 2, and cx1,cy1 is the midpoint
                // of landmarks 0 and 2. These are the centres to be aligned.
                float cx0 = (lPixels[0] + lPixels[4]) * .5f;
                float cy0 = (lPixels[1] + lPixels[5]) * .5f;
                float cx1 = (points[0] + points[4]) * .5f;
                float cy1 = (points[1] + points[5]) * .5f;
                float d0 = DisplayUtil.distance(lPixels[0], lPixels[1], lPixels[4], lPixels[5]);
                float d1 = DisplayUtil.distance(points[0], points[1], points[4], points[5]);
                // r is the horizontal scale, the landmark corner distance over the reference
                // corner distance. Example: reference corners 194.4 apart and landmarks 97.2 apart
                // give r = 0.5.
                float r = d1 / d0;
                // Puts the scaled pixel centre onto the landmark centre. Example: cx1 300, r 0.5,
                // cx0 178 gives left = 211.
                float left = cx1 - r * cx0;
                float right = FilterLoader.scaleOffset(bmpWidth, cx0, r, cx1);
                // The landmark centre-to-top distance over the reference centre-to-top distance,
                // divided by r, so the vertical factor used below is r·ry. Example: a ratio of 0.6
                // with r 0.5 gives ry 1.2.
                float ry = DisplayUtil.distance(points[2], points[3], cx1, cy1) / DisplayUtil.distance(lPixels[2], lPixels[3], cx0, cy0) / r;
                // The turn between the reference corner line and the landmark corner line, in
                // DisplayUtil.slopeAngle's units.
                float rotation = DisplayUtil.slopeAngle(points[0], points[1], points[4], points[5])
                        - DisplayUtil.slopeAngle(lPixels[0], lPixels[1], lPixels[4], lPixels[5]);

                // mapPoints reads this as two (x, y) pairs, so right is mapped as an x value. The
                // centre row cy0 lands on cy1, with the top at cy1 - cy0·r·ry and the bottom at
                // cy1 + (height - cy0)·r·ry.
                float[] coord1 = {left, cy1 - cy0 * r * ry, right, (bmpHeight - cy0) * r * ry + cy1};
                // The computed box is in image space, so it is mapped through the photo matrix
                // because overlay bounds are kept in view coordinates.
                photoView.getPhotoMatrix().mapPoints(coord1);
                leftEye.setBounds(coord1[0], coord1[1], coord1[2], coord1[3]);
                leftEye.rotation = rotation;
            }

            // The same fit for the other eye, using landmarks 8 to 15 and its own reference set.
            if (rightEye != null) {
                float[] lPixels = {86f, 128f, 191f, 83f, 283f, 114f, 194f, 144f};
                float[] mPixels = {117f, 148f, 220f, 103f, 313f, 135f, 224f, 164f};
                if (bitmap.getWidth() >= 400) lPixels = mPixels;

                float cx0 = (lPixels[0] + lPixels[4]) * .5f;
                float cy0 = (lPixels[1] + lPixels[5]) * .5f;
                float cx1 = (points[8] + points[12]) * .5f;
                float cy1 = (points[9] + points[13]) * .5f;
                float d0 = DisplayUtil.distance(lPixels[0], lPixels[1], lPixels[4], lPixels[5]);
                float d1 = DisplayUtil.distance(points[8], points[9], points[12], points[13]);
                float r = d1 / d0;
                float left = cx1 - r * cx0;
                float right = FilterLoader.scaleOffset(bmpWidth, cx0, r, cx1);
                float ry = DisplayUtil.distance(points[10], points[11], cx1, cy1) / DisplayUtil.distance(lPixels[2], lPixels[3], cx0, cy0) / r;
                float rotation = DisplayUtil.slopeAngle(points[8], points[9], points[12], points[13])
                        - DisplayUtil.slopeAngle(lPixels[0], lPixels[1], lPixels[4], lPixels[5]);

                float[] coord2 = {left, cy1 - cy0 * r * ry, right, (bmpHeight - cy0) * r * ry + cy1};
                photoView.getPhotoMatrix().mapPoints(coord2);
                rightEye.setBounds(coord2[0], coord2[1], coord2[2], coord2[3]);
                rightEye.rotation = rotation;
            }

            // Returns the caller's landmark array to view coordinates.
            photoView.getPhotoMatrix().mapPoints(points);
        } catch (Exception e) {
            // A failure is only printed, and one overlay may already have new bounds while the
            // other does not.
            e.printStackTrace();
        }
    }

    public void onTouchDown(float x, float y) {
        try {
            if (!active) return;
            // Only the first layer of the active pair sees the touch first. The second gets it
            // only when the first neither took it nor is disabled, so one touch selects at most
            // one eye.
            if (currentMode == 5) {
                eyeballLayerA.onTouchDown(x, y);
                if (!eyeballLayerA.isInteracting() && !eyeballLayerA.isDisabled())
                    eyeballLayerB.onTouchDown(x, y);
                return;
            }
            if (currentMode == 4) {
                eyesLayerA.onTouchDown(x, y);
                if (!eyesLayerA.isInteracting() && !eyesLayerA.isDisabled())
                    eyesLayerB.onTouchDown(x, y);
                return;
            }
            // Any mode other than -1, 4 and 5 goes to leftEye/rightEye, including modes that
            // slotIndex does not map.
            if (currentMode == -1) return;
            leftEye.onTouchDown(x, y);
            if (!leftEye.isInteracting() && !leftEye.isDisabled())
                rightEye.onTouchDown(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawLayers(Canvas canvas) {
        try {
            // A pair is drawn only when its A layer has content. Later draws land on top, so the
            // slot overlays cover the eyes layers, which cover the eyeballs.
            if (!eyeballLayerA.isEmpty()) {
                eyeballLayerA.draw(canvas);
                eyeballLayerB.draw(canvas);
            }
            if (!eyesLayerA.isEmpty()) {
                eyesLayerA.draw(canvas);
                eyesLayerB.draw(canvas);
            }

            leftEye.draw(canvas);
            rightEye.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFeature(String filename, String colorCode) {
        Log.e("string path::",""+filename);
        try {
            if (currentMode == 5) {
                Log.e("eyeball mate 6::",""+filename);
                Bitmap leftBitmap = null;
                // An empty colorCode uses the asset as it is. Otherwise SRC_IN paints every pixel
                // in the code's colour while keeping the asset's alpha, so only the shape of the
                // asset survives. A code that parseColor cannot read throws and is caught at the
                // end.
                if (colorCode.isEmpty()) {
                    leftBitmap=AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                }
                else {
                    Bitmap source = AppInitializer.loadAssetBitmap(MyApplication.instance, filename);
                    Drawable drawable=new BitmapDrawable(MyApplication.instance.getResources(),source);
                    drawable.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
                    int bw=source.getWidth();
                    int bh=source.getHeight();
                    leftBitmap=Bitmap.createBitmap(bw,bh, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(leftBitmap);
                    drawable.setBounds(0,0,bw,bh);
                    drawable.draw(canvas);
                }

                eyeballLayerA.setBitmap(leftBitmap, false);
                // The B layer gets the flipped copy so that one asset serves both eyes.
                Bitmap flipped = ContextHolder.flipBitmap(leftBitmap, 1);
                eyeballLayerB.setBitmap(flipped, false);
                return;
            }
            // Mode 4 ignores colorCode. It fits only while eyesLayerA lacks positive bounds, which
            // the constructor ensures. The 420×280 scale is at least 400 wide, so the larger
            // reference set is used.
            if (currentMode == 4) {
                if (!eyesLayerA.hasPositiveBounds()) {
                    Bitmap bitmap =AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                    Bitmap scaled = scaleBitmap(bitmap, 420, 280);
                    fitLandmarks(scaled, landmarks, eyesLayerA, eyesLayerB);
                    scaled.recycle();
                }
                Bitmap source =AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                eyesLayerA.setBitmap(source, false);
                Bitmap flipped = ContextHolder.flipBitmap(source, 1);
                eyesLayerB.setBitmap(flipped, false);
                return;
            }

            // Fits leftEye/rightEye once per instance. The 360×240 scale is under 400 wide, so the
            // smaller reference set applies.
            if (!pointsLoaded) {
                Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                Bitmap scaled = scaleBitmap(bitmap, 360, 240);
                fitLandmarks(scaled, landmarks, leftEye, rightEye);
                scaled.recycle();
                pointsLoaded = true;
            }
            // These fields point at the static arrays, not copies, so the slot writes below show
            // up in drawing without reassigning them.
            leftEye.bitmaps = slotBitmaps;
            leftEye.alphas = slotAlphas;
            rightEye.bitmaps = slotMasks;
            rightEye.alphas = slotAlphas;
            // An unmapped currentMode gives -1, the next line then throws, and nothing is loaded.
            int index = slotIndex(currentMode);
            if (slotBitmaps[index] != null) {
                slotBitmaps[index].recycle();
                slotMasks[index].recycle();
            }
            Bitmap slotBitmap =null;


            if (colorCode.isEmpty()) {
                slotBitmap=AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
            }
            else {
                Bitmap source = AppInitializer.loadAssetBitmap(MyApplication.instance, filename);
                Drawable drawable=new BitmapDrawable(MyApplication.instance.getResources(),source);
                drawable.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
                int bw=source.getWidth();
                int bh=source.getHeight();
                slotBitmap=Bitmap.createBitmap(bw,bh, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(slotBitmap);
                drawable.setBounds(0,0,bw, bh);
                drawable.draw(canvas);
            }
            slotBitmaps[index] = slotBitmap;
            // The flipped copy goes to slotMasks, which rightEye draws.
            slotMasks[index] = ContextHolder.flipBitmap(slotBitmap, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * points is a flat x,y array that must hold at least 96 values. It uses pairs 36 to 47
     * (indexes 72 to 95) in image coordinates.
     */
    public void computeLandmarks(float[] points) {
        try {
            landmarks = new float[16];
            // Each eye gets four points: one pair, the midpoint of the next two pairs, the
            // following pair, and the midpoint of the last two pairs. Example: points[74]=100 and
            // points[76]=120 give landmarks[2]=110.
            landmarks[0] = points[72];
            landmarks[1] = points[73];
            landmarks[2] = (points[74] + points[76]) * .5f;
            landmarks[3] = (points[75] + points[77]) * .5f;
            landmarks[4] = points[78];
            landmarks[5] = points[79];
            landmarks[6] = (points[80] + points[82]) * .5f;
            landmarks[7] = (points[81] + points[83]) * .5f;
            landmarks[8] = points[84];
            landmarks[9] = points[85];
            landmarks[10] = (points[86] + points[88]) * .5f;
            landmarks[11] = (points[87] + points[89]) * .5f;
            landmarks[12] = points[90];
            landmarks[13] = points[91];
            landmarks[14] = (points[92] + points[94]) * .5f;
            landmarks[15] = (points[93] + points[95]) * .5f;
            // Example: corner x values 300 and 450 differ by 150, which is under 200, so eyeRatio
            // becomes 2.
            eyeRatio = Math.abs(landmarks[4] - landmarks[0]) >= 200f ? 1 : 2;

            // The eyeball box is centred between landmarks 1 and 3, with radius r equal to the
            // distance to pair 37, and is 3r wide by 2r tall. Example: r 20 gives a 60×40 box,
            // which is then mapped into view coordinates.
            float eyeCenterX = (landmarks[2] + landmarks[6]) * .5f;
            float eyeCenterY = (landmarks[3] + landmarks[7]) * .5f;
            float eyeRadius = DisplayUtil.distance(eyeCenterX, eyeCenterY, points[74], points[75]);
            float eyeHalfWidth = eyeRadius * 1.5f;
            RectF eyeRect = new RectF(eyeCenterX - eyeHalfWidth, eyeCenterY - eyeRadius, eyeCenterX + eyeHalfWidth, eyeCenterY + eyeRadius);
            photoView.getPhotoMatrix().mapRect(eyeRect);
            eyeballLayerA.setBounds(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom);

            eyeCenterX = (landmarks[10] + landmarks[14]) * .5f;
            eyeCenterY = (landmarks[11] + landmarks[15]) * .5f;
            eyeRadius = DisplayUtil.distance(eyeCenterX, eyeCenterY, points[86], points[87]);
            eyeHalfWidth = eyeRadius * 1.5f;
            eyeRect = new RectF(eyeCenterX - eyeHalfWidth, eyeCenterY - eyeRadius, eyeCenterX + eyeHalfWidth, eyeCenterY + eyeRadius);
            photoView.getPhotoMatrix().mapRect(eyeRect);
            eyeballLayerB.setBounds(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom);

            // init current feature (frame off)
            try {
                // Clears the selection, so no pair takes touches until a mode is chosen and active
                // is set again.
                active = false;
                currentMode = -1;
                // keep a copy of the photo matrix and map the landmarks with it
                baseMatrix = new Matrix(photoView.getPhotoMatrix());
                dragMode = 0;
                // From here on the landmarks are in view coordinates, which fitLandmarks expects
                // because it inverts the photo matrix itself.
                baseMatrix.mapPoints(landmarks);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** mode 5: eyeballLayer, mode 4: eyesLayer, other modes: a slot of leftEye & rightEye */
    public boolean setFeature(int mode, int index, String filename, int opacity) {
        // opacity is a percentage. Example: 50 gives (int) 127.5 = 127. Returns false only when an
        // exception is caught, and the mode must map to a slot.
        try {
            // The slot is looked up before anything else, so an unmapped mode throws before any
            // state or bitmap changes.
            int slot = slotIndex(mode);
            slotValues[slot] = index;
            slotPaths[slot] = filename;
            slotAlphas[slot] = (int) (opacity / 100f * 255f);
            if (mode == 5) {
                Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                eyeballLayerA.setBitmap(bitmap, false);
                Bitmap flipped = ContextHolder.flipBitmap(bitmap, 1);
                eyeballLayerB.setBitmap(flipped, false);
                eyeballLayerA.setAlpha(slotAlphas[slot]);
                eyeballLayerB.setAlpha(slotAlphas[slot]);
                return true;
            }
            if (mode == 4) {
                if (!eyesLayerA.hasPositiveBounds()) {
                    Log.e("Decodeeyes::",""+filename);
                    Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                    Log.e("Decodeeyes::",""+bitmap);
                    // Unlike loadFeature, the unscaled asset is fitted here, so the asset's own
                    // width picks the reference set.
                    fitLandmarks(bitmap, landmarks, eyesLayerA, eyesLayerB);
                    bitmap.recycle();
                }
                Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                eyesLayerA.setBitmap(bitmap, false);
                Bitmap flipped = ContextHolder.flipBitmap(bitmap, 1);
                eyesLayerB.setBitmap(flipped, false);
                eyesLayerA.setAlpha(slotAlphas[slot]);
                eyesLayerB.setAlpha(slotAlphas[slot]);
                return true;
            }
            // The first fit also wires the static slot arrays into leftEye/rightEye, and later
            // calls rely on that wiring.
            if (!pointsLoaded) {
                Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
                fitLandmarks(bitmap, landmarks, leftEye, rightEye);
                leftEye.bitmaps = slotBitmaps;
                leftEye.alphas = slotAlphas;
                rightEye.bitmaps = slotMasks;
                rightEye.alphas = slotAlphas;
                bitmap.recycle();
                pointsLoaded = true;
            }
            if (slotBitmaps[slot] != null) {
                slotBitmaps[slot].recycle();
                slotMasks[slot].recycle();
            }
            Log.e("Path",""+filename);
            Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.instance,filename);
            slotBitmaps[slot] = bitmap;
            slotMasks[slot] = ContextHolder.flipBitmap(bitmap, 1);
            // Alpha is set on the whole overlay, so the last slot set decides the alpha of both
            // eyes.
            leftEye.setAlpha(slotAlphas[slot]);
            rightEye.setAlpha(slotAlphas[slot]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void resetAll() {
        try {
            // Alphas return to 125, and every slot is reset and recycled as in the constructor.
            // pointsLoaded is left unchanged, so leftEye/rightEye keep their earlier fit.
            eyeballLayerA.clearBitmap();
            eyeballLayerA.setAlpha(125);
            eyeballLayerB.clearBitmap();
            eyeballLayerB.setAlpha(125);
            eyesLayerA.clearBitmap();
            eyesLayerA.setAlpha(125);
            eyesLayerB.clearBitmap();
            eyesLayerB.setAlpha(125);

            for (int i=0; i<10; i++) {
                slotValues[i] = slotModes[i] = -1;
                slotAlphas[i] = 125;
                if (slotBitmaps[i] != null) {
                    slotBitmaps[i].recycle();
                    slotMasks[i].recycle();
                }
                slotBitmaps[i] = slotMasks[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves both layers of the active pair together, unlike onTouchDown, which routes to one
     * layer.
     */
    public void onTouchMove(float x, float y) {
        try {
            // Modes other than -1, 4 and 5 still move leftEye/rightEye, even when slotIndex does
            // not map them.
            if (dragMode == 1) {
                if (currentMode == 5) {
                    eyeballLayerA.onTouchMove(x, y);
                    eyeballLayerB.onTouchMove(x, y);
                    return;
                }
                if (currentMode == 4) {
                    eyesLayerA.onTouchMove(x, y);
                    eyesLayerB.onTouchMove(x, y);
                    return;
                }
                if (currentMode != -1) {
                    leftEye.onTouchMove(x, y);
                    rightEye.onTouchMove(x, y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** draws all layers through the inverse of the photo matrix */
    public void drawOverlay(Canvas canvas) {
        try {
            // Layer bounds are in view coordinates, so the inverse matrix places them in
            // photo-pixel coordinates. Unlike drawLayers, every layer is drawn here whether or not
            // it is empty.
            Matrix matrix = new Matrix();
            photoView.getPhotoMatrix().invert(matrix);
            eyeballLayerA.drawWithMatrix(canvas, matrix);
            eyeballLayerB.drawWithMatrix(canvas, matrix);
            eyesLayerA.drawWithMatrix(canvas, matrix);
            eyesLayerB.drawWithMatrix(canvas, matrix);
            leftEye.drawWithMatrix(canvas, matrix);
            rightEye.drawWithMatrix(canvas, matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** apply changes */
    public void commit(boolean apply) {
        // clear the source overlays
        if (apply) {
            // Keeping the changes only needs the snapshots dropped. If that throws, the method
            // returns before the mode and frames are reset.
            try {
                leftSource.clearBitmap();
                rightSource.clearBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
        // discard: the saved slot and layers come back
        int i = slotIndex(currentMode);
        slotValues[i] = savedState[0];
        slotModes[i] = savedState[1];
        slotAlphas[i] = savedState[2];
        slotPaths[i] = savedPath;
        if (currentMode == 4) {
            eyesLayerA.copyFrom(leftSource);
            eyesLayerB.copyFrom(rightSource);
        }
        else if (currentMode == 5) {
            eyeballLayerA.copyFrom(leftSource);
            eyeballLayerB.copyFrom(rightSource);
        }
        else {
            leftEye.copyFrom(leftSource);
            rightEye.copyFrom(rightSource);
            // leftEye/rightEye draw from the shared slot arrays, so the slot's bitmaps are rebuilt
            // from savedPath using eyeRatio. With no saved path the slot is left empty.
            if (slotBitmaps[i] != null) {
                slotBitmaps[i].recycle();
                slotMasks[i].recycle();
            }
            slotBitmaps[i] = slotMasks[i] = null;
            if (savedPath != null) {
                Bitmap bitmap = AppInitializer.decodeBitmap(savedPath, eyeRatio);
                slotBitmaps[i] = bitmap;
                slotMasks[i] = ContextHolder.flipBitmap(bitmap, 1);
            }
        }
        }
        // init current feature (frame off)
        currentMode = -1;
        active = false;
        leftEye.showFrame = false;
        rightEye.showFrame = false;
        eyeballLayerA.showFrame = false;
        eyeballLayerB.showFrame = false;
        eyesLayerA.showFrame = false;
        eyesLayerB.showFrame = false;
        photoView.invalidate();
    }

    public void endDrag() {
        try {
            // Follows the same routing as onTouchMove, so the pair that was moved together settles
            // together.
            if (currentMode == 5) {
                eyeballLayerA.commitPendingTransform();
                eyeballLayerB.commitPendingTransform();
                return;
            }

            if (currentMode == 4) {
                eyesLayerA.commitPendingTransform();
                eyesLayerB.commitPendingTransform();
                return;
            }

            if (currentMode != -1) {
                leftEye.commitPendingTransform();
                rightEye.commitPendingTransform();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: mode 3 maps to slot 3 and mode 2 to slot 4, while 0, -1 or 6 give -1.
     */
    public static int slotIndex(int mode) {
        if (mode == 5) return 0;
        if (mode == 4) return 1;
        if (mode == 1) return 2;
        if (mode == 3) return 3;
        if (mode == 2) return 4;
        return -1;
    }
}
