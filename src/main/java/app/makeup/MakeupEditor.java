/*
 * A photo view that coordinates nine face-editing tools over one shared photoBitmap and a set of
 * numbered native picture slots; the tools are mouth, eyes, brows, slim, hair, facial layers, skin
 * parts, sharpen and smooth. setFaceLandmarks gives each tool its points from a flat landmark
 * array, and the integer mode picks which tool applyModeValue, applyItem, adjustValue, setActive,
 * endSubMode and finishEditing act on. Edits are previewed in onDraw, follow the view's photo
 * matrix through updateMatrices, and are baked into the bitmap by drawEditedImage. applyAllFilters
 * replays a whole saved look on a background task, and LayerUtils copies between the bitmap and
 * the slots to keep, discard or restore work.
 */
package app.makeup;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.MyApplication;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;
import app.filter.FilterEffect;
import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.makeup.math.DisplayUtil;

import java.util.ArrayList;

public class MakeupEditor extends ScalablePhotoView {
    /**
     * Static handle to the most recently constructed editor. The constructor sets it before
     * building the tools, and each tool receives it.
     */
    public static MakeupEditor instance;
    /**
     * The 25 values of the last non-zero hue rotation built by getToneColor. It is replaced each
     * time hue is non-zero and left as it is otherwise.
     */
    public float[] hueValues;

    public Context context = null;
    /**
     * Must be set through setHintView before showHint or hideHint can do anything. Until then both
     * catch the resulting null pointer and only print it.
     */
    public ImageView hintView = null;        //显示效果预览的图片等一些提示说明
    public Animation hintAnimation = null;

    /**
     * Particle animation that onDraw keeps drawing until every particle reports finished; null
     * means no animation.
     */
    public ParticleEffect overlay = null;
    public Bitmap[] animBitmaps = null;

    /**
     * Optional frame bitmap drawn over the photo by onDraw and baked in by drawEditedImage. It is
     * owned here, so setFrameCover and releaseResources recycle it.
     */
    public Bitmap frameCover = null;
    /**
     * Source rectangle of frameCover, set by setFrameCover to the frame's full size.
     */
    public Rect frameRect = new Rect();

    /**
     * Inputs of getToneColor. brightness is a contrast percentage around mid-grey, and tint is an
     * offset added equally to red, green and blue. saturation is a factor where 1 leaves colour
     * unchanged, and hue is an angle in degrees clamped to plus or minus 180.
     */
    public float brightness = 0;
    public float tint = 0;
    public float saturation = 1;
    public float hue = 0;

    /**
     * When true, onDraw draws only what the superclass draws: no particles, tool overlays, slim
     * cursor or frame.
     */
    public boolean skipDraw = false;
    /**
     * Selects the active tool. The numbers are listed with the mode checks near the end of the
     * class, and 0 means no tool.
     */
    public int mode = 0;

    /**
     * Values of the last applied look, filled by applyAllFilters and cleared by resetEditors.
     */
    public MakeupSettings settings = new MakeupSettings();

    public Matrix savedMatrix = new Matrix();
    public int touchMode = 0;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float startScale = 1.0F;

    /**
     * Created once by showLoading and reused after that; hideLoadingAfterDelay dismisses it.
     */
    public Dialog loadingDialog = null;
    /**
     * Anti-aliased, dithered, bitmap-filtering paint used for the frame cover, both on screen and
     * when baking.
     */
    public Paint framePaint;

    /**
     * Each tool is built once in the constructor with this editor and is reached through the mode
     * checks below.
     */
    public RenderEngine mouthEditor;
    public FeatureOverlay eyeEditor;
    public BrowDecorator browEditor;
    public BrushOverlay slimEditor;
    public HairOverlay hairEditor;
    public MakeupLayerTool facialEditor;
    public FacePartTool skinEditor;
    public FilterProcessor sharpenEditor;
    public FilterUtils smoothEditor;

    public MakeupEditor(Context context) {
        super(context);
        this.mode = 0;
        this.context = context;
        // Assigning instance first matters because the tools below are built from instance. If
        // this line moved later, they would receive a previous editor or null.
        MakeupEditor.instance = this;
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setDither(true);
        framePaint.setFilterBitmap(true);

        // Construction order here has no effect on drawing; onDraw and drawEditedImage each use
        // their own fixed order.
        mouthEditor = new RenderEngine(instance);
        eyeEditor = new FeatureOverlay(instance);
        browEditor = new BrowDecorator(instance);
        slimEditor = new BrushOverlay(instance);
        hairEditor = new HairOverlay(instance);
        facialEditor = new MakeupLayerTool(instance);
        skinEditor = new FacePartTool(instance);
        sharpenEditor = new FilterProcessor(instance);
        smoothEditor = new FilterUtils(instance);
    }

