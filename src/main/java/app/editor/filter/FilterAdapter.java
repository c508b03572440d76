/*
 * Supplies a list view with one GPUImageView preview per filter item. Every row shows the same
 * source bitmap, and only the GPU filter differs, chosen from the item's FilterType. getView
 * reuses a row's views through a ViewHolder kept in the view's tag. It then builds a new filter
 * object on every call by switching on the enum's ordinal, so the case numbers depend on the
 * declaration order of FilterType. Ordinals 0 to 21, 46 to 70 and 88 construct a library filter
 * with fixed settings. Ordinals 22 to 45 take their filter from t.z. Ordinals 89 and up keep the
 * preallocated tone curve filter after FilterLoader.load is given it. Any other ordinal throws.
 */
package app.editor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import b.r.t;

import app.util.FilterLoader;
import c.b.a.a.a.c.FilterType;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Adapter backed directly by the caller's list: positions index straight into items, and ids are
 * positions.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * Read on every getCount, getItem and getView call, so it must not be null while the adapter
     * is attached.
     */
    public List<FilterItem> items;
    public int selectedPosition = 0;
    public Context context;
    /**
     * The one bitmap handed to every row's GPUImageView; rows differ only in the filter applied to
     * it.
     */
    public Bitmap image;

    /**
     * Stores the references as given, so later changes to the caller's list are seen by the
     * adapter once the view is told to refresh.
     */
    public FilterAdapter(Context context, List<FilterItem> items, Bitmap image) {
        this.items = items;
        this.context = context;
        this.image = image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same item gets a different id when entries before
        // it are added or removed.
        return position;
    }

    /**
     * Binds one row: it finds or creates the row's ViewHolder, sets the shared bitmap, builds a
     * filter for the item's type and installs it. For example, an item whose FilterType has
     * ordinal 0 gets a contrast filter at 2.0, while ordinal 90 gets the tone curve filter after
     * FilterLoader.load receives the alice_in_wonderland raw resource.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder stored in the tag; a recycled row skips findViewById and reads the holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xpro_bottom_filter, null);
            holder = new ViewHolder();
            holder.imageView = (GPUImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterItem item = items.get(position);
        // Set again on every bind because a recycled row view may be reused for any position.
        holder.imageView.setImage(image);
        FilterType filterType = item.filter;
        // A new tone curve filter is made on every call and is the starting value of filter, so
        // cases 89 to 134, which never assign filter, still end with this object installed; every
        // other case replaces it and leaves it unused.
        GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
        GPUImageFilter filter = toneCurve;
        float[] textureCoords = TextureRotationUtil.getRotation(Rotation.NORMAL, false, false);
        FloatBuffer textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.flip();
        // Filters are picked by the enum's ordinal; from 89 on a curve file is loaded into the tone curve filter.
        int ordinal = filterType.ordinal();
        // Ordinal is the constant's position in the FilterType declaration, so inserting or
        // reordering constants there changes which filter every later case produces.
        switch (ordinal) {
            case 0:
                // The shader computes (color - 0.5) * contrast + 0.5, so at 2.0 a channel of 0.7
                // becomes 0.2 * 2 + 0.5 = 0.9, with 1.0 meaning no change.
                filter = new GPUImageContrastFilter(2.0f);
                break;
            case 1:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 2: {
                // Created with 0.0 and then set to 2.0 through setSharpness() before use.
                GPUImageSharpenFilter configured = new GPUImageSharpenFilter(0.0f);
                filter = configured;
                configured.setSharpness(2.0f);
                break;
            }
            case 3:
                // Intensity 1.0 applies the sepia tone at full strength.
                filter = new GPUImageSepiaToneFilter(1.0f);
                break;
            case 4:
                filter = new GPUImageSobelEdgeDetectionFilter();
                break;
            case 5: {
                // The kernel below has negative weights on the left column and positive weights on
                // the right. A flat area therefore sums to -1 - 2 - 1 + 1 + 2 + 1 = 0 and comes
                // out black, while brightness changing from left to right gives a nonzero value.
                GPUImage3x3ConvolutionFilter conv = new GPUImage3x3ConvolutionFilter();
                filter = conv;
                // 3x3 convolution kernel, handed to the shader on the next draw
                conv.setConvolutionKernel(new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                });
                break;
            }
            case 6: {
                // The three filters are added in this order and handed to the group as a single filter.
                LinkedList<GPUImageFilter> filters = new LinkedList<>();
                filters.add(new GPUImageContrastFilter(1.2f));
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                // The group renders its filters one after another, each reading the previous one's
                // output, so grayscale is applied last to the edge image.
                filter = new GPUImageFilterGroup(filters);
                break;
            }
            case 7:
                filter = new GPUImageEmbossFilter();
                break;
            case 8:
                filter = new GPUImagePosterizeFilter();
                break;
            case 9:
                // The shader raises each channel to this power, so at 2.0 a channel of 0.5 becomes
                // 0.25 and mid-tones get darker.
                filter = new GPUImageGammaFilter(2.0f);
                break;
            case 10:
                filter = new GPUImageBrightnessFilter(1.5f);
                break;
            case 11:
                filter = new GPUImageColorInvertFilter();
                break;
            case 12:
                // Rotates every pixel's hue by 90 degrees.
                filter = new GPUImageHueFilter(90.0f);
                break;
            case 13:
                filter = new GPUImagePixelationFilter();
                break;
            case 14:
                // Cases 14, 15, 16, 18 and 19 use the library's neutral settings. Saturation is
                // 1.0, exposure 0.0 (a factor of 2^0 = 1), shadows 0.0 with highlights 1.0,
                // opacity 1.0, and RGB multipliers of 1.0, so on their own they leave pixels
                // unchanged.
                filter = new GPUImageSaturationFilter(1.0f);
                break;
            case 15:
                filter = new GPUImageExposureFilter(0.0f);
                break;
            case 16:
                filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                break;
            case 17:
                // Full intensity toward the colour given as red, green, blue and alpha components,
                // with alpha 1.0.
                filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case 18:
                filter = new GPUImageOpacityFilter(1.0f);
                break;
            case 19:
                filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                break;
            case 20:
                // The library's default temperature of 5000 with zero tint.
                filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                break;
            case 21: {
                // The centre is given in 0..1 texture coordinates, so 0.5, 0.5 is the middle of
                // the image; below, the vignette colour is black, and darkening starts at distance
                // 0.3 from the centre and is complete at 0.75.
                PointF center = new PointF();
                center.x = 0.5f;
                center.y = 0.5f;
                filter = new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            }
            case 22:
                // Each of cases 22 to 45 passes the context and a blend filter class to t.z and
                // installs whatever it returns as the row's filter.
                filter = t.z(context, GPUImageColorBurnBlendFilter.class);
                break;
            case 23:
                filter = t.z(context, GPUImageColorDodgeBlendFilter.class);
                break;
            case 24:
                filter = t.z(context, GPUImageDarkenBlendFilter.class);
                break;
            case 25:
                filter = t.z(context, GPUImageDifferenceBlendFilter.class);
                break;
            case 26:
                filter = t.z(context, GPUImageDissolveBlendFilter.class);
                break;
            case 27:
                filter = t.z(context, GPUImageExclusionBlendFilter.class);
                break;
            case 28:
                filter = t.z(context, GPUImageSourceOverBlendFilter.class);
                break;
            case 29:
                filter = t.z(context, GPUImageHardLightBlendFilter.class);
                break;
            case 30:
                filter = t.z(context, GPUImageLightenBlendFilter.class);
                break;
            case 31:
                filter = t.z(context, GPUImageAddBlendFilter.class);
                break;
            case 32:
                filter = t.z(context, GPUImageDivideBlendFilter.class);
                break;
            case 33:
                filter = t.z(context, GPUImageMultiplyBlendFilter.class);
                break;
            case 34:
                filter = t.z(context, GPUImageOverlayBlendFilter.class);
                break;
            case 35:
                filter = t.z(context, GPUImageScreenBlendFilter.class);
                break;
            case 36:
                filter = t.z(context, GPUImageAlphaBlendFilter.class);
                break;
            case 37:
                filter = t.z(context, GPUImageColorBlendFilter.class);
                break;
            case 38:
                filter = t.z(context, GPUImageHueBlendFilter.class);
                break;
            case 39:
                filter = t.z(context, GPUImageSaturationBlendFilter.class);
                break;
            case 40:
                filter = t.z(context, GPUImageLuminosityBlendFilter.class);
                break;
            case 41:
                filter = t.z(context, GPUImageLinearBurnBlendFilter.class);
                break;
            case 42:
                filter = t.z(context, GPUImageSoftLightBlendFilter.class);
                break;
            case 43:
                filter = t.z(context, GPUImageSubtractBlendFilter.class);
                break;
            case 44:
                filter = t.z(context, GPUImageChromaKeyBlendFilter.class);
                break;
            case 45:
                filter = t.z(context, GPUImageNormalBlendFilter.class);
                break;
            case 46: {
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                filter = lookupFilter;
                // The lookup bitmap is decoded from resources on each bind of a row with this
                // type, because a new filter is built every time.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                break;
            }
            case 47:
                // Blur size 1.0.
                filter = new GPUImageGaussianBlurFilter(1.0f);
                break;
            case 48:
                filter = new GPUImageCrosshatchFilter();
                break;
            case 49:
                filter = new GPUImageBoxBlurFilter();
                break;
            case 50:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case 51:
                filter = new GPUImageDilationFilter();
                break;
            case 52:
                filter = new GPUImageKuwaharaFilter();
                break;
            case 53:
                filter = new GPUImageRGBDilationFilter();
                break;
            case 54:
                filter = new GPUImageSketchFilter();
                break;
            case 55:
                filter = new GPUImageToonFilter();
                break;
            case 56:
                filter = new GPUImageSmoothToonFilter();
                break;
            case 57:
                filter = new GPUImageBulgeDistortionFilter();
                break;
            case 58:
                filter = new GPUImageGlassSphereFilter();
                break;
            case 59:
                filter = new GPUImageHazeFilter();
                break;
            case 60:
                filter = new GPUImageLaplacianFilter();
                break;
            case 61:
                filter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case 62:
                filter = new GPUImageSphereRefractionFilter();
                break;
            case 63:
                filter = new GPUImageSwirlFilter();
                break;
            case 64:
                filter = new GPUImageWeakPixelInclusionFilter();
                break;
            case 65:
                filter = new GPUImageFalseColorFilter();
                break;
            case 66:
                filter = new GPUImageColorBalanceFilter();
                break;
            case 67: {
                GPUImageLevelsFilter configured = new GPUImageLevelsFilter();
                filter = configured;
                // Constructed with no arguments, then given three values through setMin() before use.
                configured.setMin(0.0f, 3.0f, 1.0f);
                break;
            }
            case 68:
                filter = new GPUImageBilateralBlurFilter();
                break;
            case 69:
                filter = new GPUImageHalftoneFilter();
                break;
            case 70:
                filter = new GPUImageTransformFilter();
                break;
            // Plain GPUImageFilter.
            case 88:
                filter = new GPUImageFilter();
                break;
            case 89:
                // Only the tone curve filter is handed to FilterLoader.load here; filter still
                // refers to that same object from its initial assignment, so it is what gets
                // installed below.
                FilterLoader.load(context, R.raw.afterglow, toneCurve);
                break;
            case 90:
                FilterLoader.load(context, R.raw.alice_in_wonderland, toneCurve);
                break;
            case 91:
                FilterLoader.load(context, R.raw.ambers, toneCurve);
                break;
            case 92:
                FilterLoader.load(context, R.raw.august_march, toneCurve);
                break;
            case 93:
                FilterLoader.load(context, R.raw.aurora, toneCurve);
                break;
            case 94:
                FilterLoader.load(context, R.raw.blood_orange, toneCurve);
                break;
            case 95:
                FilterLoader.load(context, R.raw.blue_poppies, toneCurve);
                break;
            case 96:
                FilterLoader.load(context, R.raw.blue_yellow_field, toneCurve);
                break;
            case 97:
                FilterLoader.load(context, R.raw.carousel, toneCurve);
                break;
            case 98:
                FilterLoader.load(context, R.raw.cold_desert, toneCurve);
                break;
            case 99:
                FilterLoader.load(context, R.raw.cold_heart, toneCurve);
                break;
            case 100:
                FilterLoader.load(context, R.raw.daisyspell, toneCurve);
                break;
            case 101:
                FilterLoader.load(context, R.raw.digital_film, toneCurve);
                break;
            case 102:
                FilterLoader.load(context, R.raw.documentary, toneCurve);
                break;
            case 103:
                FilterLoader.load(context, R.raw.electric, toneCurve);
                break;
            case 104:
                FilterLoader.load(context, R.raw.ghosts_in_your_head, toneCurve);
                break;
            case 105:
                FilterLoader.load(context, R.raw.goldvase, toneCurve);
                break;
            case 106:
                FilterLoader.load(context, R.raw.good_luck_charm, toneCurve);
                break;
            case 107:
                FilterLoader.load(context, R.raw.green_envy, toneCurve);
                break;
            case 108:
                FilterLoader.load(context, R.raw.humming_bees, toneCurve);
                break;
            case 109:
                FilterLoader.load(context, R.raw.hummingbirds, toneCurve);
                break;
            case 110:
                FilterLoader.load(context, R.raw.kiss_kiss, toneCurve);
                break;
            case 111:
                FilterLoader.load(context, R.raw.left_hand_blues, toneCurve);
                break;
            case 112:
                FilterLoader.load(context, R.raw.light_parades, toneCurve);
                break;
            case 113:
                FilterLoader.load(context, R.raw.lullabye, toneCurve);
                break;
            case 114:
                FilterLoader.load(context, R.raw.midnight_hour, toneCurve);
                break;
            case 115:
                FilterLoader.load(context, R.raw.moth_wings, toneCurve);
                break;
            case 116:
                FilterLoader.load(context, R.raw.old_postcards, toneCurve);
                break;
            case 117:
                FilterLoader.load(context, R.raw.old_postcards_ii, toneCurve);
                break;
            case 118:
                FilterLoader.load(context, R.raw.peacock_feathers, toneCurve);
                break;
            case 119:
                FilterLoader.load(context, R.raw.pistol, toneCurve);
                break;
            case 120:
                FilterLoader.load(context, R.raw.ragdoll, toneCurve);
                break;
            case 121:
                FilterLoader.load(context, R.raw.rivers_and_rain, toneCurve);
                break;
            case 122:
                FilterLoader.load(context, R.raw.rose_thorns_one, toneCurve);
                break;
            case 123:
                FilterLoader.load(context, R.raw.rose_thorns_two, toneCurve);
                break;
            case 124:
                FilterLoader.load(context, R.raw.set_you_free, toneCurve);
                break;
            case 125:
                FilterLoader.load(context, R.raw.snow_white, toneCurve);
                break;
            case 126:
                FilterLoader.load(context, R.raw.sparks, toneCurve);
                break;
            case 127:
                FilterLoader.load(context, R.raw.toes_in_the_ocean, toneCurve);
                break;
            case 128:
                FilterLoader.load(context, R.raw.twin_lungs, toneCurve);
                break;
            case 129:
                FilterLoader.load(context, R.raw.tz_curves_s, toneCurve);
                break;
            case 130:
                FilterLoader.load(context, R.raw.wild_at_heart, toneCurve);
                break;
            case 131:
                FilterLoader.load(context, R.raw.window_warmth, toneCurve);
                break;
            case 132:
                FilterLoader.load(context, R.raw.lemonpell, toneCurve);
                break;
            case 133:
                FilterLoader.load(context, R.raw.oldpoppy, toneCurve);
                break;
            case 134:
                FilterLoader.load(context, R.raw.ivorybow, toneCurve);
                break;
            default:
                // Reached by ordinals 71 to 87 and any ordinal above 134; the exception leaves
                // getView before a filter is set on the row.
                throw new IllegalStateException("No filter of that type!");
        }
        // Installs the newly built filter after the image is set, replacing whatever filter a
        // recycled row had before.
        holder.imageView.setFilter(filter);
        return convertView;
    }

    /**
     * Kept in each row view's tag so the GPUImageView lookup runs only when the row is first
     * inflated.
     */
    public class ViewHolder {
        public GPUImageView imageView;
    }
}
