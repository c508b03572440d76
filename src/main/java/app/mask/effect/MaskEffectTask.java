/*
 * Turns the effect selected in EditorActivity into a masked image view and adds that view to
 * EditorActivity.maskContainer. MaskEffectTask.run resets the shared GPUImage input from
 * BitmapCache.sourceBitmap. It then walks the effect's settings and appends up to 26 filters to
 * the static EditorActivity.filterGroup: six single-image filters and twenty two-input blends,
 * whose textures come from Base64 text files under EditorActivity.effectDir. The group is rendered
 * once, and the result goes into an inflated layout with a mask decoded the same way; that layout
 * is then attached to the container. All shared state lives in static fields of EditorActivity and
 * BitmapCache, which SketchTask also writes, so the two tasks must not overlap.
 */
package app.mask.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.MaskableFrameLayout.MaskableFrameLayout;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.mask.util.BitmapCache;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/**
 * Each run call renders once. Its results go to static fields and the container; holder only
 * receives the chosen effect.
 */
public class MaskEffectTask implements  Runnable{
    /**
     * Receives the chosen effect at the start of run, and every later step reads its settings
     * through holder.effect. A holder passed to two tasks running at the same time would have its
     * effect overwritten mid-run.
     */
    public final EditorActivity.EffectHolder holder;
    public MaskEffectTask(EditorActivity.EffectHolder holder)
    {
        // Only stores the holder; nothing is read or rendered until run is called.
        this.holder = holder;
    }

