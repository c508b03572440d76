/*
 * Maps a single 0-100 progress value, such as a slider position, onto the tunable parameters of a
 * GPUImage filter. The constructor tests the filter's class against a chain of instanceof checks,
 * creates the matching inner handler and stores the filter in its target field. When no class
 * matches, or the filter is null, handler stays null and apply does nothing. Each handler turns
 * progress into filter values, mostly through mapProgress, a linear map from 0..100 onto a
 * start..end range, and pushes them to the filter's setters. Callers build one controller per
 * filter and call apply whenever the progress changes.
 */
package app.effects;

import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * This class takes a {@link GPUImageFilter} filter and keeps a handler
 * that applies a 0-100 progress value to the filter's parameters.
 */
public class EffectController {
    /**
     * Fixed at construction to the handler chosen for the filter's class, or null when none
     * matches. The wildcard type lets one field hold any handler, since callers only pass an int.
     */
    public final EffectHandler<? extends GPUImageFilter> handler;

    /**
     * Inner, non-static class, so instances need an enclosing EffectController, as the constructor
     * provides. target starts null and is filled in right after creation; apply reads it without a
     * check.
     */
    public abstract class EffectHandler<T extends GPUImageFilter> {
        public T target;
        /**
         * Implementations read target and call one or more of its setters; progress is expected in
         * 0..100 but never checked.
         */
        public abstract void apply(int progress);
        /**
         * Linear interpolation with no clamping. Progress 0 gives start and 100 gives end; 25 on
         * -1..1 gives 2 * 25 / 100 - 1 = -0.5; 150 on 0..2 gives 3. The arithmetic is float
         * because end - start is float, so 1 on 0..2 gives 0.02 rather than truncating to 0.
         */
        public float mapProgress(int progress, float start, float end) {
            return ((end - start) * progress / 100) + start;
        }
    }

    public class ContrastHandler extends EffectHandler<GPUImageContrastFilter> {
        @Override
        public void apply(int progress) {
            GPUImageContrastFilter effect = target;
            // Progress 50 gives (2 - 0) * 50 / 100 = 1.0, the middle of the 0..2 range.
            float contrast = mapProgress(progress, 0, 2);
            effect.setContrast(contrast);
        }
    }

    public class GammaHandler extends EffectHandler<GPUImageGammaFilter> {
        @Override
        public void apply(int progress) {
            GPUImageGammaFilter effect = target;
            // Gamma 0..3; progress 33 gives 3 * 33 / 100 = 0.99.
            float gamma = mapProgress(progress, 0, 3);
            effect.setGamma(gamma);
        }
    }

    public class BrightnessHandler extends EffectHandler<GPUImageBrightnessFilter> {
        @Override
        public void apply(int progress) {
            GPUImageBrightnessFilter effect = target;
            // Brightness runs -1..1, so progress 50 gives 0 and 75 gives 0.5.
            float brightness = mapProgress(progress, -1, 1);
            effect.setBrightness(brightness);
        }
    }

    public class SepiaHandler extends EffectHandler<GPUImageSepiaToneFilter> {
        @Override
        public void apply(int progress) {
            GPUImageSepiaToneFilter effect = target;
            // Intensity 0..2; progress 50 gives 1.0 and 100 gives 2.0.
            float intensity = mapProgress(progress, 0, 2);
            effect.setIntensity(intensity);
        }
    }

    public class SobelEdgeHandler extends EffectHandler<GPUImageSobelEdgeDetectionFilter> {
        @Override
        public void apply(int progress) {
            // The target's filter list needs at least two entries, and the second must be a
            // GPUImage3x3TextureSamplingFilter, or the cast throws.
            GPUImageFilterGroup effect = target;
            // Line size 0..5; progress 20 gives 1.0.
            float lineSize = mapProgress(progress, 0, 5);
            ((GPUImage3x3TextureSamplingFilter) effect.getFilters().get(1)).setLineSize(lineSize);
        }
    }

    public class EmbossHandler extends EffectHandler<GPUImageEmbossFilter> {
        @Override
        public void apply(int progress) {
            GPUImageEmbossFilter effect = target;
            // Emboss intensity 0..4; progress 25 gives 1.0.
            float intensity = mapProgress(progress, 0, 4);
            effect.setIntensity(intensity);
        }
    }

