package app.mask.effect;

import android.graphics.Bitmap;

import app.mask.util.BitmapCache;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

/**
 * Renders a preview for holder and stores the final result in BitmapCache.sketchBitmap. It uses
 * the same static gpuImage and filterGroup as MaskEffectTask, so the two must not run at once.
 */
public class SketchTask implements Runnable
{
    public final EditorActivity.PreviewHolder holder;
    public SketchTask(EditorActivity.PreviewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        // The source photo is loaded fresh on every run.
        EditorActivity.gpuImage.setImage(Bitmap.createBitmap(BitmapCache.sourceBitmap));
        // A new group each run, so filters left from an earlier effect or sketch are dropped.
        EditorActivity.filterGroup = new GPUImageFilterGroup(null);

        try
        {
            // Invert comes before blur, so the first render is a blurred negative of the photo.
            GPUImageColorInvertFilter invertFilter = new GPUImageColorInvertFilter();
            EditorActivity.filterGroup.addFilter(invertFilter);
        }
        catch (Exception e)
        {
        }
        // A fixed value handed to the GPUImageGaussianBlurFilter; no effect settings are read here.
        float range = 6;

        try
        {
            EditorActivity.amountFilter = new GPUImageGaussianBlurFilter(range);
            EditorActivity.filterGroup.addFilter(EditorActivity.amountFilter);
        } catch (Exception e) {
        }
        try
        {
            EditorActivity.gpuImage.setFilter(EditorActivity.filterGroup);
            // First pass: the inverted, blurred photo.
            holder.bitmap = Bitmap.createBitmap(EditorActivity.gpuImage.getBitmapWithFilterApplied());
            try {
                // Scaled back to the photo's size without filtering, so the blend input matches
                // imageWidth by imageHeight.
                holder.bitmap = Bitmap.createScaledBitmap(holder.bitmap, EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // Colour-dodging the photo with its blurred negative gives the pencil-sketch look.
                GPUImageTwoInputFilter effect = new GPUImageColorDodgeBlendFilter();
                effect.setBitmap(holder.bitmap);
                // This replaces the group filter. If anything in this inner block throws, the
                // second render below still uses the group.
                EditorActivity.gpuImage.setFilter(effect);
            }
            catch (Exception e){}

            // Second pass: with the blend set, this is the sketch; otherwise it is the group's
            // output again.
            holder.bitmap = Bitmap.createBitmap(EditorActivity.gpuImage.getBitmapWithFilterApplied());

            // holder.bitmap keeps the image from before applyOpacity; only the cache field gets
            // its result.
            BitmapCache.sketchBitmap = EditorActivity.applyOpacity(holder.bitmap, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
