/*
 * Fits a hair template bitmap over face points and tints it. loadHair scales the template's anchor
 * points to the face's, sizes the shared hairBitmap to match and draws the template into it,
 * keeping bounds and points in view coordinates by mapping them through the editor's photo matrix.
 * draw shows the bitmap with a border and an optional handle, shifted by any pending drag that
 * applyDrag later commits, and drawOverlay paints it in image coordinates. Tint and saturation are
 * static and reach the picture only as adjustHue's color filter on the static overlayPaint.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import app.util.FilterLoader;
import app.makeup.math.AppInitializer;
import app.makeup.math.DisplayUtil;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class HairOverlay {
    /**
     * Static, so each new HairOverlay replaces the editor that every instance uses.
     */
    public static MakeupEditor photoView;
    public int touchState = 0;
    public PointF startPoint = new PointF();
    public int pointIndex = 0;
    public int subMode = -1;
    /**
     * Flattened x,y pairs in view coordinates; loadHair reads indices 0–7 and drawPoint reads
     * indices 8–9, so both need at least ten values. A null or short array makes them throw, and
     * their catch blocks only log it.
     */
    public float[] points = null;
    public static int mode;
    /**
     * Whether the bitmap was last sized for a template under 650 px tall; a change forces loadHair
     * to refit bounds.
     */
    public boolean isSmallLayout = true;
    public float rotation = 0.0F;
    public RectF bounds = new RectF();
    public int frameMode = 0;
    public Bitmap pointBitmap = null;
    public boolean hintShown = false;
    public boolean showPoints = false;
    public static int selectedPart = -1;
    public static int hairColor;
    public static int saturation;
    public static int colorIndex = -1;
    public int colorAlpha = 0;
    public float faceWidth;
    public boolean dragging = false;
    public boolean active = false;
    public int changeCount = 0;
    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();
    public float pointRadius = 5.0F;
    /**
     * Zero or more while a drag is pending; draw then shifts the bitmap by offsetX and offsetY
     * until applyDrag commits them.
     */
    public int activeIndex = -1;
    /**
     * Shared across instances, sized to bounds in image pixels by loadHair and released by reset.
     */
    public static Bitmap hairBitmap;
    public static Paint overlayPaint;
    public Matrix baseMatrix = null;
    public float offsetX;
    public float offsetY;
    public Paint borderPaint;
    public Paint dashedPaint;
    public Paint renderPaint;

    public HairOverlay(MakeupEditor editor) {
        photoView = editor;
        pointIndex = 0;
        // With this radius the handle's bitmap square is 24 dp wide and its dashed ring is 18 dp
        // in radius.
        pointRadius = DisplayUtil.dpToPx(12.0F);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0F);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dashedPaint = new Paint();
        this.dashedPaint.setStrokeWidth(1.5F);
        this.dashedPaint.setStyle(Paint.Style.STROKE);
        this.dashedPaint.setAntiAlias(true);
        this.dashedPaint.setColor(Color.parseColor("#a7a7a7"));
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F));
        this.renderPaint = new Paint();
        this.renderPaint.setAntiAlias(true);
        this.renderPaint.setDither(true);
        this.renderPaint.setFilterBitmap(true);
        // Each construction replaces the shared paint, which drops any tint set through adjustHue
        // until it runs again.
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        overlayPaint.setDither(true);
        overlayPaint.setFilterBitmap(true);
    }

    public void setHairColor(int color) {
        // Loads a default template when none is loaded; loadHair calls back here only after
        // hairBitmap exists, so the two cannot loop.
        if (hairBitmap == null) {
            loadHair("hair/Hair_01.png", true);
        }

        hairColor = color;
        adjustHue();
    }

    public void draw(Canvas canvas) {
        if (hairBitmap != null) {
            try {
                // Works on a copy so a pending drag offset is shown without moving the stored
                // bounds.
                this.dstRect.set(this.bounds);

                if (this.activeIndex >= 0) {
                    this.dstRect.offset(this.offsetX, this.offsetY);
                }

                this.srcRect.set(0, 0, hairBitmap.getWidth(), hairBitmap.getHeight());
                canvas.drawBitmap(hairBitmap, this.srcRect, this.dstRect, overlayPaint);

                canvas.drawRect(this.dstRect, this.borderPaint);
                if (this.showPoints) {
                    drawPoint(canvas);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadHair(String name, boolean showHint) {
        Bitmap template = null;

        try {
            template = AppInitializer.loadAssetBitmap(MyApplication.instance, name);

            int w = template.getWidth();
            int h = template.getHeight();
            boolean isSmall = h < 650;

            // Bounds are refitted only on the first load or when the template's size class
            // changes; otherwise the new template is redrawn into the existing bitmap and area.
            if (hairBitmap == null || isSmall != this.isSmallLayout) {
                // Template anchor points; the second set is used for tall templates
                float[] templatePoints = {167.0F, 355.0F, 295.0F, 361.0F, 429.0F, 360.0F, 292.0F, 486.0F};
                float[] tallPoints = {200.0F, 250.0F, 292.0F, 254.0F, 387.0F, 254.0F, 289.0F, 344.0F};

                if (!isSmall) {
                    templatePoints = tallPoints;
                }

                Matrix inverse = new Matrix();
                photoView.getPhotoMatrix().invert(inverse);
                // Points go into image coordinates so bounds and the bitmap size come out in image
                // pixels; the mapping at the end of this block returns both to view coordinates.
                inverse.mapPoints(this.points);
                float faceDistance = DisplayUtil.distance(this.points[0], this.points[1], this.points[4], this.points[5]);
                float templateDistance = DisplayUtil.distance(templatePoints[0], templatePoints[1], templatePoints[4], templatePoints[5]);
                // Scale is the face's first-to-third point distance over the template's. For the
                // short template those anchors are about 262 apart, so a face distance of 131
                // gives about 0.5 and left = points[0] − 83.5.
                float scale = faceDistance / templateDistance;
                float left = this.points[0] - templatePoints[0] * scale;
                // Top lines up the template's second anchor y with the face's; tall templates use
                // the fourth anchor instead.
                float top = this.points[3] - templatePoints[3] * scale;
                float right = FilterLoader.scaleOffset(w, templatePoints[4], scale, this.points[4]);
                float bottom = FilterLoader.scaleOffset(h, templatePoints[3], scale, this.points[3]);

                if (!isSmall) {
                    left = this.points[0] - templatePoints[0] * scale;
                    right = FilterLoader.scaleOffset(w, templatePoints[4], scale, this.points[4]);
                    top = this.points[7] - templatePoints[7] * scale;
                    bottom = FilterLoader.scaleOffset(h, templatePoints[7], scale, this.points[7]);
                }

                this.bounds.set(left, top, right, bottom);
                int adjustedW = (int) this.bounds.width();
                int adjustedH = (int) this.bounds.height();

                if (hairBitmap != null) hairBitmap.recycle();

                // Created at the fitted size, so the template below is drawn scaled to the face
                // rather than at its own size.
                hairBitmap = Bitmap.createBitmap(adjustedW, adjustedH, Bitmap.Config.ARGB_8888);
                this.isSmallLayout = isSmall;
                photoView.getPhotoMatrix().mapRect(this.bounds);
                photoView.getPhotoMatrix().mapPoints(this.points);
            }

            Canvas canvas = new Canvas(hairBitmap);
            // Clears the bitmap so a previous template does not show through the new one.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            Rect src = new Rect(0, 0, w, h);
            this.srcRect.set(0, 0, hairBitmap.getWidth(), hairBitmap.getHeight());

            // Rotation pivots on the bitmap's center, moved up by a sixth of its height for tall
            // templates; the halves use integer division.
            float cx = this.srcRect.width() / 2;
            float cy = this.srcRect.height() / 2;

            if (!isSmall) {
                cy -= this.srcRect.height() / 6;
            }

            canvas.save();
            canvas.rotate(this.rotation, cx, cy);
            canvas.drawBitmap(template, src, this.srcRect, this.renderPaint);
            canvas.restore();

            if (!template.isRecycled()) template.recycle();

            // Reapplies the current tint after redrawing, because the tint lives in overlayPaint's
            // filter, not in the bitmap pixels.
            if (hairColor != 0) {
                setHairColor(hairColor);
            }

            if (showHint && !hintShown) {
                photoView.showHint(this.bounds.left, this.bounds.top + this.bounds.height() / 3.0F, R.drawable.hints_slim);
                hintShown = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            mode = 0;
            selectedPart = -1;
            hairColor = 0;
            saturation = 0;

            if (hairBitmap != null) {
                hairBitmap.recycle();
            }

            hairBitmap = null;
            overlayPaint.setColorFilter(null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error in m9063b::", "" + e.getMessage());
        }
    }

    public void onValueChanged(int value) {
        // subMode chooses what the slider drives: 1 is saturation, 2 is the tint color.
        if (this.subMode == 1) {
            saturation = value;
            adjustHue();
        } else if (this.subMode == 2) {
            float[] hsv = new float[3];
            // Slider values 0–100 map to hues 0–360 at full saturation and value: 50 gives 180,
            // pure cyan.
            hsv[0] = (value / 100.0F) * 360.0F;
            hsv[1] = 1.0F;
            hsv[2] = 1.0F;
            setHairColor(Color.HSVToColor(hsv));
        }
    }

    public void drawPoint(Canvas canvas) {
        try {
            float x = this.points[8] + this.offsetX;
            float y = this.points[9] + this.offsetY;

            if (this.pointBitmap != null) {
                float x1 = x - this.pointRadius;
                float y1 = y - this.pointRadius;
                float x2 = x + this.pointRadius;
                float y2 = y + this.pointRadius;
                this.dstRect.set(x1, y1, x2, y2);
                this.srcRect.set(0, 0, this.pointBitmap.getWidth(), this.pointBitmap.getHeight());
                canvas.drawBitmap(this.pointBitmap, this.srcRect, this.dstRect, overlayPaint);
            }

            // A 2 px dot marks the point, and a dashed ring of 1.5 radii circles it.
            canvas.drawCircle(x, y, 2.0F, this.borderPaint);
            canvas.drawCircle(x, y, this.pointRadius * 3.0F / 2.0F, this.dashedPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the hair in image coordinates: bounds are mapped back through the inverted photo
     * matrix for the draw and forward again afterwards, so the field stays in view coordinates.
     */
    public void drawOverlay(Canvas canvas) {
        try {
            if (hairBitmap != null) {
                Matrix inverse = new Matrix();
                photoView.getPhotoMatrix().invert(inverse);
                inverse.mapRect(this.bounds);
                this.srcRect.set(0, 0, hairBitmap.getWidth(), hairBitmap.getHeight());
                canvas.drawBitmap(hairBitmap, this.srcRect, this.bounds, overlayPaint);
                photoView.getPhotoMatrix().mapRect(this.bounds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjustHue() {
        try {
            // Equals saturation as a float; brightScale is then 1 + saturation/100, so a
            // saturation of 50 gives 1.5.
            float intensity = saturation / 100.0F * 100.0F;
            int r = (hairColor & 0xff0000) >> 16;
            int g = (hairColor & 0xff00) >> 8;
            int b = hairColor & 0xff;
            if (hairColor == 0) {
                r = 0;
                g = 0;
                b = 0;
            } else {
                Math.min(r, Math.min(g, b));
            }

            float brightScale = (intensity / 100.0F) + 1.0F;
            // Each channel gets half the tint's component added, halved in integers: 0xFF8040
            // gives offsets 127, 64 and 32, so red becomes 1.5 × R + 127 at saturation 50. Alpha
            // passes through, and hairColor 0 adds nothing.
            float offR = r / 2;
            float offG = g / 2;
            float offB = b / 2;

            overlayPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                brightScale, 0.0F, 0.0F, 0.0F, offR,
                0.0F, brightScale, 0.0F, 0.0F, offG,
                0.0F, 0.0F, brightScale, 0.0F, offB,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            }));
            photoView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void snapshotPoints() {
        try {
            this.baseMatrix = new Matrix(photoView.getPhotoMatrix());
            this.pointIndex = 0;
            reset();
            this.baseMatrix.mapPoints(this.points);

            for (int i = 0; i < this.points.length; i++) {
                Log.e("Points to map::", "" + this.points[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Eroor in m9074e::", "" + e.getMessage());
        }
    }

    public void applyDrag() {
        try {
            // Commits a pending drag: an offset of (10, −5) moves bounds and every x,y pair by 10
            // and −5. The offset and activeIndex are cleared either way.
            if (this.activeIndex >= 0) {
                this.bounds.offset(this.offsetX, this.offsetY);
                int count = this.points.length / 2;

                for (int i = 0; i < count; i++) {
                    this.points[i * 2] += this.offsetX;
                    this.points[i * 2 + 1] += this.offsetY;
                }
            }

            this.activeIndex = -1;
            this.offsetY = 0.0F;
            this.offsetX = 0.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