    public class LineSizeHandler extends EffectHandler<GPUImage3x3TextureSamplingFilter> {
        @Override
        public void apply(int progress) {
            GPUImage3x3TextureSamplingFilter effect = target;
            // Same 0..5 line size as the Sobel handler, but set on the target itself; progress 60
            // gives 3.0.
            float lineSize = mapProgress(progress, 0, 5);
            effect.setLineSize(lineSize);
        }
    }

    public class HueHandler extends EffectHandler<GPUImageHueFilter> {
        @Override
        public void apply(int progress) {
            GPUImageHueFilter effect = target;
            // Degrees in 0..360; progress 25 gives 90.
            float angle = mapProgress(progress, 0, 360);
            // setHue keeps degrees and hands the shader radians. For example, progress 50 gives
            // 180 degrees, which is passed as PI. Progress 100 wraps to 0, so full scale equals no
            // rotation.
            effect.setHue(angle);
        }
    }

    public class PosterizeHandler extends EffectHandler<GPUImagePosterizeFilter> {
        @Override
        public void apply(int progress) {
            GPUImagePosterizeFilter effect = target;
            // Uses integer arithmetic, not mapProgress, because setColorLevels takes an int.
            // Progress 0 gives 1 level, 50 gives 2450 / 100 + 1 = 25, and 100 gives 50. Division
            // truncates, so 99 gives 4851 / 100 + 1 = 49.
            int steps = (progress * 49) / 100 + 1;
            effect.setColorLevels(steps);
        }
    }

    public class PixelationHandler extends EffectHandler<GPUImagePixelationFilter> {
        @Override
        public void apply(int progress) {
            GPUImagePixelationFilter effect = target;
            // The range starts at 1, so progress 0 still gives a pixel size of 1; progress 50
            // gives 99 * 50 / 100 + 1 = 50.5.
            float scale = mapProgress(progress, 1, 100);
            effect.setPixel(scale);
        }
    }

    public class SaturationHandler extends EffectHandler<GPUImageSaturationFilter> {
        @Override
        public void apply(int progress) {
            GPUImageSaturationFilter effect = target;
            // Saturation 0..2; progress 50 gives 1.0 and 0 gives 0.
            float saturation = mapProgress(progress, 0, 2);
            effect.setSaturation(saturation);
        }
    }

    public class ExposureHandler extends EffectHandler<GPUImageExposureFilter> {
        @Override
        public void apply(int progress) {
            GPUImageExposureFilter effect = target;
            // Symmetric range: progress 50 gives 0, 0 gives -10 and 100 gives 10.
            float exposure = mapProgress(progress, -10, 10);
            effect.setExposure(exposure);
        }
    }

    public class HighlightShadowHandler extends EffectHandler<GPUImageHighlightShadowFilter> {
        @Override
        public void apply(int progress) {
            GPUImageHighlightShadowFilter effect = target;
            // One value drives both setters, so shadows and highlights always move together;
            // progress 30 sets both to 0.3.
            float level = mapProgress(progress, 0, 1);
            effect.setShadows(level);
            effect.setHighlights(level);
        }
    }

    public class MonochromeHandler extends EffectHandler<GPUImageMonochromeFilter> {
        @Override
        public void apply(int progress) {
            GPUImageMonochromeFilter effect = target;
            // Intensity equals progress / 100; progress 40 gives 0.4.
            float intensity = mapProgress(progress, 0, 1);
            effect.setIntensity(intensity);
        }
    }

    public class OpacityHandler extends EffectHandler<GPUImageOpacityFilter> {
        @Override
        public void apply(int progress) {
            GPUImageOpacityFilter effect = target;
            // Opacity equals progress / 100; progress 0 gives 0 and 100 gives 1.
            float opacity = mapProgress(progress, 0, 1);
            effect.setOpacity(opacity);
        }
    }

    public class RGBHandler extends EffectHandler<GPUImageRGBFilter> {
        @Override
        public void apply(int progress) {
            GPUImageRGBFilter effect = target;
            // Only the red channel follows progress; green and blue keep whatever values the
            // filter already holds.
            float red = mapProgress(progress, 0, 1);
            effect.setRed(red);
        }
    }

