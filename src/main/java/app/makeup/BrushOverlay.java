/*
 * Holds the brush state, paints and soft mask for the editor's retouch tools, and applies
 * whole-photo adjustments. applyAdjustment reloads the photo from native slot 3, changes it in
 * place, writes it to slot 2 and asks the owner to redraw. drawCursor reads cursorPoint,
 * startPoint, brushSize, subMode and state, which other code sets. updateMask caches one square
 * ALPHA_8 mask per brush size, and SpotHealTask reads that mask after calling it.
 */
package app.makeup;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.filter.FilterEffect;

public class BrushOverlay {
   public Paint dashPaint;
   public Paint fillPaint;
   public Paint maskPaint;
   public Paint outlinePaint;
   public MakeupEditor owner = null;
   public PointF startPoint = new PointF();
   public PointF cursorPoint = new PointF();
   /**
    * Together with subMode 6, a value of 1 here makes drawCursor paint its two circles.
    */
   public int state = 0;
   public int touchState = 0;
   public int subMode = -1;
   public float[] controlPoints = null;
   public int pointCount = 0;
   public int blurRadius = 20;
   public Rect faceRect = new Rect();
   public float[] mappedPoints = null;
   public boolean dragging = false;
   public boolean touchActive = false;
   public boolean dirty = false;
   public boolean drawEnabled = true;
   public Matrix baseMatrix = null;
   public int activeIndex = -1;
   /**
    * Brush diameter in view pixels. drawCursor halves it, and SpotHealTask maps it through the
    * inverse photo matrix into bitmap pixels.
    */
   public int brushSize = 80;
   /**
    * Square and sized in bitmap pixels. It is rebuilt only when updateMask asks for a different
    * side.
    */
   public Bitmap maskBitmap = null;
   public int toneValue = 50;
   /**
    * Used only by kind 2 in applyAdjustment. Until it is assigned, it holds Java's int default of
    * 0.
    */
   public int toneColor;
   public boolean slimHintShown = false;
   public boolean healHintShown = false;

   public BrushOverlay(MakeupEditor editor) {
      new Path();
      this.owner = editor;
      this.state = 0;
      this.maskPaint = new Paint();
      this.maskPaint.setAntiAlias(true);
      // Opaque white.
      this.maskPaint.setColor(Color.WHITE);
      this.maskPaint.setMaskFilter(new BlurMaskFilter(20.0F, BlurMaskFilter.Blur.NORMAL));
      this.outlinePaint = new Paint();
      this.outlinePaint.setAntiAlias(true);
      this.outlinePaint.setColor(Color.WHITE);
      this.outlinePaint.setStrokeWidth(2.0F);
      this.outlinePaint.setStyle(Paint.Style.STROKE);
      this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
      this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
      this.dashPaint = new Paint();
      this.dashPaint.setStrokeWidth(1.5F);
      this.dashPaint.setStyle(Paint.Style.STROKE);
      this.dashPaint.setAntiAlias(true);
      this.dashPaint.setColor(Color.WHITE);
      // Dashes are 10 pixels drawn and 5 pixels skipped, starting at phase 0.
      this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F));
      this.fillPaint = new Paint();
      this.fillPaint.setAntiAlias(true);
      this.fillPaint.setDither(true);
      this.fillPaint.setFilterBitmap(true);
   }

   /**
    * Sub-modes 1 to 3 on the whole photo, from the sub-step base in slot 3 into the working slot
    * 2: kind 0 smooths, 1 whitens and 2 tints toward toneColor, each at value percent.
    */
   public void applyAdjustment(int kind, int value) {
      Bitmap photo = owner.photoBitmap;
      // Each call starts from the slot 3 copy, so moving the value replaces the previous result
      // instead of stacking on it.
      LayerUtils.copyNativeToBitmap(photo, 3);
      if (kind == 0) {
         // Integer math maps the percent onto 0 to 30, so 50 gives 15 and 100 gives 30.
         FilterUtils.renderFilter(new FilterEffect(value * 30 / 100), photo);
      } else {
         Paint paint = new Paint();
         paint.setColor(kind == 1 ? Color.WHITE : toneColor);
         // At most half opacity: 100 gives alpha 128 and 50 gives 64.
         paint.setAlpha(value * 128 / 100);
         // SCREEN with white brightens every pixel. OVERLAY blends toneColor into the photo.
         // drawPaint covers the whole bitmap.
         paint.setXfermode(new PorterDuffXfermode(kind == 1 ? PorterDuff.Mode.SCREEN : PorterDuff.Mode.OVERLAY));
         new Canvas(photo).drawPaint(paint);
      }
      // The edited pixels are pushed back to slot 2 before the redraw.
      LayerUtils.copyBitmapToNative(photo, 2);
      owner.invalidate();
   }

   /**
    * Runs asynchronously, so the photo changes after this method returns.
    */
   public void startRepair(int x, int y) {
      (new SkinRetouchTask(this, x, y)).execute(new Void[0]);
   }

   /**
    * Circles are drawn only when drawEnabled is false, subMode is 6 and state is 1. brushSize/2 is
    * integer division, so 80 gives a radius of 40.
    */
   public void drawCursor(Canvas canvas) {
     try {
       if(!drawEnabled){
         if(subMode == 6 && state == 1) {
           canvas.drawCircle(cursorPoint.x, cursorPoint.y, brushSize/2, dashPaint);
           canvas.drawCircle(startPoint.x, startPoint.y, brushSize/2, outlinePaint);
         }
       }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

   public void updateMask(int size) {
      try {
         if(this.maskBitmap == null) {
            this.maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
         } else if(this.maskBitmap.getWidth() == size) {
            return;
         } else {
            // The old mask is freed before it is replaced, so no caller may keep a reference to
            // it.
            this.maskBitmap.recycle();
            this.maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
         }

         float side = size;
         float radius = side / 2.0F;
         // The blur is 20% of the radius. For a side of 100 the radius is 50, the blur 10 and the
         // circle radius 40, so the feathered edge stays inside the square.
         float blur = radius * 20.0F / 100.0F;
         Paint paint = new Paint();
         paint.setAntiAlias(true);
         paint.setColor(Color.WHITE);
         paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
         Canvas canvas = new Canvas(this.maskBitmap);
         PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
         // Clears every alpha value to zero before the circle is drawn.
         canvas.drawColor(0, mode);
         // On an ALPHA_8 bitmap only the alpha of the white paint is stored, giving a centred disc
         // that fades out at its rim.
         canvas.drawCircle(radius, radius, radius - blur, paint);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
