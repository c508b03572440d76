/*
 * Runs the app's home screen. On creation it lists the bundled venus assets and reads two filter
 * tables from JSON assets into shared lists on AppData. It also sets up the context and display
 * holders, wires the menu buttons and an auto-scrolling image pager, and loads ads only when a
 * network is active. initApp is the shared setup step: onCreate calls it, and so do a successful
 * camera result and a grant of both storage and camera permissions. A camera photo goes through
 * the uCrop crop screen, and the cropped result, like an image shared in from another app, is
 * handed on to MakeupStudio.
 */
package com.prinotra.android.YouFace;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import app.makeup.CameraClickListener;
import app.makeup.CollageClickListener;
import app.makeup.CopyVenusTask;
import app.makeup.DelayedStartRunnable;
import app.makeup.ExitNoListener;
import app.makeup.ExitYesListener;
import app.makeup.InterstitialAdHandler;
import app.makeup.LakeClickListener;
import app.makeup.MainNativeAdListener;
import app.makeup.MirrorClickListener;
import app.makeup.PageChangeListener;
import app.makeup.PageClickListener;
import app.makeup.PagerImageAdapter;
import app.makeup.RateClickListener;
import app.makeup.ShareClickListener;
import app.makeup.math.ActivityHolder;
import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;
import app.makeup.math.FolderCreator;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.ImageFolderActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.viewpagerindicator.CirclePageIndicator;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate publishes the current object through the static instance field, and a recreated
 * activity replaces the earlier reference there.
 */
public class AppMain extends AppCompatActivity {

    static {
        // Runs once, when the class is first loaded and before any instance exists. If the native
        // library cannot be found, loading fails with UnsatisfiedLinkError and the activity cannot
        // start.
        System.loadLibrary("YouFace");
    }

    /**
     * Assigned in onCreate after the JSON tables are read and before initApp first runs. initApp
     * and handleIncomingIntent use it as their context, so they depend on that assignment having
     * happened.
     */
    public static AppMain instance;
    /**
     * Computed once at class load from the public Pictures directory plus AppConfig.folderName,
     * with a trailing slash. initApp creates the folder when it is missing.
     */
    public static String picturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + AppConfig.folderName + "/";

    /**
     * The request code that the camera branch of onActivityResult matches. That branch sends the
     * file at cameraFilePath on to the crop screen.
     */
    private static final int REQUEST_CAMERA = 0;

    /**
     * Full display size in pixels, read from the default display in onCreate; both stay 0 until
     * then.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Looked up in onCreate before initApp runs. initApp sets their listeners, so calling it
     * before the lookups would throw NullPointerException on setOnClickListener.
     */
    public ImageView mirrorButton, cameraButton, collageButton, lakeButton,rateButton, shareButton;
    public boolean unusedFlagV;
    public boolean unusedFlagU;
    public boolean unusedFlagT;
    /**
     * The photo that the camera result branch crops. It stays null until createCameraFile
     * succeeds, and it is restored from the saved state bundle in onCreate.
     */
    public String cameraFilePath;
    /**
     * Names inside the venus asset folder. It is left as an empty array when listing fails, so the
     * path loop in onCreate then adds nothing.
     */
    public String[] venusFiles;

    public Dialog exitDialog = null;
    /**
     * Copied from cameraFilePath just before the crop screen starts, and used as the crop source.
     */
    public String selectedImagePath;

    /**
     * Returns true unconditionally, whatever the device or settings.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * Prepares an empty file for the camera to write into. The file lives in CamPic under the
     * app's external files folder and is named by the app_folder string resource, so every call
     * reuses the same path. On IOException the error is printed and the File object is still
     * returned, but cameraFilePath keeps its previous value.
     */
    public final File createCameraFile() {
        File imagePath = new File(getApplicationContext().getExternalFilesDir(""), "/CamPic/");
        File newFile = null;
        // The mkdirs result is not checked. If the folder cannot be made, createNewFile throws the
        // IOException caught below.
        imagePath.mkdirs();
        try {
            newFile = new File(imagePath, getString(R.string.app_folder));
            // The name never changes, so an earlier photo is deleted first to start from an empty
            // file.
            if (newFile.exists())
            {
                newFile.delete();
            }
            newFile.createNewFile();
            cameraFilePath = newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newFile;
    }

    /**
     * Asset-relative paths of the form venus/<name>, built in onCreate; an asset a.png becomes
     * venus/a.png. The list belongs to this instance, so each new activity starts it empty.
     */
    public ArrayList<String> selectedFiles = new ArrayList<>();

    /**
     * This runs from onCreate, after a camera result and after both permissions are granted, so it
     * can run several times. Each run replaces the six button listeners, posts another
     * DelayedStartRunnable and starts another CopyVenusTask; only the first handles the launch
     * intent.
     */
    public void initApp() {
        Log.e("m8887a facial Detect", "");
        FolderCreator.createFolders(new String[]{"files", "downloads", "items"});
        // The holder object is created only once, but context is reassigned on every run, so a
        // recreated activity replaces the old reference.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder();
        }
        ContextHolder.context = AppMain.instance;
        AppInitializer.init(AppMain.instance);

        // mkdirs also creates any missing parent folders of the Pictures subfolder.
        File picturesDir = new File(picturesFolder);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }


        // Each listener gets a reference to this activity when it is constructed.
        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        collageButton.setOnClickListener(new CollageClickListener(this));
       lakeButton.setOnClickListener(new LakeClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));



        long MAX_DELAY = 1000;
        // A Handler made with no arguments uses the current thread's looper, here the main thread.
        // The runnable fires about 1000 ms later even if the activity has been left in the
        // meantime.
        new Handler().postDelayed(new DelayedStartRunnable(this), MAX_DELAY);

        // The target is the internal files folder with a trailing slash. A new copy task starts on
        // every initApp run.
        copyVenusAssets(getFilesDir().getAbsolutePath() + "/");

        try{
        // The launch intent is read into locals before it is replaced, so the checks below still
        // see its action and type.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Handled once: a later run (camera result, permissions) finds no launch intent.
        setIntent(new Intent());

        // A plain launcher start carries no MIME type, so it leaves here and skips the toasts and
        // the forwarding.
        if (action == null || type == null) {
            return;
        }

        MessageFormat.format("action = {0} . mineType = {1}", action, type);
        // Only image types reach MakeupStudio, and only for VIEW or EDIT. For example, image/jpeg
        // with SEND does nothing, while video/mp4 with VIEW shows the unsupported toast and closes
        // the home screen.
        if (type.startsWith("image/")) {
            if (action.equals(Intent.ACTION_VIEW)) {
                Toast.makeText(AppMain.instance,"Action is  VIEW!",Toast.LENGTH_SHORT).show();
                handleIncomingIntent(intent);


            } else if (action.equals(Intent.ACTION_EDIT)) {
                Toast.makeText(AppMain.instance,"Action is  EDIT!",Toast.LENGTH_SHORT).show();
                handleIncomingIntent(intent);
            }

        } else {
            Toast.makeText(AppMain.instance,"Action is not supported!",Toast.LENGTH_SHORT).show();
            finish();
        }
    } catch (Exception e) {
        e.printStackTrace();
        Log.e("Error select photo:",""+e.getMessage());
    }
    }



    /**
     * Forwards the incoming data Uri to MakeupStudio in EXTERNAL mode; without data it does
     * nothing. If starting the activity throws, the error is logged and this screen closes.
     */
    public void handleIncomingIntent(Intent intent){

      try{
          Uri uri = intent.getData();

            if (uri != null){
                Intent startMakeupStudio = new Intent(AppMain.instance, MakeupStudio.class);

                startMakeupStudio.putExtra("CoMode", "EXTERNAL");
                startMakeupStudio.setData(uri);

                startActivity(startMakeupStudio);
            }
        } catch (Exception e) {
          e.printStackTrace();
          Log.e("Error select photo:",""+e.getMessage());
          finish();
      }

    }

    /**
     * Checked once both permissions are granted. When it is true, the image folder screen opens
     * and the flag is reset, so it opens once per setting.
     */
    public boolean pendingFolderOpen = false;

    /**
     * Each call builds and starts a fresh CopyVenusTask, so task objects are never reused between
     * runs.
     */
    public void copyVenusAssets(String path) {
        CopyVenusTask venusTask = new CopyVenusTask(this, path);
        venusTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A successful crop is handed on in three ways: AppData.pendingUri, the path extra
        // together with PH_MAKEUP mode and orient 0, and an entry appended to AppData.pendingUris.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (resultUri != null) {


                AppData.pendingUri = resultUri;
                Intent makeupIntent = new Intent(this, MakeupStudio.class);
                makeupIntent.putExtra("path", resultUri);
                Log.e("kkkkkkkkkkkkkkkk", "...........resultUri.........." + resultUri );
                makeupIntent.putExtra("CoMode", "PH_MAKEUP");
                makeupIntent.putExtra("orient", 0);
                startActivity(makeupIntent);
                AppData.pendingUris.add(resultUri);

            } else {
                Toast.makeText(AppMain.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }
        }
        // The error check looks only at the result code, not the request code. It reads the
        // Throwable the crop screen put in the result intent and falls back to a generic toast
        // when that is absent.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) intent.getSerializableExtra(UCrop.EXTRA_ERROR);
            if (cropError != null) {
                Log.e("kkkkkkkkkkkkk", "handleCropError: ", cropError);
                Toast.makeText(AppMain.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(AppMain.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }

        Log.d("AppMain", "# i2" + resultCode + ",,," + "i" + requestCode);
        switch (requestCode) {
            // On RESULT_OK the data extra is cast to a String and parsed into AppData.pendingUri.
            // If that throws, break skips MakeupStudio. On any other result code, MakeupStudio
            // still opens in PH_MAKEUP mode with pendingUri unchanged.
            case 1888: {
                if (resultCode == RESULT_OK) {
                    try {
                        AppData.pendingUri = Uri.parse((String) intent.getExtras().get("data"));
                    } catch (Exception e) {
                        break;
                    }
                }

                Intent makeupIntent = new Intent(getApplicationContext(), MakeupStudio.class);
                makeupIntent.putExtra("CoMode", "PH_MAKEUP");
                startActivity(makeupIntent);
                break;
            }
            // camera
            case REQUEST_CAMERA: {
                if (resultCode == RESULT_OK )
               {

                   // mkdir makes only one level, so the external files folder is ensured before
                   // its venus child.
                   File venusDir = new File("" + getApplicationContext().getExternalFilesDir("") + "/venus/");
                   File externalFilesDir = new File("" + getApplicationContext().getExternalFilesDir(""));
                   if (!externalFilesDir.exists()) {
                       externalFilesDir.mkdir();
                   }
                   if(!venusDir.exists())
                   {
                       venusDir.mkdir();
                   }
                   initApp();
                   selectedImagePath = cameraFilePath;
                   Uri sourceUri = Uri.fromFile(new File(selectedImagePath));
                   // The output goes to the external cache folder, named <current millis>.jpg, so
                   // each crop writes a new file. The cropped result returns to the REQUEST_CROP
                   // branch at the top of this method.
                   Uri destinationUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
                   Intent cropIntent = new Intent();
                   Bundle bundle = new Bundle();
                   // The crop screen is given its input and output Uris through a Bundle of uCrop
                   // extras and started directly by class.
                   bundle.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
                   bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);

                   cropIntent.setClass(this, UCropActivity.class);
                   cropIntent.putExtras(bundle);
                   startActivityForResult(cropIntent,UCrop.REQUEST_CROP);
                }

                break;
            }
        }
    }
    @Override
    public void onBackPressed()
    {

        AlertDialog exitAlert = new AlertDialog.Builder(AppMain.this).create();

        exitAlert.setTitle("Exit!");

        exitAlert.setMessage("Do you Exit this app");

        exitAlert.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ExitYesListener(this));
        exitAlert.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new ExitNoListener(this));

        exitAlert.show();
    }


    public int pageImages[] = new int[]{
            R.drawable.image_1,
            R.drawable.image_3,
            R.drawable.image_4,
            R.drawable.image_5
    };
    /**
     * Created in onCreate only when a network is active; otherwise it stays null.
     */
    public NativeAd nativeAd;
    public LinearLayout unusedLayout;
    /**
     * The native ad layout and the fallback card are found in onCreate. The offline branch shows
     * the card and hides this layout.
     */
    public NativeAdLayout nativeAdLayout;
    public CardView nativeAdCard;
    /**
     * Like nativeAd, created and loaded only when a network is active; its events go to
     * InterstitialAdHandler.
     */
    public InterstitialAd interstitialAd;
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // the camera's photo path, if the camera was in front when this activity was remade
        if (savedInstanceState != null) {
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
        }

        // A window feature must be requested before setContentView, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        mirrorButton = (ImageView) findViewById(R.id.colmir_mirror);
        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        collageButton = (ImageView) findViewById(R.id.colmir_collage);
        lakeButton = (ImageView) findViewById(R.id.ic_light_lake);
        rateButton = (ImageView) findViewById(R.id.iv_rate);
        shareButton = (ImageView) findViewById(R.id.iv_share);

        // Starts as an empty array so that the loop below runs zero times if listing the assets
        // throws.
        venusFiles = new String[0];

        try {
            venusFiles = getAssets().list("venus");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each asset name becomes an asset-relative path; with two files a and b, selectedFiles
        // gains venus/a and venus/b.
        for (int i = 0; i < venusFiles.length; i += 1) {
            StringBuilder path = new StringBuilder();
            selectedFiles.add(path.append("venus/").append(venusFiles[i]).toString());
        }

        AppData.context = AppMain.this.getApplicationContext();

        String json = null;
        try {
            // The whole asset is read into a buffer sized by available() with a single read call,
            // then decoded as UTF-8.
            InputStream is = AppMain.this.getApplicationContext().getAssets().open("filter.json");

            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each element of the filter array becomes one row of 36 strings in a fixed order, with
        // blush_color last. The row carries no keys, so a value is found only by its position. A
        // missing key makes getString throw, which ends the loop while keeping the rows already
        // added. Rows are appended to AppData.groups without clearing it here.
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jsonArray = obj.getJSONArray("filter");

            ArrayList<String> row = null;
            JSONObject object;
            String name, type, beauty_level, filter_name, filter_val, face_vline;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);


                name = object.getString("name");
                type = object.getString("type");
                beauty_level = object.getString("beauty_level");
                filter_name = object.getString("filter_name");
                filter_val = object.getString("filter_val");
                face_vline = object.getString("face_vline");
                String face_whiten = object.getString("face_whiten");
                String eye_enlarge = object.getString("eye_enlarge");

                String lipcolor_id = object.getString("lipcolor_id");
                String lipcolor_val = object.getString("lipcolor_val");
                String teeth_whiten = object.getString("teeth_whiten");
                String blusher_tex = object.getString("blusher_tex");


                String blusher_tid = object.getString("blusher_tid");
                String blusher_val = object.getString("blusher_val");
                String eyebrow_tex = object.getString("eyebrow_tex");
                String eyebrow_tid = object.getString("eyebrow_tid");

                String eyebrow_cid = object.getString("eyebrow_cid");
                String eyebrow_val = object.getString("eyebrow_val");
                String eyebrow_clean = object.getString("eyebrow_clean");
                String eyelash_tex = object.getString("eyelash_tex");

                String eyelash_tid = object.getString("eyelash_tid");
                String eyelash_val = object.getString("eyelash_val");
                String eyeline_tex = object.getString("eyeline_tex");
                String eyeline_tid = object.getString("eyeline_tid");

                String eyeline_val = object.getString("eyeline_val");
                String eyedlid_tex = object.getString("eyedlid_tex");
                String eyedlid_tid = object.getString("eyedlid_tid");
                String eyedlid_val = object.getString("eyedlid_val");


                String eyeshadow_tex = object.getString("eyeshadow_tex");
                String eyeshadow_tid = object.getString("eyeshadow_tid");
                String eyeball_tex = object.getString("eyeball_tex");
                String eyeball_tid = object.getString("eyeball_tid");

                String eyeball_val = object.getString("eyeball_val");
                String deco_cover = object.getString("deco_cover");
                String deco_coverid = object.getString("deco_coverid");
                String blush_color = object.getString("blush_color");

                row = new ArrayList<String>();
                row.add(name);
                row.add(type);
                row.add(beauty_level);
                row.add(filter_name);

                row.add(filter_val);
                row.add(face_vline);
                row.add(face_whiten);
                row.add(eye_enlarge);

                row.add(lipcolor_id);
                row.add(lipcolor_val);
                row.add(teeth_whiten);
                row.add(blusher_tex);

                row.add(blusher_tid);
                row.add(blusher_val);
                row.add(eyebrow_tex);
                row.add(eyebrow_tid);

                row.add(eyebrow_cid);
                row.add(eyebrow_val);
                row.add(eyebrow_clean);
                row.add(eyelash_tex);

                row.add(eyelash_tid);
                row.add(eyelash_val);
                row.add(eyeline_tex);
                row.add(eyeline_tid);

                row.add(eyeline_val);
                row.add(eyedlid_tex);
                row.add(eyedlid_tid);
                row.add(eyedlid_val);

                row.add(eyeshadow_tex);
                row.add(eyeshadow_tid);
                row.add(eyeball_tex);
                row.add(eyeball_tid);

                row.add(eyeball_val);
                row.add(deco_cover);
                row.add(deco_coverid);
                row.add(blush_color);

                AppData.groups.add(row);
                Log.d("kkkkkkkkkk", "kkkk......util.formList...." + AppData.groups);



            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is Second Json

        String json1 = null;
        try {
            // Read the same way as filter.json, from filter1.json.
            InputStream is = AppMain.this.getApplicationContext().getAssets().open("filter1.json");

            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            json1 = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same parse as the first table, but each row has 35 strings with no blush_color, and rows
        // go to AppData.childGroups.
        try {
            JSONObject obj = new JSONObject(json1);
            JSONArray jsonArray = obj.getJSONArray("filter");

            ArrayList<String> row = null;
            JSONObject object;
            String name, type, beauty_level, filter_name, filter_val, face_vline;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);

                name = object.getString("name");
                type = object.getString("type");
                beauty_level = object.getString("beauty_level");
                filter_name = object.getString("filter_name");
                filter_val = object.getString("filter_val");
                face_vline = object.getString("face_vline");
                String face_whiten = object.getString("face_whiten");
                String eye_enlarge = object.getString("eye_enlarge");

                String lipcolor_id = object.getString("lipcolor_id");
                String lipcolor_val = object.getString("lipcolor_val");
                String teeth_whiten = object.getString("teeth_whiten");
                String blusher_tex = object.getString("blusher_tex");


                String blusher_tid = object.getString("blusher_tid");
                String blusher_val = object.getString("blusher_val");
                String eyebrow_tex = object.getString("eyebrow_tex");
                String eyebrow_tid = object.getString("eyebrow_tid");

                String eyebrow_cid = object.getString("eyebrow_cid");
                String eyebrow_val = object.getString("eyebrow_val");
                String eyebrow_clean = object.getString("eyebrow_clean");
                String eyelash_tex = object.getString("eyelash_tex");

                String eyelash_tid = object.getString("eyelash_tid");
                String eyelash_val = object.getString("eyelash_val");
                String eyeline_tex = object.getString("eyeline_tex");
                String eyeline_tid = object.getString("eyeline_tid");

                String eyeline_val = object.getString("eyeline_val");
                String eyedlid_tex = object.getString("eyedlid_tex");
                String eyedlid_tid = object.getString("eyedlid_tid");
                String eyedlid_val = object.getString("eyedlid_val");


                String eyeshadow_tex = object.getString("eyeshadow_tex");
                String eyeshadow_tid = object.getString("eyeshadow_tid");
                String eyeball_tex = object.getString("eyeball_tex");
                String eyeball_tid = object.getString("eyeball_tid");

                String eyeball_val = object.getString("eyeball_val");
                String deco_cover = object.getString("deco_cover");
                String deco_coverid = object.getString("deco_coverid");

                row = new ArrayList<String>();
                row.add(name);
                row.add(type);
                row.add(beauty_level);
                row.add(filter_name);

                row.add(filter_val);
                row.add(face_vline);
                row.add(face_whiten);
                row.add(eye_enlarge);

                row.add(lipcolor_id);
                row.add(lipcolor_val);
                row.add(teeth_whiten);
                row.add(blusher_tex);

                row.add(blusher_tid);
                row.add(blusher_val);
                row.add(eyebrow_tex);
                row.add(eyebrow_tid);

                row.add(eyebrow_cid);
                row.add(eyebrow_val);
                row.add(eyebrow_clean);
                row.add(eyelash_tex);

                row.add(eyelash_tid);
                row.add(eyelash_val);
                row.add(eyeline_tex);
                row.add(eyeline_tid);

                row.add(eyeline_val);
                row.add(eyedlid_tex);
                row.add(eyedlid_tid);
                row.add(eyedlid_val);

                row.add(eyeshadow_tex);
                row.add(eyeshadow_tid);
                row.add(eyeball_tex);
                row.add(eyeball_tid);

                row.add(eyeball_val);
                row.add(deco_cover);
                row.add(deco_coverid);

                AppData.childGroups.add(row);
            }

            // Adds 35 values, the same count and order as a childGroups row; for example, position
            // 18 lines up with eyebrow_clean and holds 100. These lines run inside the try after
            // the loop, so a parse error in filter1.json skips them. Each onCreate appends another
            // 35.
            AppData.defaults.add("none");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("100");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");
            AppData.defaults.add("0");
            AppData.defaults.add("0");
            AppData.defaults.add("none");



        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Keeps the display awake while this window is showing.
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        File tempPhoto;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            tempPhoto = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            tempPhoto = new File(getFilesDir(), "temp_photo.jpg");
        }

        // Set before the holders below and before initApp, both of which use it as their context.
        instance = this;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        screenHeight = displaymetrics.heightPixels;


        if (ActivityHolder.instance == null) {
            ActivityHolder.instance = new ActivityHolder();
        }
        // ActivityHolder.context must be assigned here because the saved config read below goes
        // through it.
        ActivityHolder.context = instance;
        // The DisplayUtil object is created once, but its activity field is reassigned on every
        // onCreate.
        if (DisplayUtil.instance == null) {
            DisplayUtil.instance = new DisplayUtil();
        }
        Log.e("oncreate  Detect first", "");
        DisplayUtil.activity = instance;
        try {
            String cfg = null;
            try {
                // Mode 0 is private mode. When the AppCfg_Config key is absent the value is null
                // and saveConfig is skipped. Any failure in this block is only printed, so
                // start-up continues.
                cfg = ActivityHolder.context.getSharedPreferences("AppPrefSave", 0).getString("AppCfg_Config", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cfg != null) {
                DisplayUtil.saveConfig(cfg, false);
            }
            DisplayUtil.metrics = new DisplayMetrics();
            DisplayUtil.activity.getWindowManager().getDefaultDisplay().getMetrics(DisplayUtil.metrics);
            int width = DisplayUtil.metrics.widthPixels;
            int height = DisplayUtil.metrics.heightPixels;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        // mkdir makes a single level, so the parent external files folder is checked before venus.
        File venusDir = new File("" + getApplicationContext().getExternalFilesDir("") + "/venus/");
        File externalFilesDir = new File("" + getApplicationContext().getExternalFilesDir(""));
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdir();
        }
        if(!venusDir.exists())
        {
            venusDir.mkdir();
        }
        // Needs the buttons found above and instance set earlier in this method. The pager and ads
        // below are set up after it.
        initApp();

        AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.scroll_pager);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        PageChangeListener mPageChangeListener = new PageChangeListener(this);

        autoScrollViewPager.addOnPageChangeListener(mPageChangeListener);

        autoScrollViewPager.setAdapter(new PagerImageAdapter(this));
        // The adapter must be attached first, because the indicator refuses a pager that has no
        // adapter.
        mIndicator.setViewPager(autoScrollViewPager);
        mIndicator.setSnap(true);

        autoScrollViewPager.setScrollFactor(5.0);

        autoScrollViewPager.setOffscreenPageLimit(4);
        // Starts cycling the pages with 4000 as the interval argument; page clicks go to
        // PageClickListener.
        autoScrollViewPager.startAutoScroll(4000);
        autoScrollViewPager.setOnPageClickListener(new PageClickListener(this));

        nativeAdLayout = findViewById(R.id.frameLayout_home);
        nativeAdCard = findViewById(R.id.card_main);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network, which counts as offline. Online, both
        // ads are requested and the visibility of the card and layout is left as laid out.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if(isConnected){

            String placementId = getResources().getString(R.string.FACEBOOK_NATIV);
            nativeAd = new NativeAd(this, placementId);
            MainNativeAdListener nativeAdListener=new MainNativeAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());



            String interstitialPlacementId = getResources().getString(R.string.FACEBOOK_INTERSTITIAL);
            interstitialAd = new InterstitialAd(this, interstitialPlacementId);
            InterstitialAdHandler interstitialAdHandler = new InterstitialAdHandler(this);
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdHandler)
                            .build());
        }


        else {
            nativeAdCard.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Returns true only when both write storage and camera are granted. A single missing grant
     * gives false.
     */
    public static boolean hasStoragePermissions(AppMain activity) {
        int writeStoragePermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA");
        return  (writeStoragePermission == PackageManager.PERMISSION_GRANTED) && (cameraPermission == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestStoragePermissions(AppMain activity) {
        // Asks for storage first and camera second with code 16. onRequestPermissionsResult relies
        // on that order: grantResults[0] is storage and grantResults[1] is camera.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, },16);
    }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       // An interrupted request delivers empty arrays
       if (permissions.length < 2 || grantResults.length < 2) {
           return;
       }
       Log.d("kkkkkkkkkk", "kkkkkkkkkk.......requestCode........" + requestCode);

       Log.d("kkkkkkkkkk", "kkkkkkkkkk.........permissions[]...11..." + permissions[0]);

       Log.d("kkkkkkkkkk", "kkkkkkkkkk.........permissions[]..22...." + permissions[1]);

       Log.d("kkkkkkkkkk", "kkkkkkkkkk.........permissions[]...33..." + grantResults[0]);

       Log.d("kkkkkkkkkk", "kkkkkkkkkk.........grantResults...44..." + grantResults[1]);

        // If either permission is refused and the system would explain the storage request, a
        // dialog offers to ask again and the method returns. Otherwise it falls through. For
        // example, with storage granted and camera denied there is no storage rationale, so the
        // method falls through, the both-granted check fails, and nothing happens.
        if (requestCode == 16) {

            if (grantResults.length > 0) {
                boolean writeStorageAccepted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean cameraAccepted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

                if (!writeStorageAccepted || !cameraAccepted) {
                    // shouldShowRequestPermissionRationale and requestPermissions on the activity
                    // exist only from API 23, hence the version guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        AppMain.this.requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                                16);
                                    }
                                }
                            };

                            new AlertDialog.Builder(this)
                                    .setMessage("You need to allow access to both the permissions")
                                    .setPositiveButton("OK", okListener)
                                    .setNegativeButton("Cancel", null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }
            }

            boolean writeStorageAccepted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            boolean cameraAccepted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

            // Only when both are granted do the folders get made and initApp run again, followed
            // by any pending folder screen.
            if (writeStorageAccepted && cameraAccepted) {


                File venusDir = new File("" + getApplicationContext().getExternalFilesDir("") + "/venus/");
                File externalFilesDir = new File("" + getApplicationContext().getExternalFilesDir(""));
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdir();
                }
                if(!venusDir.exists())
                {
                    venusDir.mkdir();
                }
                initApp();

                    if (pendingFolderOpen) {
                        Intent imagePickerIntent = new Intent(AppMain.this, ImageFolderActivity.class);
                        startActivity(imagePickerIntent);
                        pendingFolderOpen = false;
                    }

            }

        }
    }

    /**
     * Sizes a 15 dp square against the view's top right corner on screen. A view that has not been
     * laid out yet reports width 0 and is skipped.
     */
    public void showRedSign(View view) {
        try {
            if (view.getWidth() > 0) {
                int size = DisplayUtil.dpToPx(15.0f);

                int[] location = new int[]{0, 0};
                // Fills location with the view's screen x and y, and adding the width moves x to
                // the right edge.
                view.getLocationOnScreen(location);
                int x = location[0] + view.getWidth();
                int y = location[1];

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The 15 dp square sits on the view's top right corner. With size at 45 px and
                // the view ending at x = 300, y = 100, the margins are left 255 and top 89.
                params.setMargins(x - size, y - (size / 4), 0, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onPause()
    {
        super.onPause();
    };

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back when savedInstanceState is not null.
        outState.putString("cameraFilePath", cameraFilePath);
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();


    };

    @Override
    public void onResume()
    {
        super.onResume();
    };

    @Override
    public void onStart()
    {
        super.onStart();
    };

    /**
     * The destination lives under the venus folder in external files. An existing file is never
     * overwritten, so the copy runs only once per name; a failed copy is removed.
     */
    public void copyAssetFile(String assetFilePath, String destinationfilePath) {
        // The destination name is resolved under the venus folder in external files, and the
        // folder is made if missing before the existence check.
        File destFile = new File( "" + getApplicationContext().getExternalFilesDir("") + "/venus/", destinationfilePath );
        File venusDir = new File("" + getApplicationContext().getExternalFilesDir("") + "/venus");
        if (!venusDir.exists()) {
            venusDir.mkdir();
        }

        if (destFile.exists()) {
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = getAssets().open(assetFilePath);

            out = new FileOutputStream(destFile);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks; a 2500-byte asset is read as 1024, 1024 and 452 bytes,
            // then -1 ends the loop.
            int len;
            while ((len = in.read(buf)) != -1)
            {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        }
        catch (IOException e)
        {
            Log.e("copy error", "" + e.getMessage());
            // a part copy would count as done on the next run
            destFile.delete();
        }

    }

}