    public class TemperatureHandler extends EffectHandler<GPUImageWhiteBalanceFilter> {
        @Override
        public void apply(int progress) {
            GPUImageWhiteBalanceFilter effect = target;
            // Temperature 2000..8000; progress 50 gives 6000 * 50 / 100 + 2000 = 5000.
            float temperature = mapProgress(progress, 2000, 8000);
            effect.setTemperature(temperature);
        }
    }

    public class VignetteHandler extends EffectHandler<GPUImageVignetteFilter> {
        @Override
        public void apply(int progress) {
            GPUImageVignetteFilter effect = target;
            // Only the vignette start moves, and the other vignette settings stay as the filter
            // holds them; progress 70 gives 0.7.
            float vignetteStart = mapProgress(progress, 0, 1);
            effect.setVignetteStart(vignetteStart);
        }
    }

    public class DissolveHandler extends EffectHandler<GPUImageDissolveBlendFilter> {
        @Override
        public void apply(int progress) {
            GPUImageDissolveBlendFilter effect = target;
            // Mix equals progress / 100; progress 25 gives 0.25.
            float mix = mapProgress(progress, 0, 1);
            effect.setMix(mix);
        }
    }

    public class GaussianBlurHandler extends EffectHandler<GPUImageGaussianBlurFilter> {
        @Override
        public void apply(int progress) {
            GPUImageGaussianBlurFilter effect = target;
            // Blur size 0..1; progress 0 gives 0 and 60 gives 0.6.
            float blurSize = mapProgress(progress, 0, 1);
            effect.setBlurSize(blurSize);
        }
    }

    public class CrosshatchHandler extends EffectHandler<GPUImageCrosshatchFilter> {
        @Override
        public void apply(int progress) {
            GPUImageCrosshatchFilter effect = target;
            // One progress feeds two ranges. For example, progress 50 gives 0.03 to the spacing and
            // 0.003 to the line width.
            float value = mapProgress(progress, 0, 0.06f);
            effect.setCrossHatchSpacing(value);
            value = mapProgress(progress, 0, 0.006f);
            effect.setLineWidth(value);
        }
    }

    public class BulgeHandler extends EffectHandler<GPUImageBulgeDistortionFilter> {
        @Override
        public void apply(int progress) {
            GPUImageBulgeDistortionFilter effect = target;
            // Radius and scale come from the same progress on different ranges. Progress 50 gives
            // radius 0.5 and scale 0; progress 100 gives radius 1 and scale 1.
            float value = mapProgress(progress, 0, 1);
            effect.setRadius(value);
            value = mapProgress(progress, -1, 1);
            effect.setScale(value);
        }
    }

    public class GlassSphereHandler extends EffectHandler<GPUImageGlassSphereFilter> {
        @Override
        public void apply(int progress) {
            GPUImageGlassSphereFilter effect = target;
            // Radius equals progress / 100; progress 40 gives 0.4.
            float radius = mapProgress(progress, 0, 1);
            effect.setRadius(radius);
        }
    }

    public class HazeHandler extends EffectHandler<GPUImageHazeFilter> {
        @Override
        public void apply(int progress) {
            GPUImageHazeFilter effect = target;
            // The same value, in -0.3..0.3, goes to both distance and slope.
            float value = mapProgress(progress, -0.3f, 0.3f);
            effect.setDistance(value);
            effect.setSlope(value);
        }
    }

    public class SphereRefractionHandler extends EffectHandler<GPUImageSphereRefractionFilter> {
        @Override
        public void apply(int progress) {
            GPUImageSphereRefractionFilter effect = target;
            // Same mapping as the glass sphere handler; progress 80 gives radius 0.8.
            float radius = mapProgress(progress, 0, 1);
            effect.setRadius(radius);
        }
    }

    public class SwirlHandler extends EffectHandler<GPUImageSwirlFilter> {
        @Override
        public void apply(int progress) {
            GPUImageSwirlFilter effect = target;
            // Angle 0..2; progress 75 gives 1.5.
            float angle = mapProgress(progress, 0, 2);
            effect.setAngle(angle);
        }
    }

