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
    public final boolean fullApply;
    public final int stage;
    public final int typeId;
    public final ArrayList values;

    public ApplyMakeupTask(MakeupEditor editor, boolean fullApply,
                           int stage, int type, ArrayList values) {
        this.editor = editor;
        this.fullApply = fullApply;
        this.stage = stage;
        this.typeId = type;
        this.values = values;
    }

    public Boolean applyParams() {
        try {
            if (fullApply) {
                editor.settings.lastIndex = typeId;
                editor.settings.eyelinerName = (String) values.get(0);
                editor.settings.eyebrowName = (String) values.get(1);
                Log.e("Json:name::", "" + editor.settings.eyelinerName);
                Log.e("Json:type::", "" + editor.settings.eyebrowName);
                editor.settings.eyebrowIndex = Integer.parseInt((String) values.get(2));
                if (editor.settings.eyebrowIndex >= 0) {
                    Log.e("APPLY FILTER::", "COME");
                    FilterUtils.renderFilter(new FilterEffect(editor.settings.eyebrowIndex), editor.photoBitmap);
                    Log.e("APPLY FILTER::", "OVER");
                    AppData.enabled = false;
                }
                editor.settings.hairName = (String) values.get(3);
                editor.settings.hairIndex = Integer.parseInt((String) values.get(4));
                Log.e("Json:filter_name::", "" + editor.settings.hairName);
                Log.e("Json:filter_val::", "" + editor.settings.hairIndex);
                if (!editor.settings.hairName.equals("none")) {
                    Log.e("APPLY FILER2::", "COME");
                    FilterUtils.renderFilter(FilterUtils.createFilter(String.format("beauty_texfilter/%s.png", editor.settings.hairName), editor.settings.hairIndex / 100.0f), editor.photoBitmap);
                    Log.e("APPLY FILER2::", "OVER");
                }
                LayerUtils.copyBitmapToNative(editor.photoBitmap, 3);
                editor.settings.hairAlpha = (int) Integer.parseInt((String) values.get(8));
                editor.settings.hairColorIndex = (int) Integer.parseInt((String) values.get(9));
                Log.e("Json:lipcolor_id::", "" + editor.settings.hairAlpha);
                Log.e("Json:lipcolor_val::", "" + editor.settings.hairColorIndex);
                if (editor.settings.hairAlpha >= 0) {
                    Log.e("APPLY FILER3::", "COME");
                    editor.mouthEditor.applyColorIndex(editor.settings.hairAlpha, editor.settings.hairColorIndex);
                    Log.e("APPLY FILER3::", "OVER");
                }
                editor.settings.hairColorAlpha = Integer.parseInt((String) values.get(10));
                Log.e("Json:teeth_whiten::", "" + editor.settings.hairColorAlpha);
                if (editor.settings.hairColorAlpha > 0)
                    editor.mouthEditor.whitenTeeth(editor.mouthEditor.blushAlpha = editor.settings.hairColorAlpha);
                editor.settings.contourName = (String) values.get(11);
                editor.settings.contourIndex = Integer.parseInt((String) values.get(12));
                editor.settings.contourAlpha = Integer.parseInt((String) values.get(13));
                Log.e("Json:blusher_tex::", editor.settings.contourName + "");
                Log.e("Json:blusher_tid::", editor.settings.contourIndex + "");
                Log.e("Json:blusher_val::", editor.settings.contourAlpha + "");
                if (!editor.settings.contourName.equals("none")) {
                    editor.mouthEditor.applyBlush(editor.settings.contourIndex,
                            editor.settings.contourAlpha,
                            "#FC1919", // look rows (filter1.json) carry no blush_color: the default shade
                            "none");
                }
                editor.settings.faceName = (String) values.get(14);
                editor.settings.faceIndex = Integer.parseInt((String) values.get(15));
                editor.settings.faceStrength = Integer.parseInt((String) values.get(16));
                editor.settings.faceAlpha = Integer.parseInt((String) values.get(17));
                editor.settings.faceSoftness = Integer.parseInt((String) values.get(18));
                Log.e("Json:eyebrow_tex::", editor.settings.faceName + "");
                Log.e("Json:eyebrow_tid::", editor.settings.faceIndex + "");
                Log.e("Json:eyebrow_cid::", editor.settings.faceStrength + "");
                Log.e("Json:eyebrow_val::", editor.settings.faceAlpha + "");
                Log.e("Json:eyebrow_clean::", editor.settings.faceSoftness + "");
                if (!editor.settings.faceName.equals("none")) {
                    editor.browEditor.applyStyle(
                            "eyebrows/" + editor.settings.faceName,
                            editor.settings.faceIndex,
                            editor.settings.faceStrength,
                            editor.settings.faceAlpha,
                            editor.settings.faceSoftness
                    );
                }
                editor.settings.lipColorName = (String) values.get(22);
                editor.settings.lipColorIndex = Integer.parseInt((String) values.get(23));
                editor.settings.lipColorAlpha = Integer.parseInt((String) values.get(24));
                Log.e("Json:eyeline_tex::", editor.settings.lipColorName + "");
                Log.e("Json:eyeline_tid::", editor.settings.lipColorIndex + "");
                Log.e("Json:eyeline_val::", editor.settings.lipColorAlpha + "");
                if (!editor.settings.lipColorName.equals("none")) {
                    editor.eyeEditor.setFeature(1,
                            editor.settings.lipColorIndex,
                            "eyeline/" + editor.settings.lipColorName,
                            editor.settings.lipColorAlpha);
                }
                editor.settings.eyeShadowName = (String) values.get(25);
                editor.settings.eyeShadowIndex = Integer.parseInt((String) values.get(26));
                editor.settings.eyeShadowAlpha = Integer.parseInt((String) values.get(27));
                Log.e("Json:eyedlid_tex::", editor.settings.eyeShadowName + "");
                Log.e("Json:eyedlid_tid::", editor.settings.eyeShadowIndex + "");
                Log.e("Json:eyedlid_val::", editor.settings.eyeShadowAlpha + "");
                if (!editor.settings.eyeShadowName.equals("none")) {
                    editor.eyeEditor.setFeature(3,
                            editor.settings.eyeShadowIndex,
                            "eyelid/" + editor.settings.eyeShadowName,
                            editor.settings.eyeShadowAlpha);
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
                editor.settings.noseName = (String) values.get(28);
                editor.settings.noseIndex = Integer.parseInt((String) values.get(29));
                editor.settings.noseAlpha = 100;
                Log.e("Json:eyeshadow_tex::", editor.settings.noseName + "");
                Log.e("Json:eyeshadow_tid::", editor.settings.noseIndex + "");
                Log.e("Json:eyeshadow_val::", editor.settings.noseAlpha + "");
                if (!editor.settings.noseName.equals("none")) {
                    editor.eyeEditor.setFeature(4,
                            editor.settings.noseIndex,
                            "eyeshadow/" + editor.settings.noseName,
                            editor.settings.noseAlpha);
                }
                editor.settings.blushName = (String) values.get(30);
                editor.settings.blushIndex = Integer.parseInt((String) values.get(32));
                editor.settings.blushAlpha = 100;
                Log.e("Json:eyeball_tex::", editor.settings.blushName + "");
                Log.e("Json:eyeball_tid::", editor.settings.blushIndex + "");
                Log.e("Json:eyeball_val::", editor.settings.blushAlpha + "");
                if (!editor.settings.blushName.equals("none")) {
                    editor.eyeEditor.setFeature(5,
                            editor.settings.blushIndex,
                            "eyecontact/" + editor.settings.blushName,
                            editor.settings.blushAlpha);
                }
                return true;
            } else {
                if (stage < 6) {
                    editor.settings.lastIndex = typeId;
                    editor.settings.eyelinerName = (String) values.get(0);
                    editor.settings.eyebrowName = (String) values.get(1);
                    Log.e("Json:name::", "" + editor.settings.eyelinerName);
                    Log.e("Json:type::", "" + editor.settings.eyebrowName);
                    editor.settings.eyebrowIndex = Integer.parseInt((String) values.get(2));
                    if (editor.settings.eyebrowIndex >= 0) {
                        Log.e("APPLY FILTER::", "COME");
                        FilterUtils.renderFilter(new FilterEffect(editor.settings.eyebrowIndex), editor.photoBitmap);
                        Log.e("APPLY FILTER::", "OVER");
                        AppData.enabled = false;
                    }
                    editor.settings.hairName = (String) values.get(3);
                    editor.settings.hairIndex = Integer.parseInt((String) values.get(4));
                    Log.e("Json:filter_name::", "" + editor.settings.hairName);
                    Log.e("Json:filter_val::", "" + editor.settings.hairIndex);
                    if (!editor.settings.hairName.equals("none")) {
                        Log.e("APPLY FILER2::", "COME");
                        FilterUtils.renderFilter(FilterUtils.createFilter(String.format("beauty_texfilter/%s.png", editor.settings.hairName), editor.settings.hairIndex / 100.0f), editor.photoBitmap);
                        Log.e("APPLY FILER2::", "OVER");
                    }
                    LayerUtils.copyBitmapToNative(editor.photoBitmap, 3);
                    editor.settings.hairAlpha = (int) Integer.parseInt((String) values.get(8));
                    editor.settings.hairColorIndex = (int) Integer.parseInt((String) values.get(9));
                    Log.e("Json:lipcolor_id::", "" + editor.settings.hairAlpha);
                    Log.e("Json:lipcolor_val::", "" + editor.settings.hairColorIndex);
                    if (editor.settings.hairAlpha >= 0) {
                        Log.e("APPLY FILER3::", "COME");
                        editor.mouthEditor.applyColorIndex(editor.settings.hairAlpha, editor.settings.hairColorIndex);
                        Log.e("APPLY FILER3::", "OVER");
                    }
                    editor.settings.hairColorAlpha = Integer.parseInt((String) values.get(10));
                    Log.e("Json:teeth_whiten::", "" + editor.settings.hairColorAlpha);
                    if (editor.settings.hairColorAlpha > 0)
                        editor.mouthEditor.whitenTeeth(editor.mouthEditor.blushAlpha = editor.settings.hairColorAlpha);
                    editor.settings.contourName = (String) values.get(11);
                    editor.settings.contourIndex = Integer.parseInt((String) values.get(12));
                    editor.settings.contourAlpha = Integer.parseInt((String) values.get(13));
                    Log.e("Json:blusher_tex::", editor.settings.contourName + "");
                    Log.e("Json:blusher_tid::", editor.settings.contourIndex + "");
                    Log.e("Json:blusher_val::", editor.settings.contourAlpha + "");
                    if (!editor.settings.contourName.equals("none")) {
                        editor.mouthEditor.applyBlush(editor.settings.contourIndex,
                                editor.settings.contourAlpha,
                                "#FC1919", // look rows (filter1.json) carry no blush_color: the default shade
                                "none");
                    }
                    editor.settings.faceName = (String) values.get(14);
                    editor.settings.faceIndex = Integer.parseInt((String) values.get(15));
                    editor.settings.faceStrength = Integer.parseInt((String) values.get(16));
                    editor.settings.faceAlpha = Integer.parseInt((String) values.get(17));
                    editor.settings.faceSoftness = Integer.parseInt((String) values.get(18));
                    Log.e("Json:eyebrow_tex::", editor.settings.faceName + "");
                    Log.e("Json:eyebrow_tid::", editor.settings.faceIndex + "");
                    Log.e("Json:eyebrow_cid::", editor.settings.faceStrength + "");
                    Log.e("Json:eyebrow_val::", editor.settings.faceAlpha + "");
                    Log.e("Json:eyebrow_clean::", editor.settings.faceSoftness + "");
                    if (!editor.settings.faceName.equals("none")) {
                        editor.browEditor.applyStyle(
                                "eyebrows/" + editor.settings.faceName,
                                editor.settings.faceIndex,
                                editor.settings.faceStrength,
                                editor.settings.faceAlpha,
                                editor.settings.faceSoftness
                        );
                    }
                    editor.settings.lipColorName = (String) values.get(22);
                    editor.settings.lipColorIndex = Integer.parseInt((String) values.get(23));
                    editor.settings.lipColorAlpha = Integer.parseInt((String) values.get(24));
                    Log.e("Json:eyeline_tex::", editor.settings.lipColorName + "");
                    Log.e("Json:eyeline_tid::", editor.settings.lipColorIndex + "");
                    Log.e("Json:eyeline_val::", editor.settings.lipColorAlpha + "");
                    if (!editor.settings.lipColorName.equals("none")) {
                        editor.eyeEditor.setFeature(1,
                                editor.settings.lipColorIndex,
                                "eyeline/" + editor.settings.lipColorName,
                                editor.settings.lipColorAlpha);
                    }
                    editor.settings.eyeShadowName = (String) values.get(25);
                    editor.settings.eyeShadowIndex = Integer.parseInt((String) values.get(26));
                    editor.settings.eyeShadowAlpha = Integer.parseInt((String) values.get(27));
                    Log.e("Json:eyedlid_tex::", editor.settings.eyeShadowName + "");
                    Log.e("Json:eyedlid_tid::", editor.settings.eyeShadowIndex + "");
                    Log.e("Json:eyedlid_val::", editor.settings.eyeShadowAlpha + "");
                    if (!editor.settings.eyeShadowName.equals("none")) {
                        editor.eyeEditor.setFeature(3,
                                editor.settings.eyeShadowIndex,
                                "eyelid/" + editor.settings.eyeShadowName,
                                editor.settings.eyeShadowAlpha);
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
                    editor.settings.noseName = (String) values.get(28);
                    editor.settings.noseIndex = Integer.parseInt((String) values.get(29));
                    editor.settings.noseAlpha = 100;
                    Log.e("Json:eyeshadow_tex::", editor.settings.noseName + "");
                    Log.e("Json:eyeshadow_tid::", editor.settings.noseIndex + "");
                    Log.e("Json:eyeshadow_val::", editor.settings.noseAlpha + "");
                    if (!editor.settings.noseName.equals("none")) {
                        editor.eyeEditor.setFeature(4,
                                editor.settings.noseIndex,
                                "eyeshadow/" + editor.settings.noseName,
                                editor.settings.noseAlpha);
                    }
                    editor.settings.blushName = (String) values.get(30);
                    editor.settings.blushIndex = Integer.parseInt((String) values.get(32));
                    editor.settings.blushAlpha = 100;
                    Log.e("Json:eyeball_tex::", editor.settings.blushName + "");
                    Log.e("Json:eyeball_tid::", editor.settings.blushIndex + "");
                    Log.e("Json:eyeball_val::", editor.settings.blushAlpha + "");
                    if (!editor.settings.blushName.equals("none")) {
                        editor.eyeEditor.setFeature(5,
                                editor.settings.blushIndex,
                                "eyecontact/" + editor.settings.blushName,
                                editor.settings.blushAlpha);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        return this.applyParams();
    }

    @Override
    public void onPostExecute(Object check) {
        super.onPostExecute((Boolean) check);
        if (fullApply) {
            editor.invalidate();
            editor.hideLoadingAfterDelay();
            NativeFunc.onEndEditor(1);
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
        super.onPreExecute();
        if (fullApply) {
            editor.showLoading();
            NativeFunc.onStartEditor(20);
            Log.d("lllll....", ".............6666666666...................");

        } else {
            if (stage >= 6) {
                final Dialog dialog = new Dialog(MakeupStudio.activityRef,
                        R.style.dialog_style);
                LayoutInflater localLayoutInflater = (LayoutInflater) MakeupStudio.activityRef.getSystemService("layout_inflater");
                dialog.requestWindowFeature(1);
                View view = localLayoutInflater.inflate(R.layout.whatsapp_cam_first, null);
                ImageView btnEdit = (ImageView) view.findViewById(R.id.btnedit);
                ImageView btnCancel = (ImageView) view.findViewById(R.id.btncancel);

                dialog.setContentView(view);
                dialog.show();
                btnEdit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(FilterLoader.createBuilder("market://details?id=").append(MakeupStudio.activityRef.getPackageName()).toString()));
                        try {
                            MakeupStudio.activityRef.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            MakeupStudio.activityRef.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FilterLoader.createBuilder("http://play.google.com/store/apps/details?id=").append(MakeupStudio.activityRef.getPackageName()).toString())));
                        }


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
                editor.showLoading();
                NativeFunc.onStartEditor(20);
                Log.d("lllll....", ".............88888888888...................");
            }
        }
    }
}