    /**
     * Clears the state held by the mouth, brow, eye, hair, facial and skin tools and drops the
     * frame cover; slim, sharpen and smooth are left alone. Everything sits in one try, so an
     * exception in an earlier reset skips the later ones, and the frame cover can then stay.
     */
    public void releaseResources() {
        try {
            mouthEditor.reset();

            browEditor.reset();

            eyeEditor.resetAll();

            hairEditor.reset();

            facialEditor.resetLayers();

            skinEditor.resetLayers();

            if (frameCover != null) {
                frameCover.recycle();
            }
            // Cleared even when it was already null, so onDraw and drawEditedImage stop drawing a
            // frame.
            frameCover = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the editor to the starting picture. It clears the look settings and tool state,
     * copies native slot 0 into photoBitmap, then copies that bitmap into slot 1. Afterwards slot
     * 1 matches slot 0, so any later restore from slot 1 lands on the starting picture.
     */
    public void resetEditors() {
        try {
            settings.reset();
            releaseResources();
            LayerUtils.copyNativeToBitmap(photoBitmap, 0);
            LayerUtils.copyBitmapToNative(photoBitmap, 1);
            invalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Bakes the previewed edits into photoBitmap in a fixed order: mouth, brows, eye features,
     * skin parts, hair, facial layers, then the frame. Failures are printed and swallowed, so a
     * failed step leaves whatever was already drawn on the bitmap.
     */
    public void drawEditedImage() {
        try {
            Canvas canvas = new Canvas(this.photoBitmap);
            this.mouthEditor.drawWithMatrix(canvas);

            // eyebrows are drawn back into image coordinates
            try {
                Matrix inverse = new Matrix();
                // The inverse of the view's photo matrix turns screen positions back into bitmap
                // pixels. With scale 0.5 and offset (20,40), screen point (120,140) becomes pixel
                // (200,200).
                BrowDecorator.photoView.getPhotoMatrix().invert(inverse);
                // the cleaned brows under the style, as drawLayers shows them
                if (!BrowDecorator.browLeftLayer.isEmpty()) {
                    BrowDecorator.browLeftLayer.drawWithMatrix(canvas, inverse);
                    BrowDecorator.browRightLayer.drawWithMatrix(canvas, inverse);
                }
                // Pattern layers are drawn only when a pattern is loaded; the left layer's
                // emptiness decides for both sides, as it does for the brow layers above.
                if (!BrowDecorator.eyeLeftLayer.isEmpty()) {
                    BrowDecorator.eyeLeftLayer.drawWithMatrix(canvas, inverse);
                    BrowDecorator.eyeRightLayer.drawWithMatrix(canvas, inverse);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // The remaining tools draw themselves onto the same canvas, each over what the earlier
            // steps left.
            this.eyeEditor.drawOverlay(canvas);

            this.skinEditor.drawInverseLayers(canvas);

            this.hairEditor.drawOverlay(canvas);

            this.facialEditor.drawInverseLayers(canvas);

            if (frameCover != null) {
                // Unlike onDraw, which fits the frame to the on-screen photo rectangle, here it is
                // stretched over the whole bitmap. A 500 by 500 frame over a 1000 by 800 photo is
                // scaled by 2 across and 1.6 down.
                canvas.drawBitmap(frameCover, frameRect, new RectF(0, 0, this.photoBitmap.getWidth(), this.photoBitmap.getHeight()), framePaint);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Waits two seconds. Then, only if a loading dialog has been created, it dismisses it and
     * re-enables MakeupStudio.applyMakeupButton when that is set. new Handler() binds to the
     * calling thread's looper, so this has to be called from a thread that has one, such as the UI
     * thread.
     */
    public void hideLoadingAfterDelay() {          //将分析脸部的loading框取消
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = MakeupEditor.this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    ImageView previewView = MakeupStudio.applyMakeupButton;
                    if (previewView != null) {
                        previewView.setEnabled(true);
                    }
                }

            }
        }, 2000L);
    }


    @Override
    public void fitBitmap(Bitmap bitmap, boolean reset) {
        super.fitBitmap(bitmap, reset);
    }

    /**
     * Applies a saved look given as a list of strings. With fullApply, or with level below 7,
     * onPreExecute resets the editors and shows the loading dialog, processFilters runs off the UI
     * thread, and onPostExecute redraws and notifies the listener. With level 7 or more and no
     * fullApply, only a two-button dialog is shown and nothing is applied. index is stored as
     * settings.lastIndex.
     */
    public void applyAllFilters(int index, ArrayList<String> values, int level, boolean fullApply) {
        Log.d("lllll....", ".............applyallfiltertask1...................");
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                Log.d("lllll....", ".............doInBackground...................");
                return processFilters();
            }

            @Override
            public void onPostExecute(Object o) {
                // processFilters returns null after an exception, and the cast accepts null. The
                // follow-up below still runs when a step failed part way.
                super.onPostExecute((Boolean) o);
                // Both branches do the same follow-up: redraw, dismiss the loading dialog after
                // the delay, end the native edit with 1, copy native slot 1 into photoBitmap, and
                // tell the listener. Without fullApply at level 7 or more, nothing runs here,
                // which matches the skipped work in processFilters.
                if (fullApply) {
                    MakeupEditor.this.invalidate();
                    hideLoadingAfterDelay();
                    NativeFunc.onEndEditor(1);

                    LayerUtils.copyNativeToBitmap(MakeupEditor.this.photoBitmap, 1);
                    if (listener != null)
                        listener.onEditorReady();
                } else if (level < 7) {
                    MakeupEditor.this.invalidate();
                    hideLoadingAfterDelay();
                    NativeFunc.onEndEditor(1);

                    LayerUtils.copyNativeToBitmap(MakeupEditor.this.photoBitmap, 1);
                    if (listener != null)
                        listener.onEditorReady();
                }
            }

            @Override
            public void onPreExecute() {
                // Runs on the UI thread before processFilters. Calling resetEditors here makes
                // every look start from the slot 0 picture, so a new look does not stack on the
                // previous one.
                super.onPreExecute();
                Log.d("lllll....", ".............onPreExecute...................");
                if (fullApply) {
                    MakeupEditor.this.resetEditors();//复位脸部处理
                    NativeFunc.onStartEditor(20);
                    Log.d("lllll....", ".............222222222222...................");
                    MakeupEditor.this.showLoading();
                } else if (level >= 7) {
                    // At level 7 and above without fullApply, a dialog is inflated. Its first
                    // button opens the app's store listing, and both buttons set
                    // MakeupStudio.isPremium, store the "rateUspopup" preference and close the
                    // dialog. The look itself is not applied on this path.
                    final Dialog dialog = new Dialog(MakeupStudio.activityRef, R.style.dialog_style);
                    LayoutInflater inflate = (LayoutInflater) MakeupStudio.activityRef.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View v = inflate.inflate(R.layout.whatsapp_cam_first, null);
                    ImageView btnedit = (ImageView) v.findViewById(R.id.btnedit);
                    ImageView btncancel = (ImageView) v.findViewById(R.id.btncancel);
                    dialog.setContentView(v);
                    dialog.show();
                    btnedit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MakeupStudio.activityRef.getPackageName()));
                            try {
                                MakeupStudio.activityRef.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                MakeupStudio.activityRef.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MakeupStudio.activityRef.getPackageName())));
                            }
                            MakeupStudio.isPremium = true;
                            // commit writes the preference synchronously on the UI thread before
                            // the dialog closes.
                            MakeupStudio.prefsEditor.putBoolean("rateUspopup", true);
                            MakeupStudio.prefsEditor.commit();
                            dialog.dismiss();
                        }
                    });
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MakeupStudio.isPremium = true;
                            MakeupStudio.prefsEditor.putBoolean("rateUspopup", true);
                            MakeupStudio.prefsEditor.commit();
                            dialog.dismiss();
                        }
                    });
                } else {
                    MakeupEditor.this.resetEditors();//复位脸部处理
                    NativeFunc.onStartEditor(20);
                    Log.d("lllll....", ".............44444444444...................");
                    MakeupEditor.this.showLoading();
                }

            }

            // Reads the look from values and applies each part in a fixed order: beauty filter,
            // snapshot into slot 3, lip colour, teeth, blush, eyebrows, eyeline, eyelid,
            // eyelashes, eye shadow, eye contacts. Any parse or index failure is caught and
            // returns null, leaving the parts already applied in place. values needs at least 33
            // entries, and 36 when blusher is not "none".
            private Boolean processFilters() {
                try {
                    if (fullApply) {
                        // Layout of values: 0 look name, 1 type, 2 beauty level, 3 and 4 filter
                        // name and value, 8 and 9 lip colour id and value, 10 teeth, 11 to 13
                        // blusher, 14 to 18 eyebrow, 19 to 21 lashes, 22 to 24 eyeline, 25 to 27
                        // eyelid, 28 and 29 eye shadow, 30 and 32 eye contacts, 35 blush asset.
                        // Entries 5 to 7, 31, 33 and 34 are not read.
                        MakeupEditor.this.settings.lastIndex = index;

                        MakeupEditor.this.settings.lookName = values.get(0);
                        MakeupEditor.this.settings.lookType = values.get(1);
                        Log.e("Json:name::", MakeupEditor.this.settings.lookName + "");
                        Log.e("Json:type::", MakeupEditor.this.settings.lookType + "");

                        MakeupEditor.this.settings.beautyLevel = Integer.parseInt(values.get(2));
                        // A negative beauty level skips the filter. Zero or more renders a
                        // FilterEffect over photoBitmap in place and then sets AppData.enabled to
                        // false.
                        if (MakeupEditor.this.settings.beautyLevel >= 0) {
                            Log.e("APPLY FILTER::", "COME");

                            FilterUtils.renderFilter(new FilterEffect(MakeupEditor.this.settings.beautyLevel), MakeupEditor.this.photoBitmap);

                            Log.e("APPLY FILTER::", "OVER");
                            AppData.enabled = false;
                        }

                        MakeupEditor.this.settings.filterName = values.get(3);

                        MakeupEditor.this.settings.filterValue = Integer.parseInt(values.get(4));
                        Log.e("Json:filter_name::", MakeupEditor.this.settings.filterName + "");
                        Log.e("Json:filter_val::", MakeupEditor.this.settings.filterValue + "");
                        if (!MakeupEditor.this.settings.filterName.equals("none")) {

                            Log.e("APPLY FILER2::", "COME");

                            Log.e("APPLY FILER2::", "OVER");

                        }
                        // Slot 3 is filled after the beauty filter and before any face part.
                        // Discards that copy slot 3 back, as endSubMode does, therefore return to
                        // this filtered picture.
                        LayerUtils.copyBitmapToNative(MakeupEditor.this.photoBitmap, 3);

                        MakeupEditor.this.settings.lipColorId = Integer.parseInt(values.get(8));
                        MakeupEditor.this.settings.lipColorValue = Integer.parseInt(values.get(9));
                        Log.e("Json:lipcolor_id::", MakeupEditor.this.settings.lipColorId + "");
                        Log.e("Json:lipcolor_val::", MakeupEditor.this.settings.lipColorValue + "");
                        // A negative lip id means no lip colour; the value from values[9] is
                        // stored either way.
                        if (MakeupEditor.this.settings.lipColorId >= 0) {

                            Log.e("APPLY FILER3::", "COME");
                            MakeupEditor.this.mouthEditor.applyColorIndex(MakeupEditor.this.settings.lipColorId, MakeupEditor.this.settings.lipColorValue);

                            Log.e("APPLY FILER3::", "OVER");
                        }

                        MakeupEditor.this.settings.teethWhiten = Integer.parseInt(values.get(10));
                        Log.e("Json:teeth_whiten::", MakeupEditor.this.settings.teethWhiten + "");
                        if (MakeupEditor.this.settings.teethWhiten > 0) {
                            // The assignment inside the argument stores the level in
                            // mouthEditor.teethWhiteness before whitenTeeth runs, which is what
                            // applyModeValue later reports. A level of 0 or less skips whitening
                            // but is still stored in settings.
                            MakeupEditor.this.mouthEditor.whitenTeeth(MakeupEditor.this.mouthEditor.teethWhiteness = MakeupEditor.this.settings.teethWhiten);
                        }

                        MakeupEditor.this.settings.blusherName = values.get(11);
                        MakeupEditor.this.settings.blusherIndex = Integer.parseInt(values.get(12));
                        MakeupEditor.this.settings.blusherAlpha = Integer.parseInt(values.get(13));
                        Log.e("Json:blusher_tex::", MakeupEditor.this.settings.blusherName + "");
                        Log.e("Json:blusher_tid::", MakeupEditor.this.settings.blusherIndex + "");
                        Log.e("Json:blusher_val::", MakeupEditor.this.settings.blusherAlpha + "");
                        if (!MakeupEditor.this.settings.blusherName.equals("none")) {
                            // Blusher alpha comes from values[13], while the asset passed to
                            // applyBlush comes from values[35]; the last argument is the fixed
                            // string "none".
                            mouthEditor.applyBlush(MakeupEditor.this.settings.blusherIndex, MakeupEditor.this.settings.blusherAlpha, values.get(35), "none");
                        }

                        MakeupEditor.this.settings.eyebrowName = values.get(14);
                        MakeupEditor.this.settings.eyebrowIndex = Integer.parseInt(values.get(15));
                        MakeupEditor.this.settings.eyebrowColorIndex = Integer.parseInt(values.get(16));
                        MakeupEditor.this.settings.eyebrowAlpha = Integer.parseInt(values.get(17));
                        MakeupEditor.this.settings.eyebrowClean = Integer.parseInt(values.get(18));

                        Log.e("Json:eyebrow_tex::", MakeupEditor.this.settings.eyebrowName + "");
                        Log.e("Json:eyebrow_tid::", MakeupEditor.this.settings.eyebrowIndex + "");
                        Log.e("Json:eyebrow_cid::", MakeupEditor.this.settings.eyebrowColorIndex + "");
                        Log.e("Json:eyebrow_val::", MakeupEditor.this.settings.eyebrowAlpha + "");
                        Log.e("Json:eyebrow_clean::", MakeupEditor.this.settings.eyebrowClean + "");
                        // Each eye part below is skipped when its name is "none". Otherwise the
                        // name is joined to its asset folder, for example "eyebrows/" plus the
                        // name, before the tool loads it.
                        if (!MakeupEditor.this.settings.eyebrowName.equals("none")) {
                            browEditor.applyStyle("eyebrows/" + MakeupEditor.this.settings.eyebrowName, MakeupEditor.this.settings.eyebrowIndex, MakeupEditor.this.settings.eyebrowColorIndex, MakeupEditor.this.settings.eyebrowAlpha, MakeupEditor.this.settings.eyebrowClean);
                        }

                        MakeupEditor.this.settings.eyelineName = values.get(22);
                        MakeupEditor.this.settings.eyelineIndex = Integer.parseInt(values.get(23));
                        MakeupEditor.this.settings.eyelineAlpha = Integer.parseInt(values.get(24));
                        Log.e("Json:eyeline_tex::", MakeupEditor.this.settings.eyelineName + "");
                        Log.e("Json:eyeline_tid::", MakeupEditor.this.settings.eyelineIndex + "");
                        Log.e("Json:eyeline_val::", MakeupEditor.this.settings.eyelineAlpha + "");
                        if (!MakeupEditor.this.settings.eyelineName.equals("none")) {
                            // setFeature ids follow the asset folders: 1 eyeline, 2 eyelash, 3
                            // eyelid, 4 eyeshadow, 5 eyecontact. Ids 4 and 5 are the ones
                            // applyModeValue and setActive send to the shadow and contact layers.
                            eyeEditor.setFeature(1, MakeupEditor.this.settings.eyelineIndex, "eyeline/" + MakeupEditor.this.settings.eyelineName, MakeupEditor.this.settings.eyelineAlpha);
                        }

                        MakeupEditor.this.settings.eyelidName = values.get(25);
                        MakeupEditor.this.settings.eyelidIndex = Integer.parseInt(values.get(26));
                        MakeupEditor.this.settings.eyelidAlpha = Integer.parseInt(values.get(27));
                        Log.e("Json:eyedlid_tex::", MakeupEditor.this.settings.eyelidName + "");
                        Log.e("Json:eyedlid_tid::", MakeupEditor.this.settings.eyelidIndex + "");
                        Log.e("Json:eyedlid_val::", MakeupEditor.this.settings.eyelidAlpha + "");
                        if (!MakeupEditor.this.settings.eyelidName.equals("none")) {
                            eyeEditor.setFeature(3, MakeupEditor.this.settings.eyelidIndex, "eyelid/" + MakeupEditor.this.settings.eyelidName, MakeupEditor.this.settings.eyelidAlpha);
                        }

                        // Lashes are read from entries 19 to 21 but applied after the eyeline and
                        // the eyelid, so setFeature 2 runs third among the eye parts.
                        MakeupEditor.this.settings.lashName = values.get(19);
                        MakeupEditor.this.settings.lashIndex = Integer.parseInt(values.get(20));
                        MakeupEditor.this.settings.lashAlpha = Integer.parseInt(values.get(21));
                        Log.e("Json:eyelash_tex::", MakeupEditor.this.settings.lashName + "");
                        Log.e("Json:eyelash_tid::", MakeupEditor.this.settings.lashIndex + "");
                        Log.e("Json:eyelash_val::", MakeupEditor.this.settings.lashAlpha + "");
                        if (!MakeupEditor.this.settings.lashName.equals("none")) {
                            eyeEditor.setFeature(2, MakeupEditor.this.settings.lashIndex, "eyelash/" + MakeupEditor.this.settings.lashName, MakeupEditor.this.settings.lashAlpha);
                        }

                        MakeupEditor.this.settings.eyeShadowName = values.get(28);
                        MakeupEditor.this.settings.eyeShadowIndex = Integer.parseInt(values.get(29));
                        // Eye shadow ignores any alpha in the list and always uses 100, as the eye
                        // contacts do below.
                        MakeupEditor.this.settings.eyeShadowAlpha = 100;
                        Log.e("Json:eyeshadow_tex::", MakeupEditor.this.settings.eyeShadowName + "");
                        Log.e("Json:eyeshadow_tid::", MakeupEditor.this.settings.eyeShadowIndex + "");
                        Log.e("Json:eyeshadow_val::", MakeupEditor.this.settings.eyeShadowAlpha + "");
                        if (!MakeupEditor.this.settings.eyeShadowName.equals("none")) {
                            eyeEditor.setFeature(4, MakeupEditor.this.settings.eyeShadowIndex, "eyeshadow/" + MakeupEditor.this.settings.eyeShadowName, MakeupEditor.this.settings.eyeShadowAlpha);
                        }

                        MakeupEditor.this.settings.eyeballName = values.get(30);
                        // eyeballIndex comes from values[32]; values[31] is not read.
                        MakeupEditor.this.settings.eyeballIndex = Integer.parseInt(values.get(32));
                        MakeupEditor.this.settings.eyeballAlpha = 100;
                        Log.e("Json:eyeball_tex::", MakeupEditor.this.settings.eyeballName + "");
                        Log.e("Json:eyeball_tid::", MakeupEditor.this.settings.eyeballIndex + "");
                        Log.e("Json:eyeball_val::", MakeupEditor.this.settings.eyeballAlpha + "");
                        if (!MakeupEditor.this.settings.eyeballName.equals("none")) {
                            eyeEditor.setFeature(5, MakeupEditor.this.settings.eyeballIndex, "eyecontact/" + MakeupEditor.this.settings.eyeballName, MakeupEditor.this.settings.eyeballAlpha);
                        }

                        // The full branch reports success only when every step above ran without
                        // throwing.
                        return Boolean.valueOf(true);
                    } else {
                        // without a full apply only levels below 7 are applied
                        if (level < 7) {
                            // Same steps, indices and order as the full-apply branch.
                            MakeupEditor.this.settings.lastIndex = index;

                            MakeupEditor.this.settings.lookName = values.get(0);
                            MakeupEditor.this.settings.lookType = values.get(1);
                            Log.e("Json:name::", MakeupEditor.this.settings.lookName + "");
                            Log.e("Json:type::", MakeupEditor.this.settings.lookType + "");

                            MakeupEditor.this.settings.beautyLevel = Integer.parseInt(values.get(2));
                            if (MakeupEditor.this.settings.beautyLevel >= 0) {
                                Log.e("APPLY FILTER::", "COME");

                                FilterUtils.renderFilter(new FilterEffect(MakeupEditor.this.settings.beautyLevel), MakeupEditor.this.photoBitmap);

                                Log.e("APPLY FILTER::", "OVER");
                                AppData.enabled = false;
                            }

                            MakeupEditor.this.settings.filterName = values.get(3);

                            MakeupEditor.this.settings.filterValue = Integer.parseInt(values.get(4));
                            Log.e("Json:filter_name::", MakeupEditor.this.settings.filterName + "");
                            Log.e("Json:filter_val::", MakeupEditor.this.settings.filterValue + "");
                            if (!MakeupEditor.this.settings.filterName.equals("none")) {

                                Log.e("APPLY FILER2::", "COME");

                                Log.e("APPLY FILER2::", "OVER");

                            }
                            // Same slot 3 snapshot as in the full-apply branch, taken after the
                            // beauty filter.
                            LayerUtils.copyBitmapToNative(MakeupEditor.this.photoBitmap, 3);

                            MakeupEditor.this.settings.lipColorId = Integer.parseInt(values.get(8));
                            MakeupEditor.this.settings.lipColorValue = Integer.parseInt(values.get(9));
                            Log.e("Json:lipcolor_id::", MakeupEditor.this.settings.lipColorId + "");
                            Log.e("Json:lipcolor_val::", MakeupEditor.this.settings.lipColorValue + "");
                            if (MakeupEditor.this.settings.lipColorId >= 0) {

                                Log.e("APPLY FILER3::", "COME");
                                MakeupEditor.this.mouthEditor.applyColorIndex(MakeupEditor.this.settings.lipColorId, MakeupEditor.this.settings.lipColorValue);

                                Log.e("APPLY FILER3::", "OVER");
                            }

                            MakeupEditor.this.settings.teethWhiten = Integer.parseInt(values.get(10));
                            Log.e("Json:teeth_whiten::", MakeupEditor.this.settings.teethWhiten + "");
                            if (MakeupEditor.this.settings.teethWhiten > 0) {
                                MakeupEditor.this.mouthEditor.whitenTeeth(MakeupEditor.this.mouthEditor.teethWhiteness = MakeupEditor.this.settings.teethWhiten);
                            }

                            MakeupEditor.this.settings.blusherName = values.get(11);
                            MakeupEditor.this.settings.blusherIndex = Integer.parseInt(values.get(12));
                            MakeupEditor.this.settings.blusherAlpha = Integer.parseInt(values.get(13));
                            Log.e("Json:blusher_tex::", MakeupEditor.this.settings.blusherName + "");
                            Log.e("Json:blusher_tid::", MakeupEditor.this.settings.blusherIndex + "");
                            Log.e("Json:blusher_val::", MakeupEditor.this.settings.blusherAlpha + "");
                            if (!MakeupEditor.this.settings.blusherName.equals("none")) {
                                mouthEditor.applyBlush(MakeupEditor.this.settings.blusherIndex, MakeupEditor.this.settings.blusherAlpha, values.get(35), "none");
                            }

                            MakeupEditor.this.settings.eyebrowName = values.get(14);
                            MakeupEditor.this.settings.eyebrowIndex = Integer.parseInt(values.get(15));
                            MakeupEditor.this.settings.eyebrowColorIndex = Integer.parseInt(values.get(16));
                            MakeupEditor.this.settings.eyebrowAlpha = Integer.parseInt(values.get(17));
                            MakeupEditor.this.settings.eyebrowClean = Integer.parseInt(values.get(18));

                            Log.e("Json:eyebrow_tex::", MakeupEditor.this.settings.eyebrowName + "");
                            Log.e("Json:eyebrow_tid::", MakeupEditor.this.settings.eyebrowIndex + "");
                            Log.e("Json:eyebrow_cid::", MakeupEditor.this.settings.eyebrowColorIndex + "");
                            Log.e("Json:eyebrow_val::", MakeupEditor.this.settings.eyebrowAlpha + "");
                            Log.e("Json:eyebrow_clean::", MakeupEditor.this.settings.eyebrowClean + "");
                            if (!MakeupEditor.this.settings.eyebrowName.equals("none")) {
                                browEditor.applyStyle("eyebrows/" + MakeupEditor.this.settings.eyebrowName, MakeupEditor.this.settings.eyebrowIndex, MakeupEditor.this.settings.eyebrowColorIndex, MakeupEditor.this.settings.eyebrowAlpha, MakeupEditor.this.settings.eyebrowClean);
                            }

                            MakeupEditor.this.settings.eyelineName = values.get(22);
                            MakeupEditor.this.settings.eyelineIndex = Integer.parseInt(values.get(23));
                            MakeupEditor.this.settings.eyelineAlpha = Integer.parseInt(values.get(24));
                            Log.e("Json:eyeline_tex::", MakeupEditor.this.settings.eyelineName + "");
                            Log.e("Json:eyeline_tid::", MakeupEditor.this.settings.eyelineIndex + "");
                            Log.e("Json:eyeline_val::", MakeupEditor.this.settings.eyelineAlpha + "");
                            if (!MakeupEditor.this.settings.eyelineName.equals("none")) {
                                eyeEditor.setFeature(1, MakeupEditor.this.settings.eyelineIndex, "eyeline/" + MakeupEditor.this.settings.eyelineName, MakeupEditor.this.settings.eyelineAlpha);
                            }

                            MakeupEditor.this.settings.eyelidName = values.get(25);
                            MakeupEditor.this.settings.eyelidIndex = Integer.parseInt(values.get(26));
                            MakeupEditor.this.settings.eyelidAlpha = Integer.parseInt(values.get(27));
                            Log.e("Json:eyedlid_tex::", MakeupEditor.this.settings.eyelidName + "");
                            Log.e("Json:eyedlid_tid::", MakeupEditor.this.settings.eyelidIndex + "");
                            Log.e("Json:eyedlid_val::", MakeupEditor.this.settings.eyelidAlpha + "");
                            if (!MakeupEditor.this.settings.eyelidName.equals("none")) {
                                eyeEditor.setFeature(3, MakeupEditor.this.settings.eyelidIndex, "eyelid/" + MakeupEditor.this.settings.eyelidName, MakeupEditor.this.settings.eyelidAlpha);
                            }

                            MakeupEditor.this.settings.lashName = values.get(19);
                            MakeupEditor.this.settings.lashIndex = Integer.parseInt(values.get(20));
                            MakeupEditor.this.settings.lashAlpha = Integer.parseInt(values.get(21));
                            Log.e("Json:eyelash_tex::", MakeupEditor.this.settings.lashName + "");
                            Log.e("Json:eyelash_tid::", MakeupEditor.this.settings.lashIndex + "");
                            Log.e("Json:eyelash_val::", MakeupEditor.this.settings.lashAlpha + "");
                            if (!MakeupEditor.this.settings.lashName.equals("none")) {
                                eyeEditor.setFeature(2, MakeupEditor.this.settings.lashIndex, "eyelash/" + MakeupEditor.this.settings.lashName, MakeupEditor.this.settings.lashAlpha);
                            }

                            MakeupEditor.this.settings.eyeShadowName = values.get(28);
                            MakeupEditor.this.settings.eyeShadowIndex = Integer.parseInt(values.get(29));
                            MakeupEditor.this.settings.eyeShadowAlpha = 100;
                            Log.e("Json:eyeshadow_tex::", MakeupEditor.this.settings.eyeShadowName + "");
                            Log.e("Json:eyeshadow_tid::", MakeupEditor.this.settings.eyeShadowIndex + "");
                            Log.e("Json:eyeshadow_val::", MakeupEditor.this.settings.eyeShadowAlpha + "");
                            if (!MakeupEditor.this.settings.eyeShadowName.equals("none")) {
                                eyeEditor.setFeature(4, MakeupEditor.this.settings.eyeShadowIndex, "eyeshadow/" + MakeupEditor.this.settings.eyeShadowName, MakeupEditor.this.settings.eyeShadowAlpha);
                            }

                            MakeupEditor.this.settings.eyeballName = values.get(30);
                            MakeupEditor.this.settings.eyeballIndex = Integer.parseInt(values.get(32));
                            MakeupEditor.this.settings.eyeballAlpha = 100;
                            Log.e("Json:eyeball_tex::", MakeupEditor.this.settings.eyeballName + "");
                            Log.e("Json:eyeball_tid::", MakeupEditor.this.settings.eyeballIndex + "");
                            Log.e("Json:eyeball_val::", MakeupEditor.this.settings.eyeballAlpha + "");
                            if (!MakeupEditor.this.settings.eyeballName.equals("none")) {
                                eyeEditor.setFeature(5, MakeupEditor.this.settings.eyeballIndex, "eyecontact/" + MakeupEditor.this.settings.eyeballName, MakeupEditor.this.settings.eyeballAlpha);
                            }
                        }

                        // This also returns true when level is 7 or more and nothing was applied.
                        return Boolean.valueOf(true);
                    }
                } catch (Exception e2) {
                    // The stack trace is printed and null is returned, which onPostExecute still
                    // accepts.
                    e2.printStackTrace();
                    return null;
                }
            }
        }.execute();
    }


    // distance between the first two touch pointers
    public final float getTouchDistance(MotionEvent event) {
        // Needs at least two pointers in event. Pointers at (0,0) and (3,4) give 5.
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Enters sub mode value of the current tool and returns what the UI should show. x is the
     * slider position as a percentage, and y is a selected index where the tool has one; fields
     * left unset stay 0. Most branches also copy the tool's current values into its saved fields
     * before the change, and every path ends with invalidate.
     */
    public Point applyModeValue(int value) {
        Point result = new Point();
        if (isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            slim.subMode = value;
            int level;
            // Slim levels: 1 gives 30, 2 gives 20, 3 the stored toneValue, and other values give
            // 1. Value 5 shows the slim hint once and reports 0. After that, like 6, it reports
            // brushSize minus 30, the inverse of adjustValue, which stores brushSize as slider
            // plus 30: brushSize 70 shows as 40.
            if (value == 1) {
                level = 30;
            } else if (value == 2) {
                level = 20;
            } else if (value == 3) {
                level = slim.toneValue;
            } else if (value == 5 && !slim.slimHintShown) {
                RectF photoRect = slim.owner.getPhotoRect();
                // The hint is placed a third of the way into the on-screen photo rectangle. A
                // rectangle starting at (0,100) with size 900 by 600 puts it at (300,300).
                slim.owner.showHint(photoRect.width() / 3.0F + photoRect.left, photoRect.height() / 3.0F + photoRect.top,
                        R.drawable.hints_slim);
                slim.slimHintShown = true;
                level = 0;
            } else if (value == 5 || value == 6) {
                level = slim.brushSize - 30;
                if (!slim.healHintShown) {
                    RectF photoRect = slim.owner.getPhotoRect();
                    slim.owner.showHint(photoRect.width() / 3.0F + photoRect.left, photoRect.height() / 3.0F + photoRect.top,
                            R.drawable.hints_heal);
                    slim.healHintShown = true;
                }
            } else {
                level = 1;
            }
            result.x = level;
        } else if (isBrowMode()) {
            BrowDecorator brow = this.browEditor;
            // Entering any brow sub mode first deactivates the pattern layers; setActive turns
            // them back on.
            BrowDecorator.eyeLeftLayer.active = false;
            BrowDecorator.eyeRightLayer.active = false;
            brow.subMode = value;
            if (value == 3) {
                // Sub mode 3 reports the brow-mask alpha on a 0 to 200 scale, so 100 shows as 50.
                // Other sub modes report pattern opacity on a 0 to 255 scale, so 127 shows as 49
                // after truncation. y is the style index for sub mode 1 and the colour index
                // otherwise.
                result.x = (int) (BrowDecorator.browAlpha / 200.0F * 100.0);
            } else {
                result.x = (int) (brow.opacity / 255.0 * 100.0);
                if (value == 1) {
                    result.y = brow.styleIndex;
                } else {
                    result.y = BrowDecorator.colorIndex;
                }
            }
        } else if (isEyeColorMode()) {
            FeatureOverlay eye = this.eyeEditor;
            try {
                // The feature id picks a slot through slotIndex. That slot's value, mode and alpha
                // go into savedState, and its asset path into savedPath, before anything changes.
                FeatureOverlay.currentMode = value;
                int slot = FeatureOverlay.slotIndex(value);
                eye.savedState[0] = FeatureOverlay.slotValues[slot];
                eye.savedState[1] = eye.slotModes[slot];
                eye.savedState[2] = eye.slotAlphas[slot];
                eye.savedPath = FeatureOverlay.slotPaths[slot];
                // Features 4 and 5 keep their layers in shared static pairs, which are deep-copied
                // into leftSource and rightSource. Other features copy from leftEye and rightEye
                // instead.
                if (FeatureOverlay.currentMode == 4) {
                    eye.leftSource.deepCopyFrom(FeatureOverlay.eyesLayerA);
                    eye.rightSource.deepCopyFrom(FeatureOverlay.eyesLayerB);
                } else if (FeatureOverlay.currentMode == 5) {
                    eye.leftSource.deepCopyFrom(FeatureOverlay.eyeballLayerA);
                    eye.rightSource.deepCopyFrom(FeatureOverlay.eyeballLayerB);
                } else {
                    eye.leftSource.copyFrom(eye.leftEye);
                    eye.rightSource.copyFrom(eye.rightEye);
                }
                // The slot alpha, on 0 to 255, is shown as a percentage, so 204 shows as 80. y is
                // the slot's stored item value.
                result.x = (int) (eye.slotAlphas[slot] / 255.0 * 100.0);
                result.y = FeatureOverlay.slotValues[slot];
                FeatureOverlay.photoView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isMouthMode()) {
            RenderEngine mouth = this.mouthEditor;
            // Leaving blush sub mode (3) deactivates both cheek layers before the new sub mode is
            // stored.
            if (mouth.editMode == 3) {
                RenderEngine.leftCheek.active = false;
                RenderEngine.rightCheek.active = false;
            }
            mouth.editMode = value;
            if (value == 1) {
                int intensity = RenderEngine.alphaValue;
                // Lip intensity is on a 0 to 85 scale, so 85 shows as 100 and 42 as 49. The colour
                // index, colour value and intensity are kept in savedState in that order.
                result.x = (int) (intensity / 85.0F * 100.0);
                int colorIndex = result.y = mouth.colorIndex;
                int[] saved = mouth.savedState;
                saved[0] = colorIndex;
                saved[1] = RenderEngine.colorValue;
                saved[2] = intensity;
            } else if (value == 2) {
                // Teeth whiteness is reported as stored, with no scaling, and saved as the only
                // entry used.
                int whiteness = result.x = mouth.teethWhiteness;
                mouth.savedState[0] = whiteness;
            } else if (value == 3) {
                // Blush reports opacity as a percentage and the style index, and deep-copies both
                // cheeks into the saved pair alongside style and opacity.
                result.x = (int) (mouth.opacity / 255.0 * 100.0);
                result.y = RenderEngine.blushStyle;
                mouth.savedLeftCheek.deepCopyFrom(RenderEngine.leftCheek);
                mouth.savedRightCheek.deepCopyFrom(RenderEngine.rightCheek);
                int[] saved = mouth.savedState;
                saved[0] = RenderEngine.blushStyle;
                saved[1] = mouth.opacity;
            }
        } else if (isHairMode()) {
            HairOverlay hair = this.hairEditor;
            hair.subMode = value;
            // Hair returns raw values: saturation and selected part for 1, colour alpha and colour
            // index for 2. Any other value leaves (0,0).
            if (value == 1) {
                result.x = HairOverlay.saturation;
                result.y = HairOverlay.selectedPart;
            } else if (value == 2) {
                result.x = hair.colorAlpha;
                result.y = HairOverlay.colorIndex;
            }
        } else if (isFacialMode()) {
            MakeupLayerTool facial = this.facialEditor;
            // The colour index is restored from savedIds for this tool's slot. The chosen
            // feature's stored layer is then deep-copied into mainLayer, with both eye layers
            // copied for feature 1. Feature 5 copies nothing and keeps whatever mainLayer held.
            MakeupLayerTool.activeTool = value;
            facial.colorIndex = MakeupLayerTool.savedIds[MakeupLayerTool.toSlot(value)];
            int feature = MakeupLayerTool.activeTool;
            if (feature == 1) {
                MakeupLayerTool.mainLayer.deepCopyFrom(facial.eyeLayerA);
                MakeupLayerTool.secondLayer.deepCopyFrom(facial.eyeLayerB);
                facial.eyeLayerA.isEmpty();
            } else if (feature == 2) {
                MakeupLayerTool.mainLayer.deepCopyFrom(facial.cheekLayer);
                facial.cheekLayer.isEmpty();
            } else if (feature == 3) {
                MakeupLayerTool.mainLayer.deepCopyFrom(facial.browLayer);
                facial.browLayer.isEmpty();
            } else if (feature == 4) {
                MakeupLayerTool.mainLayer.deepCopyFrom(facial.noseLayer);
                facial.noseLayer.isEmpty();
            } else if (feature == 6) {
                MakeupLayerTool.mainLayer.deepCopyFrom(facial.lipLayer);
                facial.lipLayer.isEmpty();
            }
            ImageOverlay current = MakeupLayerTool.mainLayer;
            result.x = (int) (current.alpha / 255.0 * 100.0);
            // For feature 5, y is always the colour index. Other features report 0 when mainLayer
            // is empty.
            if (MakeupLayerTool.activeTool == 5) {
                result.y = facial.colorIndex;
            } else {
                result.y = !current.isEmpty() ? facial.colorIndex : 0;
            }
        } else if (isSkinMode()) {
            FacePartTool skin = this.skinEditor;
            FacePartTool.activePart = value;
            // editing starts true and drops to false when the chosen part's stored layer is empty.
            // applyItem then maps a fresh region for the first item chosen for that part.
            skin.editing = true;
            skin.colorIndex = FacePartTool.savedIds[FacePartTool.partToSlot(value)];
            int part = FacePartTool.activePart;
            if (part == 1) {
                FacePartTool.overlayLayer.deepCopyFrom(skin.cheekLayer);
                if (skin.cheekLayer.isEmpty()) {
                    skin.editing = false;
                }
            } else if (part == 2) {
                FacePartTool.overlayLayer.deepCopyFrom(skin.browLayer);
                if (skin.browLayer.isEmpty()) {
                    skin.editing = false;
                }
            } else if (part == 3) {
                FacePartTool.overlayLayer.deepCopyFrom(skin.noseLayer);
                if (skin.noseLayer.isEmpty()) {
                    skin.editing = false;
                }
            } else if (part == 4) {
                FacePartTool.overlayLayer.deepCopyFrom(skin.lipLayer);
                if (skin.lipLayer.isEmpty()) {
                    skin.editing = false;
                }
            }
            ImageOverlay current = FacePartTool.overlayLayer;
            result.x = (int) (current.alpha / 255.0 * 100.0);
            result.y = !current.isEmpty() ? skin.colorIndex : 0;
        } else if (isSharpenMode()) {                                   //清晰度
            FilterProcessor sharpen = this.sharpenEditor;
            // Every entry to a sharpen sub mode resets strength to 50 and starts a new FilterTask
            // with it.
            sharpen.subMode = value;
            sharpen.strength = 50;
            sharpen.new FilterTask(sharpen).execute(new Void[0]);
            result.x = sharpen.strength;
        } else if (isSmoothMode()) {                                    //磨皮
            FilterUtils smooth = this.smoothEditor;
            smooth.subMode = value;
            // Smooth sub mode 1 starts at 30 and applies at once; other sub modes start at 50 and
            // wait for adjustValue.
            if (value == 1) {
                smooth.strength = 30;
                smooth.applyEffect(null);
            } else {
                smooth.strength = 50;
            }
            result.x = smooth.strength;
        }

        invalidate();
        return result;
    }

    /**
     * Shows hintView at the given view coordinates, aligned to the parent's top, and starts
     * hintAnimation. Errors, including an unset hintView, are printed and ignored.
     */
    public void showHint(float left, float top, int resId) {
        try {
            hintView.setImageResource(resId);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins((int) left, (int) top, 0, 0);
            hintView.setLayoutParams(params);
            hintView.setVisibility(VISIBLE);
            hintView.startAnimation(hintAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getBitmap() {
        return super.getBitmap();
    }

    /**
     * On-screen rectangle of the photo, made by mapping the bitmap bounds through the photo
     * matrix. A 1000 by 800 bitmap with scale 0.5 and offset (20,40) gives (20,40) to (520,440).
     */
    public RectF getPhotoRect() {
        Rect photoBounds = new Rect(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());
        Matrix viewMatrix = getPhotoMatrix();
        RectF result = new RectF(photoBounds);
        viewMatrix.mapRect(result);
        return result;
    }

    @Override
    public float getScale() {
        return super.getScale();
    }


    /**
     * Builds one ColorMatrix from four steps: contrast, tint, saturation, hue. postConcat places
     * each new matrix after the ones before it, so a pixel goes through contrast first and hue
     * last.
     */
    public ColorMatrix getToneColor() {
        ColorMatrix toneMatrix = new ColorMatrix();
        float contrast = this.brightness;
        // The offset keeps mid-grey fixed. With brightness 20 the scale is 1.2 and the offset is
        // -25.5, so 127.5 maps to 153 minus 25.5, which is 127.5 again. Brightness -100 makes the
        // scale 0 and every colour channel 127.5.
        float offset = ((contrast / 100.0F + 1.0F) * -0.5F + 0.5F) * 255.0F;
        float[] toneValues = new float[]{contrast / 100.0F + 1.0F, 0, 0, 0, offset, 0, contrast / 100.0F + 1.0F, 0, 0, offset, 0, 0, contrast / 100.0F + 1.0F, 0, offset, 0, 0, 0, 1, 0};
        toneMatrix.set(toneValues);

        ColorMatrix tintMatrix = new ColorMatrix();
        float shift = tint;
        // Adds tint to red, green and blue alike and leaves alpha untouched.
        float[] tintValues = new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0};
        tintMatrix.set(tintValues);

        toneMatrix.postConcat(tintMatrix);   //变换处理矩阵: 即相乘

        ColorMatrix saturationMatrix = new ColorMatrix();
        // setSaturation(1) is the identity and 0 turns the picture grey.
        saturationMatrix.setSaturation(saturation);    //构建饱和度的矩阵
        toneMatrix.postConcat(saturationMatrix);  //变换处理矩阵: 即相乘

        float hueDegrees = hue;
        ColorMatrix hueMatrix = new ColorMatrix();
        // Degrees are clamped to plus or minus 180 and then turned into radians, so 270 behaves as
        // 180. Zero skips the rotation and leaves hueMatrix as the identity.
        float radians = Math.min(180.0F, Math.max(-180.0F, hueDegrees)) / 180.0F * 3.1415927F;
        if (radians != 0.0F) {
            double angle = radians;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float[] values = new float[25];
            hueValues = values;
            // For any angle, the first three entries of each colour row add up to 1, so greys with
            // equal red, green and blue stay unchanged. Entries 3, 4, 8 and 9 keep their default
            // 0.
            values[0] = cos * 0.787F + sin * -0.213F + 0.213F;
            values[1] = cos * -0.715F + sin * -0.715F + 0.715F;
            values[2] = cos * -0.072F + sin * 0.928F + 0.072F;
            values[5] = cos * -0.213F + sin * 0.143F + 0.213F;
            values[6] = cos * 0.285F + sin * 0.140F + 0.715F;
            values[7] = cos * -0.072F + sin * -0.283F + 0.072F;
            values[10] = -0.213F * cos + -0.787F * sin + 0.213F;
            values[11] = -0.715F * cos + sin * 0.715F + 0.715F;
            values[12] = cos * 0.928F + sin * 0.072F + 0.072F;
            values[13] = 0;
            values[14] = 0;
            values[15] = 0;
            values[16] = 0;
            values[17] = 0;
            values[18] = 1;
            values[19] = 0;
            values[20] = 0;
            values[21] = 0;
            values[22] = 0;
            values[23] = 0;
            values[24] = 1;
            // hueMatrix starts as the identity, so this makes it equal to the rotation built
            // above.
            hueMatrix.postConcat(new ColorMatrix(hueValues));
        }
        toneMatrix.postConcat(hueMatrix);
        return toneMatrix;
    }

    public void setBaseBitmap(Bitmap bitmap) {          //设置原始图像，并且进行布局适配；
        // Unlike a direct fitBitmap call, this always passes reset as true.
        super.fitBitmap(bitmap, true);
    }

    /**
     * item.index indexes the preset tables directly in the slim, brow, mouth and hair branches.
     * An out-of-range index throws ArrayIndexOutOfBoundsException out of this method.
     */
    public void applyItem(MakeupStudio.MakeupItem item) {
        if (isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            // Only the tone sub mode (3) reacts here. The item picks a skin palette colour,
            // applied at the current toneValue through adjustment 2, the same call adjustValue
            // makes for sub mode 3.
            if (slim.subMode == 3) {
                slim.toneColor = LayerUtils.skinPalette[item.index];
                slim.applyAdjustment(2, slim.toneValue);
            }
        } else if (isBrowMode()) {
            BrowDecorator brow = this.browEditor;
            int subMode = brow.subMode;
            if (subMode == 1) {
                // Style items store the index and load a new pattern. Colour items tint both sides
                // with a hair palette colour, but only once a pattern exists; otherwise a toast
                // asks for one.
                brow.styleIndex = item.index;
                brow.loadDecoration(item.filePath, -1);
            } else if (subMode == 2) {
                if (BrowDecorator.eyeLeftLayer.isEmpty()) {
                    Toast.makeText(BrowDecorator.photoView.context, "Please choose a pattern!", Toast.LENGTH_LONG).show();
                } else {
                    BrowDecorator.colorIndex = item.index;
                    int color = LayerUtils.hairColors[BrowDecorator.colorIndex];
                    BrowDecorator.eyeLeftLayer.setTint(color, false);
                    BrowDecorator.eyeRightLayer.setTint(color, false);
                }
            }
            BrowDecorator.photoView.invalidate();
        } else if (isEyeColorMode()) {
            FeatureOverlay eye = this.eyeEditor;
            try {
                // The item goes into the slot of the current feature. Its path and index are
                // stored before loadFeature, so a failed load still leaves them in the slot.
                int slot = FeatureOverlay.slotIndex(FeatureOverlay.currentMode);
                FeatureOverlay.slotPaths[slot] = item.filePath;
                FeatureOverlay.slotValues[slot] = item.index;
                Log.e("Eyecolor path::", "" + item.filePath);
                eye.loadFeature(item.filePath, item.assetPath);
                FeatureOverlay.photoView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error in m9026a::", "" + e.getMessage());
            }
        } else if (isMouthMode()) {
            RenderEngine mouth = this.mouthEditor;
            int subMode = mouth.editMode;
            if (subMode == 1) {
                // Lip items set the paint colour from the palette. Teeth items use the index
                // directly as the teeth paint alpha. Blush items are applied with alpha -1
                // together with the item's asset and category.
                int colorIndex = mouth.colorIndex = item.index;
                mouth.setPaintColor(LayerUtils.colors[colorIndex]);
            } else if (subMode == 2) {
                int whiteness = mouth.teethWhiteness = item.index;
                mouth.teethPaint.setAlpha(whiteness);
            } else if (subMode == 3) {
                mouth.applyBlush(item.index, -1, item.assetPath, item.category);
            }
            RenderEngine.photoHost.invalidate();
        } else if (isHairMode()) {
            HairOverlay hair = this.hairEditor;
            int subMode = hair.subMode;
            if (subMode == 1) {
                HairOverlay.selectedPart = item.index;
                // The hair bitmap is loaded from the item path with the second argument true.
                hair.loadHair(item.filePath, true);
            } else if (subMode == 2) {
                int colorIndex = item.index;
                // Colour index 0 sets colour 0 instead of reading the palette; other indexes read
                // LayerUtils.colors.
                if (colorIndex == 0) {
                    HairOverlay.colorIndex = 0;
                    hair.setHairColor(0);
                } else {
                    HairOverlay.colorIndex = colorIndex;
                    hair.setHairColor(LayerUtils.colors[colorIndex]);
                }
            }
            HairOverlay.photoView.invalidate();
        } else if (isFacialMode()) {
            // Facial items are handed over whole to the facial tool.
            facialEditor.loadLayer(item);
        } else if (isSkinMode()) {
            FacePartTool skin = this.skinEditor;
            // The item index is remembered in savedIds for the active part, and applyModeValue
            // restores the colour index from there.
            FacePartTool.savedIds[FacePartTool.partToSlot(FacePartTool.activePart)] = item.index;
            String path = item.filePath;
            try {
                Bitmap bitmap = AppInitializer.loadAssetBitmap(MyApplication.appContext, path);
                FacePartTool.overlayLayer.setBitmap(bitmap, false);
                // While editing is false, meaning the part had no layer, the loaded bitmap is also
                // mapped onto the active part's region. editing becomes true after any successful
                // load.
                if (!skin.editing) {
                    skin.mapRegion(bitmap, FacePartTool.activePart, FacePartTool.overlayLayer);
                }
                skin.editing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            FacePartTool.photoView.invalidate();
        } else if (isSmoothMode()) {
            // In sharpen mode, or with no tool selected, items are ignored.
            smoothEditor.applyEffect(item);
        }
    }

    public void setAnimBitmaps(Bitmap[] bitmaps) {
        this.animBitmaps = bitmaps;
    }

    public void setEtMode(int mode) {               //设置脸部编辑的模式
        // Sets the mode without the per-tool reset that setModeAndReset performs.
        this.mode = mode;
    }

    /**
     * Feeds every tool its points from a flat array of landmark coordinates in bitmap space, with
     * point k at indices 2k and 2k+1; for example, point 48 is at 96 and 97. Each tool is set up
     * in its own try, so a failure in one does not stop the rest.
     */
    public void setFaceLandmarks(float[] positions) {
        // control points of the slim tool
        BrushOverlay slim = this.slimEditor;
        try {
            // faceRect is read from indices 44 to 47 as left, top, right and bottom.
            slim.faceRect.set((int) positions[44], (int) positions[45], (int) positions[46], (int) positions[47]);
            slim.controlPoints = new float[16];
            float width = slim.faceRect.width();
            float height = slim.faceRect.height();
            // centerY lies halfway between the heights of points 13 and 4, and midX is the centre
            // of faceRect. The eight control points are placed around them using fractions of the
            // rectangle's width and height.
            float centerY = (positions[27] + positions[9]) / 2.0F;
            float midX = (positions[44] + positions[46]) / 2.0F;
            float top = positions[45];
            float eighth = height / 8.0F;
            float upper = top - eighth;
            float tenth = width / 10.0F;
            // The first pair sits an eighth of the height above the rectangle's top, a tenth of
            // the width either side of centre, and is tilted by half of point 13's offset from
            // centerY. With width 200, height 160, top 100 and that offset 8, the points are (midX
            // minus 20, 76) and (midX plus 20, 84).
            slim.controlPoints[0] = midX - tenth;
            slim.controlPoints[1] = upper - (positions[27] - centerY) / 2.0F;
            slim.controlPoints[2] = tenth + midX;
            slim.controlPoints[3] = (positions[27] - centerY) / 2.0F + upper;
            // The right pair sits two thirds of the way from point 13 toward the rectangle's right
            // edge, from an eighth of the height above point 13 to a quarter below it. Point 13 at
            // x 270 with the right edge at 300 gives x 290.
            float rightX = (slim.faceRect.right - positions[26]) / 1.5F + positions[26];
            float rightY = positions[27];
            slim.controlPoints[4] = rightX;
            slim.controlPoints[5] = rightY - eighth;
            slim.controlPoints[6] = rightX;
            float quarter = height / 4.0F;
            slim.controlPoints[7] = rightY + quarter;
            // The lower pair straddles point 0, lowered by a thirty-second of the height and set a
            // twelfth of the width either side. The left pair mirrors the right one, going from
            // point 4 toward the rectangle's left edge.
            float chinX = positions[0];
            float chinY = height / 32.0F + positions[1];
            float twelfth = width / 12.0F;
            slim.controlPoints[8] = twelfth + chinX;
            slim.controlPoints[9] = chinY - (positions[9] - centerY) / 2.0F;
            slim.controlPoints[10] = chinX - twelfth;
            slim.controlPoints[11] = (positions[9] - centerY) / 2.0F + chinY;
            float leftX = positions[8] - (positions[8] - slim.faceRect.left) / 1.5F;
            float leftY = positions[9];
            slim.controlPoints[12] = leftX;
            slim.controlPoints[13] = quarter + leftY;
            slim.controlPoints[14] = leftX;
            slim.controlPoints[15] = leftY - eighth;
            // mappedPoints holds two points. Each x averages an index from 44 or 46 with the x of
            // point 16 or 18, and each y averages the y of point 16 or 18 with that of point 19.
            float[] cheeks = new float[4];
            slim.mappedPoints = cheeks;
            cheeks[0] = (positions[44] + positions[32]) / 2.0F;
            cheeks[1] = (positions[33] + positions[39]) / 2.0F;
            cheeks[2] = (positions[46] + positions[36]) / 2.0F;
            cheeks[3] = (positions[37] + positions[39]) / 2.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // eyebrow points (landmarks 17..26) and their bounds
        BrowDecorator brow = this.browEditor;
        try {
            brow.eyePoints = new float[20];
            int n = 0;
            // Points 17 to 26 are copied in order, giving ten points in twenty floats.
            for (int i = 17; i <= 26; i++) {
                brow.eyePoints[n * 2] = positions[i * 2];
                brow.eyePoints[n * 2 + 1] = positions[i * 2 + 1];
                n++;
            }
            // browPoints is filled element by element, so later edits to eyePoints leave it
            // unchanged.
            BrowDecorator.browPoints = new float[brow.eyePoints.length];
            for (int i = 0; i < brow.eyePoints.length; i++) {
                BrowDecorator.browPoints[i] = brow.eyePoints[i];
            }
            // The first five brow points give the left box. Its padding is half the box height,
            // added below and to the right and doubled above. Heights from 100 to 120 give a pad
            // of 10, a top of 80 and a bottom of 130.
            float minX = brow.browPoints[0];
            float maxY = brow.browPoints[1];
            float minY = maxY;
            float maxX = minX;
            for (int i = 1; i < 5; i++) {
                int xIndex = i * 2;
                minX = Math.min(minX, brow.browPoints[xIndex]);
                maxX = Math.max(maxX, brow.browPoints[xIndex]);
                int yIndex = xIndex + 1;
                minY = Math.min(minY, brow.browPoints[yIndex]);
                maxY = Math.max(maxY, brow.browPoints[yIndex]);
            }
            int pad = (int) ((maxY - minY) / 2.0F);
            BrowDecorator.leftBrowBounds = new Rect((int) minX, (int) minY - pad * 2, (int) maxX + pad, (int) maxY + pad);
            // The last five points give the right box, padded the same way but widened to the left
            // instead of the right.
            float minX2 = brow.browPoints[10];
            float maxY2 = brow.browPoints[11];
            float minY2 = maxY2;
            float maxX2 = minX2;
            for (int i = 6; i < 10; i++) {
                int xIndex = i * 2;
                minX2 = Math.min(minX2, brow.browPoints[xIndex]);
                maxX2 = Math.max(maxX2, brow.browPoints[xIndex]);
                int yIndex = xIndex + 1;
                minY2 = Math.min(minY2, brow.browPoints[yIndex]);
                maxY2 = Math.max(maxY2, brow.browPoints[yIndex]);
            }
            int pad2 = (int) ((maxY2 - minY2) / 2.0F);
            BrowDecorator.rightBrowBounds = new Rect((int) minX2 - pad2, (int) minY2 - pad2 * 2, (int) maxX2, (int) maxY2 + pad2);
            // saveState runs only after both boxes exist; an exception above skips it.
            brow.saveState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lip outlines and cheek positions
        RenderEngine mouth = this.mouthEditor;
        try {
            // The upper lip is stored in drawing order. The corner fields below are positions
            // within upperIds, not landmark numbers: 0 is landmark 48, 6 is 54, 7 is 64 and 11 is
            // 60.
            int[] upperIds = {48, 49, 50, 51, 52, 53, 54, 64, 63, 62, 61, 60};
            mouth.upperLipPoints = new float[24];
            for (int i = 0; i < 12; i++) {
                int j = i * 2;
                // Each id is a landmark number, so its x sits at twice the id and its y one after.
                mouth.upperLipPoints[j] = positions[upperIds[i] * 2];
                mouth.upperLipPoints[j + 1] = positions[upperIds[i] * 2 + 1];
            }
            mouth.leftIndex = 0;
            mouth.rightIndex = 6;
            mouth.innerLeftIndex = 11;
            mouth.innerRightIndex = 7;
            // The span uses the heights of points 50 and 61 and never shrinks, because it keeps
            // the larger of this value and the stored one.
            mouth.mouthSpan = Math.max(mouth.mouthSpan, Math.abs(positions[101] - positions[123]));
            // The lower lip works the same way: 0 is landmark 48, 5 is 54, 6 is 64 and 9 is 60.
            int[] lowerIds = {48, 59, 58, 56, 55, 54, 64, 65, 67, 60};
            mouth.lowerLipPoints = new float[20];
            for (int i = 0; i < 10; i++) {
                int j = i * 2;
                // The lower lip is copied the same way as the upper one, ten points into twenty
                // floats.
                mouth.lowerLipPoints[j] = positions[lowerIds[i] * 2];
                mouth.lowerLipPoints[j + 1] = positions[lowerIds[i] * 2 + 1];
            }
            mouth.lowerLeftIndex = 0;
            mouth.lowerRightIndex = 5;
            mouth.lowerInnerLeftIndex = 9;
            mouth.lowerInnerRightIndex = 6;
            // blurRadius is the span divided by 9 before DisplayUtil.clamp with 3.5 and 7.5: a span
            // of 45 gives 5, and a span of 90 gives 10 before clamping.
            mouth.blurRadius = DisplayUtil.clamp((mouth.mouthSpan = Math.max(mouth.mouthSpan, Math.abs(positions[115] - positions[133]))) / 9.0F, 3.5F, 7.5F);
            DisplayUtil.slopeAngle(positions[96], positions[97], positions[108], positions[109]);
            float midX = (positions[120] + positions[128]) / 2.0F;
            float midY = (positions[121] + positions[129]) / 2.0F;
            DisplayUtil.distance(midX, midY, positions[102], positions[103]);
            DisplayUtil.distance(midX, midY, positions[114], positions[115]);
            // Each cheek is two corner points in bitmap coordinates, mapped through the photo
            // matrix before setBounds. The cheek layers therefore hold screen positions, while the
            // lip arrays stay as given.
            float[] leftCheek = {positions[4], positions[81], positions[64], positions[9]};
            RenderEngine.photoHost.getPhotoMatrix().mapPoints(leftCheek);
            RenderEngine.leftCheek.setBounds(leftCheek[0], leftCheek[1], leftCheek[2], leftCheek[3]);
            float[] rightCheek = {positions[68], positions[95], positions[28], positions[25]};
            RenderEngine.photoHost.getPhotoMatrix().mapPoints(rightCheek);
            RenderEngine.rightCheek.setBounds(rightCheek[0], rightCheek[1], rightCheek[2], rightCheek[3]);
            // beginEdit runs after every mouth field above is set.
            mouth.beginEdit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The eye tool computes its own landmarks from the whole array.
        this.eyeEditor.computeLandmarks(positions);

        // hair anchor points
        HairOverlay hair = this.hairEditor;
        try {
            // Hair uses five points: point 0, point 27, point 16, point 62, and a fifth on the
            // line through 27 and 62, raised above point 27 by the distance between those two
            // points.
            float[] anchors = new float[10];
            hair.points = anchors;
            anchors[0] = positions[0];
            anchors[1] = positions[1];
            anchors[2] = positions[54];
            anchors[3] = positions[55];
            anchors[4] = positions[32];
            anchors[5] = positions[33];
            anchors[6] = positions[124];
            anchors[7] = positions[125];
            float topY = anchors[3] - DisplayUtil.distance(anchors[2], anchors[3], anchors[6], anchors[7]);
            float startX = hair.points[2];
            float startY = hair.points[3];
            // The fifth point's x follows that line. With point 27 at (100,200) and point 62 at
            // (110,260), the distance is about 60.8 and topY about 139.2, so x is 10 times -60.8
            // divided by 60, plus 100, which is about 89.9.
            hair.points[8] = (hair.points[6] - startX) * (topY - startY) / (hair.points[7] - startY) + startX;
            hair.points[9] = topY;
            // faceWidth is the distance between points 0 and 16.
            hair.faceWidth = DisplayUtil.distance(hair.points[0], hair.points[1], hair.points[4], hair.points[5]);
            hair.snapshotPoints();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error in m9061a::", "" + e.getMessage());
        }

        this.facialEditor.setFacePoints(positions);

        // skin part points
        FacePartTool skin = this.skinEditor;
        try {
            float[] points = new float[8];
            skin.pointBuffer = points;
            // Skin points are the midpoint of points 36 and 39, the midpoint of 42 and 45, then
            // points 48 and 54.
            points[0] = (positions[72] + positions[78]) / 2.0F;
            points[1] = (positions[73] + positions[79]) / 2.0F;
            points[2] = (positions[84] + positions[90]) / 2.0F;
            points[3] = (positions[85] + positions[91]) / 2.0F;
            points[4] = positions[96];
            points[5] = positions[97];
            points[6] = positions[108];
            points[7] = positions[109];
            skin.beginEdit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ownership of bitmap and recycles the previous cover first. Passing null clears the
     * cover and leaves frameRect at the old size.
     */
    public void setFrameCover(Bitmap bitmap) {
        try {
            if (this.frameCover != null) {
                this.frameCover.recycle();
            }
            this.frameCover = bitmap;
            if (this.frameCover != null) {
                this.frameRect.set(0, 0, this.frameCover.getWidth(), this.frameCover.getHeight());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setHintView(ImageView view) {
        this.hintView = view;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    public void setListener(ScalablePhotoView.EditorListener listener) {
        try {
            this.listener = listener;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setMoveIcon(Bitmap bitmap) {
        // The move icon becomes the hair tool's pointBitmap.
        this.hairEditor.pointBitmap = bitmap;
    }

    public void setSkipDraw(boolean flag) {
        // Redraws through super.invalidate so the new flag takes effect on the next onDraw.
        skipDraw = flag;
        super.invalidate();
    }

    /**
     * Renders the filter into photoBitmap from the committed picture (slot 1), so the steps do not
     * stack, then schedules the loading dialog's dismissal.
     */
    public void setSmoother(int i) {
        LayerUtils.copyNativeToBitmap(this.photoBitmap, 1);
        FilterUtils.renderFilter(new FilterEffect(i), this.photoBitmap);
        super.invalidate();

        this.hideLoadingAfterDelay();
    }

    public void showLoading() {
        // The dialog is built once, without a title bar and not cancelable, and shown again on
        // later calls.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context,
                    R.style.dialog_style);
            loadingDialog
                    .setContentView(R.layout.loading_dialog);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * active turns touch handling on or off for the current mode's tool. A feature or part of -1
     * means nothing is selected, so no layer is touched.
     */
    public void setActive(boolean active) {
        if (isSlimMode()) {
            slimEditor.touchActive = active;
        } else if (isBrowMode()) {
            BrowDecorator brow = this.browEditor;
            brow.active = active;
            // In sub mode 3, the brow layers follow active, and the pattern layers do too when one
            // is loaded. In other sub modes, the pattern layers follow active whether or not they
            // are loaded.
            if (!BrowDecorator.eyeLeftLayer.isEmpty()) {
                BrowDecorator.eyeLeftLayer.active = active;
                BrowDecorator.eyeRightLayer.active = active;
            }
            if (brow.subMode == 3) {
                BrowDecorator.browLeftLayer.active = active;
                BrowDecorator.browRightLayer.active = active;
            } else {
                BrowDecorator.eyeLeftLayer.active = active;
                BrowDecorator.eyeRightLayer.active = active;
            }
            BrowDecorator.photoView.invalidate();
        } else if (isEyeColorMode()) {
            FeatureOverlay eye = this.eyeEditor;
            eye.active = active;
            int feature = FeatureOverlay.currentMode;
            // Features 4 and 5 switch their shared layer pairs; any other selected feature
            // switches leftEye and rightEye.
            if (feature == 4) {
                FeatureOverlay.eyesLayerA.active = active;
                FeatureOverlay.eyesLayerB.active = active;
            } else if (feature == 5) {
                FeatureOverlay.eyeballLayerA.active = active;
                FeatureOverlay.eyeballLayerB.active = active;
            } else if (feature != -1) {
                eye.leftEye.active = active;
                eye.rightEye.active = active;
            }
            FeatureOverlay.photoView.invalidate();
        } else if (isMouthMode()) {
            RenderEngine mouth = this.mouthEditor;
            mouth.editing = active;
            // The cheek layers follow active only while the mouth is in blush sub mode.
            if (mouth.editMode == 3) {
                RenderEngine.leftCheek.active = active;
                RenderEngine.rightCheek.active = active;
            }
            RenderEngine.photoHost.invalidate();
        } else if (isHairMode()) {
            this.hairEditor.active = active;
        } else if (isFacialMode()) {
            this.facialEditor.active = active;
            if (MakeupLayerTool.activeTool != -1) {
                MakeupLayerTool.mainLayer.active = active;
                MakeupLayerTool.secondLayer.active = active;
            }
            MakeupLayerTool.photoView.invalidate();
        } else if (isSkinMode()) {
            this.skinEditor.active = active;
            if (FacePartTool.activePart != -1) {
                FacePartTool.overlayLayer.active = active;
            }
            FacePartTool.photoView.invalidate();
        }
        // The editor itself is redrawn for every mode, including slim and hair, which do not
        // invalidate above.
        this.invalidate();
    }

    public void setModeAndReset(int mode) {
        // Switches to mode and puts that tool into its starting state: touch off, change count 0,
        // and a default or cleared sub mode. The brow branch also snapshots its layers and values.
        setEtMode(mode);
        if (isMouthMode()) {
            RenderEngine mouth = this.mouthEditor;
            try {
                mouth.editing = false;
                // The blur radius is in bitmap pixels, so it is scaled to the screen through the
                // photo matrix; 5 at zoom 2 gives 10. updateMatrices redoes this whenever the
                // matrix changes.
                RenderEngine.contourPaint.setMaskFilter(new BlurMaskFilter(RenderEngine.photoHost.getPhotoMatrix().mapRadius(mouth.blurRadius), BlurMaskFilter.Blur.NORMAL));
                mouth.editMode = 1;
                mouth.teethWhiteness = 0;
                mouth.changeCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isBrowMode()) {
            BrowDecorator brow = this.browEditor;
            try {
                brow.active = false;
                brow.baseMatrix.mapRadius(BrowDecorator.defaultMarkerSize);
                brow.subMode = 1;
                brow.changeCount = 0;
                // The pattern layers and the style, colour, opacity and mask alpha are saved into
                // savedLeftLayer, savedRightLayer and savedState as they are on entry.
                brow.savedLeftLayer.deepCopyFrom(BrowDecorator.eyeLeftLayer);
                brow.savedRightLayer.deepCopyFrom(BrowDecorator.eyeRightLayer);
                brow.savedState[0] = brow.styleIndex;
                brow.savedState[1] = BrowDecorator.colorIndex;
                brow.savedState[2] = brow.opacity;
                brow.savedState[3] = BrowDecorator.browAlpha;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isEyeColorMode()) {
            FeatureOverlay eye = this.eyeEditor;
            try {
                eye.active = false;
                FeatureOverlay.currentMode = -1;
                eye.changeCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            try {
                slim.dirty = false;
                slim.slimHintShown = false;
                slim.healHintShown = false;
                slim.touchActive = false;
                slim.subMode = -1;
                // The slim control points, held in bitmap coordinates, are moved into screen
                // coordinates, and baseMatrix keeps a copy of the matrix used. dirty set to false
                // lets updateMatrices keep them in step until finishEditing maps them back.
                Matrix matrix = slim.baseMatrix = new Matrix(slim.owner.getPhotoMatrix());
                slim.pointCount = 0;
                matrix.mapPoints(slim.controlPoints);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isHairMode()) {
            HairOverlay hair = this.hairEditor;
            try {
                hair.dragging = false;
                hair.active = false;
                hair.changeCount = 0;
                hair.subMode = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isFacialMode()) {
            MakeupLayerTool facial = this.facialEditor;
            try {
                facial.active = false;
                MakeupLayerTool.activeTool = -1;
                facial.changeCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSkinMode()) {
            FacePartTool skin = this.skinEditor;
            try {
                skin.active = false;
                FacePartTool.activePart = -1;
                skin.changeCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSharpenMode()) {
            try {
                this.sharpenEditor.subMode = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSmoothMode()) {
            try {
                this.smoothEditor.subMode = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.invalidate();
    }

    public void adjustValue(int index, int value) {
        // The slider value is clamped to 1 to 99 before use, so 0 becomes 1 and 100 becomes 99.
        if (value < 1) {
            value = 1;
        } else if (value > 99) {
            value = 99;
        }
        if (isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            int subMode = slim.subMode;
            // Sub modes 1 to 3 call applyAdjustment with 0, 1 and 2, and 3 also stores toneValue
            // for applyModeValue and applyItem. Sub mode 4 runs FaceSlimTask in the background.
            // Sub mode 6 turns the slider into a brush size from 31 to 129.
            if (subMode == 1) {
                slim.applyAdjustment(0, value);
            } else if (subMode == 2) {
                slim.applyAdjustment(1, value);
            } else if (subMode == 3) {
                slim.toneValue = value;
                slim.applyAdjustment(2, value);
            } else if (subMode == 4) {
                new FaceSlimTask(slim, value).execute(new Void[0]);
            } else if (subMode == 6) {
                value += 30;
                slim.brushSize = value;
            }
            slim.owner.invalidate();
        } else if (isBrowMode()) {
            BrowDecorator brow = this.browEditor;
            if (brow.subMode == 3) {
                // Mask alpha uses a 0 to 200 scale, so 50 gives 100. A change made while the mask
                // layer is empty also starts MaskRenderTask.
                int strength = BrowDecorator.browAlpha = (int) (value / 100.0 * 200.0);
                BrowDecorator.browLeftLayer.setAlpha(strength);
                BrowDecorator.browRightLayer.setAlpha(BrowDecorator.browAlpha);
                if (BrowDecorator.browLeftLayer.isEmpty()) {
                    brow.new MaskRenderTask(brow).execute(new Void[0]);
                }
            } else if (BrowDecorator.eyeLeftLayer.isEmpty()) {
                Toast.makeText(BrowDecorator.photoView.context, "Please choose a Eyebrow!", Toast.LENGTH_LONG).show();
            } else {
                // Pattern opacity uses 0 to 255, so 50 gives 127, and a pattern must be loaded
                // first.
                int alpha = brow.opacity = (int) (value / 100.0 * 255.0);
                BrowDecorator.eyeLeftLayer.setAlpha(alpha);
                BrowDecorator.eyeRightLayer.setAlpha(brow.opacity);
            }
            BrowDecorator.photoView.invalidate();
        } else if (isEyeColorMode()) {
            FeatureOverlay eye = this.eyeEditor;
            int feature = FeatureOverlay.currentMode;
            if (feature == 6) {
                // Feature 6 runs DecorationLoadTask. Other features store their alpha per slot, and
                // only 4 and 5 push it to their layers here.
                new DecorationLoadTask(eye, value).execute(new Void[0]);
            } else if (feature != -1) {
                int slot = FeatureOverlay.slotIndex(feature);
                int[] alphas = eye.slotAlphas;
                // The slot alpha is stored for every selected feature, so 80 gives 204.
                alphas[slot] = (int) (value / 100.0 * 255.0);
                int current = FeatureOverlay.currentMode;
                if (current == 4) {
                    FeatureOverlay.eyesLayerA.setAlpha(alphas[slot]);
                    FeatureOverlay.eyesLayerB.setAlpha(eye.slotAlphas[slot]);
                } else if (current == 5) {
                    FeatureOverlay.eyeballLayerA.setAlpha(alphas[slot]);
                    FeatureOverlay.eyeballLayerB.setAlpha(eye.slotAlphas[slot]);
                }
            }
            FeatureOverlay.photoView.invalidate();
        } else if (isMouthMode()) {
            RenderEngine mouth = this.mouthEditor;
            int subMode = mouth.editMode;
            if (subMode == 1) {
                mouth.setAlphaPercent(value);
            } else if (subMode == 2) {
                mouth.whitenTeeth(mouth.teethWhiteness = Math.max(value, 0));
            } else if (subMode == 3) {
                // Blush opacity goes to both cheeks on the 0 to 255 scale.
                int alpha = mouth.opacity = (int) (value / 100.0 * 255.0);
                RenderEngine.leftCheek.setAlpha(alpha);
                RenderEngine.rightCheek.setAlpha(mouth.opacity);
            }
            RenderEngine.photoHost.invalidate();
        } else if (isHairMode()) {
            this.hairEditor.onValueChanged(value);
        } else if (isFacialMode()) {
            // Facial and skin alpha changes apply only while a feature or part is selected, with
            // -1 meaning none. The facial tool sets both of its layers to the same alpha.
            if (MakeupLayerTool.activeTool != -1) {
                int alpha = (int) (value / 100.0 * 255.0);
                MakeupLayerTool.mainLayer.setAlpha(alpha);
                MakeupLayerTool.secondLayer.setAlpha(alpha);
            }
            MakeupLayerTool.photoView.invalidate();
        } else if (isSkinMode()) {
            if (FacePartTool.activePart != -1) {
                FacePartTool.overlayLayer.setAlpha((int) (value / 100.0 * 255.0));
            }
            FacePartTool.photoView.invalidate();
        } else if (isSharpenMode()) {
            FilterProcessor sharpen = this.sharpenEditor;
            // Each change starts a new FilterTask with the new strength.
            sharpen.strength = value;
            sharpen.new FilterTask(sharpen).execute(new Void[0]);
        } else if (isSmoothMode()) {
            FilterUtils smooth = this.smoothEditor;
            smooth.strength = value;
            // Sub modes 1 to 3 reapply the effect; any other sub mode only redraws.
            int subMode = smooth.subMode;
            if (subMode == 1) {
                smooth.applyEffect(null);
            } else if (subMode == 2 || subMode == 3) {
                smooth.applyEffect(null);
            }
            smooth.owner.invalidate();
        }
    }

    /**
     * With flag false the preview is discarded by copying a native slot back into the bitmap: slot
     * 3 for slim, sharpen and mouth, slot 1 for smooth. NativeFunc.onEndSubMode is called every time,
     * with 1 for keep and 0 for discard.
     */
    public void endSubMode(boolean flag) {
        // The hint is hidden first. For brow and hair, that and the native call at the end are all
        // that happens.
        hideHint();
        if (isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            if (!flag) {
                LayerUtils.copyNativeToBitmap(slim.owner.photoBitmap, 3);
            }
            slim.subMode = -1;
            // The slim sub mode is closed and touch is turned off whether the edit is kept or
            // discarded.
            slim.touchActive = false;
            slim.owner.invalidate();
        } else if (isEyeColorMode()) {
            this.eyeEditor.commit(flag);
        } else if (isFacialMode()) {
            // The facial and skin tools handle keep or discard themselves.
            this.facialEditor.applyOrCancel(flag);
        } else if (isSkinMode()) {
            this.skinEditor.applyOrCancel(flag);
        } else if (isSharpenMode()) {
            FilterProcessor sharpen = this.sharpenEditor;
            if (!flag) {
                LayerUtils.copyNativeToBitmap(sharpen.editor.photoBitmap, 3);
            }
            sharpen.subMode = -1;
            sharpen.editor.invalidate();
        } else if (isSmoothMode()) {
            FilterUtils smooth = this.smoothEditor;
            if (!flag) {
                LayerUtils.copyNativeToBitmap(smooth.owner.photoBitmap, 1);
            }
            smooth.subMode = -1;
            smooth.owner.invalidate();
        } else if (isMouthMode()) {
            if (!flag) {
                // For the mouth, the slot 3 copy happens before commitOrRestore.
                LayerUtils.copyNativeToBitmap(this.photoBitmap, 3);
            }
            this.mouthEditor.commitOrRestore(flag);
        }
        NativeFunc.onEndSubMode(flag ? 1 : 0);
    }

    /**
     * Leaves the current mode, keeping edits when flag is true and dropping them otherwise, then
     * sets mode 0 and hides the hint. When keeping, the eye, skin, sharpen and smooth branches
     * also copy the bitmap into native slot 2.
     */
    public void finishEditing(boolean flag) {
        Log.d("kkkkk......", ".............................zzz......... ::: " + flag);
        try {
            Log.d("kkkkk......", ".............................zzz......... ::: " + flag);

            if (isMouthMode()) {
                // As for the tools below, a sub mode that endSubMode has already closed (-1) is left.
                if (mouthEditor.editMode != -1) {
                    mouthEditor.commitOrRestore(flag);
                }
            } else if (isBrowMode()) {
                // The brow tool returns to, or keeps, its state through restoreState.
                browEditor.restoreState(flag);
            } else if (isEyeColorMode()) {
                FeatureOverlay eye = this.eyeEditor;
                try {
                    if (FeatureOverlay.currentMode != -1) {
                        eye.commit(flag);
                    }
                    if (flag) {
                        // Kept eye edits are copied into slot 2.
                        LayerUtils.copyBitmapToNative(FeatureOverlay.photoView.photoBitmap, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isSlimMode()) {
                BrushOverlay slim = this.slimEditor;
                try {
                    // Slim edits are not undone here. The control points go back to bitmap
                    // coordinates through the inverse matrix, and dirty stops updateMatrices from
                    // moving them again. If the photo matrix cannot be inverted, the inverse stays
                    // the identity and the points stay in screen coordinates.
                    slim.dirty = true;
                    Matrix inverse = new Matrix();
                    slim.owner.getPhotoMatrix().invert(inverse);
                    inverse.mapPoints(slim.controlPoints);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isHairMode()) {
                HairOverlay hair = this.hairEditor;
                try {
                    hair.active = false;
                    hair.subMode = -1;
                    if (!flag) {
                        // Discarding in hair mode recycles the shared hair bitmap and clears
                        // its colour, alpha and colour filter.
                        if (HairOverlay.hairBitmap != null) {
                            HairOverlay.hairBitmap.recycle();
                        }
                        HairOverlay.hairBitmap = null;
                        HairOverlay.hairColor = 0;
                        HairOverlay.saturation = 0;
                        HairOverlay.overlayPaint.setColorFilter(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isFacialMode()) {
                MakeupLayerTool facial = this.facialEditor;
                try {
                    facial.active = false;
                    // -1 means no facial feature is selected, so there is nothing to apply or
                    // cancel.
                    if (MakeupLayerTool.activeTool != -1) {
                        facial.applyOrCancel(flag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isSkinMode()) {
                FacePartTool skin = this.skinEditor;
                try {
                    skin.active = false;
                    if (FacePartTool.activePart != -1) {
                        skin.applyOrCancel(flag);
                    }
                    if (flag) {
                        LayerUtils.copyBitmapToNative(FacePartTool.photoView.photoBitmap, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isSharpenMode()) {
                FilterProcessor sharpen = this.sharpenEditor;
                try {
                    // Sharpen and smooth close any sub mode still open the same way endSubMode
                    // does, then copy the bitmap into slot 2 when keeping.
                    if (sharpen.subMode != -1) {
                        if (!flag) {
                            LayerUtils.copyNativeToBitmap(sharpen.editor.photoBitmap, 3);
                        }
                        sharpen.subMode = -1;
                        sharpen.editor.invalidate();
                    }
                    if (flag) {
                        LayerUtils.copyBitmapToNative(sharpen.editor.photoBitmap, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isSmoothMode()) {
                FilterUtils smooth = this.smoothEditor;
                try {
                    if (smooth.subMode != -1) {
                        if (!flag) {
                            LayerUtils.copyNativeToBitmap(smooth.owner.photoBitmap, 1);
                        }
                        smooth.subMode = -1;
                        smooth.owner.invalidate();
                    }
                    if (flag) {
                        LayerUtils.copyBitmapToNative(smooth.owner.photoBitmap, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.setEtMode(0);  //退出当前模式

            hideHint();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (!this.skipDraw) {
                if (this.overlay != null) {
                    int finished = 0;
                    // Counts the finished particles. While any are still running they are drawn
                    // and invalidate requests the next frame, so the animation drives itself and
                    // stops once all have finished.
                    for (int i = 0; i < this.overlay.particleCount; i++) {
                        if (this.overlay.particles[i].finished) {
                            finished++;
                        }
                    }

                    if (finished != this.overlay.particleCount) {
                        this.overlay.drawParticles(canvas);
                        invalidate();
                    }
                }

                // Each tool draws its own preview; the order decides which overlay covers which.
                this.mouthEditor.onDraw(canvas);
                browEditor.drawLayers(canvas);

                eyeEditor.drawLayers(canvas);

                skinEditor.drawLayers(canvas);

                hairEditor.draw(canvas);

                facialEditor.drawLayers(canvas);

                if (isSlimMode()) {
                    this.slimEditor.drawCursor(canvas);
                }
                if (frameCover != null) {
                    // The frame is fitted to getPhotoRect, so it follows zoom and pan with the
                    // photo.
                    canvas.drawBitmap(frameCover, frameRect, getPhotoRect(), framePaint);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Mode numbers: 1 brow, 2 eye colour, 3 mouth, 4 hair, 5 facial, 10 skin, 11 sharpen, 15
     * slim, 16 smooth. 0 means none and is set by finishEditing.
     */
    public boolean isMouthMode() {
        return mode == 3;
    }

    public boolean isBrowMode() {
        return mode == 1;
    }

    public boolean isEyeColorMode() {
        return mode == 2;
    }

    public boolean isSlimMode() {
        return mode == 15;
    }


    public boolean isHairMode() {
        return mode == 4;
    }

    public boolean isFacialMode() {
        return mode == 5;
    }

    public boolean isSkinMode() {
        return mode == 10;
    }

    public boolean isSharpenMode() {
        return mode == 11;
    }

    public boolean isSmoothMode() {
        return mode == 16;
    }

    /**
     * Re-anchors every tool to the view's current photo matrix. Layers move with updateMatrix from
     * the old baseMatrix to the new one. Point arrays are mapped back to bitmap coordinates with
     * the inverse of baseMatrix and then forward with the new matrix. With base scale 2 and a new
     * scale of 1.5 and offset (10,0), a point at (100,100) goes to (50,50) and then to (85,75).
     */
    public void updateMatrices() {                  //更新Matrix矩阵：当前View的图片匹配矩阵
        Matrix newMatrix = this.getPhotoMatrix();

        RenderEngine mouth = this.mouthEditor;
        try {
            RenderEngine.leftCheek.updateMatrix(mouth.baseMatrix, newMatrix);
            RenderEngine.rightCheek.updateMatrix(mouth.baseMatrix, newMatrix);
            mouth.savedLeftCheek.updateMatrix(mouth.baseMatrix, newMatrix);
            mouth.savedRightCheek.updateMatrix(mouth.baseMatrix, newMatrix);
            // The blur and hit radii are rescaled from their bitmap-space values, and hitRadius is
            // kept between minHit and maxHit.
            RenderEngine.contourPaint.setMaskFilter(new BlurMaskFilter(newMatrix.mapRadius(mouth.blurRadius), BlurMaskFilter.Blur.NORMAL));
            mouth.hitRadius = DisplayUtil.clamp(newMatrix.mapRadius(RenderEngine.baseRadius), mouth.minHit, mouth.maxHit);
            Matrix inverse = new Matrix();
            mouth.baseMatrix.invert(inverse);
            inverse.mapPoints(mouth.upperLipPoints);
            inverse.mapPoints(mouth.lowerLipPoints);
            newMatrix.mapPoints(mouth.upperLipPoints);
            newMatrix.mapPoints(mouth.lowerLipPoints);
            // new Matrix copies the values, so later changes to the view's matrix object do not
            // alter baseMatrix.
            mouth.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BrowDecorator brow = this.browEditor;
        try {
            newMatrix.mapRadius(BrowDecorator.defaultMarkerSize);
            BrowDecorator.eyeLeftLayer.updateMatrix(brow.baseMatrix, newMatrix);
            BrowDecorator.eyeRightLayer.updateMatrix(brow.baseMatrix, newMatrix);
            brow.savedLeftLayer.updateMatrix(brow.baseMatrix, newMatrix);
            brow.savedRightLayer.updateMatrix(brow.baseMatrix, newMatrix);
            BrowDecorator.browLeftLayer.updateMatrix(brow.baseMatrix, newMatrix);
            BrowDecorator.browRightLayer.updateMatrix(brow.baseMatrix, newMatrix);
            Matrix inverse = new Matrix();
            brow.baseMatrix.invert(inverse);
            // Both brow point arrays are remapped, so eyePoints and browPoints stay in the same
            // space.
            inverse.mapPoints(brow.eyePoints);
            inverse.mapPoints(BrowDecorator.browPoints);
            newMatrix.mapPoints(brow.eyePoints);
            newMatrix.mapPoints(BrowDecorator.browPoints);
            brow.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FeatureOverlay eye = this.eyeEditor;
        try {
            eye.leftEye.updateMatrix(eye.baseMatrix, newMatrix);
            eye.rightEye.updateMatrix(eye.baseMatrix, newMatrix);
            FeatureOverlay.eyeballLayerA.updateMatrix(eye.baseMatrix, newMatrix);
            FeatureOverlay.eyeballLayerB.updateMatrix(eye.baseMatrix, newMatrix);
            FeatureOverlay.eyesLayerA.updateMatrix(eye.baseMatrix, newMatrix);
            FeatureOverlay.eyesLayerB.updateMatrix(eye.baseMatrix, newMatrix);
            eye.leftSource.updateMatrix(eye.baseMatrix, newMatrix);
            eye.rightSource.updateMatrix(eye.baseMatrix, newMatrix);
            Matrix inverse = new Matrix();
            eye.baseMatrix.invert(inverse);
            // The eye landmarks go through the same inverse-then-forward mapping as the other
            // tools' points.
            inverse.mapPoints(eye.landmarks);
            newMatrix.mapPoints(eye.landmarks);
            eye.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HairOverlay hair = this.hairEditor;
        try {
            Matrix inverse = new Matrix();
            hair.baseMatrix.invert(inverse);
            // Hair also remaps its bounds rectangle; mapRect returns the axis-aligned box around
            // the mapped corners.
            inverse.mapRect(hair.bounds);
            inverse.mapPoints(hair.points);
            newMatrix.mapRect(hair.bounds);
            newMatrix.mapPoints(hair.points);
            hair.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MakeupLayerTool facial = this.facialEditor;
        try {
            MakeupLayerTool.mainLayer.updateMatrix(facial.baseMatrix, newMatrix);
            MakeupLayerTool.secondLayer.updateMatrix(facial.baseMatrix, newMatrix);
            facial.eyeLayerA.updateMatrix(facial.baseMatrix, newMatrix);
            facial.eyeLayerB.updateMatrix(facial.baseMatrix, newMatrix);
            facial.browLayer.updateMatrix(facial.baseMatrix, newMatrix);
            facial.cheekLayer.updateMatrix(facial.baseMatrix, newMatrix);
            facial.noseLayer.updateMatrix(facial.baseMatrix, newMatrix);
            facial.lipLayer.updateMatrix(facial.baseMatrix, newMatrix);
            Matrix inverse = new Matrix();
            facial.baseMatrix.invert(inverse);
            // The facial points follow the same remapping.
            inverse.mapPoints(facial.mappedPoints);
            newMatrix.mapPoints(facial.mappedPoints);
            facial.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FacePartTool skin = this.skinEditor;
        try {
            FacePartTool.overlayLayer.updateMatrix(skin.baseMatrix, newMatrix);
            skin.browLayer.updateMatrix(skin.baseMatrix, newMatrix);
            skin.cheekLayer.updateMatrix(skin.baseMatrix, newMatrix);
            skin.noseLayer.updateMatrix(skin.baseMatrix, newMatrix);
            skin.lipLayer.updateMatrix(skin.baseMatrix, newMatrix);
            Matrix inverse = new Matrix();
            skin.baseMatrix.invert(inverse);
            // The skin points follow the same remapping.
            inverse.mapPoints(skin.pointBuffer);
            newMatrix.mapPoints(skin.pointBuffer);
            skin.baseMatrix = new Matrix(newMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Slim points are remapped only in slim mode and while dirty is false, between
        // setModeAndReset and finishEditing, when they are held in screen coordinates.
        if (this.isSlimMode()) {
            BrushOverlay slim = this.slimEditor;
            try {
                if (!slim.dirty) {
                    Matrix inverse = new Matrix();
                    slim.baseMatrix.invert(inverse);
                    inverse.mapPoints(slim.controlPoints);
                    newMatrix.mapPoints(slim.controlPoints);
                    slim.baseMatrix = new Matrix(newMatrix);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.invalidate();
    }

    public void hideHint() {
        // Clears any running hint animation and removes the hint from the layout. Errors such as
        // an unset hintView are printed and ignored.
        Log.d("kkkkk......", ".............................m9319o.........");
        try {
            this.hintView.setAnimation(null);
            this.hintView.setVisibility(GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