    public class ColorBalanceHandler extends EffectHandler<GPUImageColorBalanceFilter> {
        @Override
        public void apply(int progress) {
            GPUImageColorBalanceFilter effect = target;
            // Red, green and blue midtones take progress, progress / 2 and progress / 3, with
            // integer division before mapping. Progress 50 gives {0.5, 0.25, 0.16}, and 100 gives
            // {1.0, 0.5, 0.33}.
            effect.setMidtones(new float[] {
                mapProgress(progress, 0, 1),
                mapProgress(progress / 2, 0, 1),
                mapProgress(progress / 3, 0, 1)
            });
        }
    }

    public class LevelsHandler extends EffectHandler<GPUImageLevelsFilter> {
        @Override
        public void apply(int progress) {
            GPUImageLevelsFilter effect = target;
            // Only the middle argument follows progress, while the first and last stay at 0 and 1;
            // progress 40 passes (0.0, 0.4, 1.0).
            effect.setMin(0.0f, mapProgress(progress, 0.0f, 1.0f), 1.0f);
        }
    }

    public class BilateralBlurHandler extends EffectHandler<GPUImageBilateralBlurFilter> {
        @Override
        public void apply(int progress) {
            GPUImageBilateralBlurFilter effect = target;
            // Progress 20 gives 15 * 20 / 100 = 3.0.
            float factor = mapProgress(progress, 0.0f, 15.0f);
            effect.setDistanceNormalizationFactor(factor);
        }
    }

    public class RotationHandler extends EffectHandler<GPUImageTransformFilter> {
        @Override
        public void apply(int progress) {
            // A fresh matrix is built on every call, so the rotation is absolute and not added to
            // the previous one.
            float[] matrix = new float[16];
            // The angle uses integer arithmetic before setRotateM receives it. Progress 33 gives
            // 11880 / 100 = 118, truncated, and 100 gives 360, the same as 0. The axis (0, 0, 1)
            // makes this a rotation about z.
            Matrix.setRotateM(matrix, 0, progress * 360 / 100, 0, 0, 1);
            GPUImageTransformFilter effect = target;
            effect.setTransform3D(matrix);
        }
    }

    public class SharpenHandler extends EffectHandler<GPUImageSharpenFilter> {
        @Override
        public void apply(int progress) {
            GPUImageSharpenFilter effect = target;
            // Symmetric range: progress 50 gives 0, 0 gives -4 and 100 gives 4.
            float sharpness = mapProgress(progress, -4.0f, 4.0f);
            effect.setSharpness(sharpness);
        }
    }

    /**
     * Does nothing when the constructor found no handler for the filter's class; otherwise it
     * forwards progress unchanged.
     */
    public void apply(int progress) {
        if (handler != null)
            handler.apply(progress);
    }

