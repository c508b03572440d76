/*
 * Runs GPUImage filters and curve files against the editor's photo and its native layer slots.
 * renderFilter draws a filter into a new bitmap and copies the pixels back into the caller's
 * bitmap. createFilter and applyEffect share the static sourceBitmap as the lookup texture and
 * recycle the previous one when loading another. applyEffect works in a background task: sub-mode
 * 2 applies a lookup texture, sub-mode 3 applies a curves file, and both then call procImageFilter
 * at the strength level before slot 3 is loaded into the photo behind a modal dialog.
 */
package app.makeup;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import org.json.JSONObject;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import app.makeup.math.AppInitializer;

public class FilterUtils {
   /**
    * Only one lookup texture is kept. Loading a new one recycles this one, so a filter built
    * earlier must not be rendered afterwards.
    */
   public static Bitmap sourceBitmap = null;
   public MakeupEditor owner = null;
   public int subMode = -1;
   /**
    * A percent scaled to 0–255 in applyEffect. The default of 200 gives a level of 510.
    */
   public int strength = 200;
   /**
    * Created lazily on the first applyEffect and reused for every later run.
    */
   public Dialog progressDialog = null;

   public FilterUtils(MakeupEditor owner) {
      this.owner = owner;
   }

   /**
    * Returns false on any exception. If the failure happens before setPixels, the bitmap keeps its
    * old pixels.
    */
   public static boolean renderFilter(GPUImageFilter filter, Bitmap bitmap) {
     try {
       Log.e("bitmap of filter:", "" + bitmap);
       GPUImage gpuImage = new GPUImage(MyApplication.getInstance());
       gpuImage.setFilter(filter);
       Bitmap filtered = gpuImage.getBitmapWithFilterApplied(bitmap);
       // The filtered pixels are copied into the original bitmap, so callers keep using the same
       // object. The result must have at least the source's size.
       int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
       filtered.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
       bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
     } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
     return true;
  }

   /**
    * Returns null when the texture cannot be decoded.
    */
   public static GPUImageFilter createFilter(String path, float intensity) {
      try {
         if(sourceBitmap != null) {
            sourceBitmap.recycle();
         }

         sourceBitmap = AppInitializer.decodeBitmap(path, 1);
         GPUImageLookupFilter filter = new GPUImageLookupFilter(intensity);
         filter.setBitmap(sourceBitmap);
         return filter;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The file holds value, red, green and blue strings of space-separated numbers. Each group of
    * four tokens contributes its first two as one curve point.
    */
   public static boolean applyCurves(String path, int level) {
    try {
      int components = 3;
      JSONObject json = new JSONObject(new String(AppInitializer.readBytes(path)));
      json.optString("name");
      String valueCurve = json.optString("value");
      String redCurve = json.optString("red");
      String greenCurve = json.optString("green");
      String blueCurve = json.optString("blue");
      String[] valuePoints = valueCurve.split(" ");
      String[] redPoints = redCurve.split(" ");
      String[] greenPoints = greenCurve.split(" ");
      String[] bluePoints = blueCurve.split(" ");
      int index = 0;

      int j;
      // A positive first token in any value group switches to 4 components, so the value curve is
      // included. A negative one stops the scan.
      while(true) {
        j = valuePoints.length;
        if (index >= j - 1) {
          break;
        }

        float first = Float.parseFloat(valuePoints[index]);
        if (first > 0.0F) {
          components = 4;
        }

        if (first < 0.0F) {
          break;
        }

        index += 4;
      }
      // Sized from the red curve alone. With 8 red tokens and 3 components, it has (4 + 1) × 3 =
      // 15 slots.
      float[] values = new float[(redPoints.length / 2 + 1) * components];
      int count;
      if (components == 4) {
        count = 0;

        for(j = 0; j < valuePoints.length - 1; j += 4) {
          values[count++] = Float.parseFloat(valuePoints[j + 0]);
          values[count++] = Float.parseFloat(valuePoints[j + 1]);
        }
      } else {
        count = 0;
      }

      int i;
      for(i = 0; i < redPoints.length - 1; i += 4) {
        values[count++] = Float.parseFloat(redPoints[i + 0]);
        values[count++] = Float.parseFloat(redPoints[i + 1]);
      }

      for(i = 0; i < greenPoints.length - 1; i += 4) {
        values[count++] = Float.parseFloat(greenPoints[i + 0]);
        values[count++] = Float.parseFloat(greenPoints[i + 1]);
      }

      for(i = 0; i < bluePoints.length - 1; i += 4) {
        values[count++] = Float.parseFloat(bluePoints[i + 0]);
        values[count++] = Float.parseFloat(bluePoints[i + 1]);
      }

      // count / components is the number of floats per curve. For example, 12 floats over 3 curves
      // gives 4, which is two points.
      NativeFunc.procCurveFilter(values, components, count / components, level);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("CurveFilter Eroor:", "" + e.getMessage());
      return false;
    }
    return true;
  }

   public void applyEffect(final MakeupStudio.MakeupItem item) {
     (new AsyncTask() {
       public Boolean doInBackground(Object[] params) {
         try {
           // Truncates: a strength of 100 gives 255 and 50 gives 127.
           int level = (int) (255.0D * (FilterUtils.this.strength / 100.0D));
           if (FilterUtils.this.subMode == 2) {
             if (item != null) {
               String texturePath = String.format("beauty_texfilter/%s.png", item.category2);
               GPUImageLookupFilter filter;
               try {
                 if (FilterUtils.sourceBitmap != null) {
                   FilterUtils.sourceBitmap.recycle();
                 }

                 FilterUtils.sourceBitmap = AppInitializer.decodeBitmap(texturePath, 1);
                 filter = new GPUImageLookupFilter(1.0F);
                 filter.setBitmap(FilterUtils.sourceBitmap);
               } catch (Exception e) {
                 e.printStackTrace();
                 filter = null;
               }

               if (filter != null) {
                 // Loads slot 1 into the photo, applies the lookup, and stores the result in slot
                 // 3.
                 LayerUtils.copyNativeToBitmap(owner.photoBitmap, 1);
                 renderFilter(filter, FilterUtils.this.owner.photoBitmap);
                 LayerUtils.copyBitmapToNative(FilterUtils.this.owner.photoBitmap, 3);
               }
             }

            NativeFunc.procImageFilter(1, 0, level);
          } else if (FilterUtils.this.subMode == 3) {
            if (item != null) {
              // Curves are always applied at full level 255, and the result is ignored.
              FilterUtils.applyCurves("beauty_curves/" + item.category2, 255);
            }

            NativeFunc.procImageFilter(1, 0, level);
          }
          // Runs after both branches and any other sub-mode, refreshing the photo from slot 3.
          LayerUtils.copyNativeToBitmap(owner.photoBitmap, 3);
        } catch (Exception e) {
          e.printStackTrace();
          StringBuilder sb = new StringBuilder();
          sb.append("");
          sb.append(e.getMessage());
          Log.e("Error in m8952b::", sb.toString());
        }
        // Reports true even when an exception was caught.
        return true;
      }

      // Runs on the UI thread after the work finishes: it closes the dialog and redraws.
      public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        owner.invalidate();
      }

      public void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
          progressDialog = new Dialog(owner.context);
          progressDialog.setContentView(R.layout.loading_dialog);
          // Not cancelable, so the user cannot dismiss it while the task runs.
          progressDialog.setCancelable(false);
        }
        progressDialog.show();
      }
    }).execute(new Void[0]);
  }
}
