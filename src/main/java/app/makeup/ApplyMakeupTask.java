/*
 * Applies a saved makeup look to the editor's photo as an AsyncTask. onPreExecute runs on the UI
 * thread and shows the loading state, then starts the native editor. doInBackground runs
 * applyParams, which reads a positional list of strings into editor.settings and drives the
 * filter, mouth, brow and eye editors. onPostExecute ends the native editor, copies its result
 * back into photoBitmap and notifies the listener. fullApply forces this path; otherwise stage
 * decides, and a stage of 6 or more skips the edit and shows a dialog that opens the app's store
 * page instead. All three methods test the same condition, so the NativeFunc start and end calls
 * stay paired.
 */
package app.makeup;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import app.makeup.math.AppData;
import app.util.FilterLoader;
import app.filter.FilterEffect;

import java.util.ArrayList;

public class ApplyMakeupTask extends AsyncTask {
    public final MakeupEditor editor;
    /**
     * When true, the look is applied whatever stage holds.
     */
    public final boolean fullApply;
    /**
     * A stage below 6 applies the look just like fullApply does; 6 or above only shows the store
     * dialog and leaves the photo untouched.
     */
    public final int stage;
    /**
     * Stored into settings.lastIndex when the look is applied.
     */
    public final int typeId;
    /**
     * Entries are strings, either parsed with Integer.parseInt or compared to "none". An applied
     * look reads indices 0–4, 8–30 and 32 by position, so each row must hold at least 33 entries.
     */
    public final ArrayList values;

    public ApplyMakeupTask(MakeupEditor editor, boolean fullApply,
                           int stage, int type, ArrayList values) {
        this.editor = editor;
        this.fullApply = fullApply;
        this.stage = stage;
        this.typeId = type;
        this.values = values;
    }