    /**
     * The first matching instanceof wins, so where one filter class extends another, the subclass
     * must be tested earlier or it gets its parent's handler. For example, a subclass of
     * GPUImage3x3TextureSamplingFilter tested after that branch would get LineSizeHandler. A null
     * effect matches nothing and leaves handler null.
     */
    public EffectController(GPUImageFilter effect) {
        if (effect instanceof GPUImageSharpenFilter) {
            EffectHandler<GPUImageSharpenFilter> handler = new SharpenHandler();
            // Every branch sets target before storing the handler, so a stored handler never has a
            // null target.
            handler.target = (GPUImageSharpenFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageSepiaToneFilter) {
            EffectHandler<GPUImageSepiaToneFilter> handler = new SepiaHandler();
            handler.target = (GPUImageSepiaToneFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageContrastFilter) {
            EffectHandler<GPUImageContrastFilter> handler = new ContrastHandler();
            handler.target = (GPUImageContrastFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageGammaFilter) {
            EffectHandler<GPUImageGammaFilter> handler = new GammaHandler();
            handler.target = (GPUImageGammaFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageBrightnessFilter) {
            EffectHandler<GPUImageBrightnessFilter> handler = new BrightnessHandler();
            handler.target = (GPUImageBrightnessFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageSobelEdgeDetectionFilter) {
            EffectHandler<GPUImageSobelEdgeDetectionFilter> handler = new SobelEdgeHandler();
            handler.target = (GPUImageSobelEdgeDetectionFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageEmbossFilter) {
            EffectHandler<GPUImageEmbossFilter> handler = new EmbossHandler();
            handler.target = (GPUImageEmbossFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImage3x3TextureSamplingFilter) {
            EffectHandler<GPUImage3x3TextureSamplingFilter> handler = new LineSizeHandler();
            handler.target = (GPUImage3x3TextureSamplingFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageHueFilter) {
            EffectHandler<GPUImageHueFilter> handler = new HueHandler();
            handler.target = (GPUImageHueFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImagePosterizeFilter) {
            EffectHandler<GPUImagePosterizeFilter> handler = new PosterizeHandler();
            handler.target = (GPUImagePosterizeFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImagePixelationFilter) {
            EffectHandler<GPUImagePixelationFilter> handler = new PixelationHandler();
            handler.target = (GPUImagePixelationFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageSaturationFilter) {
            EffectHandler<GPUImageSaturationFilter> handler = new SaturationHandler();
            handler.target = (GPUImageSaturationFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageExposureFilter) {
            EffectHandler<GPUImageExposureFilter> handler = new ExposureHandler();
            handler.target = (GPUImageExposureFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageHighlightShadowFilter) {
            EffectHandler<GPUImageHighlightShadowFilter> handler = new HighlightShadowHandler();
            handler.target = (GPUImageHighlightShadowFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageMonochromeFilter) {
            EffectHandler<GPUImageMonochromeFilter> handler = new MonochromeHandler();
            handler.target = (GPUImageMonochromeFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageOpacityFilter) {
            EffectHandler<GPUImageOpacityFilter> handler = new OpacityHandler();
            handler.target = (GPUImageOpacityFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageRGBFilter) {
            EffectHandler<GPUImageRGBFilter> handler = new RGBHandler();
            handler.target = (GPUImageRGBFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageWhiteBalanceFilter) {
            EffectHandler<GPUImageWhiteBalanceFilter> handler = new TemperatureHandler();
            handler.target = (GPUImageWhiteBalanceFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageVignetteFilter) {
            EffectHandler<GPUImageVignetteFilter> handler = new VignetteHandler();
            handler.target = (GPUImageVignetteFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageDissolveBlendFilter) {
            EffectHandler<GPUImageDissolveBlendFilter> handler = new DissolveHandler();
            handler.target = (GPUImageDissolveBlendFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageGaussianBlurFilter) {
            EffectHandler<GPUImageGaussianBlurFilter> handler = new GaussianBlurHandler();
            handler.target = (GPUImageGaussianBlurFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageCrosshatchFilter) {
            EffectHandler<GPUImageCrosshatchFilter> handler = new CrosshatchHandler();
            handler.target = (GPUImageCrosshatchFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageBulgeDistortionFilter) {
            EffectHandler<GPUImageBulgeDistortionFilter> handler = new BulgeHandler();
            handler.target = (GPUImageBulgeDistortionFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageGlassSphereFilter) {
            EffectHandler<GPUImageGlassSphereFilter> handler = new GlassSphereHandler();
            handler.target = (GPUImageGlassSphereFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageHazeFilter) {
            EffectHandler<GPUImageHazeFilter> handler = new HazeHandler();
            handler.target = (GPUImageHazeFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageSphereRefractionFilter) {
            EffectHandler<GPUImageSphereRefractionFilter> handler = new SphereRefractionHandler();
            handler.target = (GPUImageSphereRefractionFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageSwirlFilter) {
            EffectHandler<GPUImageSwirlFilter> handler = new SwirlHandler();
            handler.target = (GPUImageSwirlFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageColorBalanceFilter) {
            EffectHandler<GPUImageColorBalanceFilter> handler = new ColorBalanceHandler();
            handler.target = (GPUImageColorBalanceFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageLevelsFilter) {
            EffectHandler<GPUImageLevelsFilter> handler = new LevelsHandler();
            handler.target = (GPUImageLevelsFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageBilateralBlurFilter) {
            EffectHandler<GPUImageBilateralBlurFilter> handler = new BilateralBlurHandler();
            handler.target = (GPUImageBilateralBlurFilter) effect;
            this.handler = handler;
        }
        else if (effect instanceof GPUImageTransformFilter) {
            EffectHandler<GPUImageTransformFilter> handler = new RotationHandler();
            handler.target = (GPUImageTransformFilter) effect;
            this.handler = handler;
        }
        else {
            this.handler = null;
        }
    }
}
