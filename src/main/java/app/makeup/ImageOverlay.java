/*
 * Holds one image overlay on a photo that can be dragged, resized and rotated, with its box in
 * bounds and its gesture state in mode. A touch goes through onTouchDown, then onTouchMove, then
 * commitPendingTransform. onTouchDown picks a mode from where the finger lands. onTouchMove stores
 * the gesture as pending offsets or a pending angle. commitPendingTransform folds those into
 * bounds and rotation and returns to idle. Until that commit, getTransformedRect and both draw
 * methods show bounds with the pending change applied, so the preview follows the finger while
 * bounds stays put. The overlay can draw one bitmap, a stack of layer bitmaps with their own
 * alphas, or both.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.makeup.math.DisplayUtil;

public class ImageOverlay
//================================================
{
    /**
     * Static, so every overlay shares one radius, and each constructor call sets it again.
     */
    public static float handleRadius = 12;
    /**
     * True stretches the image to the box; false makes getBitmapRect fit it by the box's shorter
     * side.
     */
    public boolean fillBounds = true;
    public boolean active = false;
    /**
     * Set when a touch grabs a handle or lands inside the box, and read by draw to show the dashed
     * frame and the badges.
     */
    public boolean showFrame = false;
    public boolean scaleEnabled = false;
    public boolean mirrorEnabled = false;
    /**
     * Offsets from the touch-down point that are previewed but not yet added to bounds. Each move
     * replaces them rather than adding to them.
     */
    public float pendingDx = 0;
    public float pendingDy = 0;
    public String tag = "";
    public Bitmap bitmap = null;
    public float rotation = 0.0f;
    /**
     * Degrees previewed during a rotate gesture, added to rotation on commit.
     */
    public float pendingRotation = 0.0f;
    public int alpha = 125;
    /**
     * Layer bitmaps drawn into the same rect. alphas holds the alpha for the layer at the same
     * index and must be at least as long as bitmaps.
     */
    public Bitmap bitmaps[] = null;
    public int alphas[] = null;
    public boolean cornerHandles = false;
    public boolean deletable = false;
    public boolean rotatable = false;
    public boolean sideHandles = true;
    /**
     * The committed box in canvas pixels. Drags may move its edges only within limits.
     */
    public RectF bounds = new RectF();
    public RectF limits = new RectF();

    public Paint textPaint;
    public Paint framePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint bitmapPaint;

    public Rect srcRect = new Rect();
    /**
     * Scratch rects returned by getTransformedRect and getBitmapRect. Each call overwrites the
     * same object, so a caller that needs a value across calls must copy it.
     */
    public RectF tempRect = new RectF();
    public RectF drawRect = new RectF();

    /**
     * Bit set of gesture states: 1 idle, 2 moving, 4 rotating and -1 disabled. The values 8, 16,
     * 32 and 64 mark a grab of the left, right, top and bottom edge and are OR-ed onto the idle 1.
     */
    public int mode = 1;
    public PointF downPoint = new PointF();
    public PointF currentPoint = new PointF();

    //==================================
    public ImageOverlay()
    //==================================
    {
        this.handleRadius = DisplayUtil.dpToPx(6);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);

        this.framePaint = new Paint();
        this.framePaint.setStrokeWidth(2);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setAntiAlias(true);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 0));

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(Color.WHITE);

        this.strokePaint = new Paint();
        this.strokePaint.setStrokeWidth(2);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(Color.WHITE);

        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.bitmapPaint.setAlpha(this.alpha);


        float maxEdge = 5000;
        // onTouchMove keeps drags inside these limits, with right and bottom capped at 5000 px.
        this.limits = new RectF(-1.1678679E09F, -1.1678679E09F, maxEdge, maxEdge);

        this.mode = 1;
    }

    //==================================
    public boolean isInteracting()
    //==================================
    {
        return (this.mode != 1 && this.mode != -1);
    }

    public boolean isDeleteTouched()
    {
        // A touch that grabbed both the left and top edges counts as a hit on the delete badge
        // drawn at the top-left corner. onTouchMove and draw then do nothing.
        return this.deletable && (this.mode & 8)!=0 && (this.mode & 32)!=0;
    }

    //==================================
    public boolean isRotating()
    //==================================
    {
        return this.rotatable && this.mode==4;
    }

    public boolean isDisabled() {
        return this.mode==-1;
    }

    public boolean isEmpty()
    //==================================
    {
        return (this.bitmap==null);
    }

    /**
     * Tests only the horizontal edges: left strictly positive and right past it. Unset bounds that
     * a zoom or the photo's fit moved keep no width, so they do not count.
     */
    public boolean hasPositiveBounds()
    {
        return (this.bounds.left>0 && this.bounds.right>this.bounds.left);
    }


    public void onTouchDown(float x, float y)
    //==================================
    {
        // Each touch starts from idle with no pending offset, so no bits carry over from the last
        // gesture.
        this.mode = 1;
        this.pendingDx = this.pendingDy = 0;
        this.downPoint.x = x;
        this.downPoint.y = y;

        if (this.scaleEnabled)
        {
            if (this.sideHandles)
            {
                // With side handles, the finger must be within handleRadius plus 15 px of an edge
                // midpoint. Several bits can be set when the box is small enough for handles to
                // overlap.
                if (DisplayUtil.distance(x, y, bounds.left, (bounds.top + bounds.bottom) / 2) < ImageOverlay.handleRadius + 15)
                {
                    this.mode |= 8;
                }

                if (DisplayUtil.distance(x, y, (bounds.left + bounds.right) / 2, bounds.top) < ImageOverlay.handleRadius + 15)
                {
                    this.mode |= 32;
                }

                if (DisplayUtil.distance(x, y, bounds.right, (bounds.top + bounds.bottom) / 2) < ImageOverlay.handleRadius + 15)
                {
                    this.mode |= 16;
                }

                if (DisplayUtil.distance(x, y, (bounds.left + bounds.right) / 2, bounds.bottom) < ImageOverlay.handleRadius + 15)
                {
                    this.mode |= 64;
                }

                if (this.rotatable)
                {
                    // The bottom-right corner starts a rotation. Because mode is assigned here
                    // rather than OR-ed, this replaces any edge bits.
                    if (DisplayUtil.distance(x, y, bounds.right, bounds.bottom) < ImageOverlay.handleRadius + 15)
                    {
                        this.mode = 4;
                    }
                }
            }
            else
            {
                float top = (y < bounds.top - 15) ? y : bounds.top;
                float bottom = (y < bounds.bottom - 15) ? y : bounds.bottom;
                float left = (x < bounds.left - 15) ? x : bounds.left;
                float right = (x < bounds.right - 15) ? x : bounds.right;

                // Here only the distance along one axis is tested: an edge is grabbed when the
                // finger is within 15 px of that edge's line.
                boolean cl = Math.abs(bounds.left - x) < 15;
                boolean cr = Math.abs(bounds.right - x) < 15;
                boolean ct = Math.abs(bounds.top - y) < 15;
                boolean cb = Math.abs(bounds.bottom - y) < 15;
                if (cl) this.mode |= 8;
                if (cr) this.mode |= 16;
                if (ct) this.mode |= 32;
                if (cb) this.mode |= 64;

                // Grabbing both the right and bottom edges at once, which is the bottom-right
                // corner, becomes a rotation when the overlay is rotatable.
                if (this.rotatable && (this.mode & 16)!=0 && (this.mode & 64)!=0)
                {
                    this.mode = 4;
                }
            }
        }
        // Only a touch that grabbed nothing and lies inside the box starts a move; a touch outside
        // everything stays idle.
        if (this.mode == 1 && bounds.contains(x, y))
        {
            this.mode = 2;
        }

        this.showFrame = !(this.mode == 1);
    }

    //==================================
    public void onTouchMove(float x, float y)
    //==================================
    {
        // A disabled overlay, or a touch on the delete badge, ignores movement.
        if (this.isDisabled() || this.isDeleteTouched()) return;

        this.currentPoint.x = x;
        this.currentPoint.y = y;

        if (this.isRotating())
        {
            try {
                RectF rect = this.getTransformedRect();

                float centerX = rect.left + rect.width() / 2;
                float centerY = rect.top + rect.height() / 2;
                PointF center = new PointF(centerX, centerY);
                // The rotation is the change in the finger's angle around the box centre since
                // touch-down. Example: with the centre at (0,0), a down point at (10,0) gives 180
                // degrees and the finger at (0,10) gives -90. pendingRotation is then -270, which
                // draws the same as a 90 degree clockwise turn.
                this.pendingRotation = this.angleBetween(center, currentPoint) - this.angleBetween(center, downPoint);
            }
            catch (Exception e) { e.printStackTrace(); }
            return;
        }

        // dx and dy are totals since touch-down. A move that fails the checks below leaves the
        // last accepted total in place, so the box stops at the limit.
        float dx = x - downPoint.x;
        float dy = y - downPoint.y;


        if (this.mode == 2)
        {
            // Each axis is checked on its own, so a drag into one limit can still slide along the
            // other axis.
            if (bounds.left + dx >= limits.left && bounds.right + dx < limits.right)
            {
                this.pendingDx = dx;
            }

            if (bounds.top + dy >= limits.top && bounds.bottom + dy < limits.bottom)
            {
                this.pendingDy = dy;
            }
        }

        // An edge moves only while the box stays wider than 50 px (taller than 30 px for the top
        // and bottom edges) and inside limits. Example: a box 80 wide with its left edge dragged
        // right by 40 gives 80 - 40 = 40, which is not above 50, so the previous pendingDx stays.
        if ((this.mode & 8)!=0 && bounds.right - bounds.left - dx > 50 && bounds.left + dx >= this.limits.left)
        {
            this.pendingDx = dx;
        }

        if ((this.mode & 16)!=0 && bounds.right - bounds.left + dx > 50 && bounds.right + dx <= this.limits.right)
        {
            this.pendingDx = dx;
        }

        if ((this.mode & 32)!=0 && bounds.bottom - bounds.top - dy > 30 && bounds.top + dy >= this.limits.top)
        {
            this.pendingDy = dy;
        }

        if ((this.mode & 64)!=0 && bounds.bottom - bounds.top + dy > 30 && bounds.bottom + dy <= this.limits.bottom)
        {
            this.pendingDy = dy;
        }
    }

    //======================================
    public void commitPendingTransform()
    //======================================
    {
        if (this.isDisabled()) return;

        // A move shifts all four sides by the pending offsets. Otherwise, when scaling is on, only
        // the grabbed edges move.
        if ((this.mode & 2)!=0)
        {
            bounds.left += pendingDx;
            bounds.right += pendingDx;
            bounds.top += pendingDy;
            bounds.bottom += pendingDy;
        }
        else
        if (this.scaleEnabled)
        {
            // p and q come from the size before any edge moves. They are the cross-axis shifts
            // that keep the aspect ratio in mirror mode.
            float p = pendingDy * bounds.width() / bounds.height();
            float q = pendingDx * bounds.height() / bounds.width();

            if ((this.mode & 8)!=0) { bounds.left += pendingDx; }
            if ((this.mode & 16)!=0) { bounds.right += pendingDx; }
            if ((this.mode & 32)!=0) { bounds.top += pendingDy; }
            if ((this.mode & 64)!=0) { bounds.bottom += pendingDy; }

            // Mirror mode moves the opposite edge by the same amount in reverse and shifts the
            // other axis in proportion, so the box scales about its centre. Example: bounds 0..200
            // by 0..100 with the left edge dragged by 20 gives q = 10. The box becomes 20..180 by
            // 10..90, still 2:1 and still centred on (100,50).
            if (this.mirrorEnabled)
            {
                if ((this.mode & 8)!=0)
                {
                    bounds.top += q;
                    bounds.bottom -= q;
                    bounds.right -= pendingDx;
                }
                if ((this.mode & 16)!=0)
                {
                    bounds.top -= q;
                    bounds.bottom += q;
                    bounds.left -= pendingDx;
                }

                if ((this.mode & 32)!=0)
                {
                    bounds.left += p;
                    bounds.right -= p;
                    bounds.bottom -= pendingDy;
                }
                if ((this.mode & 64)!=0)
                {
                    bounds.left -= p;
                    bounds.right += p;
                    bounds.top -= pendingDy;
                }
            }
        }

        // This runs for moves and edge grabs too, where pendingRotation is zero.
        this.rotation += pendingRotation;

        // Back to idle, so the next touch and the next getTransformedRect start from the committed
        // bounds.
        this.mode = 1;
        this.pendingDx = this.pendingDy = this.pendingRotation = 0;
    }

    //============================================================
    public final float angleBetween(PointF center, PointF current)
    //============================================================
    {
        // Angle in degrees, from -180 to 180, of the vector from current to center. Screen y grows
        // downward.
        return (float) Math.toDegrees(Math.atan2(center.y - current.y, center.x - current.x));
    }

    //=======================================
    public float getLeft()
    //=======================================
    {
        return bounds.left;
    }

    //=======================================
    public float getTop()
    //=======================================
    {
        return bounds.top;
    }

    //=======================================
    public float getRight()
    //=======================================
    {
        return bounds.right;
    }

    //=======================================
    public float getBottom()
    //=======================================
    {
        return bounds.bottom;
    }

    //===============================================
    public final RectF getBitmapRect()
    //==============================================
    {
        try
        {
            // Starts from the box with any pending drag applied, so the image follows the finger
            // during a gesture.
            RectF r = this.getTransformedRect();

            // A stack of layers with no single bitmap is stretched into the rect, as each of its
            // layers is.
            if (this.fillBounds || this.bitmap == null)
            {
                this.drawRect.set(r.left, r.top, r.right, r.bottom);
            }
            else
            {
                float centerX = r.left + r.width() / 2;
                float centerY = r.top + r.height() / 2;
                float bitmapWidth = this.bitmap.getWidth();
                float bitmapHeight = this.bitmap.getHeight();
                float drawWidth, drawHeight;

                // The box's shorter side is kept, and the other side follows the bitmap's aspect,
                // centred in the box and not clamped to it. Example: a 200x300 box with a 400x200
                // bitmap gives 200x100. A 300x200 box with a 100x400 bitmap gives 50x200.
                if (r.width() < r.height())
                {
                    drawWidth = r.width();
                    drawHeight = bitmapHeight * drawWidth / bitmapWidth;
                }
                else
                {
                    drawHeight = r.height();
                    drawWidth = bitmapWidth * drawHeight / bitmapHeight;
                }
                this.drawRect.set(centerX - drawWidth / 2, centerY - drawHeight / 2, centerX + drawWidth / 2, centerY + drawHeight / 2);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        return this.drawRect;
    }

    //==========================================================
    public void setRotation(float rotation)
    //==========================================================
    {
        this.rotation = rotation;
    }

    //==========================================================
    public void setBounds(float left, float top, float right, float bottom)
    //==========================================================
    {
        // Also drops any pending offsets and returns to idle, which discards a gesture in
        // progress.
        this.bounds.set(left, top, right, bottom);
        this.pendingDx = this.pendingDy = 0;
        this.mode = 1;
    }

    //================================================
    public void setAlpha(int alpha)
    //================================================
    {
        this.alpha = alpha;
        // draw also reapplies this.alpha before each single-bitmap draw, because layer drawing
        // changes the paint's alpha.
        this.bitmapPaint.setAlpha(alpha);
    }

    //================================================
    public void setTint(int color, boolean multiply) {
        //================================================
        if (multiply) {
            // Multiply mode scales each colour channel by the tint. Otherwise the multiplier is
            // zero and the tint is added, so every visible pixel becomes the flat tint colour
            // while keeping its own alpha.
            this.bitmapPaint.setColorFilter(new LightingColorFilter(color, 0x00000000));
        }
        else {
            this.bitmapPaint.setColorFilter(new LightingColorFilter(0x00000000, color));
        }
    }

    //===========================================================
    public void setBitmap(Bitmap bitmap, boolean setBounds)
    //===========================================================
    {
        try {
            // The overlay owns its bitmap: a different incoming bitmap recycles the old one, so no
            // other code may still draw the old one. Passing the same bitmap again keeps it.
            if (this.bitmap != null && this.bitmap != bitmap) this.bitmap.recycle();
            this.bitmap = bitmap;
            if (setBounds && bitmap != null) {
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                // The new box keeps the current width and centre and takes its height from the
                // bitmap's aspect. Example: a box 300 px wide with a 600x400 bitmap gets a height
                // of 200.
                RectF r = this.getTransformedRect();

                float centerX = r.left + r.width() / 2;
                float centerY = r.top + r.height() / 2;
                float width = r.width();
                float height = r.width() * bitmapHeight / bitmapWidth;
                this.bounds.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
            }
            this.mode = 1;
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    //================================================
    public void insetVertical(float value)
    //================================================
    {
        // Sets the height to value around the same centre. Example: height 100 with value 60 gives
        // d = 20, so top moves down 20 and bottom moves up 20. A value larger than the height
        // makes d negative and grows the box.
        float d = (this.bounds.height() - value) / 2;
        this.bounds.top += d;
        this.bounds.bottom -= d;
    }

    //===========================================================
    public void draw(Canvas canvas)
    //===========================================================
    {
        if (this.isDisabled() || this.isDeleteTouched()) return;

        try {
            // The frame is gray when side handles are on. Otherwise it is blue while touched or
            // rotating and white at rest.
            if (this.sideHandles) {
                this.framePaint.setColor(Color.GRAY);
            } else {
                if (this.isInteracting() || this.isRotating()) {
                    framePaint.setColor(Color.parseColor("#1fa9ee"));
                } else {
                    this.framePaint.setColor(Color.WHITE);
                }
            }

            // x0 and y0, the centre of the previewed box, are the pivot for the image rotation and
            // the start of the rotation guide lines.
            RectF r = this.getTransformedRect();
            float width = r.width();
            float height = r.height();
            float left = r.left;
            float top = r.top;
            float x0 = left + width / 2;
            float y0 = top + height / 2;


            // The outline and handles hide during rotation, leaving only the rotate badge and the
            // guide lines.
            if (!this.isRotating() && this.showFrame) {
                Path path = new Path();
                path.addRect(r, Path.Direction.CW);
                canvas.drawPath(path, this.framePaint);

                // Each side handle is a 3 px dot inside a ring of handleRadius at an edge
                // midpoint. In any other case, cornerHandles draws 7 px dots at the same
                // midpoints.
                if (this.sideHandles && this.scaleEnabled) {
                    canvas.drawCircle(r.left, r.top + height / 2, 3, this.fillPaint);
                    canvas.drawCircle(r.right, r.top + height / 2, 3, this.fillPaint);
                    canvas.drawCircle(r.left + width / 2, r.top, 3, this.fillPaint);
                    canvas.drawCircle(r.left + width / 2, r.bottom, 3, this.fillPaint);

                    canvas.drawCircle(r.left, r.top + height / 2, handleRadius, strokePaint);
                    canvas.drawCircle(r.right, r.top + height / 2, handleRadius, strokePaint);
                    canvas.drawCircle(r.left + width / 2, r.top, handleRadius, strokePaint);
                    canvas.drawCircle(r.left + width / 2, r.bottom, handleRadius, strokePaint);
                } else if (this.cornerHandles) {
                    canvas.drawCircle(r.left, r.top + height / 2, 7, this.fillPaint);
                    canvas.drawCircle(r.right, r.top + height / 2, 7, this.fillPaint);
                    canvas.drawCircle(r.left + width / 2, r.top, 7, this.fillPaint);
                    canvas.drawCircle(r.left + width / 2, r.bottom, 7, this.fillPaint);
                }

                // The badge sits at the top-left corner, the same corner that isDeleteTouched
                // tests.
                if (this.deletable) {
                    canvas.drawCircle(r.left, r.top, 16, this.fillPaint);
                    this.textPaint.setColor(Color.RED);
                    this.textPaint.setTextSize(20);
                    canvas.drawText("X", r.left - 7, r.top + 7, this.textPaint);
                }
            }

            if (this.rotatable && this.showFrame) {
                canvas.drawCircle(r.right, r.bottom, 16, this.fillPaint);
                this.textPaint.setColor(Color.BLUE);
                this.textPaint.setTextSize(20);
                canvas.drawText("R", r.right - 7, r.bottom + 7, this.textPaint);
            }

            if (this.bitmap != null)
            {
                // The image is drawn rotated by the committed plus pending angle about the box
                // centre. save and restore keep that rotation from affecting later drawing.
                RectF rect = this.getBitmapRect();
                canvas.save();
                canvas.rotate(this.rotation + this.pendingRotation, x0, y0);
                this.srcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                this.bitmapPaint.setAlpha(this.alpha);
                canvas.drawBitmap(this.bitmap, this.srcRect, rect, this.bitmapPaint);
                canvas.restore();
            }

            // Each layer uses the same rect and rotation with its own alpha. Afterwards the paint
            // keeps the last layer's alpha.
            if (this.bitmaps != null)
            {
                RectF rect = this.getBitmapRect();
                canvas.save();
                canvas.rotate(this.rotation + this.pendingRotation, x0, y0);

                for (int i = 0; i < this.bitmaps.length; i++)
                {
                    if (this.bitmaps[i] != null)
                    {
                        this.srcRect.set(0, 0, this.bitmaps[i].getWidth(), this.bitmaps[i].getHeight());
                        this.bitmapPaint.setAlpha(this.alphas[i]);
                        canvas.drawBitmap(this.bitmaps[i], this.srcRect, rect, this.bitmapPaint);
                    }
                }
                canvas.restore();
            }

            // During rotation, guide lines run from the centre to the rotate corner and to the
            // finger, with a 25 px ring drawn at the finger.
            if (this.rotatable && this.isRotating()) {
                canvas.drawLine(x0, y0, r.right, r.bottom, this.framePaint);
                canvas.drawLine(x0, y0, this.currentPoint.x, this.currentPoint.y, this.framePaint);
                canvas.drawCircle(this.currentPoint.x, this.currentPoint.y, 25f, this.framePaint);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    //===========================================================
    public void drawWithMatrix(Canvas canvas, Matrix matrix)
    //===========================================================
    {
        float centerX;
        float centerY;

        // Draws only image content, with no frame or handles, into a canvas whose coordinates
        // relate to bounds through matrix.
        if ((this.bitmap != null || this.bitmaps!=null)) {
            try {
                RectF rect = this.getBitmapRect();
                Rect srcRect;

                // mapRect changes drawRect in place, and the next getBitmapRect call rebuilds it.
                // The rotation pivot is the mapped centre.
                matrix.mapRect(rect);
                centerX = rect.left + rect.width() / 2;
                centerY = rect.top + rect.height() / 2;

                if (this.bitmap!=null) {
                    srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                    canvas.save();
                    canvas.rotate(rotation + pendingRotation, centerX, centerY);
                    // Unlike draw, this does not reset the paint alpha. The alpha is this.alpha
                    // after setAlpha or copyFrom, but the last layer's alpha after a layered draw.
                    canvas.drawBitmap(this.bitmap, srcRect, rect, this.bitmapPaint);
                    canvas.restore();
                }

                if (this.bitmaps!=null)
                {
                    canvas.save();
                    canvas.rotate(rotation + pendingRotation, centerX, centerY);

                    for (int i = 0; i < this.bitmaps.length; i++)
                    {
                        if (this.bitmaps[i] != null)
                        {
                            srcRect = new Rect(0, 0, this.bitmaps[i].getWidth(), this.bitmaps[i].getHeight());
                            this.bitmapPaint.setAlpha(this.alphas[i]);
                            canvas.drawBitmap(this.bitmaps[i], srcRect, rect, this.bitmapPaint);
                        }
                    }
                    canvas.restore();
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }


    //==========================================================================
    public void updateMatrix(Matrix oldMatrix, Matrix newMatrix)
    //==========================================================================
    {
        try
        {
            // Maps bounds back through the old matrix and forward through the new one, so the box
            // stays on the same image spot when the view matrix changes. Example: with an old
            // scale of 2 and a new scale of 3, a left edge at 100 goes to 50, then to 150. If the
            // old matrix cannot be inverted, inverse stays the identity. A rotating matrix yields
            // the axis-aligned box around the mapped corners.
            Matrix inverse = new Matrix();
            oldMatrix.invert(inverse);
            inverse.mapRect(this.bounds);
            newMatrix.mapRect(this.bounds);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    //==================================
    public void clearBitmap()
    //==================================
    {
        try {
            this.mode = 1;
            this.pendingDx = this.pendingDy = 0;
            // Only drops the reference without recycling; it also removes the tint and hides the
            // frame.
            this.bitmap = null;
            this.bitmapPaint.setColorFilter(null);
            this.showFrame = false;
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    //================================================
    public void clear()
    //================================================
    {
        // Recycles the bitmap first, so call this only when no other overlay shares the bitmap,
        // which copyFrom makes possible.
        if (this.bitmap!=null) this.bitmap.recycle();
        this.bitmap = null;
        this.clearBitmap();
    }

    //=============================================
    public void copyFrom(ImageOverlay source)
    //=============================================
    {
        // Shares rather than copies the bitmap, the layer arrays and the color filter with source.
        // Both overlays then hold the same Bitmap, and a recycle through either one affects both.
        if (this.bitmap != null && this.bitmap != source.bitmap) this.bitmap.recycle();
        this.bitmap = source.bitmap;
        this.tag = source.tag;
        this.rotation = source.rotation;
        this.alpha = source.alpha;
        this.bitmapPaint.setAlpha(this.alpha);
        this.bitmapPaint.setColorFilter(source.bitmapPaint.getColorFilter());

        this.bitmaps = source.bitmaps;
        this.alphas = source.alphas;

        this.setBounds(source.bounds.left, source.bounds.top, source.bounds.right, source.bounds.bottom);
    }

    //===========================================================
    public void deepCopyFrom(ImageOverlay source)
    //===========================================================
    {
        if (source.bitmap!=null) {
            // A mutable copy in the same config, so this overlay's bitmap is its own. The layer
            // arrays are still shared with source.
            this.bitmap = source.bitmap.copy(source.bitmap.getConfig(), true);
        }
        else
        {
            this.bitmap = null;
        }
        this.tag = source.tag;
        this.rotation = source.rotation;
        this.alpha = source.alpha;
        this.bitmapPaint.setAlpha(this.alpha);
        this.bitmapPaint.setColorFilter(source.bitmapPaint.getColorFilter());

        this.bitmaps = source.bitmaps;
        this.alphas = source.alphas;

        this.setBounds(source.bounds.left, source.bounds.top, source.bounds.right, source.bounds.bottom);
    }

    //=============================================
    public void setFeatures(boolean deletable, boolean cornerHandles, boolean rotatable)
    //=============================================
    {
        this.deletable = deletable;
        this.cornerHandles = cornerHandles;
        this.rotatable = rotatable;
    }

    //=============================================
    public void setShowFrame(boolean value)
    //=============================================
    {
        this.showFrame = value;
    }

    //=============================================
    public void setResizeOptions(boolean resizable, boolean flippable, boolean sideHandles)
    //=============================================
    {
        // resizable enables edge grabs, flippable turns on centred scaling in both commit and
        // preview, and sideHandles chooses midpoint handles over edge-line grabs.
        this.scaleEnabled = resizable;
        this.mirrorEnabled = flippable;
        this.sideHandles = sideHandles;
    }

    //=============================================
    public RectF getTransformedRect()
    //=============================================
    {
        float top, bottom;
        float left, right;

        float p, q;
        left = this.bounds.left;
        right = this.bounds.right;
        top = this.bounds.top;
        bottom = this.bounds.bottom;

        // Applies the same rules as commitPendingTransform to a copy of bounds, so drawing and
        // rotation preview the gesture. Keep the two methods in step when changing either.
        if ((this.mode & 2)!=0) {
            left += pendingDx;
            right += pendingDx;
            top += pendingDy;
            bottom += pendingDy;
        }
        else
        if (this.scaleEnabled)
        {

            p = pendingDy * this.bounds.width() / this.bounds.height();
            q = pendingDx * this.bounds.height() / this.bounds.width();

            if ((this.mode & 8)!=0) { left += pendingDx; }
            if ((this.mode & 16)!=0) { right += pendingDx; }
            if ((this.mode & 32)!=0) { top += pendingDy; }
            if ((this.mode & 64)!=0) { bottom += pendingDy; }

            if (this.mirrorEnabled)
            {
                if ((this.mode & 8)!=0)
                {
                    top += q;
                    bottom -= q;
                    right -= pendingDx;
                }
                if ((this.mode & 16)!=0)
                {
                    top -= q;
                    bottom += q;
                    left -= pendingDx;
                }

                if ((this.mode & 32)!=0)
                {
                    left += p;
                    right -= p;
                    bottom -= pendingDy;
                }
                if ((this.mode & 64)!=0) {
                    left -= p;
                    right += p;
                    top -= pendingDy;
                }
            }
        }
        this.tempRect.set(left, top, right, bottom);

        return this.tempRect;
    }

    public float getHeight() {
        // Includes any pending drag, so the value changes during a gesture before the commit.
        return getTransformedRect().height();
    }
}
