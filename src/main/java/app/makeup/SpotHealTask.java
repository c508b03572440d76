/*
 * Background task that copies a soft brush-sized patch from the first touch point to the second in
 * the native image, then loads slot 2 into the photo. Points and brush size arrive in view pixels
 * and are mapped into bitmap pixels with the inverse photo matrix. A loading dialog is shown
 * before the work and dismissed afterwards.
 */
package app.makeup;

import android.graphics.Matrix;
import android.os.AsyncTask;

import com.prinotra.android.YouFace.NativeFunc;

import app.makeup.math.DisplayUtil;

import java.nio.ByteBuffer;

public class SpotHealTask extends AsyncTask<Void, Void, Boolean> {
   public final BrushOverlay owner;
   public final float firstX;
   public final float firstY;
   public final float secondX;
   public final float secondY;

   public SpotHealTask(BrushOverlay owner, float firstX, float firstY, float secondX, float secondY) {
      this.owner = owner;
      this.firstX = firstX;
      this.firstY = firstY;
      this.secondX = secondX;
      this.secondY = secondY;
   }

   public Boolean doInBackground(Void... params) {
      BrushOverlay editor = this.owner;
      if(editor == null) {
         throw null;
      } else {
         try {
            Matrix inverse = new Matrix();
            editor.owner.getPhotoMatrix().invert(inverse);
            // Converts the brush to bitmap pixels: at zoom 2, a brush of 80 becomes 40.
            int size = (int) inverse.mapRadius((float)editor.brushSize);
            editor.updateMask(size);
            float[] points = new float[]{firstX, firstY, secondX, secondY};
            inverse.mapPoints(points);
            float left = points[0];
            float half = size / 2.0F;
            // Each corner is the mapped centre minus half the patch side.
            int top = (int)(points[1] - half);
            int destLeft = (int)(points[2] - half);
            int destTop = (int)(points[3] - half);
            ByteBuffer buffer = ByteBuffer.allocate(editor.maskBitmap.getByteCount());
            editor.maskBitmap.copyPixelsToBuffer(buffer);
            // The mask's alpha bytes shape the copied patch.
            NativeFunc.procImageHeal((int)(left - half), top, destLeft, destTop, size, 0, buffer.array());
            LayerUtils.copyNativeToBitmap(editor.owner.photoBitmap, 2);
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
         return true;
      }
   }

   /**
    * Runs whether or not the heal succeeded: it closes the dialog and redraws the editor.
    */
   public void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      DisplayUtil.dismissDialog();
      this.owner.owner.invalidate();
   }

   public void onPreExecute() {
      super.onPreExecute();
      DisplayUtil.showLoading(owner.owner.context);
   }
}
