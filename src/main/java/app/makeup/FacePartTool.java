/*
 * Keeps four committed makeup layers and one shared editing overlay placed over a photo shown by a
 * MakeupEditor. mapRegion turns the view-space anchors in pointBuffer into image coordinates. It
 * then fits a rectangle to the tool's fixed pair of reference points and sets the given layer's
 * bounds and rotation back in view coordinates. drawLayers paints the committed layers with the
 * overlay on top while a part is active. applyOrCancel either copies the overlay into that part's
 * layer or restores the saved id. beginEdit expects pointBuffer to be filled already, since it
 * maps that buffer into view coordinates.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import app.makeup.math.DisplayUtil;
import app.util.FilterLoader;

public class FacePartTool {

    /**
     * Static, so every instance uses the editor passed to the most recent constructor.
     */
    public static MakeupEditor photoView;
    public int touchState = 0;

    /*=======Filters==========*/
    public static ImageOverlay overlayLayer = new ImageOverlay();
    public ImageOverlay cheekLayer = new ImageOverlay();
    public ImageOverlay browLayer = new ImageOverlay();
    public ImageOverlay noseLayer = new ImageOverlay();
    public ImageOverlay lipLayer = new ImageOverlay();

    public int[] defaultAlphas = new int[5];	// Default alpha of cheek, brow, nose and lip layers

    /*=======Variables================*/

    public static int[] savedIds = new int[5];	// Indexed by partToSlot()
    public static int activePart = -1;		// 1 cheek, 2 brow, 3 nose, 4 lip, -1 none
    public int colorIndex = -1; // Restored into savedIds when an edit is cancelled
    public int pendingPart;
    public PointF startPoint;
    public int changeCount;

    /**
     * Anchor coordinates held in view space between calls. Indices 0-3 serve tools 1 and 4 and the
     * default branch, and 4-7 serve tool 2, so at least eight entries are needed.
     */
    public float[] pointBuffer = null;

    public boolean editing = false;
    /**
     * A copy of the photo matrix taken in beginEdit, so later changes to the view's matrix do not
     * alter it.
     */
    public Matrix baseMatrix = null;
    public boolean active = false;

    /*=======Public Methods==========*/

    public FacePartTool(MakeupEditor view) {
        photoView = view;
        startPoint = new PointF();
        pointBuffer = null;
        pendingPart = -1;
        changeCount = 0;
        overlayLayer.setFeatures(false,true,true);
        overlayLayer.setResizeOptions(true,false,true);
        resetLayers();
    }

    /**
     * Scale is the x gap between the two anchors divided by the distance between the tool's
     * reference points, and each reference offset is scaled out from an anchor. Example for tool
     * 1: the reference distance is 133, and anchors at x 300 and 566 give scale 2. Left is then
     * 300 - 132*2 = 36, and bottom is (bmpHeight - 198)*2 plus the second anchor's y.
     */
    public void mapRegion(Bitmap bitmap, int tool, ImageOverlay layer) {
        try {
            float left, top, right, bottom, scale, angle;
            int bmpWidth = bitmap.getWidth(), bmpHeight = bitmap.getHeight();
            float[] origPts;

            Matrix invMatrix = new Matrix();
            photoView.getPhotoMatrix().invert(invMatrix);
            // Maps in place; the try's end maps it back so repeated calls start from the same
            // view coordinates.
            invMatrix.mapPoints(pointBuffer);
            // Tool 2 reads anchors 4-7; tools 1 and 4 and every other value read anchors 0-3.
            if (tool == 2) {
                origPts = new float[] {40,55,214,55};
                scale = (pointBuffer[6] - pointBuffer[4]) / DisplayUtil.distance(origPts[0], origPts[1], origPts[2], origPts[3]);
                left = pointBuffer[4] - origPts[0] * scale;
                top = pointBuffer[5] - origPts[1] * scale;
                right = FilterLoader.scaleOffset(bmpWidth, origPts[2], scale, pointBuffer[6]);
                bottom = (bmpHeight - origPts[3]) * scale + pointBuffer[7];
                angle = DisplayUtil.angleDegrees(pointBuffer[4], pointBuffer[5], pointBuffer[6], pointBuffer[7]);
            }
            else if (tool == 1) {
                origPts = new float[] {132,198,265,198};
                scale = (pointBuffer[2] - pointBuffer[0]) / DisplayUtil.distance(origPts[0], origPts[1], origPts[2], origPts[3]);
                left = pointBuffer[0] - origPts[0] * scale;
                top = pointBuffer[1] - origPts[1] * scale;
                right = FilterLoader.scaleOffset(bmpWidth, origPts[2], scale, pointBuffer[2]);
                bottom = (bmpHeight - origPts[3]) * scale + pointBuffer[3];
                angle = DisplayUtil.angleDegrees(pointBuffer[0], pointBuffer[1], pointBuffer[2], pointBuffer[3]);
            }
            else if (tool == 4) {
                origPts = new float[] {102,132,245,130};
                scale = (pointBuffer[2] - pointBuffer[0]) / DisplayUtil.distance(origPts[0], origPts[1], origPts[2], origPts[3]);
                left = pointBuffer[0] - origPts[0] * scale;
                top = pointBuffer[1] - origPts[1] * scale;
                right = FilterLoader.scaleOffset(bmpWidth, origPts[2], scale, pointBuffer[2]);
                bottom = (bmpHeight - origPts[3]) * scale + pointBuffer[3];
                angle = DisplayUtil.angleDegrees(pointBuffer[0], pointBuffer[1], pointBuffer[2], pointBuffer[3]);
            }
            else {
                // Covers tool 3 and any other unmatched tool value.
                origPts = new float[] {140,248,377,251};
                scale = (pointBuffer[2] - pointBuffer[0]) / DisplayUtil.distance(origPts[0], origPts[1], origPts[2], origPts[3]);
                left = pointBuffer[0] - origPts[0] * scale;
                top = pointBuffer[1] - origPts[1] * scale;
                right = FilterLoader.scaleOffset(bmpWidth, origPts[2], scale, pointBuffer[2]);
                bottom = (bmpHeight - origPts[3]) * scale + pointBuffer[3];
                angle = DisplayUtil.angleDegrees(pointBuffer[0], pointBuffer[1], pointBuffer[2], pointBuffer[3]);
            }

            float[] rect = {left,top,right,bottom};
            // Corners are computed in image space and mapped forward, so the layer bounds end up
            // in view coordinates like the anchors.
            photoView.getPhotoMatrix().mapPoints(rect);
            layer.setBounds(rect[0], rect[1], rect[2], rect[3]);
            layer.rotation = angle;

            photoView.getPhotoMatrix().mapPoints(pointBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each committed layer is skipped while its own part is active, so only the overlay shows that
     * part. The overlay is drawn last, on top, whenever activePart is not -1.
     */
    public void drawLayers(Canvas canvas) {
        try {
            if (activePart != 1 && !cheekLayer.isEmpty())
                cheekLayer.draw(canvas);
            if (activePart != 2 && !browLayer.isEmpty())
                browLayer.draw(canvas);
            if (activePart != 3 && !noseLayer.isEmpty())
                noseLayer.draw(canvas);
            if (activePart != 4 && !lipLayer.isEmpty())
                lipLayer.draw(canvas);
            if (activePart != -1) {
                overlayLayer.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Clears all layers and restores their default alpha
    public void resetLayers() {
        try {
            browLayer.clearBitmap();
            cheekLayer.clearBitmap();
            noseLayer.clearBitmap();
            lipLayer.clearBitmap();
            // Only indices 0-3 are set: cheek 200, brow 100, nose 200, lip 180.
            defaultAlphas[0] = 200;
            defaultAlphas[1] = 100;
            defaultAlphas[2] = 200;
            defaultAlphas[3] = 180;
            cheekLayer.setAlpha(defaultAlphas[0]);
            browLayer.setAlpha(defaultAlphas[1]);
            noseLayer.setAlpha(defaultAlphas[2]);
            lipLayer.setAlpha(defaultAlphas[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws each non-empty committed layer through the inverted photo matrix. Unlike drawLayers,
     * it ignores activePart and never draws the overlay.
     */
    public void drawInverseLayers(Canvas canvas) {
        try {
            Matrix invMatrix = new Matrix();
            photoView.getPhotoMatrix().invert(invMatrix);
            if (!cheekLayer.isEmpty())
                cheekLayer.drawWithMatrix(canvas,invMatrix);
            if (!browLayer.isEmpty())
                browLayer.drawWithMatrix(canvas,invMatrix);
            if (!noseLayer.isEmpty())
                noseLayer.drawWithMatrix(canvas,invMatrix);
            if (!lipLayer.isEmpty())
                lipLayer.drawWithMatrix(canvas, invMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply copies the overlay into the layer for activePart and copies nothing for -1. Cancel
     * writes colorIndex into that part's saved id, which is slot 0 when no part is active. In both
     * cases the overlay is cleared, editing stops and the view redraws.
     */
    public void applyOrCancel(boolean apply) {
        if (apply) {
            switch (activePart) {
                case 1:
                    cheekLayer.copyFrom(overlayLayer);
                    break;
                case 2:
                    browLayer.copyFrom(overlayLayer);
                    break;
                case 3:
                    noseLayer.copyFrom(overlayLayer);
                    break;
                case 4:
                    lipLayer.copyFrom(overlayLayer);
                    break;
            }
            overlayLayer.clearBitmap();
        }
        else {
            savedIds[partToSlot(activePart)] = colorIndex;
            overlayLayer.clearBitmap();
        }
        activePart = -1;
        editing = false;
        photoView.invalidate();
    }

    /**
     * Resets state, snapshots the matrix and empties the committed layers, then maps pointBuffer
     * with that snapshot. Calling it twice without refilling pointBuffer maps the points a second
     * time.
     */
    public void beginEdit() {
        try {
            editing = false;
            activePart = -1;
            baseMatrix = new Matrix(photoView.getPhotoMatrix()); //缓存这个矩阵中的参数
            changeCount = 0;
            cheekLayer.clearBitmap();
            browLayer.clearBitmap();
            noseLayer.clearBitmap();
            lipLayer.clearBitmap();
            baseMatrix.mapPoints(pointBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert parts to slot index
     * @param part (1...4)
     * @return slot index
     */
    public static int partToSlot(int part) {
        // Any value outside 1-4, including -1, maps to slot 0, so slot 4 of savedIds is never
        // returned.
        if(part==1)
            return 0;
        else if(part==2)
            return 1;
        else if(part==3)
            return 2;
        else if(part==4)
            return 3;
        else
            return 0;
    }

}
