/*
 * Runs the effects editor screen. onCreate moves the photo from AppMainHelper.selectedBitmap into
 * BitmapCache.sourceBitmap, sizes the photo view to it, and builds one effect button per entry of
 * effects.json. Taps come back to onClick: an effect button stores its index in selectedIndex and
 * runs MaskEffectTask, while the sketch button runs SketchTask and then shows
 * BitmapCache.sketchBitmap. Most state sits in static fields, one set for the screen, overwritten
 * each time onCreate runs; readFile and getInstance work only once onCreate has set instance.
 */
package app.mask.effect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.helper.AppMainHelper;
import app.mask.util.BitmapCache;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/**
 * The effects editor: the cropped photo (AppMainHelper.selectedBitmap) with a row of effects under
 * it. Picking an effect lays it over the photo through its mask (MaskEffectTask); Sketch turns the
 * photo into a pencil sketch (SketchTask). The effects are listed in effectDir/effects.json
 * in the assets; each picture they name is effectDir/<name>.txt, a Base64 image.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate; readFile opens assets through it, so calling readFile before any
     * EditorActivity has been created throws a NullPointerException.
     */
    public static EditorActivity instance;
    public static GPUImage gpuImage;
    public static GPUImageFilterGroup filterGroup;
    /**
     * Index i in this list is the effect behind the button whose tag is i, because both are added
     * in the same loop pass.
     */
    public static List<Effect> effectList = new ArrayList<>();
    /**
     * Index into effectList of the last tapped effect, written just before MaskEffectTask runs.
     */
    public static int selectedIndex;
    public static GPUImageGaussianBlurFilter amountFilter;
    public static GPUImagePixelationFilter levelFilter;
    public static GPUImageSepiaToneFilter unitLevelFilter;
    public static GPUImageSketchFilter plainFilter;
    public static GPUImagePosterizeFilter countFilter;
    /**
     * Assets folder of the effect files; the list is read from effectDir + "/effects.json", here
     * "effects/effects.json".
     */
    public static String effectDir = "effects";
    /**
     * Pixel width of the source bitmap, copied in onCreate along with imageHeight and also used to
     * size photoView.
     */
    public static int imageWidth;
    public static int imageHeight;
    public static FrameLayout maskContainer;
    public ImageView photoView;

    /**
     * onCreate reads its photo from AppMainHelper.selectedBitmap, which must be set before this
     * call or getWidth throws a NullPointerException.
     */
    public static void launch(Context context, Uri uri) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Null until the first onCreate; each onCreate replaces it with a new GPUImage bound to that
     * activity.
     */
    public static GPUImage getGpuImage() {
        return gpuImage;
    }

    public static EditorActivity getInstance() {
        return instance;
    }

    /**
     * The text of the asset at path.
     */
    public static String readFile(String path) throws IOException {
        // Collects the whole asset in memory and decodes it as UTF-8 only at the end, so a
        // multi-byte character split across two 8 KB chunks still decodes correctly. The stream is
        // closed by the try, and an IOException goes to the caller.
        try (InputStream in = instance.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * A copy of bitmap drawn with the given alpha, 0 (clear) to 255 (as it is).
     */
    public static Bitmap applyOpacity(Bitmap bitmap, int opacity) {
        // The result starts fully transparent and matches the source size; the input bitmap is
        // left unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Paint alpha multiplies each pixel's own alpha: opacity 128 gives an opaque pixel alpha
        // of about 128, and a pixel of alpha 100 about 50.
        paint.setAlpha(opacity);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_editor);
        // Must come before the readFile call below, which reaches the assets through instance.
        instance = this;
        gpuImage = new GPUImage(this);
        // Throws a NullPointerException on the next line if no photo was handed over.
        BitmapCache.sourceBitmap = AppMainHelper.selectedBitmap;
        imageWidth = BitmapCache.sourceBitmap.getWidth();
        imageHeight = BitmapCache.sourceBitmap.getHeight();

        maskContainer = findViewById(R.id.maskContainer);
        photoView = findViewById(R.id.photoView);
        // Sized in raw pixels to the bitmap, so a 1200x900 bitmap gets a 1200x900 px view whatever
        // the screen density.
        photoView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
        photoView.setImageBitmap(BitmapCache.sourceBitmap);
        findViewById(R.id.sketchButton).setOnClickListener(this);

        // One button per effect; its tag is the effect's index in effectList.
        LinearLayout effectBar = findViewById(R.id.effectBar);
        // A fresh list on each onCreate, so reopening the screen does not append the effects a
        // second time.
        effectList = new ArrayList<>();
        try {
            // A missing or malformed file is only logged; effects parsed before a bad entry keep
            // their buttons, so a failure at entry 3 leaves buttons 0, 1 and 2.
            JSONArray effects = new JSONArray(readFile(effectDir + "/effects.json"));
            for (int i = 0; i < effects.length(); i++) {
                JSONObject steps = effects.getJSONObject(i);
                effectList.add(new Effect(steps));
                TextView button = new TextView(this);
                // optString returns "" when the entry has no "name", which leaves the button
                // blank.
                button.setText(steps.optString("name"));
                button.setPadding(24, 24, 24, 24);
                // Stored as a boxed Integer and unboxed in onClick.
                button.setTag(i);
                button.setOnClickListener(this);
                effectBar.addView(button);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sketchButton) {
            // run is a plain method call on the click's thread, and the sketch is shown only after
            // it returns.
            new SketchTask(new PreviewHolder()).run();
            photoView.setImageBitmap(BitmapCache.sketchBitmap);
        } else {
            // Every click other than the sketch button comes from an effect button, whose tag is
            // always an Integer, so this cast holds.
            selectedIndex = (Integer) view.getTag();
            new MaskEffectTask(new EffectHolder()).run();
        }
    }

    public static class EffectHolder {
        public Effect effect;
    }

    public static class PreviewHolder {
        public Bitmap bitmap;
    }

    /**
     * One effect of effects.json. Each getter returns the value under its own name without "get"
     * (getAmountStatus reads "AmountStatus"), or null when the effect leaves that step out.
     */
    public static class Effect {
        /**
         * Kept as parsed; each getter reads from it on call, so only maskName is extracted up
         * front.
         */
        public final JSONObject steps;
        public String maskName;

        public Effect(JSONObject steps) {
            this.steps = steps;
            // Null when the entry has no "mask" key.
            maskName = steps.optString("mask", null);
        }

        /**
         * optString turns a non-string value into its text, for example the number 0.5 into "0.5",
         * and returns null when the key is absent.
         */
        public String get(String key) {
            return steps.optString(key, null);
        }

        /**
         * Amount, Level and Count each pair a Status key with a Value key; ZeroLevel, UnitLevel
         * and Plain have only a Status key.
         */
        public String getAmountStatus() { return get("AmountStatus"); }
        public String getAmountValue() { return get("AmountValue"); }
        public String getZeroLevelStatus() { return get("ZeroLevelStatus"); }
        public String getLevelStatus() { return get("LevelStatus"); }
        public String getLevelValue() { return get("LevelValue"); }
        public String getUnitLevelStatus() { return get("UnitLevelStatus"); }
        public String getPlainStatus() { return get("PlainStatus"); }
        public String getCountStatus() { return get("CountStatus"); }
        public String getCountValue() { return get("CountValue"); }
        /**
         * The blend steps come in numbered groups of three keys, Status, File and Opacity, from
         * First to Twentieth, all read the same way.
         */
        public String getFirstBlendStatus() { return get("FirstBlendStatus"); }
        public String getFirstBlendFile() { return get("FirstBlendFile"); }
        public String getFirstBlendOpacity() { return get("FirstBlendOpacity"); }
        public String getSecondBlendStatus() { return get("SecondBlendStatus"); }
        public String getSecondBlendFile() { return get("SecondBlendFile"); }
        public String getSecondBlendOpacity() { return get("SecondBlendOpacity"); }
        public String getThirdBlendStatus() { return get("ThirdBlendStatus"); }
        public String getThirdBlendFile() { return get("ThirdBlendFile"); }
        public String getThirdBlendOpacity() { return get("ThirdBlendOpacity"); }
        public String getFourthBlendStatus() { return get("FourthBlendStatus"); }
        public String getFourthBlendFile() { return get("FourthBlendFile"); }
        public String getFourthBlendOpacity() { return get("FourthBlendOpacity"); }
        public String getFifthBlendStatus() { return get("FifthBlendStatus"); }
        public String getFifthBlendFile() { return get("FifthBlendFile"); }
        public String getFifthBlendOpacity() { return get("FifthBlendOpacity"); }
        public String getSixthBlendStatus() { return get("SixthBlendStatus"); }
        public String getSixthBlendFile() { return get("SixthBlendFile"); }
        public String getSixthBlendOpacity() { return get("SixthBlendOpacity"); }
        public String getSeventhBlendStatus() { return get("SeventhBlendStatus"); }
        public String getSeventhBlendFile() { return get("SeventhBlendFile"); }
        public String getSeventhBlendOpacity() { return get("SeventhBlendOpacity"); }
        public String getEighthBlendStatus() { return get("EighthBlendStatus"); }
        public String getEighthBlendFile() { return get("EighthBlendFile"); }
        public String getEighthBlendOpacity() { return get("EighthBlendOpacity"); }
        public String getNinthBlendStatus() { return get("NinthBlendStatus"); }
        public String getNinthBlendFile() { return get("NinthBlendFile"); }
        public String getNinthBlendOpacity() { return get("NinthBlendOpacity"); }
        public String getTenthBlendStatus() { return get("TenthBlendStatus"); }
        public String getTenthBlendFile() { return get("TenthBlendFile"); }
        public String getTenthBlendOpacity() { return get("TenthBlendOpacity"); }
        public String getEleventhBlendStatus() { return get("EleventhBlendStatus"); }
        public String getEleventhBlendFile() { return get("EleventhBlendFile"); }
        public String getEleventhBlendOpacity() { return get("EleventhBlendOpacity"); }
        public String getTwelfthBlendStatus() { return get("TwelfthBlendStatus"); }
        public String getTwelfthBlendFile() { return get("TwelfthBlendFile"); }
        public String getTwelfthBlendOpacity() { return get("TwelfthBlendOpacity"); }
        public String getThirteenthBlendStatus() { return get("ThirteenthBlendStatus"); }
        public String getThirteenthBlendFile() { return get("ThirteenthBlendFile"); }
        public String getThirteenthBlendOpacity() { return get("ThirteenthBlendOpacity"); }
        public String getFourteenthBlendStatus() { return get("FourteenthBlendStatus"); }
        public String getFourteenthBlendFile() { return get("FourteenthBlendFile"); }
        public String getFourteenthBlendOpacity() { return get("FourteenthBlendOpacity"); }
        public String getFifteenthBlendStatus() { return get("FifteenthBlendStatus"); }
        public String getFifteenthBlendFile() { return get("FifteenthBlendFile"); }
        public String getFifteenthBlendOpacity() { return get("FifteenthBlendOpacity"); }
        public String getSixteenthBlendStatus() { return get("SixteenthBlendStatus"); }
        public String getSixteenthBlendFile() { return get("SixteenthBlendFile"); }
        public String getSixteenthBlendOpacity() { return get("SixteenthBlendOpacity"); }
        public String getSeventeenthBlendStatus() { return get("SeventeenthBlendStatus"); }
        public String getSeventeenthBlendFile() { return get("SeventeenthBlendFile"); }
        public String getSeventeenthBlendOpacity() { return get("SeventeenthBlendOpacity"); }
        public String getEighteenthBlendStatus() { return get("EighteenthBlendStatus"); }
        public String getEighteenthBlendFile() { return get("EighteenthBlendFile"); }
        public String getEighteenthBlendOpacity() { return get("EighteenthBlendOpacity"); }
        public String getNineteenthBlendStatus() { return get("NineteenthBlendStatus"); }
        public String getNineteenthBlendFile() { return get("NineteenthBlendFile"); }
        public String getNineteenthBlendOpacity() { return get("NineteenthBlendOpacity"); }
        public String getTwentiethBlendStatus() { return get("TwentiethBlendStatus"); }
        public String getTwentiethBlendFile() { return get("TwentiethBlendFile"); }
        /**
         * Twentieth is the last group with getters; any other key in an entry can still be read
         * through get.
         */
        public String getTwentiethBlendOpacity() { return get("TwentiethBlendOpacity"); }
    }
}