    /**
     * Steps are checked in a fixed order: amount, zero level, first blend, level, unit level,
     * plain, count, then the second to twentieth blends. Calls to filterGroup.addFilter happen in that
     * same order. Statuses and values are strings. A null getter result or an unparsable number
     * drops only that one step. The method adds a view to maskContainer, so it has to run on the
     * thread that owns that view.
     */
    @Override
    public void run()
    {
        // Decides at the end whether filterGroup replaces the GPUImage's current filter. It stays
        // false only when no step at all had status "ON".
        boolean needFilter = false;
        // Reused by every step. Each status check assigns it before its if, so no value carries
        // over from one step to the next.
        boolean enabled;
        // The input is reset from BitmapCache.sourceBitmap at the start of each run, so this run's
        // filters work on the source and not on the output of an earlier run.
        EditorActivity.getGpuImage().setImage(Bitmap.createBitmap(BitmapCache.sourceBitmap));
        // Without a new, empty group, filters added by the previous run or by SketchTask would be
        // chained again. Because this is a static field, it also replaces any group another task
        // was building.
        EditorActivity.filterGroup = new GPUImageFilterGroup();
        // Not inside a try. A selectedIndex outside effectList's range throws out of run before
        // any view is added, and the GPUImage is left holding the reset source image.
        holder.effect = EditorActivity.effectList.get(EditorActivity.selectedIndex);

        // Each step runs only when its status is "ON"; a step that fails is skipped but still counts as enabled
        try
        {
            // The comparison is exact and case sensitive, so "on" or " ON" counts as off. A null
            // status throws inside the try and also counts as off.
            enabled = holder.effect.getAmountStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // The value is parsed as an int and widened to float. For example, "12" gives
                // 12.0F, while "12.5" throws NumberFormatException and no blur is added.
                float amount = Integer.parseInt(holder.effect.getAmountValue());
                // The static field holds the blur built by the most recent run that enabled this
                // step. A run where the step is off leaves the older instance in that field.
                EditorActivity.amountFilter = new GPUImageGaussianBlurFilter(amount);
                EditorActivity.filterGroup.addFilter(EditorActivity.amountFilter);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            // The zero level, unit level and plain steps read only their status; the parameters of
            // their filters are fixed in code.
            enabled = holder.effect.getZeroLevelStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Saturation 0.0F removes all colour, so every later stage in the group works on a
                // grey image.
                GPUImageSaturationFilter zeroLevelFilter = new GPUImageSaturationFilter(0.0F);
                EditorActivity.filterGroup.addFilter(zeroLevelFilter);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getFirstBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Asks the decoder for 32-bit ARGB pixels, so any alpha stored in the texture is
                // kept.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The path is effectDir + "/" + file name + ".txt"; for example, a file name of
                // "a" reads effectDir/a.txt. Flag 0 is Base64.DEFAULT, so the text is decoded as
                // standard Base64 into image bytes.
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getFirstBlendFile() + ".txt"), 0);
                // The texture is stretched to exactly imageWidth by imageHeight so it lines up
                // pixel for pixel with the source; false picks nearest-neighbour sampling over
                // bilinear. A read, decode or scale that throws lands in the catch and drops only
                // this blend.
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // A two-input filter. Inside the group, its first input is the output of the
                // previous stage, and its second is the bitmap given to setBitmap.
                GPUImageTwoInputFilter effect = new GPUImageScreenBlendFilter();
                // The opacity string is parsed only after the texture was read, decoded and
                // scaled, so a non-numeric opacity drops the blend after that work is done.
                // SketchTask calls the same helper with 255.
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getFirstBlendOpacity())));
                // Reached only after setBitmap returned, so the group never receives this blend
                // without its second input.
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getLevelStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // The field is set before the value is parsed. A bad level value therefore still
                // replaces EditorActivity.levelFilter, even though that object never reaches
                // filterGroup.addFilter.
                GPUImagePixelationFilter levelFilter = new GPUImagePixelationFilter();
                EditorActivity.levelFilter = levelFilter;
                // Parsed as a float; for example, "8" gives 8.0F, while "8px" throws and leaves
                // the group without a pixelation stage.
                levelFilter.setPixel(Float.parseFloat(holder.effect.getLevelValue()));
                // Adds through the static field, which at this point refers to the same object as
                // levelFilter.
                EditorActivity.filterGroup.addFilter(EditorActivity.levelFilter);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getUnitLevelStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // An intensity of 1.0F applies the sepia tone at full strength.
                EditorActivity.unitLevelFilter = new GPUImageSepiaToneFilter(1.0F);
                EditorActivity.filterGroup.addFilter(EditorActivity.unitLevelFilter);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getPlainStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Built with the library's default parameters; no value getter is called for this
                // step.
                EditorActivity.plainFilter = new GPUImageSketchFilter();
                EditorActivity.filterGroup.addFilter(EditorActivity.plainFilter);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getCountStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // The count is the number of colour levels per channel; for example, "4" gives
                // four levels. A string such as "4.0" fails parseInt and drops this step.
                EditorActivity.countFilter = new GPUImagePosterizeFilter(Integer.parseInt(holder.effect.getCountValue()));
                EditorActivity.filterGroup.addFilter(EditorActivity.countFilter);
            }
            catch (Exception e) {}
            needFilter = true;
        }

        try
        {
            // The second to twentieth blend blocks repeat the first blend's file, decode and
            // opacity rules. Only the getters and the GPUImageTwoInputFilter subclass differ. Each block calls
            // filterGroup.addFilter after the block above it.
            enabled = holder.effect.getSecondBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Each blend block builds its own Options and decodes its own texture. Two blends
                // that name the same file therefore decode it twice, and since no inSampleSize is
                // set, each decode starts at the file's stored size before scaling.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getSecondBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // This difference blend compares its texture against the combined output of every
                // earlier enabled stage, not against the untouched source.
                GPUImageTwoInputFilter effect = new GPUImageDifferenceBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getSecondBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getThirdBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getThirdBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // With the second and third blends both on, the colour burn works on the
                // difference result. Swapping these two blocks would change the rendered picture
                // even with the same settings.
                GPUImageTwoInputFilter effect = new GPUImageColorBurnBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getThirdBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getFourthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getFourthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageColorDodgeBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getFourthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e) {}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getFifthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Every enabled blend repeats a full file read and Base64 decode on the calling
                // thread before anything is rendered, so run's time grows with the number of
                // enabled blends.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getFifthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageDarkenBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getFifthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getSixthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getSixthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageDissolveBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getSixthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getSeventhBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getSeventhBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageExclusionBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getSeventhBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getEighthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                // Each enabled blend holds a texture of imageWidth by imageHeight at 4 bytes per
                // pixel; for example, a 1000 by 1000 image needs about 4 MB per texture, so twenty
                // blends need about 80 MB.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getEighthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageHardLightBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getEighthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e) {}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getNinthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getNinthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageLightenBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getNinthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e) {}
            // The empty catch above logs nothing, so a dropped ninth blend shows only as its
            // absence in the rendered image.
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getTenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getTenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageAddBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getTenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getEleventhBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getEleventhBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageDivideBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getEleventhBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e) {}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getTwelfthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getTwelfthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageMultiplyBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getTwelfthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getThirteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getThirteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageOverlayBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getThirteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e) {}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getFourteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getFourteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageColorBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getFourteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getFifteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getFifteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // addFilter only chains the stage; no pixels are drawn until
                // getBitmapWithFilterApplied near the end of run.
                GPUImageTwoInputFilter effect = new GPUImageHueBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getFifteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getSixteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getSixteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageSaturationBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getSixteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getSeventeenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getSeventeenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageLuminosityBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getSeventeenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getEighteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getEighteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageLinearBurnBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getEighteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getNineteenthBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getNineteenthBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                GPUImageTwoInputFilter effect = new GPUImageSoftLightBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getNineteenthBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            enabled = holder.effect.getTwentiethBlendStatus().equals("ON");
        }
        catch (Exception e)
        {
            enabled = false;
        }
        if (enabled)
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.getTwentiethBlendFile() + ".txt"), 0);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
                // The twentieth blend is the last stage added, so the subtract acts on the output
                // of every other enabled stage.
                GPUImageTwoInputFilter effect = new GPUImageSubtractBlendFilter();
                effect.setBitmap(EditorActivity.applyOpacity(bitmap, Integer.parseInt(holder.effect.getTwentiethBlendOpacity())));
                EditorActivity.filterGroup.addFilter(effect);
            }
            catch (Exception e){}
            needFilter = true;
        }

        try
        {
            // When no step was enabled, setFilter is skipped and the GPUImage keeps whichever
            // filter it held before, for example the colour dodge blend that SketchTask sets. The
            // bitmap below is then drawn with that older filter.
            if (needFilter) {
                EditorActivity.getGpuImage().setFilter(EditorActivity.filterGroup);
            }
            // Renders the source through the current filter, drawing every chained stage and
            // texture in one pass.
            Bitmap bitmap = Bitmap.createBitmap(EditorActivity.getGpuImage().getBitmapWithFilterApplied());
            // Inflated with a null parent and attachToRoot false, so the layout's root comes back
            // detached and is attached only by addView below.
            View view = EditorActivity.getInstance().getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);
            ImageView imageView = (ImageView)view.findViewById(R.id.imgCroppdImage);
            // The image view and the mask layout both get exactly imageWidth by imageHeight. That
            // is the size every texture and the mask are scaled to, so image and mask line up
            // pixel for pixel.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(EditorActivity.imageWidth, EditorActivity.imageHeight));
            imageView.setAdjustViewBounds(true);
            MaskableFrameLayout maskLayout = (MaskableFrameLayout)view.findViewById(R.id.imgMaskableFrameLayout);
            maskLayout.setLayoutParams(new FrameLayout.LayoutParams(EditorActivity.imageWidth, EditorActivity.imageHeight));
            maskLayout.setDrawingCacheEnabled(true);
            maskLayout.buildDrawingCache();
            imageView.setImageBitmap(bitmap);
            // The mask is stored as a Base64 encoded image in a text file
            BitmapFactory.Options maskOptions = new BitmapFactory.Options();
            maskOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The mask file is found like a blend texture, as effectDir + "/" + maskName + ".txt".
            // Unlike in the blend steps, a failure here aborts the whole block, so no view is
            // added.
            byte[] bytes = Base64.decode(EditorActivity.readFile(EditorActivity.effectDir + "/" + holder.effect.maskName + ".txt"), 0);
            // The inner assignment briefly stores the decoded mask in BitmapCache.maskBitmap; the
            // outer one then replaces it with the result of scaling to imageWidth by imageHeight.
            BitmapCache.maskBitmap = Bitmap.createScaledBitmap(BitmapCache.maskBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, maskOptions), EditorActivity.imageWidth, EditorActivity.imageHeight, false);
            // The drawable holds its own reference to the scaled bitmap, so the mask stays
            // reachable through maskLayout after the static field is cleared.
            maskLayout.setMask(new BitmapDrawable(EditorActivity.getInstance().getResources(), BitmapCache.maskBitmap));
            // After every run that gets this far, BitmapCache.maskBitmap is null, so other readers
            // of that field cannot expect it to hold the last mask.
            BitmapCache.maskBitmap = null;
            // Reached only when rendering, inflation and mask decoding all succeeded. Each
            // successful run adds one more view, and nothing in run removes views added earlier.
            EditorActivity.maskContainer.addView(view);
        }
        catch (Exception e)
        {
            // Exceptions from this final block are printed and swallowed, so run returns normally
            // whether or not a view was added.
            e.printStackTrace();
        }
    }
}
