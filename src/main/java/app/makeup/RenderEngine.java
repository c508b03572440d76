/*
 * Holds the mouth editor's lip points, cheek overlays and paints, and turns touches into point
 * moves. beginEdit maps the points to screen space with a snapshot of the photo matrix; pickPoint
 * selects a point, dragDx and dragDy are set from outside, and moveSelectedPoint writes the offset
 * in. drawWithMatrix and whitenTeeth map the points back through the inverse photo matrix, draw or
 * build a native teeth mask, then map them forward again. commitOrRestore ends a session by
 * copying the photo to native slot 2 or by restoring savedState. colorValue, alphaValue,
 * contourPaint, photoHost and both live cheeks are static, shared by every instance.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.prinotra.android.YouFace.NativeFunc;

import java.nio.ByteBuffer;

/**
 * Draws the coloured upper and lower lip, the teeth-area fill, the two cheek overlays and, while
 * editing, the draggable control points. The point arrays are kept in screen coordinates except
 * while a method temporarily maps them to photo coordinates.
 */
public class RenderEngine {
    /**
     * Colour of the ring drawn around the four upper lip anchors that carry a lower lip point; the
     * constructor replaces this initial value with a parsed hex colour.
     */
    public int accentColor = -16776961;
    /**
     * Used as teethPaint's alpha, so it belongs in 0..255; zero makes onDraw skip the teeth fill,
     * and the density of whitenTeeth's mask follows it.
     */
    public int teethWhiteness = 0;
    /**
     * Interleaved pairs: x at index 2*i, y at 2*i+1. The same layout is used for lowerLipPoints,
     * and a trailing odd value is ignored by every loop.
     */
    public float[] upperLipPoints = null;
    /**
     * Shared scratch path: drawContour and drawTeethArea each reset it before building, so it only
     * ever holds the last shape drawn.
     */
    public Path contourPath = new Path();
    public float[] lowerLipPoints = null;
    public float mouthSpan = 0;
    /**
     * A copy of the photo matrix taken in beginEdit; later changes to the host's matrix do not
     * alter it.
     */
    public Matrix baseMatrix = null;
    /**
     * Cheek overlay alpha in 0..255, passed to setAlpha. applyBlush sets it from a percentage.
     */
    public int opacity = 1;
    /**
     * After whitenTeeth this refers to the same bitmap as LayerUtils.teethMask rather than a
     * separate one.
     */
    public Bitmap teethMask = null;
    /**
     * -1 outside an edit. Mode 3 routes touches and commits to the cheeks; in commitOrRestore mode
     * 1 restores lip colour and any other mode restores teeth whiteness.
     */
    public int editMode = -1;
    /**
     * Blur in photo units. beginEdit and drawWithMatrix pass it through mapRadius to get the
     * screen-scale blur, and drawWithMatrix uses it unscaled while drawing in photo space.
     */
    public float blurRadius = 4.5f;
    public int colorIndex = -1;
    /**
     * Static, so shared by all instances. Zero means no lip colour: onDraw and drawWithMatrix then
     * skip both lip outlines.
     */
    public static int colorValue = 0;
    /**
     * pickPoint and the handle drawing act only while this is true; beginEdit and commitOrRestore
     * both set it false, so it is turned on from outside this class.
     */
    public boolean editing = false;
    /**
     * -1 when nothing is selected, 0 for the upper lip and 1 for the lower lip; selectedIndex is a
     * point index within that group.
     */
    public int selectedGroup = -1;
    public int selectedIndex = -1;
    /**
     * Screen-space ring radius around each handle. pickPoint accepts a touch closer than 10 plus
     * this value.
     */
    public float hitRadius = 5.0f;
    public float scale = 0.0f;
    public PointF startPoint = new PointF();
    /**
     * Slot meaning depends on editMode and is read back in commitOrRestore: mode 3 uses [0]
     * blushStyle and [1] opacity; mode 1 uses [0] colorIndex, [1] colorValue and [2] alphaValue;
     * any other mode uses [0] teethWhiteness.
     */
    public int[] savedState = new int[4];
    /**
     * Point indices, not array offsets, so point k's x sits at 2*k. Each upper index is paired
     * with the lower index of the same name when moveSelectedPoint carries linked points.
     */
    public int leftIndex;
    public int rightIndex;
    public int lowerLeftIndex;
    public int lowerRightIndex;
    public int innerLeftIndex;
    public int innerRightIndex;
    public int lowerInnerLeftIndex;
    public int lowerInnerRightIndex;
    /**
     * Pending offset of the selected point. drawControlPoints shows it added to the point, but
     * only moveSelectedPoint writes it into the array and then zeroes it.
     */
    public float dragDx = 0;
    public float dragDy = 0;
    public int changeCount = 0;
    /**
     * Static lip alpha. setAlphaPercent maps 0..100 percent to 0..85, and the constructor and
     * reset start it at 50.
     */
    public static int alphaValue;
    /**
     * Static; stays -1 until applyBlush stores a style, and a cancelled cheek edit puts the saved
     * style back.
     */
    public static int blushStyle = -1;
    /**
     * Static overlays shared by every instance, so each constructor reconfigures the same two
     * objects and resets their alpha to that instance's opacity.
     */
    public static ImageOverlay leftCheek = new ImageOverlay();
    public static ImageOverlay rightCheek = new ImageOverlay();
    /**
     * Snapshot the live cheeks are copied back from when a cheek edit is cancelled; a commit
     * clears it.
     */
    public ImageOverlay savedLeftCheek = new ImageOverlay();
    public ImageOverlay savedRightCheek = new ImageOverlay();
    /**
     * Lower and upper bound for hitRadius, 3 dp and 10 dp converted to pixels in the constructor.
     */
    public float minHit, maxHit;
    /**
     * Static handle radius before scaling; each constructor sets it to 3 dp in pixels, replacing
     * the initial 10.
     */
    public static float baseRadius = 10f;
    /**
     * Static, so every instance uses the editor passed to the most recently constructed one.
     */
    public static MakeupEditor photoHost;
    public int touchState = 0;
    /**
     * Static lip paint, rebuilt by each constructor. Its blur mask filter is swapped between
     * screen scale and photo scale by beginEdit and drawWithMatrix.
     */
    public static Paint contourPaint;
    public Paint teethPaint;
    public Paint handlePaint;
    public Paint filterPaint;
    public Paint pointPaint;

