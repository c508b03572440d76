/*
 * Places makeup textures over a face photo shown by the editor and keeps them per part.
 * setFacePoints derives twenty anchor coordinates from a landmark array, maps them into view space
 * with a snapshot of the photo matrix and clears the committed layers. loadLayer maps the anchors
 * back to image space, sizes the static mainLayer for activeTool (secondLayer as well for a
 * mirrored second eye) and loads the texture. applyOrCancel copies the editing layer into the
 * matching committed layer, or restores the previous saved id. drawLayers paints in view space,
 * and drawInverseLayers paints through the inverted photo matrix.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;
import app.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.prinotra.android.YouFace.MakeupStudio;

public class MakeupLayerTool {
	
	/**
	 * Static, like mainLayer, secondLayer, savedIds and activeTool, so every instance shares the
	 * editor set by the latest constructor.
	 */
	public static MakeupEditor photoView;
	public int touchState = 0;
	
    /*=======Filter resources===*/
    public static ImageOverlay mainLayer = new ImageOverlay();//secondLayer是为了解决眼影的镜面对称的问题而产生的
    public static ImageOverlay secondLayer = new ImageOverlay();
    public ImageOverlay eyeLayerA = new ImageOverlay();
    public ImageOverlay eyeLayerB = new ImageOverlay();
    public ImageOverlay cheekLayer = new ImageOverlay();
    public ImageOverlay browLayer = new ImageOverlay();
    public ImageOverlay noseLayer = new ImageOverlay();
    public ImageOverlay lipLayer = new ImageOverlay();
    public Paint paint;
    /*=======Variables================*/
    public static int[] savedIds = new int[6];	// Indexed by toSlot(): eyeshadow, blush, eyebrow, nose, tattoo, lip

    public static int activeTool = -1;		// 1 eyeshadow, 2 blush, 3 eyebrow, 4 nose, 5 tattoo frame, 6 lip, -1 none
    public int colorIndex = -1; // Restored into savedIds when an edit is cancelled
    public int pendingTool;
    public PointF startPoint = new PointF();
    public int changeCount;

    /**
     * Twenty anchors kept in view space between calls: 0-7 are copied eye landmarks, 8-11 blush,
     * 12-15 brow and 16-19 nose midpoints.
     */
    public float[] mappedPoints = null;
    /**
     * After setFacePoints this is the caller's own array. Indices 136-139 place the lip box in
     * image coordinates.
     */
    public float[] facePoints = new float[140];
    /**
     * Second-eye corners from landmarks 32, 33, 26 and 27. No matrix is ever applied to them, so
     * loadLayer reads them as image coordinates.
     */
    public float[] secondEyePoints = null;
    // Last computed bounds of the main and second layer
    public float left, right, bottom, left2, right2, bottom2;
    /**
     * lipRect keeps the first lip box in view coordinates, so later lip textures reuse it.
     */
    public float[] rect, rect2, lipRect;
    public float lipLeft, lipTop, lipRight, lipBottom;
    /**
     * Slope of the nose line, applied as the rotation of newly placed blush, nose and lip layers.
     */
    public float faceAngle = 0;
    public Matrix baseMatrix = null;

    public boolean active = false;

    /**
     * Reconfigures the shared static editing layers each time an instance is built, and gives the
     * committed layers alpha 250.
     */
    public MakeupLayerTool(MakeupEditor editor) {
        photoView = editor;
        pendingTool = -1;
        changeCount = 0;
        mainLayer.setFeatures(false,true,true);
        mainLayer.setResizeOptions(true,true,true);
        secondLayer.setFeatures(false,true,true);
        secondLayer.setResizeOptions(true,true,true);
        eyeLayerA.setAlpha(250);
        eyeLayerB.setAlpha(250);
        browLayer.setAlpha(250);
        cheekLayer.setAlpha(250);
        noseLayer.setAlpha(250);
        lipLayer.setAlpha(250);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }
    
    /**
     * Committed layers go in the fixed order eyes, cheek, nose, lip, brow, and the active tool's
     * own layer is skipped. eyeLayerB is drawn only when eyeLayerA is non-empty, and secondLayer
     * only for tool 1.
     */
    public void drawLayers(Canvas canvas) {
        try {
            if (activeTool != 1 && !eyeLayerA.isEmpty()) {
                eyeLayerA.draw(canvas);
                eyeLayerB.draw(canvas);
            }
            if (activeTool != 2 && !cheekLayer.isEmpty())
                cheekLayer.draw(canvas);
            if (activeTool != 4 && !noseLayer.isEmpty())
                noseLayer.draw(canvas);
            if (activeTool != 6 && !lipLayer.isEmpty())
                lipLayer.draw(canvas);
            if (activeTool != 3 && !browLayer.isEmpty())
                browLayer.draw(canvas);
            if (activeTool != -1) {
                mainLayer.draw(canvas);
                if (activeTool == 1){
                    secondLayer.draw(canvas);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * activeTool must be set before the call. An empty mainLayer is placed from the face anchors;
     * a non-empty one keeps its current bounds and only its height is refit to the new texture.
     * Tool 5 bypasses the layers and sets a frame cover instead.
     */
    public void loadLayer(MakeupStudio.MakeupItem item) {
        // The slot is written before loading, so a failed load still changes the saved id.
        // Cancelling restores colorIndex.
        savedIds[toSlot(activeTool)] = item.index;
        if (activeTool == 5) {
            Bitmap bmp = AppInitializer.decodeBitmap(item.filePath, 1);
            photoView.setFrameCover(bmp);
        } else {
            try {
                Bitmap tex = AppInitializer.loadAssetBitmap(MyApplication.getInstance(),item.filePath);
                int bmpW = tex.getWidth(), bmpH = tex.getHeight();

                Matrix invMatrix = new Matrix();
                photoView.getPhotoMatrix().invert(invMatrix);
                // Maps in place; the end of this method maps back, so the next call sees view
                // coordinates again.
                invMatrix.mapPoints(mappedPoints);
                if (activeTool == 1) {
                    float eyeLeft = mappedPoints[4];
                    float eyeTop = mappedPoints[5];
                    float eyeRight = mappedPoints[6];
                    float eyeBottom = mappedPoints[7];
                    float eyeLeft2 = secondEyePoints[0];
                    float eyeTop2 = secondEyePoints[1];
                    float eyeRight2 = secondEyePoints[2];
                    float eyeBottom2 = secondEyePoints[3];

                    // Offsets are in image units. The first eye box starts 60 left of and 60 below
                    // its anchors; the second starts 50 left and 50 below, with right and bottom
                    // pushed out by 20.
                    rect = new float[]{eyeLeft - 60, eyeTop + 60, eyeRight, eyeBottom};
                    photoView.getPhotoMatrix().mapPoints(rect);
                    mainLayer.setBounds(rect[0], rect[1], rect[2], rect[3]);
                    rect2 = new float[]{eyeLeft2 - 50, eyeTop2 + 50, eyeRight2 + 20, eyeBottom2 + 20};
                    photoView.getPhotoMatrix().mapPoints(rect2);
                    secondLayer.setBounds(rect2[0], rect2[1], rect2[2], rect2[3]);

                    // Example of the refit below: a box 200 wide with a 400x100 texture becomes 50
                    // tall, so top = bottom - 50.
                    left = mainLayer.getLeft();
                    right = mainLayer.getRight();
                    bottom = mainLayer.getBottom();
                    left2 = secondLayer.getLeft();
                    right2 = secondLayer.getRight();
                    bottom2 = secondLayer.getBottom();
                    // Keep the texture's aspect ratio, anchored at the bottom edge
                    mainLayer.setBounds(left, bottom - (right - left) / bmpW * bmpH, right, bottom);
                    secondLayer.setBounds(left2, bottom2 - (right2 - left2) / bmpW * bmpH, right2, bottom2);
                } else if (activeTool == 2) {
                    // Empty only for the first blush texture since applyOrCancel last cleared
                    // mainLayer.
                    if(mainLayer.isEmpty()) {
                        Log.e("Point 8", mappedPoints[8] + "," + mappedPoints[10] + "," + mappedPoints[11]);
                        Log.e("Width", bmpW + "," + bmpH);
                        // Example: startX 100, centerX 200, centerY 300 and a 400x200 texture give
                        // span 200, halfHeight 50 and edge 300, so rect is {50, 250, 300, 350}
                        // before mapping. The fields left, right and bottom end as edge, centerX
                        // and centerY.
                        float startX = left = mappedPoints[8] - AppData.counter * (bmpW / 5) / 1080;
                        float centerX = right = mappedPoints[10];
                        float centerY = bottom = mappedPoints[11];
                        float span = (centerX - startX) * 2;
                        left = span;
                        float halfHeight = bmpH * (span / bmpW) / 2;
                        float edge = span / 2 + centerX;
                        left = edge;

                        rect = new float[]{centerX - edge / 2, centerY - halfHeight, edge, halfHeight + centerY};

                        photoView.getPhotoMatrix().mapPoints(rect);
                        // bmpW / 8 is integer division and is added after mapping, so it shifts
                        // the left edge in view units.
                        mainLayer.setBounds(rect[0] +bmpW / 8, rect[1], rect[2], rect[3]);
                        mainLayer.setRotation(faceAngle);

                    }
                    else
                    {
                        // Keeps the current box and refits its height to the texture's aspect
                        // ratio, anchored at the bottom, as in the eye case.
                        left = mainLayer.getLeft();
                        right = mainLayer.getRight();
                        bottom = mainLayer.getBottom();
                        mainLayer.setBounds(left, bottom - (right - left) / bmpW * bmpH, right, bottom);
                    }
                } else if (activeTool == 3) {
                    if(mainLayer.isEmpty()) {
                        // edge works out to 2*endX - startX. Example: startX 100 and endX 150 give
                        // span 100 and edge 200, so the box runs from x 50 to 200 and from
                        // mappedPoints[15] down by bmpH*100/bmpW.
                        float startX = left = mappedPoints[12];
                        right = mappedPoints[13];
                        float endX = right = mappedPoints[14];
                        float span = (endX - startX) * 2;
                        left = span;
                        float edge = span / 2 + endX;
                        left = edge;
                        rect = new float[]{endX - edge / 2, mappedPoints[15], edge, bmpH * (span / bmpW) + mappedPoints[15]};
                        photoView.getPhotoMatrix().mapPoints(rect);
                        mainLayer.setBounds(rect[0], rect[1], rect[2], rect[3]);
                    }
                    else
                    {
                        // Here the fields right and bottom hold the layer's top and right edges.
                        // Top, left and right are kept, and bottom is refit to the texture's
                        // aspect ratio.
                        left = mainLayer.getLeft();
                        right = mainLayer.getTop();
                        float layerRight = bottom = mainLayer.getRight();
                        mainLayer.setBounds(left, right, layerRight, (layerRight - left) / bmpW * bmpH + right);

                    }
                } else if (activeTool == 4) {
                    if(!mainLayer.isEmpty()) {
                        // Same refit as the brow branch: left, top and right are kept, and bottom
                        // follows the texture's aspect ratio.
                        left = mainLayer.getLeft();
                        right = mainLayer.getTop();
                        float layerRight = bottom = mainLayer.getRight();
                        mainLayer.setBounds(left, right, layerRight, (layerRight - left) / bmpW * bmpH + right);

                    }
                    else {
                        // The reference points (92,92)-(245,95) are about 153 apart, so nose
                        // midpoints 153 apart give scale 1. With x 100 and 253 and noseY1 200,
                        // centerX is 176.5, left is 176.5 - 168.5 = 8 and top is 200 - 92 = 108.
                        float noseX1 = left = mappedPoints[16];
                        float noseY1 = right = mappedPoints[17];
                        float noseX2 = bottom = mappedPoints[18];
                        float noseY2 = mappedPoints[19];
                        float tempL = 92, tempT = 92, tempR = 245, tempB = 95;
                        float scale = DisplayUtil.distance(noseX1, noseY1, noseX2, noseY2) / DisplayUtil.distance(tempL, tempT, tempR, tempB);
                        float refCenterX = (tempL + tempR) / 2;
                        float centerX = (left + bottom) / 2;
                        left = centerX;
                        float boxLeft = bottom = centerX - refCenterX * scale;
                        float boxTop = right -= tempT * scale;
                        float[] box = new float[]{boxLeft, boxTop,
                                FilterLoader.scaleOffset(bmpW, refCenterX, scale, centerX),
                                FilterLoader.scaleOffset(bmpH, tempB, scale, noseY2)};
                        photoView.getPhotoMatrix().mapPoints(box);
                        mainLayer.setBounds(box[0], box[1], box[2], box[3]);
                        mainLayer.setRotation(faceAngle);
                    }
                } else if (activeTool == 6) {
                    if(mainLayer.isEmpty())
                    {
                        left = mappedPoints[8];
                        right = mappedPoints[9];
                        right = mappedPoints[10];
                        bottom = mappedPoints[11];
                        Log.e("Width", bmpW + "");
                        left = (left = (right - left) * 3) / 2 + right;
                        // The box comes from raw landmarks 136-139. It is widened by width/2.5 on
                        // each side and extends up by the gap between the two y values. Example: x
                        // 200 to 300 with y 500 and 540 gives a box from x 160 to 340 and y 460 to
                        // 500.
                        float boxLeft = lipLeft = facePoints[136] - (facePoints[138] - facePoints[136]) / 2.5f;
                        float boxTop = lipTop = facePoints[137] - (facePoints[139] - facePoints[137]) / 1.0f;
                        float refRight = facePoints[138];
                        lipRect = new float[]{boxLeft, boxTop,
                                lipRight = (facePoints[138] - facePoints[136]) / 2.5f + refRight,
                                lipBottom = facePoints[137]};
                        photoView.getPhotoMatrix().mapPoints(lipRect);
                        mainLayer.setBounds(lipRect[0], lipRect[1], lipRect[2], lipRect[3]);
                        mainLayer.setRotation(faceAngle);
                    }
                    else {
                        // Later lip textures reuse lipRect from the first placement, regardless of
                        // the layer's current bounds or the texture's size.
                        mainLayer.setBounds(lipRect[0], lipRect[1], lipRect[2], lipRect[3]);
                    }
                }
                photoView.getPhotoMatrix().mapPoints(mappedPoints);
                mainLayer.setBitmap(tex,false);
                // The second eye uses a mirrored texture
                if (activeTool == 1)
                    secondLayer.setBitmap(ContextHolder.flipBitmap(tex, 1),false);
                mainLayer.setShowFrame(false);
                secondLayer.setShowFrame(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every tool, including after a caught load failure.
        photoView.invalidate();
    }

    // Stores the face landmarks and derives the anchor points of each part
    public void setFacePoints(float[] points) {
        // The anchors here read landmarks up to index 125, and loadLayer later reads 136-139. An
        // exception is printed and skips the remaining steps.
        try {
            facePoints = points;
            mappedPoints = new float[20];
            mappedPoints[0] = points[0];
            mappedPoints[1] = points[1];
            mappedPoints[2] = points[2];
            mappedPoints[3] = points[3];
            mappedPoints[4] = points[4];
            mappedPoints[5] = points[5];
            mappedPoints[6] = points[6];
            mappedPoints[7] = points[7];
            secondEyePoints = new float[4];
            secondEyePoints[0] = points[32];
            secondEyePoints[1] = points[33];
            secondEyePoints[2] = points[26];
            secondEyePoints[3] = points[27];
            //腮红
                float w = DisplayUtil.distance(points[54], points[55], points[0], points[1]);
                float dw = DisplayUtil.distance(points[54], points[55], points[124], points[125]);
                float h = points[55] - (dw);
                float dx = (h - points[55]) * (points[124] - points[54]) / (points[125] - points[55]);
                mappedPoints[8] = points[54] + dx - (w + 0.08f * w);
                mappedPoints[9] = h;
                mappedPoints[10] = points[54] + dx;
                mappedPoints[11] = h;

            //眉毛
            float x = points[16], y = points[17];
            // The brow start x comes from landmark 8 and the end x from landmark 16, both at
            // landmark 16's y.
            mappedPoints[12] = points[8];
            mappedPoints[13] = y;
            mappedPoints[14] = x;
            mappedPoints[15] = y;
            // The nose anchors are the midpoint of landmarks 72-73 and 78-79, and the midpoint of
            // 84-85 and 90-91.
            mappedPoints[16] = (points[72]+points[78])/2;
            mappedPoints[17] = (points[73]+points[79])/2;
            mappedPoints[18] = (points[84]+points[90])/2;
            mappedPoints[19] = (points[85]+points[91])/2;
            faceAngle = DisplayUtil.slopeAngle(mappedPoints[16] ,mappedPoints[17] ,mappedPoints[18] ,mappedPoints[19]);
            try {
                // Resets the session, snapshots the photo matrix and moves the anchors into view
                // space; loadLayer maps them back with the then-current matrix.
                changeCount=0;
                active = false;
                activeTool = -1;
                baseMatrix = new Matrix(photoView.getPhotoMatrix());
                resetLayers();
                baseMatrix.mapPoints(mappedPoints);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears all layers and restores their alpha
    public void resetLayers() {
        try {
            // Only the committed layers are cleared. mainLayer and secondLayer keep their content,
            // which decides which branch loadLayer takes.
            eyeLayerA.clearBitmap();
            eyeLayerB.clearBitmap();
            browLayer.clearBitmap();
            cheekLayer.clearBitmap();
            noseLayer.clearBitmap();
            lipLayer.clearBitmap();
            eyeLayerA.setAlpha(250);
            eyeLayerB.setAlpha(250);
            browLayer.setAlpha(250);
            cheekLayer.setAlpha(250);
            noseLayer.setAlpha(250);
            lipLayer.setAlpha(250);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same order as drawLayers, but through the inverted photo matrix, with no activeTool check
     * and without the editing layers.
     */
    public void drawInverseLayers(Canvas canvas) {
        try {
            Matrix invMatrix = new Matrix();
            photoView.getPhotoMatrix().invert(invMatrix);
            if (!eyeLayerA.isEmpty()) {
                eyeLayerA.drawWithMatrix(canvas,invMatrix);
                eyeLayerB.drawWithMatrix(canvas,invMatrix);
            }
            if (!cheekLayer.isEmpty())
                cheekLayer.drawWithMatrix(canvas,invMatrix);
            if (!noseLayer.isEmpty())
                noseLayer.drawWithMatrix(canvas,invMatrix);
            if (!lipLayer.isEmpty())
                lipLayer.drawWithMatrix(canvas, invMatrix);
            if (!browLayer.isEmpty())
                browLayer.drawWithMatrix(canvas,invMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply for tool 5 copies nothing; the frame is already set on the view. Cancel for tool 5
     * zeroes slot 4 and removes the frame. Other tools restore colorIndex into their slot, slot 0
     * for no active tool.
     */
    public void applyOrCancel(boolean apply) {
        if (apply) {
            switch (activeTool) {
                case 1:
                    eyeLayerA.copyFrom(mainLayer);
                    eyeLayerB.copyFrom(secondLayer);
                    break;
                case 2:
                    cheekLayer.copyFrom(mainLayer);
                    break;
                case 3:
                    browLayer.copyFrom(mainLayer);
                    break;
                case 4:
                    noseLayer.copyFrom(mainLayer);
                    break;
                case 6:
                    lipLayer.copyFrom(mainLayer);
                    break;
            }
            // Clearing here makes the next loadLayer take the landmark placement branch.
            mainLayer.clearBitmap();
            secondLayer.clearBitmap();
        }
        else {
            int id = toSlot(activeTool);
            if (activeTool == 5) {
                savedIds[id] = 0;
                photoView.setFrameCover(null);
            }
            else {
                savedIds[id] = colorIndex;
                mainLayer.clearBitmap();
                secondLayer.clearBitmap();
            }
        }
        activeTool = -1;
        active = false;
        photoView.invalidate();
    }

    /**
     * Convert tool number to [0,1,2,3,4,5]
     * @param tool (1...6)
     * @return slot index
     */

    public static int toSlot(int tool) {
        // -1 and any other value fall through to slot 0.
        if(tool==1)		// eyeshadow = 1
            return 0;
        else if(tool==2)	// blush = 2
            return 1;
        else if(tool==3)	// eyebrow = 3
            return 2;
        else if(tool==4)	// nose = 4
            return 3;
        else if(tool==5)	// tattoo = 5
            return 4;
        else if(tool==6)	// lip = 6
            return 5;
        else
            return 0;
    }

}