    /**
     * Returns true once every step has run, and also when stage is 6 or more and nothing is done.
     * Any exception (short list, non-String entry, non-numeric text) is printed and returns null,
     * and changes made before the failing step stay in place.
     */
    public Boolean applyParams() {
        try {
            if (fullApply) {
                editor.settings.lastIndex = typeId;
                editor.settings.lookName = (String) values.get(0);
                editor.settings.lookType = (String) values.get(1);
                Log.e("Json:name::", "" + editor.settings.lookName);
                Log.e("Json:type::", "" + editor.settings.lookType);
                // Example: "0" renders a FilterEffect at level 0, while "-1" skips it.
                // AppData.enabled is cleared only when the effect actually runs.
                editor.settings.beautyLevel = Integer.parseInt((String) values.get(2));
                if (editor.settings.beautyLevel >= 0) {
                    Log.e("APPLY FILTER::", "COME");
                    FilterUtils.renderFilter(new FilterEffect(editor.settings.beautyLevel), editor.photoBitmap);
                    Log.e("APPLY FILTER::", "OVER");
                    AppData.enabled = false;
                }
                editor.settings.filterName = (String) values.get(3);
                // filterValue is a percent: 75 becomes a strength of 0.75f for the texture
                // beauty_texfilter/<name>.png.
                editor.settings.filterValue = Integer.parseInt((String) values.get(4));
                Log.e("Json:filter_name::", "" + editor.settings.filterName);
                Log.e("Json:filter_val::", "" + editor.settings.filterValue);
                if (!editor.settings.filterName.equals("none")) {
                    Log.e("APPLY FILER2::", "COME");
                    FilterUtils.renderFilter(FilterUtils.createFilter(String.format("beauty_texfilter/%s.png", editor.settings.filterName), editor.settings.filterValue / 100.0f), editor.photoBitmap);
                    Log.e("APPLY FILER2::", "OVER");
                }
                // The copy follows both filter passes so that the filtered pixels are the ones
                // copied; moved earlier, it would copy the unfiltered bitmap.
                LayerUtils.copyBitmapToNative(editor.photoBitmap, 3);
                editor.settings.lipColorId = Integer.parseInt((String) values.get(8));
                editor.settings.lipColorValue = Integer.parseInt((String) values.get(9));
                Log.e("Json:lipcolor_id::", "" + editor.settings.lipColorId);
                Log.e("Json:lipcolor_val::", "" + editor.settings.lipColorValue);
                // A negative lip colour id skips the lip step, but the id and value are still
                // stored in settings.
                if (editor.settings.lipColorId >= 0) {
                    Log.e("APPLY FILER3::", "COME");
                    editor.mouthEditor.applyColorIndex(editor.settings.lipColorId, editor.settings.lipColorValue);
                    Log.e("APPLY FILER3::", "OVER");
                }
                editor.settings.teethWhiten = Integer.parseInt((String) values.get(10));
                Log.e("Json:teeth_whiten::", "" + editor.settings.teethWhiten);
                // Only positive amounts whiten. The assignment inside the argument also stores the
                // amount on mouthEditor.teethWhiteness before the call.
                if (editor.settings.teethWhiten > 0)
                    editor.mouthEditor.whitenTeeth(editor.mouthEditor.teethWhiteness = editor.settings.teethWhiten);
                editor.settings.blusherName = (String) values.get(11);
                editor.settings.blusherIndex = Integer.parseInt((String) values.get(12));
                editor.settings.blusherAlpha = Integer.parseInt((String) values.get(13));
                Log.e("Json:blusher_tex::", editor.settings.blusherName + "");
                Log.e("Json:blusher_tid::", editor.settings.blusherIndex + "");
                Log.e("Json:blusher_val::", editor.settings.blusherAlpha + "");
                // Blush is drawn through mouthEditor with the index and alpha from entries 12 and
                // 13; the name at 11 only decides whether this step runs.
                if (!editor.settings.blusherName.equals("none")) {
                    editor.mouthEditor.applyBlush(editor.settings.blusherIndex,
                            editor.settings.blusherAlpha,
                            "#FC1919", // look rows (filter1.json) carry no blush_color: the default shade
                            "none");
                }
                editor.settings.eyebrowName = (String) values.get(14);
                editor.settings.eyebrowIndex = Integer.parseInt((String) values.get(15));
                editor.settings.eyebrowColorIndex = Integer.parseInt((String) values.get(16));
                editor.settings.eyebrowAlpha = Integer.parseInt((String) values.get(17));
                editor.settings.eyebrowClean = Integer.parseInt((String) values.get(18));
                Log.e("Json:eyebrow_tex::", editor.settings.eyebrowName + "");
                Log.e("Json:eyebrow_tid::", editor.settings.eyebrowIndex + "");
                Log.e("Json:eyebrow_cid::", editor.settings.eyebrowColorIndex + "");
                Log.e("Json:eyebrow_val::", editor.settings.eyebrowAlpha + "");
                Log.e("Json:eyebrow_clean::", editor.settings.eyebrowClean + "");
                if (!editor.settings.eyebrowName.equals("none")) {
                    // The texture path is built as eyebrows/<name>; index, colour index, alpha and
                    // clean value pass through unchanged.
                    editor.browEditor.applyStyle(
                            "eyebrows/" + editor.settings.eyebrowName,
                            editor.settings.eyebrowIndex,
                            editor.settings.eyebrowColorIndex,
                            editor.settings.eyebrowAlpha,
                            editor.settings.eyebrowClean
                    );
                }
                // Eye features are applied in the order eyeline, eyelid, lash, shadow, eyeball.
                // This differs from their order in values, where lash sits at 19–21 before eyeline
                // at 22–24.
                editor.settings.eyelineName = (String) values.get(22);
                editor.settings.eyelineIndex = Integer.parseInt((String) values.get(23));
                editor.settings.eyelineAlpha = Integer.parseInt((String) values.get(24));
                Log.e("Json:eyeline_tex::", editor.settings.eyelineName + "");
                Log.e("Json:eyeline_tid::", editor.settings.eyelineIndex + "");
                Log.e("Json:eyeline_val::", editor.settings.eyelineAlpha + "");
                if (!editor.settings.eyelineName.equals("none")) {
                    // Each eye feature passes a fixed feature number, its index from the list, a
                    // folder-prefixed texture path and an alpha to eyeEditor.setFeature.
                    editor.eyeEditor.setFeature(1,
                            editor.settings.eyelineIndex,
                            "eyeline/" + editor.settings.eyelineName,
                            editor.settings.eyelineAlpha);
                }
                editor.settings.eyelidName = (String) values.get(25);
                editor.settings.eyelidIndex = Integer.parseInt((String) values.get(26));
                editor.settings.eyelidAlpha = Integer.parseInt((String) values.get(27));
                Log.e("Json:eyedlid_tex::", editor.settings.eyelidName + "");
                Log.e("Json:eyedlid_tid::", editor.settings.eyelidIndex + "");
                Log.e("Json:eyedlid_val::", editor.settings.eyelidAlpha + "");
                if (!editor.settings.eyelidName.equals("none")) {
                    editor.eyeEditor.setFeature(3,
                            editor.settings.eyelidIndex,
                            "eyelid/" + editor.settings.eyelidName,
                            editor.settings.eyelidAlpha);
                }
                editor.settings.lashName = (String) values.get(19);
                editor.settings.lashIndex = Integer.parseInt((String) values.get(20));
                editor.settings.lashAlpha = Integer.parseInt((String) values.get(21));
                Log.e("Json:eyelash_tex::", editor.settings.lashName + "");
                Log.e("Json:eyelash_tid::", editor.settings.lashIndex + "");
                Log.e("Json:eyelash_val::", editor.settings.lashAlpha + "");
                if (!editor.settings.lashName.equals("none")) {
                    editor.eyeEditor.setFeature(2,
                            editor.settings.lashIndex,
                            "eyelash/" + editor.settings.lashName,
                            editor.settings.lashAlpha);
                }
                editor.settings.eyeShadowName = (String) values.get(28);
                editor.settings.eyeShadowIndex = Integer.parseInt((String) values.get(29));
                // Eye shadow alpha is fixed at 100 and is not read from values; only the name and
                // index come from the list.
                editor.settings.eyeShadowAlpha = 100;
                Log.e("Json:eyeshadow_tex::", editor.settings.eyeShadowName + "");
                Log.e("Json:eyeshadow_tid::", editor.settings.eyeShadowIndex + "");
                Log.e("Json:eyeshadow_val::", editor.settings.eyeShadowAlpha + "");
                if (!editor.settings.eyeShadowName.equals("none")) {
                    editor.eyeEditor.setFeature(4,
                            editor.settings.eyeShadowIndex,
                            "eyeshadow/" + editor.settings.eyeShadowName,
                            editor.settings.eyeShadowAlpha);
                }
                editor.settings.eyeballName = (String) values.get(30);
                // The eyeball index comes from entry 32, not 31; entry 31 is never read.
                editor.settings.eyeballIndex = Integer.parseInt((String) values.get(32));
                editor.settings.eyeballAlpha = 100;
                Log.e("Json:eyeball_tex::", editor.settings.eyeballName + "");
                Log.e("Json:eyeball_tid::", editor.settings.eyeballIndex + "");
                Log.e("Json:eyeball_val::", editor.settings.eyeballAlpha + "");
                if (!editor.settings.eyeballName.equals("none")) {
                    editor.eyeEditor.setFeature(5,
                            editor.settings.eyeballIndex,
                            "eyecontact/" + editor.settings.eyeballName,
                            editor.settings.eyeballAlpha);
                }
                return true;
            } else {
                // Repeats the fullApply sequence step for step, so a change to one branch has to
                // be copied to the other. At stage 6 or above this block is skipped and the method
                // returns true without touching settings or the bitmap.
                if (stage < 6) {
                    editor.settings.lastIndex = typeId;
                    editor.settings.lookName = (String) values.get(0);
                    editor.settings.lookType = (String) values.get(1);
                    Log.e("Json:name::", "" + editor.settings.lookName);
                    Log.e("Json:type::", "" + editor.settings.lookType);
                    editor.settings.beautyLevel = Integer.parseInt((String) values.get(2));
                    if (editor.settings.beautyLevel >= 0) {
                        Log.e("APPLY FILTER::", "COME");
                        FilterUtils.renderFilter(new FilterEffect(editor.settings.beautyLevel), editor.photoBitmap);
                        Log.e("APPLY FILTER::", "OVER");
                        AppData.enabled = false;
                    }
                    editor.settings.filterName = (String) values.get(3);
                    editor.settings.filterValue = Integer.parseInt((String) values.get(4));
                    Log.e("Json:filter_name::", "" + editor.settings.filterName);
                    Log.e("Json:filter_val::", "" + editor.settings.filterValue);
                    if (!editor.settings.filterName.equals("none")) {
                        Log.e("APPLY FILER2::", "COME");
                        FilterUtils.renderFilter(FilterUtils.createFilter(String.format("beauty_texfilter/%s.png", editor.settings.filterName), editor.settings.filterValue / 100.0f), editor.photoBitmap);
                        Log.e("APPLY FILER2::", "OVER");
                    }
                    LayerUtils.copyBitmapToNative(editor.photoBitmap, 3);
                    editor.settings.lipColorId = Integer.parseInt((String) values.get(8));
                    editor.settings.lipColorValue = Integer.parseInt((String) values.get(9));
                    Log.e("Json:lipcolor_id::", "" + editor.settings.lipColorId);
                    Log.e("Json:lipcolor_val::", "" + editor.settings.lipColorValue);
                    if (editor.settings.lipColorId >= 0) {
                        Log.e("APPLY FILER3::", "COME");
                        editor.mouthEditor.applyColorIndex(editor.settings.lipColorId, editor.settings.lipColorValue);
                        Log.e("APPLY FILER3::", "OVER");
                    }
                    editor.settings.teethWhiten = Integer.parseInt((String) values.get(10));
                    Log.e("Json:teeth_whiten::", "" + editor.settings.teethWhiten);
                    if (editor.settings.teethWhiten > 0)
                        editor.mouthEditor.whitenTeeth(editor.mouthEditor.teethWhiteness = editor.settings.teethWhiten);
                    editor.settings.blusherName = (String) values.get(11);
                    editor.settings.blusherIndex = Integer.parseInt((String) values.get(12));
                    editor.settings.blusherAlpha = Integer.parseInt((String) values.get(13));
                    Log.e("Json:blusher_tex::", editor.settings.blusherName + "");
                    Log.e("Json:blusher_tid::", editor.settings.blusherIndex + "");
                    Log.e("Json:blusher_val::", editor.settings.blusherAlpha + "");
                    if (!editor.settings.blusherName.equals("none")) {
                        editor.mouthEditor.applyBlush(editor.settings.blusherIndex,
                                editor.settings.blusherAlpha,
                                "#FC1919", // look rows (filter1.json) carry no blush_color: the default shade
                                "none");
                    }
                    editor.settings.eyebrowName = (String) values.get(14);
                    editor.settings.eyebrowIndex = Integer.parseInt((String) values.get(15));
                    editor.settings.eyebrowColorIndex = Integer.parseInt((String) values.get(16));
                    editor.settings.eyebrowAlpha = Integer.parseInt((String) values.get(17));
                    editor.settings.eyebrowClean = Integer.parseInt((String) values.get(18));
                    Log.e("Json:eyebrow_tex::", editor.settings.eyebrowName + "");
                    Log.e("Json:eyebrow_tid::", editor.settings.eyebrowIndex + "");
                    Log.e("Json:eyebrow_cid::", editor.settings.eyebrowColorIndex + "");
                    Log.e("Json:eyebrow_val::", editor.settings.eyebrowAlpha + "");
                    Log.e("Json:eyebrow_clean::", editor.settings.eyebrowClean + "");
                    if (!editor.settings.eyebrowName.equals("none")) {
                        editor.browEditor.applyStyle(
                                "eyebrows/" + editor.settings.eyebrowName,
                                editor.settings.eyebrowIndex,
                                editor.settings.eyebrowColorIndex,
                                editor.settings.eyebrowAlpha,
                                editor.settings.eyebrowClean
                        );
                    }
                    editor.settings.eyelineName = (String) values.get(22);
                    editor.settings.eyelineIndex = Integer.parseInt((String) values.get(23));
                    editor.settings.eyelineAlpha = Integer.parseInt((String) values.get(24));
                    Log.e("Json:eyeline_tex::", editor.settings.eyelineName + "");
                    Log.e("Json:eyeline_tid::", editor.settings.eyelineIndex + "");
                    Log.e("Json:eyeline_val::", editor.settings.eyelineAlpha + "");
                    if (!editor.settings.eyelineName.equals("none")) {
                        editor.eyeEditor.setFeature(1,
                                editor.settings.eyelineIndex,
                                "eyeline/" + editor.settings.eyelineName,
                                editor.settings.eyelineAlpha);
                    }
                    editor.settings.eyelidName = (String) values.get(25);
                    editor.settings.eyelidIndex = Integer.parseInt((String) values.get(26));
                    editor.settings.eyelidAlpha = Integer.parseInt((String) values.get(27));
                    Log.e("Json:eyedlid_tex::", editor.settings.eyelidName + "");
                    Log.e("Json:eyedlid_tid::", editor.settings.eyelidIndex + "");
                    Log.e("Json:eyedlid_val::", editor.settings.eyelidAlpha + "");
                    if (!editor.settings.eyelidName.equals("none")) {
                        editor.eyeEditor.setFeature(3,
                                editor.settings.eyelidIndex,
                                "eyelid/" + editor.settings.eyelidName,
                                editor.settings.eyelidAlpha);
                    }
                    editor.settings.lashName = (String) values.get(19);
                    editor.settings.lashIndex = Integer.parseInt((String) values.get(20));
                    editor.settings.lashAlpha = Integer.parseInt((String) values.get(21));
                    Log.e("Json:eyelash_tex::", editor.settings.lashName + "");
                    Log.e("Json:eyelash_tid::", editor.settings.lashIndex + "");
                    Log.e("Json:eyelash_val::", editor.settings.lashAlpha + "");
                    if (!editor.settings.lashName.equals("none")) {
                        editor.eyeEditor.setFeature(2,
                                editor.settings.lashIndex,
                                "eyelash/" + editor.settings.lashName,
                                editor.settings.lashAlpha);
                    }
                    editor.settings.eyeShadowName = (String) values.get(28);
                    editor.settings.eyeShadowIndex = Integer.parseInt((String) values.get(29));
                    editor.settings.eyeShadowAlpha = 100;
                    Log.e("Json:eyeshadow_tex::", editor.settings.eyeShadowName + "");
                    Log.e("Json:eyeshadow_tid::", editor.settings.eyeShadowIndex + "");
                    Log.e("Json:eyeshadow_val::", editor.settings.eyeShadowAlpha + "");
                    if (!editor.settings.eyeShadowName.equals("none")) {
                        editor.eyeEditor.setFeature(4,
                                editor.settings.eyeShadowIndex,
                                "eyeshadow/" + editor.settings.eyeShadowName,
                                editor.settings.eyeShadowAlpha);
                    }
                    editor.settings.eyeballName = (String) values.get(30);
                    editor.settings.eyeballIndex = Integer.parseInt((String) values.get(32));
                    editor.settings.eyeballAlpha = 100;
                    Log.e("Json:eyeball_tex::", editor.settings.eyeballName + "");
                    Log.e("Json:eyeball_tid::", editor.settings.eyeballIndex + "");
                    Log.e("Json:eyeball_val::", editor.settings.eyeballAlpha + "");
                    if (!editor.settings.eyeballName.equals("none")) {
                        editor.eyeEditor.setFeature(5,
                                editor.settings.eyeballIndex,
                                "eyecontact/" + editor.settings.eyeballName,
                                editor.settings.eyeballAlpha);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onPostExecute never looks at the result, so its UI steps still run after a failure
            // even though null is returned here.
            return null;
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        return this.applyParams();
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result from a failed apply casts to Boolean without error.
        super.onPostExecute((Boolean) result);
        // Uses the same condition as onPreExecute, so onEndEditor runs only when onStartEditor
        // ran.
        if (fullApply) {
            editor.invalidate();
            editor.hideLoadingAfterDelay();
            NativeFunc.onEndEditor(1);
            // Copies the native result back into photoBitmap after the editor ends; the listener
            // hears about it only after this copy.
            LayerUtils.copyNativeToBitmap(editor.photoBitmap, 1);
            // notify the activity
            if (editor.listener != null)
                editor.listener.onEditorReady();
        } else {
            if (stage < 6) {
                editor.invalidate();
                editor.hideLoadingAfterDelay();
                NativeFunc.onEndEditor(1);
                LayerUtils.copyNativeToBitmap(editor.photoBitmap, 1);
                if (editor.listener != null)
                    editor.listener.onEditorReady();
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the loading state or the dialog appears
        // before any pixels change.
        super.onPreExecute();
        if (fullApply) {
            editor.showLoading();
            NativeFunc.onStartEditor(20);
            Log.d("lllll....", ".............6666666666...................");

        } else {
            // At stage 6 or above a dialog replaces the loading state; doInBackground then does
            // nothing and onPostExecute skips all of its steps.
            if (stage >= 6) {
                final Dialog dialog = new Dialog(MakeupStudio.activityRef,
                        R.style.dialog_style);
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater localLayoutInflater = (LayoutInflater) MakeupStudio.activityRef.getSystemService("layout_inflater");
                // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                View view = localLayoutInflater.inflate(R.layout.whatsapp_cam_first, null);
                ImageView btnEdit = (ImageView) view.findViewById(R.id.btnedit);
                ImageView btnCancel = (ImageView) view.findViewById(R.id.btncancel);

                dialog.setContentView(view);
                // The listeners are attached after show(), but all of this runs in one pass on the
                // UI thread, so no click can arrive before them.
                dialog.show();
                btnEdit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tries the market: scheme first. If no app handles it, the
                        // ActivityNotFoundException branch opens the web store page for the same
                        // package id.
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(FilterLoader.newBuilder("market://details?id=").append(MakeupStudio.activityRef.getPackageName()).toString()));
                        try {
                            MakeupStudio.activityRef.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            MakeupStudio.activityRef.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FilterLoader.newBuilder("http://play.google.com/store/apps/details?id=").append(MakeupStudio.activityRef.getPackageName()).toString())));
                        }


                        // Both buttons set isPremium and store rateUspopup as true, so either
                        // choice leaves these flags the same.
                        MakeupStudio.isPremium = true;
                        MakeupStudio.prefsEditor.putBoolean("rateUspopup", true);
                        MakeupStudio.prefsEditor.commit();
                        dialog.dismiss();
                    }
                });


                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MakeupStudio.isPremium = true;
                        MakeupStudio.prefsEditor.putBoolean("rateUspopup", true);
                        MakeupStudio.prefsEditor.commit();
                        dialog.dismiss();
                    }
                });


            } else {
                // Same start steps as the fullApply branch, paired with the stage below 6 case in
                // onPostExecute.
                editor.showLoading();
                NativeFunc.onStartEditor(20);
                Log.d("lllll....", ".............88888888888...................");
            }
        }
    }
}