    /**
     * Sets up the paints and both cheek overlays. The cheeks start at alpha 1 of 255, so they are
     * nearly invisible until applyBlush raises the opacity.
     */
    public RenderEngine(MakeupEditor photoEditor) {
        this.photoHost = photoEditor;
        this.changeCount = 0;
        this.alphaValue = 50;
        this.accentColor = Color.parseColor("#fccc87");
        this.minHit = DisplayUtil.dpToPx(3.0f);
        this.maxHit = DisplayUtil.dpToPx(10.0f);
        this.baseRadius = DisplayUtil.dpToPx(3.0f);
        leftCheek.setFeatures(false, true, true);
        leftCheek.setResizeOptions(true, true, true);
        leftCheek.setAlpha(this.opacity);
        this.rightCheek.setFeatures(false, true, true);
        this.rightCheek.setResizeOptions(true, true, true);
        this.rightCheek.setAlpha(this.opacity);
        this.contourPaint = new Paint();
        this.contourPaint.setDither(true);
        this.contourPaint.setAntiAlias(true);
        this.contourPaint.setAlpha(this.alphaValue);
        this.teethPaint = new Paint();
        this.teethPaint.setAntiAlias(true);
        this.teethPaint.setColor(-1);
        // The 3.5 blur softens the edge of the teeth region, both on screen and in the mask
        // whitenTeeth draws with this paint.
        this.teethPaint.setMaskFilter(new BlurMaskFilter(3.5f, BlurMaskFilter.Blur.NORMAL));
        this.handlePaint = new Paint();
        this.handlePaint.setAntiAlias(true);
        this.handlePaint.setColor(0);
        // Stroke-only rings; drawControlPoints sets the colour before the rings it draws.
        this.handlePaint.setStyle(Paint.Style.STROKE);
        this.filterPaint = new Paint();
        this.filterPaint.setAntiAlias(true);
        this.filterPaint.setDither(true);
        this.filterPaint.setFilterBitmap(true);
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(-1);
        this.pointPaint.setStyle(Paint.Style.FILL);
    }

