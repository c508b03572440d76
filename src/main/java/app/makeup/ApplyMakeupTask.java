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

import app.makeup.data.AppData;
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
                editor.data.typeId = typeId;
                editor.data.name = (String) values.get(0);
                editor.data.type = (String) values.get(1);
                Log.e("Json:name::", "" + editor.data.name);
                Log.e("Json:type::", "" + editor.data.type);
                editor.data.filterId = Integer.parseInt((String) values.get(2));
                if (editor.data.filterId >= 0) {
                    Log.e("APPLY FILTER::", "COME");
                    FilterUtils.applyEffect(new FilterEffect(editor.data.filterId), editor.layers);
                    Log.e("APPLY FILTER::", "OVER");
                    AppData.dirty = false;
                }
                editor.data.filterName = (String) values.get(3);
                editor.data.filterValue = Integer.parseInt((String) values.get(4));
                Log.e("Json:filter_name::", "" + editor.data.filterName);
                Log.e("Json:filter_val::", "" + editor.data.filterValue);
                if (!editor.data.filterName.equals("none")) {
                    Log.e("APPLY FILER2::", "COME");
                    Log.e("APPLY FILER2::", "OVER");
                }
                LayerUtils.updateLayers(editor.layers, 3);
                editor.data.lipColorId = (int) Integer.parseInt((String) values.get(8));
                editor.data.lipColorValue = (int) Integer.parseInt((String) values.get(9));
                Log.e("Json:lipcolor_id::", "" + editor.data.lipColorId);
                Log.e("Json:lipcolor_val::", "" + editor.data.lipColorValue);
                if (editor.data.lipColorId >= 0) {
                    Log.e("APPLY FILER3::", "COME");
                    editor.renderEngine.setLipColor(editor.data.lipColorId, editor.data.lipColorValue);
                    Log.e("APPLY FILER3::", "OVER");
                }
                editor.data.teethWhiten = Integer.parseInt((String) values.get(10));
                Log.e("Json:teeth_whiten::", "" + editor.data.teethWhiten);
                if (editor.data.teethWhiten > 0)
                    editor.renderEngine.setTeethWhiten(editor.data.teethWhiten);
                editor.data.blusherTex = (String) values.get(11);
                editor.data.blusherTid = Integer.parseInt((String) values.get(12));
                editor.data.blusherVal = Integer.parseInt((String) values.get(13));
                Log.e("Json:blusher_tex::", editor.data.blusherTex + "");
                Log.e("Json:blusher_tid::", editor.data.blusherTid + "");
                Log.e("Json:blusher_val::", editor.data.blusherVal + "");
                if (!editor.data.blusherTex.equals("none")) {
                    editor.renderEngine.setBlusher(editor.data.blusherTid,
                            editor.data.blusherVal,
                            "none",
                            "none");
                }
                editor.data.eyebrowTex = (String) values.get(14);
                editor.data.eyebrowTid = Integer.parseInt((String) values.get(15));
                editor.data.eyebrowCid = Integer.parseInt((String) values.get(16));
                editor.data.eyebrowVal = Integer.parseInt((String) values.get(17));
                editor.data.eyebrowClean = Integer.parseInt((String) values.get(18));
                Log.e("Json:eyebrow_tex::", editor.data.eyebrowTex + "");
                Log.e("Json:eyebrow_tid::", editor.data.eyebrowTid + "");
                Log.e("Json:eyebrow_cid::", editor.data.eyebrowCid + "");
                Log.e("Json:eyebrow_val::", editor.data.eyebrowVal + "");
                Log.e("Json:eyebrow_clean::", editor.data.eyebrowClean + "");
                if (!editor.data.eyebrowTex.equals("none")) {
                    editor.eyebrowRenderer.setEyebrow(
                            "eyebrows/" + editor.data.eyebrowTex,
                            editor.data.eyebrowTid,
                            editor.data.eyebrowCid,
                            editor.data.eyebrowVal,
                            editor.data.eyebrowClean
                    );
                }
                editor.data.eyelineTex = (String) values.get(22);
                editor.data.eyelineTid = Integer.parseInt((String) values.get(23));
                editor.data.eyelineVal = Integer.parseInt((String) values.get(24));
                Log.e("Json:eyeline_tex::", editor.data.eyelineTex + "");
                Log.e("Json:eyeline_tid::", editor.data.eyelineTid + "");
                Log.e("Json:eyeline_val::", editor.data.eyelineVal + "");
                if (!editor.data.eyelineTex.equals("none")) {
                    editor.eyeRenderer.setEyeLayer(1,
                            editor.data.eyelineTid,
                            "eyeline/" + editor.data.eyelineTex,
                            editor.data.eyelineVal);
                }
                editor.data.eyelidTex = (String) values.get(25);
                editor.data.eyelidTid = Integer.parseInt((String) values.get(26));
                editor.data.eyelidVal = Integer.parseInt((String) values.get(27));
                Log.e("Json:eyedlid_tex::", editor.data.eyelidTex + "");
                Log.e("Json:eyedlid_tid::", editor.data.eyelidTid + "");
                Log.e("Json:eyedlid_val::", editor.data.eyelidVal + "");
                if (!editor.data.eyelidTex.equals("none")) {
                    editor.eyeRenderer.setEyeLayer(3,
                            editor.data.eyelidTid,
                            "eyelid/" + editor.data.eyelidTex,
                            editor.data.eyelidVal);
                }
                editor.data.eyelashTex = (String) values.get(19);
                editor.data.eyelashTid = Integer.parseInt((String) values.get(20));
                editor.data.eyelashVal = Integer.parseInt((String) values.get(21));
                Log.e("Json:eyelash_tex::", editor.data.eyelashTex + "");
                Log.e("Json:eyelash_tid::", editor.data.eyelashTid + "");
                Log.e("Json:eyelash_val::", editor.data.eyelashVal + "");
                if (!editor.data.eyelashTex.equals("none")) {
                    editor.eyeRenderer.setEyeLayer(2,
                            editor.data.eyelashTid,
                            "eyelash/" + editor.data.eyelashTex,
                            editor.data.eyelashVal);
                }
                editor.data.eyeshadowTex = (String) values.get(28);
                editor.data.eyeshadowTid = Integer.parseInt((String) values.get(29));
                editor.data.eyeshadowVal = 100;
                Log.e("Json:eyeshadow_tex::", editor.data.eyeshadowTex + "");
                Log.e("Json:eyeshadow_tid::", editor.data.eyeshadowTid + "");
                Log.e("Json:eyeshadow_val::", editor.data.eyeshadowVal + "");
                if (!editor.data.eyeshadowTex.equals("none")) {
                    editor.eyeRenderer.setEyeLayer(4,
                            editor.data.eyeshadowTid,
                            "eyeshadow/" + editor.data.eyeshadowTex,
                            editor.data.eyeshadowVal);
                }
                editor.data.eyeballTex = (String) values.get(31);
                editor.data.eyeballTid = Integer.parseInt((String) values.get(32));
                editor.data.eyeballVal = 100;
                Log.e("Json:eyeball_tex::", editor.data.eyeballTex + "");
                Log.e("Json:eyeball_tid::", editor.data.eyeballTid + "");
                Log.e("Json:eyeball_val::", editor.data.eyeballVal + "");
                if (!editor.data.eyeballTex.equals("none")) {
                    editor.eyeRenderer.setEyeLayer(5,
                            editor.data.eyeballTid,
                            "eyecontact/" + editor.data.eyeballTex,
                            editor.data.eyeballVal);
                }
                return true;
            } else {
                if (stage < 6) {
                    editor.data.typeId = typeId;
                    editor.data.name = (String) values.get(0);
                    editor.data.type = (String) values.get(1);
                    Log.e("Json:name::", "" + editor.data.name);
                    Log.e("Json:type::", "" + editor.data.type);
                    editor.data.filterId = Integer.parseInt((String) values.get(2));
                    if (editor.data.filterId >= 0) {
                        Log.e("APPLY FILTER::", "COME");
                        FilterUtils.applyEffect(new FilterEffect(editor.data.filterId), editor.layers);
                        Log.e("APPLY FILTER::", "OVER");
                        AppData.dirty = false;
                    }
                    editor.data.filterName = (String) values.get(3);
                    editor.data.filterValue = Integer.parseInt((String) values.get(4));
                    Log.e("Json:filter_name::", "" + editor.data.filterName);
                    Log.e("Json:filter_val::", "" + editor.data.filterValue);
                    if (!editor.data.filterName.equals("none")) {
                        Log.e("APPLY FILER2::", "COME");
                        FilterUtils.applyEffect(FilterUtils.loadTexFilter(String.format("beauty_texfilter/%s.png", editor.data.filterName), editor.data.filterValue / 100.0f), editor.layers);
                        Log.e("APPLY FILER2::", "OVER");
                    }
                    LayerUtils.updateLayers(editor.layers, 3);
                    editor.data.lipColorId = (int) Integer.parseInt((String) values.get(8));
                    editor.data.lipColorValue = (int) Integer.parseInt((String) values.get(9));
                    Log.e("Json:lipcolor_id::", "" + editor.data.lipColorId);
                    Log.e("Json:lipcolor_val::", "" + editor.data.lipColorValue);
                    if (editor.data.lipColorId >= 0) {
                        Log.e("APPLY FILER3::", "COME");
                        editor.renderEngine.setLipColor(editor.data.lipColorId, editor.data.lipColorValue);
                        Log.e("APPLY FILER3::", "OVER");
                    }
                    editor.data.teethWhiten = Integer.parseInt((String) values.get(10));
                    Log.e("Json:teeth_whiten::", "" + editor.data.teethWhiten);
                    if (editor.data.teethWhiten > 0)
                        editor.renderEngine.setTeethWhiten(editor.data.teethWhiten);
                    editor.data.blusherTex = (String) values.get(11);
                    editor.data.blusherTid = Integer.parseInt((String) values.get(12));
                    editor.data.blusherVal = Integer.parseInt((String) values.get(13));
                    Log.e("Json:blusher_tex::", editor.data.blusherTex + "");
                    Log.e("Json:blusher_tid::", editor.data.blusherTid + "");
                    Log.e("Json:blusher_val::", editor.data.blusherVal + "");
                    if (!editor.data.blusherTex.equals("none")) {
                        editor.renderEngine.setBlusher(editor.data.blusherTid,
                                editor.data.blusherVal,
                                "none",
                                "none");
                    }
                    editor.data.eyebrowTex = (String) values.get(14);
                    editor.data.eyebrowTid = Integer.parseInt((String) values.get(15));
                    editor.data.eyebrowCid = Integer.parseInt((String) values.get(16));
                    editor.data.eyebrowVal = Integer.parseInt((String) values.get(17));
                    editor.data.eyebrowClean = Integer.parseInt((String) values.get(18));
                    Log.e("Json:eyebrow_tex::", editor.data.eyebrowTex + "");
                    Log.e("Json:eyebrow_tid::", editor.data.eyebrowTid + "");
                    Log.e("Json:eyebrow_cid::", editor.data.eyebrowCid + "");
                    Log.e("Json:eyebrow_val::", editor.data.eyebrowVal + "");
                    Log.e("Json:eyebrow_clean::", editor.data.eyebrowClean + "");
                    if (!editor.data.eyebrowTex.equals("none")) {
                        editor.eyebrowRenderer.setEyebrow(
                                "eyebrows/" + editor.data.eyebrowTex,
                                editor.data.eyebrowTid,
                                editor.data.eyebrowCid,
                                editor.data.eyebrowVal,
                                editor.data.eyebrowClean
                        );
                    }
                    editor.data.eyelineTex = (String) values.get(22);
                    editor.data.eyelineTid = Integer.parseInt((String) values.get(23));
                    editor.data.eyelineVal = Integer.parseInt((String) values.get(24));
                    Log.e("Json:eyeline_tex::", editor.data.eyelineTex + "");
                    Log.e("Json:eyeline_tid::", editor.data.eyelineTid + "");
                    Log.e("Json:eyeline_val::", editor.data.eyelineVal + "");
                    if (!editor.data.eyelineTex.equals("none")) {
                        editor.eyeRenderer.setEyeLayer(1,
                                editor.data.eyelineTid,
                                "eyeline/" + editor.data.eyelineTex,
                                editor.data.eyelineVal);
                    }
                    editor.data.eyelidTex = (String) values.get(25);
                    editor.data.eyelidTid = Integer.parseInt((String) values.get(26));
                    editor.data.eyelidVal = Integer.parseInt((String) values.get(27));
                    Log.e("Json:eyedlid_tex::", editor.data.eyelidTex + "");
                    Log.e("Json:eyedlid_tid::", editor.data.eyelidTid + "");
                    Log.e("Json:eyedlid_val::", editor.data.eyelidVal + "");
                    if (!editor.data.eyelidTex.equals("none")) {
                        editor.eyeRenderer.setEyeLayer(3,
                                editor.data.eyelidTid,
                                "eyelid/" + editor.data.eyelidTex,
                                editor.data.eyelidVal);
                    }
                    editor.data.eyelashTex = (String) values.get(19);
                    editor.data.eyelashTid = Integer.parseInt((String) values.get(20));
                    editor.data.eyelashVal = Integer.parseInt((String) values.get(21));
                    Log.e("Json:eyelash_tex::", editor.data.eyelashTex + "");
                    Log.e("Json:eyelash_tid::", editor.data.eyelashTid + "");
                    Log.e("Json:eyelash_val::", editor.data.eyelashVal + "");
                    if (!editor.data.eyelashTex.equals("none")) {
                        editor.eyeRenderer.setEyeLayer(2,
                                editor.data.eyelashTid,
                                "eyelash/" + editor.data.eyelashTex,
                                editor.data.eyelashVal);
                    }
                    editor.data.eyeshadowTex = (String) values.get(28);
                    editor.data.eyeshadowTid = Integer.parseInt((String) values.get(29));
                    editor.data.eyeshadowVal = 100;
                    Log.e("Json:eyeshadow_tex::", editor.data.eyeshadowTex + "");
                    Log.e("Json:eyeshadow_tid::", editor.data.eyeshadowTid + "");
                    Log.e("Json:eyeshadow_val::", editor.data.eyeshadowVal + "");
                    if (!editor.data.eyeshadowTex.equals("none")) {
                        editor.eyeRenderer.setEyeLayer(4,
                                editor.data.eyeshadowTid,
                                "eyeshadow/" + editor.data.eyeshadowTex,
                                editor.data.eyeshadowVal);
                    }
                    editor.data.eyeballTex = (String) values.get(31);
                    editor.data.eyeballTid = Integer.parseInt((String) values.get(32));
                    editor.data.eyeballVal = 100;
                    Log.e("Json:eyeball_tex::", editor.data.eyeballTex + "");
                    Log.e("Json:eyeball_tid::", editor.data.eyeballTid + "");
                    Log.e("Json:eyeball_val::", editor.data.eyeballVal + "");
                    if (!editor.data.eyeballTex.equals("none")) {
                        editor.eyeRenderer.setEyeLayer(5,
                                editor.data.eyeballTid,
                                "eyecontact/" + editor.data.eyeballTex,
                                editor.data.eyeballVal);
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
            editor.refreshViews();
            NativeFunc.onEndEditor(1);
            LayerUtils.commitLayers(editor.layers, 1);
            // notify the activity
            if (editor.listener != null)
                ((MakeupStudio.EditorCallback) editor.listener).onEditFinished();
        } else {
            if (stage < 6) {
                editor.invalidate();
                editor.refreshViews();
                NativeFunc.onEndEditor(1);
                LayerUtils.commitLayers(editor.layers, 1);
                if (editor.listener != null)
                    ((MakeupStudio.EditorCallback) editor.listener).onEditFinished();
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (fullApply) {
            editor.showBusy();
            NativeFunc.onStartEditor(20);
            Log.d("lllll....", ".............6666666666...................");
            editor.hideBusy();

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
                editor.showBusy();
                NativeFunc.onStartEditor(20);
                Log.d("lllll....", ".............88888888888...................");
                editor.hideBusy();
            }
        }
    }
}
