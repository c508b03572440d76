package com.prinotra.android.YouFace;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ProgressSlider;
import app.makeup.MakeupEditor;
import com.facebook.ads.InterstitialAd;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Photo makeup editing screen: its view and state fields, the defaults, and small helpers
// for listing assets, checking the network and dismissing a progress dialog after a delay.
public class MakeupStudio extends Activity {

    public static boolean isEnabled = true;
    public static int mode = 0x1;
    public static boolean isPremium;
    public static boolean isFirstRun = true;
    public static MakeupStudio instance;
    /**
     * Holds 50 entries, all false until set, so indexes 0 to 49 are valid.
     */
    public static boolean[] featureFlags = new boolean[50];
    public static Activity activityRef;
    public static ImageView previewView;
    public static String lastSavedPath;
    public static Activity currentActivity;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public Uri photoUri = null;
    public Dialog progressDialog = null;
    public boolean busy;
    public boolean changed;
    public boolean loaded;
    public boolean isSaving = false;

    /**
     * Inner (non-static) class, so each item can only be created through a MakeupStudio instance
     * and keeps a reference to it.
     */
    public class MakeupItem {
        public String name;
        public String category;
        public int index;
        public int colorValue;
        public String assetPath;
        public String filePath;
        public Bitmap thumbnail;
    }

    public LinearLayout colorLayout;
    public LinearLayout shadeLayout;
    public ImageView compareView;
    public ImageView photoView;
    public ImageView eraserView;
    public ImageView overlayView;
    public String[] styleNames;
    public LinearLayout toolLayout;
    public LinearLayout menuLayout;
    public LinearLayout bottomLayout;
    public ImageView backButton;
    public LinearLayout topLayout;
    public HorizontalScrollView menuScrollView;
    public LinearLayout bannerLayout;
    public ImageView saveButton;
    public InterstitialAd interstitialAd;
    public ImageView shareButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView resetButton;
    public ImageView lookIcon;
    public ImageView lipIcon;
    public ImageView eyeIcon;
    public ImageView browIcon;
    public TextView titleText;
    public ViewGroup lookPanel;
    public ViewGroup lipPanel;
    public ViewGroup eyePanel;
    public ViewGroup browPanel;
    public ViewGroup blushPanel;
    public ViewGroup skinPanel;
    public ImageView blushIcon;
    public ViewGroup hairPanel;
    public ImageView skinIcon;
    public ImageView hairIcon;
    public ImageView lensIcon;
    public ImageView closeButton;
    public TextView intensityText;
    public ViewGroup lensPanel;
    public TextView messageText;
    public ViewGroup filterPanel;
    public ImageView filterIcon;
    public ViewGroup adjustPanel;
    public ViewGroup editPanel;
    public ViewGroup mainPanel;
    public ImageButton applyButton;
    public ImageButton cancelButton;
    public ImageView colorPreview;
    public SeekBar intensitySeekBar;
    public ImageView stylePreview;
    public ImageView brushIcon;
    public ViewGroup colorPanel;
    public ViewGroup stylePanel;
    public RecyclerView itemListView;
    public ViewGroup toolPanel;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public ToggleButton compareToggle;
    public ImageView brushSizeIcon;
    public SeekBar brushSizeSeekBar;
    public Bitmap resultBitmap = null;

    public String cropAction   = "cropPhoto";
    public String inputPath    = "snapPhoto";
    public ProgressSlider progressSlider;
    /**
     * Four entries, indexes 0 to 3.
     */
    public String[] sampleNames = new String[]{"xyz", "xyz1", "xyz2", "xyz3"};
    public String currentCategory = "look";
    public Drawable background = null;
    public List<MakeupItem> items = new ArrayList<>();
    public ViewGroup currentGroup = null;
    public String selectedStyle = null;
    public String selectedColor = null;
    /**
     * Fixed at 140 zeroed entries; indexes outside 0 to 139 throw.
     */
    public float[] shadeValues = new float[140];
    public String comment = "";
    /**
     * Fixed at 8 zeroed entries.
     */
    public float[] colorMatrix = new float[8];
    public String archivedEffectName = "";
    public ArrayList<MakeupItem> editItems = new ArrayList<>();
    public ArrayList<String> itemNames = new ArrayList<>();
    public MakeupEditor editor = null;
    /**
     * Six entries, indexes 0 to 5.
     */
    public String[] templateNames = new String[]{"abc", "abc1", "abc2", "abc3", "abc4", "abc5"};

    /**
     * Dismisses the progress dialog 2000 ms after the call. The handler binds to the calling
     * thread's looper, so this must run on a thread that has one, such as the main thread.
     */
    public void dismissProgressDelayed() {
        // The dialog is read when the delay ends, not when this is called, so a dialog assigned in
        // the meantime is the one dismissed; a null field at that moment is skipped.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (progressDialog != null) progressDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false rather than an exception.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Returns null when the device has no active network, which the following check handles.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Returns the names under an asset folder; an IOException yields an empty array rather than
     * null, so callers can loop over the result without a null check.
     */
    public String[] listAssets(String path) {
        String[] result = new String[0];
        try {
            // AssetManager.list gives only the direct entries of the folder, not nested paths.
            result = getAssets().list(path);
        } catch(IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Color.rgb packs full alpha with these channels, giving 0xFFF23C79.
     */
    public final int accentColor = Color.rgb(242, 60, 121);
    /**
     * Equal channels give a neutral gray, 0xFF5C5C5C.
     */
    public final int grayColor = Color.rgb(92, 92, 92);
}