    public void pickPoint(float x, float y) {
        try {
            // Any earlier selection and drag offset are cleared first, so a touch that hits
            // nothing leaves no point selected.
            this.dragDx = 0.0f;
            this.dragDy = 0.0f;
            this.selectedIndex = -1;
            this.selectedGroup = -1;
            // Null point arrays throw in the loops below and are caught, leaving nothing selected.
            if (this.editing) {
                if (this.editMode == 3) {
                    // The left cheek gets the touch first; the right cheek gets it only when the
                    // left neither started an interaction nor is disabled.
                    this.leftCheek.onTouchDown(x, y);
                    if (!this.leftCheek.isInteracting() && !this.leftCheek.isDisabled()) {
                        this.rightCheek.onTouchDown(x, y);
                        return;
                    }
                    return;
                }
                // Upper lip points are tested before lower lip points, and the first point within
                // 10 plus hitRadius wins. A point lying near both picks the upper lip.
                int cLen = this.upperLipPoints.length / 2;
                for (int i = 0; i < cLen; i++) {
                    // Strict comparison: with hitRadius 5 the limit is 15, so a touch 14.9 px away
                    // selects the point and one exactly 15 px away does not.
                    if (DisplayUtil.distance(x, y, this.upperLipPoints[(i * 2) + 0], this.upperLipPoints[(i * 2) + 1]) < 10.0f + this.hitRadius) {
                        this.selectedGroup = 0;
                        this.selectedIndex = i;
                        return;
                    }
                }
                // Reached only if no upper lip point was close enough.
                int lLen = this.lowerLipPoints.length / 2;
                for (int i2 = 0; i2 < lLen; i2++) {
                    if (DisplayUtil.distance(x, y, this.lowerLipPoints[(i2 * 2) + 0], this.lowerLipPoints[(i2 * 2) + 1]) < 10.0f + this.hitRadius) {
                        this.selectedGroup = 1;
                        this.selectedIndex = i2;
                        return;
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void setPaintColor(int c) {
        colorValue = c;
        // setColor replaces the paint's alpha with the colour's own, so alphaValue is applied
        // again afterwards.
        this.contourPaint.setColor(c);
        this.contourPaint.setAlpha(this.alphaValue);
    }

    /**
     * An index outside colors throws and is caught. By then colorIndex has already been
     * updated while the paint is unchanged.
     */
    public void applyColorIndex(int i, int alpha) {
        try {
            this.colorIndex = i;
            setPaintColor(LayerUtils.colors[i]);
            // alpha is a percentage; setAlphaPercent converts it and sets the colour again from
            // colorValue, which setPaintColor has just stored.
            setAlphaPercent(alpha);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void applyBlush(int style, int percent, String color, String name) {
        try {
            Drawable blush;
            // Only three names select a special asset; any other name loads blush_1. A null name
            // throws here and is caught, leaving both cheeks unchanged.
            if (name.equals("xyz1")) {
                blush = new BitmapDrawable(MyApplication.instance.getResources(), AppInitializer.loadAssetBitmap(MyApplication.instance, "blushess/blush_2.png"));
            } else if (name.equals("xyz2")) {
                blush = new BitmapDrawable(MyApplication.instance.getResources(), AppInitializer.loadAssetBitmap(MyApplication.instance, "blushess/blush_3.png"));
            } else if (name.equals("xyz3")) {
                blush = new BitmapDrawable(MyApplication.instance.getResources(), AppInitializer.loadAssetBitmap(MyApplication.instance, "blushess/blush_5.png"));
            } else {
                blush = new BitmapDrawable(MyApplication.instance.getResources(), AppInitializer.loadAssetBitmap(MyApplication.instance, "blushess/blush_1.png"));
            }
            // SRC_IN keeps the asset's alpha shape and replaces its colour with color. A
            // malformed colour string throws here, before either cheek is touched.
            blush.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            // The tinted asset is scaled into a fixed 200 by 200 bitmap whatever its own size.
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            blush.setBounds(0, 0, 200, 200);
            blush.draw(canvas);
            // The right cheek gets the bitmap as drawn and the left a copy made by flipBitmap with
            // argument 1.
            this.rightCheek.setBitmap(bitmap, false);
            this.leftCheek.setBitmap(ContextHolder.flipBitmap(bitmap, 1), false);
            blushStyle = style;
            // Percent 0 or below keeps the current opacity. Example: 40 gives (int)(0.4 * 255) =
            // 102.
            if (percent > 0) {
                this.opacity = (int) ((percent / 100.0f) * 255.0f);
                this.leftCheek.setAlpha(this.opacity);
                this.rightCheek.setAlpha(this.opacity);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Draws in screen coordinates, because the offsets are zero. Order, bottom to top: lips,
     * teeth area, cheeks, then the edit handles.
     */
    public void onDraw(Canvas canvas) {
        int offsetX = 0;
        int offsetY = 0;
        try {
            if (colorValue != 0) {
                this.drawContour(canvas, this.upperLipPoints, true, offsetX, offsetY);
                this.drawContour(canvas, this.lowerLipPoints, false, offsetX, offsetY);
            }
            if (this.teethWhiteness != 0) {
                this.drawTeethArea(canvas, this.teethPaint, offsetX, offsetY);
            }
            // Only the left cheek is checked; applyBlush loads both, and reset and beginEdit clear
            // both, so they normally share that state.
            if (!leftCheek.isEmpty()) {
                leftCheek.draw(canvas);
                this.rightCheek.draw(canvas);
            }
            // Outside cheek mode, editing draws the handles and then the teeth area again, at
            // whatever alpha teethPaint currently holds.
            if (this.editMode != 3) {
                if (this.editing) {
                    drawControlPoints(canvas);
                    drawTeethArea(canvas, teethPaint, offsetX, offsetY);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Builds a closed region from four upper lip points starting at innerRightIndex, the point at
     * innerLeftIndex and lower lip points lowerInnerRightIndex+1 and lowerInnerRightIndex+2. All of
     * those indices must exist, or the exception is caught and nothing is drawn.
     */
    public void drawTeethArea(Canvas canvas, Paint paint, int offsetX, int offsetY) {
        try {
            PointF point1;
            PointF point2;
            PointF point3;
            PointF point4;
            PointF point5;
            PointF point6;
            PointF point7;
            PointF point8;
            // Subtracting the offsets places the region relative to a chosen origin; onDraw passes
            // zero, whitenTeeth the corner of the mask box.
            point1 = new PointF(this.upperLipPoints[((this.innerLeftIndex + 0) * 2) + 0] - ((float) offsetX), this.upperLipPoints[((this.innerLeftIndex + 0) * 2) + 1] - ((float) offsetY));
            point2 = new PointF(this.upperLipPoints[((this.innerRightIndex + 3) * 2) + 0] - ((float) offsetX), this.upperLipPoints[((this.innerRightIndex + 3) * 2) + 1] - ((float) offsetY));
            point3 = new PointF(this.upperLipPoints[((this.innerRightIndex + 2) * 2) + 0] - ((float) offsetX), this.upperLipPoints[((this.innerRightIndex + 2) * 2) + 1] - ((float) offsetY));
            point4 = new PointF(this.upperLipPoints[((this.innerRightIndex + 1) * 2) + 0] - ((float) offsetX), this.upperLipPoints[((this.innerRightIndex + 1) * 2) + 1] - ((float) offsetY));
            point5 = new PointF(this.upperLipPoints[((this.innerRightIndex + 0) * 2) + 0] - ((float) offsetX), this.upperLipPoints[((this.innerRightIndex + 0) * 2) + 1] - ((float) offsetY));
            point6 = new PointF(this.lowerLipPoints[((this.lowerInnerRightIndex + 1) * 2) + 0] - ((float) offsetX), this.lowerLipPoints[((this.lowerInnerRightIndex + 1) * 2) + 1] - ((float) offsetY));
            point7 = new PointF(this.lowerLipPoints[((this.lowerInnerRightIndex + 2) * 2) + 0] - ((float) offsetX), this.lowerLipPoints[((this.lowerInnerRightIndex + 2) * 2) + 1] - ((float) offsetY));
            // point8 is point1 itself, so the outline ends where it starts.
            point8 = point1;
            this.contourPath.reset();
            this.contourPath.moveTo(point8.x, point8.y);
            // Arcs along the upper edge use the smaller y of their ends as control height and
            // those along the lower edge the larger y, so each bows away from the middle of the
            // region.
            this.contourPath.cubicTo(point8.x, point8.y, (point8.x + point2.x) / 2.0f, Math.min(point8.y, point2.y), point2.x, point2.y);
            this.contourPath.quadTo(point2.x, point2.y, (point2.x + point3.x) / 2.0f, (point2.y + point3.y) / 2.0f);
            this.contourPath.quadTo(point3.x, point3.y, (point3.x + point4.x) / 2.0f, (point3.y + point4.y) / 2.0f);
            this.contourPath.cubicTo(point4.x, point4.y, (point4.x + point5.x) / 2.0f, Math.min(point4.y, point5.y), point5.x, point5.y);
            this.contourPath.lineTo(point5.x, point5.y);
            this.contourPath.cubicTo(point5.x, point5.y, (point5.x + point6.x) / 2.0f, Math.max(point5.y, point6.y), point6.x, point6.y);
            this.contourPath.quadTo(point6.x, point6.y, (point6.x + point7.x) / 2.0f, (point6.y + point7.y) / 2.0f);
            this.contourPath.cubicTo(point7.x, point7.y, (point8.x + point7.x) / 2.0f, Math.max(point8.y, point7.y), point8.x, point8.y);
            this.contourPath.lineTo(point8.x, point8.y);
            // This sets the alpha on teethPaint, but the path is drawn with the paint argument.
            // The two only coincide when teethPaint is the one passed in.
            this.teethPaint.setAlpha(this.teethWhiteness);
            canvas.drawPath(this.contourPath, paint);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Smooth closed outline through the points. isUpperLip selects the upper lip rules (rightIndex,
     * innerRightIndex, innerLeftIndex) or the lower lip rules (lowerRightIndex,
     * lowerInnerRightIndex, lowerInnerLeftIndex). It needs at least one pair.
     */
    public void drawContour(Canvas canvas, float[] points, boolean isUpperLip, int offsetX, int offsetY) {
        try {
            this.contourPath.reset();
            // A null or empty array throws here, after the path reset but before any drawing, and
            // is caught.
            PointF zeroFirst = new PointF(points[0] - ((float) offsetX), points[1] - ((float) offsetY));
            this.contourPath.moveTo(zeroFirst.x, zeroFirst.y);
            int pLen = points.length / 2;
            // i runs up to pLen, so the last segment goes from the final point back to the first.
            // With 3 points the segments are 0 to 1, 1 to 2 and 2 to 0.
            for (int i = 1; i <= pLen; i++) {
                PointF point1 = new PointF(points[((i - 1) * 2) + 0] - ((float) offsetX), points[((i - 1) * 2) + 1] - ((float) offsetY));
                PointF point2 = i == pLen ? zeroFirst : new PointF(points[(i * 2) + 0] - ((float) offsetX), points[(i * 2) + 1] - ((float) offsetY));
                if (isUpperLip) {
                    // A segment heading right ends in a smoothing quad to its midpoint. When it
                    // ends at point rightIndex it then runs straight to that point, keeping a
                    // sharp corner; with rightIndex 6 this happens on the segment from point 5 to
                    // point 6.
                    if (point2.x > point1.x) {
                        this.contourPath.quadTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, (point2.y + point1.y) / 2.0f);
                        if (i == this.rightIndex) {
                            this.contourPath.lineTo(point2.x, point2.y);
                        }
                    } else if ((i - 1) == this.innerRightIndex) {
                        this.contourPath.cubicTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, Math.min(point2.y, point1.y), point2.x, point2.y);
                    } else if (i == this.innerLeftIndex) {
                        this.contourPath.cubicTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, Math.min(point2.y, point1.y), point2.x, point2.y);
                    } else {
                        this.contourPath.quadTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, (point2.y + point1.y) / 2.0f);
                    }
                } else if (point2.x > point1.x) {
                    this.contourPath.quadTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, (point2.y + point1.y) / 2.0f);
                    if (i == this.lowerRightIndex) {
                        this.contourPath.lineTo(point2.x, point2.y);
                    }
                } else if ((i - 1) == this.lowerInnerRightIndex) {
                    this.contourPath.cubicTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, Math.max(point2.y, point1.y), point2.x, point2.y);
                } else if (i == this.lowerInnerLeftIndex) {
                    this.contourPath.cubicTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, Math.max(point2.y, point1.y), point2.x, point2.y);
                } else {
                    this.contourPath.quadTo(point1.x, point1.y, (point2.x + point1.x) / 2.0f, (point2.y + point1.y) / 2.0f);
                }
            }
            // Closes the outline at the first point, since the last midpoint quad stops short of
            // it.
            this.contourPath.lineTo(zeroFirst.x, zeroFirst.y);
            canvas.drawPath(this.contourPath, this.contourPaint);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Clears lip colour, teeth and cheeks; blushStyle, editMode, editing, the selection and the
     * point arrays are kept.
     */
    public void reset() {
        this.alphaValue = 50;
        this.colorValue = 0;
        this.teethWhiteness = 0;
        this.colorIndex = -1;
        this.opacity = 1;
        leftCheek.clearBitmap();
        leftCheek.setAlpha(this.opacity);
        rightCheek.clearBitmap();
        rightCheek.setAlpha(this.opacity);
    }

    public void setAlphaPercent(int percent) {
        // Maps 0..100 percent to alpha 0..85. Example: 50 gives (int)(0.5 * 85) = 42.
        this.alphaValue = (int) ((percent / 100.0f) * 85.0f);
        // setColor comes first because it also sets alpha; the other order would lose alphaValue.
        this.contourPaint.setColor(this.colorValue);
        this.contourPaint.setAlpha(this.alphaValue);
    }

    public void drawWithMatrix(Canvas canvas) {
        try {
            // Meant for a canvas in photo coordinates: the points go through the inverse photo
            // matrix for drawing, and the cheeks are drawn with that same inverse.
            Matrix matrix = new Matrix();
            photoHost.getPhotoMatrix().invert(matrix);
            matrix.mapPoints(this.upperLipPoints);
            matrix.mapPoints(this.lowerLipPoints);
            // Unscaled blur while drawing at photo scale; afterwards the screen-scaled blur is put
            // back for onDraw.
            this.contourPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
            if (colorValue != 0) {
                this.drawContour(canvas, this.upperLipPoints, true, 0, 0);
                this.drawContour(canvas, this.lowerLipPoints, false, 0, 0);
            }
            if (!leftCheek.isEmpty()) {
                leftCheek.drawWithMatrix(canvas, matrix);
                rightCheek.drawWithMatrix(canvas, matrix);
            }
            this.contourPaint.setMaskFilter(new BlurMaskFilter(photoHost.getPhotoMatrix().mapRadius(this.blurRadius), BlurMaskFilter.Blur.NORMAL));
            // Maps the points forward again so touch handling and onDraw see screen coordinates.
            // This sits inside the same try, so it runs only if everything before it completed.
            photoHost.getPhotoMatrix().mapPoints(this.upperLipPoints);
            photoHost.getPhotoMatrix().mapPoints(this.lowerLipPoints);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void commitOrRestore(boolean commit) {
        if (commit) {
            try {
                // A failed copy returns early, so editing, editMode and the cheek frames stay as
                // they were.
                LayerUtils.copyBitmapToNative(photoHost.photoBitmap, 2);
                savedLeftCheek.clearBitmap();
                this.savedRightCheek.clearBitmap();
            } catch (Exception err) {
                err.printStackTrace();
                return;
            }
        } else {
            // Cancelling restores by mode from savedState, whose slots are described on that
            // field.
            if (this.editMode == 3) {
                this.leftCheek.copyFrom(this.savedLeftCheek);
                this.rightCheek.copyFrom(this.savedRightCheek);
                this.blushStyle = this.savedState[0];
                this.opacity = this.savedState[1];
            } else if (this.editMode == 1) {
                this.colorIndex = this.savedState[0];
                this.colorValue = this.savedState[1];
                this.alphaValue = this.savedState[2];
                // setPaintColor pushes the restored colour and alphaValue into contourPaint.
                setPaintColor(this.colorValue);
            } else {
                this.teethWhiteness = this.savedState[0];
                this.teethPaint.setAlpha(this.teethWhiteness);
            }
        }
        // Reached after a successful commit or any cancel: frames are hidden and the engine leaves
        // edit mode.
        leftCheek.showFrame = false;
        this.rightCheek.showFrame = false;
        this.editing = false;
        this.editMode = -1;
    }

    public void beginEdit() {
        try {
            this.editing = false;
            this.changeCount = 0;
            // Expects the points in photo coordinates on entry; they are mapped to screen space at
            // the end, and calling this twice would map them twice.
            this.baseMatrix = new Matrix(photoHost.getPhotoMatrix());
            this.contourPaint.setMaskFilter(new BlurMaskFilter(this.baseMatrix.mapRadius(this.blurRadius), BlurMaskFilter.Blur.NORMAL));
            // mapRadius scales baseRadius by the matrix zoom, and DisplayUtil.clamp receives
            // minHit and maxHit as its bounds.
            this.hitRadius = DisplayUtil.clamp(this.baseMatrix.mapRadius(this.baseRadius), this.minHit, this.maxHit);
            // Live cheeks are emptied; savedLeftCheek and savedRightCheek are not touched here.
            leftCheek.clearBitmap();
            this.rightCheek.clearBitmap();
            this.baseMatrix.mapPoints(this.upperLipPoints);
            this.baseMatrix.mapPoints(this.lowerLipPoints);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void drawControlPoints(Canvas canvas) {
        try {
            int i;
            float cx;
            float cy;
            int cLen = this.upperLipPoints.length / 2;
            for (i = 0; i < cLen; i++) {
               // The selected upper point is drawn at its dragged position, with its lens drawn
               // first so the dot and ring sit on top.
               if ((this.selectedGroup == 0) && (this.selectedIndex == i)) {
                    cx = this.upperLipPoints[(i * 2) + 0] + this.dragDx;
                    cy = this.upperLipPoints[(i * 2) + 1] + this.dragDy;
                   LayerUtils.drawLens(photoHost, canvas, cx, cy);
                                    } else {
                    cx = this.upperLipPoints[(i * 2) + 0];
                    cy = this.upperLipPoints[(i * 2) + 1];
                }
               // The four upper lip anchors that also move a linked lower lip point get the
               // accent ring.
               if ((i == this.leftIndex) || (i == this.rightIndex) ||
                        (i == this.innerLeftIndex) || (i == this.innerRightIndex)) {
                    this.handlePaint.setColor(this.accentColor);
                } else {
                    this.handlePaint.setColor(-1);
                }
                // A 3 px filled dot marks the point and a hitRadius ring shows its handle.
                canvas.drawCircle(cx, cy, 3.0f, this.pointPaint);
                canvas.drawCircle(cx, cy, this.hitRadius, this.handlePaint);
            }
            // Back to the default colour so every lower lip ring uses it.
            this.handlePaint.setColor(-1);
            int lLen = this.lowerLipPoints.length / 2;
            for (int i2 = 0; i2 < lLen; i2++) {
                // The selected lower point is drawn even if it is one of the four linked points,
                // and its lens comes after the dot and ring, covering them.
                if ((this.selectedGroup == 1) && (this.selectedIndex == i2)) {
                    float cx2 = this.lowerLipPoints[(i2 * 2) + 0] + this.dragDx;
                    float cy2 = this.lowerLipPoints[(i2 * 2) + 1] + this.dragDy;
                    canvas.drawCircle(cx2, cy2, 3.0f, this.pointPaint);
                    canvas.drawCircle(cx2, cy2, this.hitRadius, this.handlePaint);
                    LayerUtils.drawLens(photoHost, canvas, cx2, cy2);
                } else if ((i2 == this.lowerLeftIndex) || (i2 == this.lowerRightIndex) ||
                        (i2 == this.lowerInnerLeftIndex) || (i2 == this.lowerInnerRightIndex)) {
                    continue;
                } else {
                    float cx2 = this.lowerLipPoints[(i2 * 2) + 0];
                    float cy2 = this.lowerLipPoints[(i2 * 2) + 1];
                    canvas.drawCircle(cx2, cy2, 3.0f, this.pointPaint);
                    canvas.drawCircle(cx2, cy2, this.hitRadius, this.handlePaint);
                }
            }
            this.handlePaint.setColor(-1);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Bounding box of all upper and lower lip points, widened by inset on each side. It returns
     * null if either array is missing.
     */
    public Rect getBounds(int inset) {
        try {
            int cLen = this.upperLipPoints.length / 2;
            int total = cLen + (this.lowerLipPoints.length / 2);
            float minX = 0;
            float minY = 0;
            float maxX = 0;
            float maxY = 0;
            for (int i = 0; i < total; i++) {
                float cx;
                float cy;
                if (i < cLen) {
                    cx = this.upperLipPoints[(i * 2) + 0];
                    cy = this.upperLipPoints[(i * 2) + 1];
                } else {
                    cx = this.lowerLipPoints[((i - cLen) * 2) + 0];
                    cy = this.lowerLipPoints[((i - cLen) * 2) + 1];
                }
                // The first point seeds all four extremes so the box is not pulled toward the
                // origin. With no points at all the extremes stay 0 and the result is a 2*inset
                // square around the origin.
                if (i == 0) {
                    maxX = cx;
                    minX = maxX;
                    maxY = cy;
                    minY = maxY;
                } else {
                    minX = Math.min(minX, cx);
                    maxX = Math.max(maxX, cx);
                    minY = Math.min(minY, cy);
                    maxY = Math.max(maxY, cy);
                }
            }
            // Casting truncates: minX 12.7 with inset 2 gives left 10.
            return new Rect(((int) minX) - inset, ((int) minY) - inset, ((int) maxX) + inset, ((int) maxY) + inset);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an alpha mask of the teeth area in photo coordinates and passes it with its rectangle
     * and strength to native code. The processed result is then copied from native slot 2 into
     * photoBitmap.
     */
    public void whitenTeeth(int strength) {
        try {
            // Maps the points into photo space for the mask; they are mapped back before the
            // native call.
            Matrix matrix = new Matrix();
            photoHost.getPhotoMatrix().invert(matrix);
            matrix.mapPoints(this.upperLipPoints);
            matrix.mapPoints(this.lowerLipPoints);
            Rect bounds = getBounds(0);
            int w = bounds.width();
            int h = bounds.height();
            // The ALPHA_8 mask is shared through LayerUtils and reused while its size matches,
            // otherwise recycled and recreated. A zero-width or zero-height box makes createBitmap
            // throw, which is caught.
            if (LayerUtils.teethMask == null) {
                LayerUtils.teethMask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            } else  if ((LayerUtils.teethMask.getWidth() != w) || (LayerUtils.teethMask.getHeight() != h)) {
               LayerUtils.teethMask.recycle();
               LayerUtils.teethMask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
           }
            this.teethMask = LayerUtils.teethMask;
            Canvas canvas2 = new Canvas(this.teethMask);
            // Cleared because a reused mask still holds the previous region.
            this.teethMask.eraseColor(0);
            // Offsets put the region relative to the box. Mask density follows teethWhiteness,
            // which drawTeethArea sets on teethPaint.
            drawTeethArea(canvas2, this.teethPaint, bounds.left, bounds.top);
            photoHost.getPhotoMatrix().mapPoints(this.upperLipPoints);
            photoHost.getPhotoMatrix().mapPoints(this.lowerLipPoints);
            // The buffer receives the mask's bytes as the bitmap stores them, one alpha byte per
            // pixel.
            ByteBuffer buffer = ByteBuffer.allocate(this.teethMask.getByteCount());
            buffer.rewind();
            this.teethMask.copyPixelsToBuffer(buffer);
            // The rectangle goes as left, top, right, bottom in photo pixels, matching the origin
            // the mask was drawn at.
            NativeFunc.procTeethWhiten(new int[]{bounds.left, bounds.top, bounds.right, bounds.bottom}, buffer.array(), strength);
            buffer.clear();
            System.gc();
            // Copies the native result from slot 2 into photoBitmap.
            LayerUtils.copyNativeToBitmap(photoHost.photoBitmap, 2);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Commits the pending drag. In mode 3 it finalises both cheek transforms and returns without
     * clearing the selection; otherwise it adds dragDx and dragDy to the selected point and then
     * clears selection and offset.
     */
    public void moveSelectedPoint() {
        try {
            int i;
            int cLen;
            int lLen;
            if (this.editMode == 3) {
                this.leftCheek.commitPendingTransform();
                this.rightCheek.commitPendingTransform();
                return;
            } else {
                cLen = this.upperLipPoints.length / 2;
                lLen = this.lowerLipPoints.length / 2;
                if (this.selectedGroup == 0) {
                    for (i = 0; i < cLen; i++) {
                       if (this.selectedIndex == i) {
                            // Example: point (100, 50) with drag (4, -3) becomes (104, 47).
                            this.upperLipPoints[(i * 2) + 0] = this.upperLipPoints[(i * 2) + 0] + this.dragDx;
                            this.upperLipPoints[(i * 2) + 1] = this.upperLipPoints[(i * 2) + 1] + this.dragDy;
                            // Each upper lip anchor carries a linked lower lip point by the same
                            // offset: left to lowerLeft, right to lowerRight, innerLeft to
                            // lowerInnerLeft, innerRight to lowerInnerRight.
                            if (i == this.leftIndex) {
                                // The linked point moves by the same offset rather than to the
                                // anchor, so their gap is kept.
                                this.lowerLipPoints[(this.lowerLeftIndex * 2) + 0] = this.lowerLipPoints[(this.lowerLeftIndex * 2) + 0] + this.dragDx;
                                this.lowerLipPoints[(this.lowerLeftIndex * 2) + 1] = this.lowerLipPoints[(this.lowerLeftIndex * 2) + 1] + this.dragDy;
                            } else if (i == this.rightIndex) {
                                this.lowerLipPoints[(this.lowerRightIndex * 2) + 0] = this.lowerLipPoints[(this.lowerRightIndex * 2) + 0] + this.dragDx;
                                this.lowerLipPoints[(this.lowerRightIndex * 2) + 1] = this.lowerLipPoints[(this.lowerRightIndex * 2) + 1] + this.dragDy;
                            } else if(i == this.innerLeftIndex) {
                               this.lowerLipPoints[(this.lowerInnerLeftIndex * 2) + 0] = this.lowerLipPoints[(this.lowerInnerLeftIndex * 2) + 0] + this.dragDx;
                               this.lowerLipPoints[(this.lowerInnerLeftIndex * 2) + 1] = this.lowerLipPoints[(this.lowerInnerLeftIndex * 2) + 1] + this.dragDy;
                            } else if(i == this.innerRightIndex) {
                                this.lowerLipPoints[(this.lowerInnerRightIndex * 2) + 0] = this.lowerLipPoints[(this.lowerInnerRightIndex * 2) + 0] + this.dragDx;
                                this.lowerLipPoints[(this.lowerInnerRightIndex * 2) + 1] = this.lowerLipPoints[(this.lowerInnerRightIndex * 2) + 1] + this.dragDy;
                            }
                        }
                    }
                }
                if(this.selectedGroup == 1) {
                    // A lower lip point moves alone, even one of the four linked points, and the
                    // search stops at the first match.
                    int i2 = 0;
                    while (true) {
                        if (i2 < lLen) {
                            if (this.selectedIndex == i2) {
                                this.lowerLipPoints[(i2 * 2) + 0] = this.lowerLipPoints[(i2 * 2) + 0] + this.dragDx;
                                this.lowerLipPoints[(i2 * 2) + 1] = this.lowerLipPoints[(i2 * 2) + 1] + this.dragDy;
                                break;
                            } else {
                                i2++;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // Reached only outside mode 3; with no selection the arrays are unchanged and only the
            // offset is dropped.
            this.selectedIndex = -1;
            this.selectedGroup = -1;
            this.dragDx = 0.0f;
            this.dragDy = 0.0f;
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
