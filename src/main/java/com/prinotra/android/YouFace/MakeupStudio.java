/*
 * Hosts the photo editing screen: onCreate reads the intent to choose makeup (mode 1) or cosplay
 * (mode 2) and the photo source, starts loadPhoto, and then initViews creates the MakeupEditor and
 * wires the bars. loadPhoto decodes the photo off the UI thread, hands it to the editor and then
 * starts FaceDetectTask. Each category tab sets currentCategory and rebuilds the parallel
 * itemNames and editItems lists behind the swatch RecyclerView, while loadItems, loadItems2 and
 * loadEffectsAndShow rebuild items for the effect bar through populateEffectBar. Most tools copy
 * the photo into native slot 1 and call setModeAndReset and then NativeFunc.onStartEditor before
 * they list anything. onTouchEvent routes a touch to the active sub-editor and then to pinch zoom,
 * and savePhoto renders the photo, writes a PNG and reports the result by action code. Static
 * fields such as instance, mode and featureFlags keep state that later instances of the screen
 * also see.
 */
package com.prinotra.android.YouFace;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.makeup.ApplyClickListener;
import app.makeup.ApplyMakeupTask;
import app.makeup.BrowDecorator;
import app.makeup.BrushOverlay;
import app.makeup.CancelClickListener;
import app.makeup.ColorApplyTask;
import app.makeup.LayerUtils;
import app.makeup.DialogDismissListener;
import app.makeup.EyelashClickListener;
import app.makeup.EyelidClickListener;
import app.makeup.EyelinerClickListener;
import app.makeup.EyeshadowClickListener;
import app.makeup.FaceDetectTask;
import app.makeup.FaceLookClickListener;
import app.makeup.FacePartTool;
import app.makeup.FeatureOverlay;
import app.makeup.FilterLoadTask;
import app.makeup.FinishActivityClickListener;
import app.makeup.FirstStyleClickListener;
import app.makeup.HairOverlay;
import app.makeup.HairTabClickListener;
import app.makeup.HideOverlayAltClickListener;
import app.makeup.HideOverlayClickListener;
import app.makeup.StudioInterstitialAdHandler;
import app.makeup.ItemClickListener;
import app.makeup.EyeballColorClickListener;
import app.makeup.MakeupEditor;
import app.makeup.MakeupLayerTool;
import app.makeup.MakeupApplyListener;
import app.makeup.MakeupLoadTask;
import app.makeup.MakeupMenuClickListener;
import app.makeup.MouthColorClickListener;
import app.makeup.MouthTabListener;
import app.makeup.NaturalLookClickListener;
import app.makeup.NoInternetClickListener;
import app.makeup.ParticleEffect;
import app.makeup.RenderEngine;
import app.makeup.InstagramShareClickListener;
import app.makeup.ScalablePhotoView;
import app.makeup.ScalablePhotoView.EditorListener;
import app.makeup.NecklaceClickListener;
import app.makeup.ShareMoreClickListener;
import app.makeup.SkipDrawTouchListener;
import app.makeup.SliderSeekListener;
import app.makeup.SlimFilterTask;
import app.makeup.SlimPointTask;
import app.makeup.SpotHealTask;
import app.makeup.StudioCallbackListener;
import app.makeup.StudioLoadTask;
import app.makeup.JewelMenuClickListener;
import app.makeup.HairMenuClickListener;
import app.makeup.BrowColorClickListener;
import app.makeup.BrowCleanClickListener;
import app.makeup.TouchConsumeListener;
import app.makeup.math.AppData;
import app.makeup.math.AppInitializer;
import app.makeup.math.ContextHolder;
import app.makeup.math.DisplayUtil;
import app.makeup.math.FolderCreator;
import app.ui.swatch.SwatchAdapter;
import app.ui.swatch.VerticalSeekBar;
import app.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.SplashActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.InterstitialAd;
import com.prinotra.android.ShareActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Photo makeup editing screen: its view and state fields, the defaults, and small helpers
// for listing assets, checking the network and dismissing a progress dialog after a delay.
/**
 * Editing screen for makeup or cosplay on a single photo. The static instance is what initViews
 * hands to the editor, so it has to be assigned before initViews runs.
 *
 * Single editing screen for applying makeup items to one decoded photo. The static instance is the
 * context used by the item bar views, the saved toast and the saved-path display, so it must be
 * set before those run.
 *
 * Screen that keeps a row of makeup-mode tabs in step. selectMode is the only place in this class
 * that changes their highlight.
 */
public class MakeupStudio extends Activity {

    /**
     * Cleared only by loadPhoto, when its path argument is the string "EXTERNAL". onCreate passes
     * the CoMode extra as that path.
     */
    public static boolean isEnabled = true;
    /**
     * 1 for makeup and 2 for cosplay. onCreate sets it from the CoMode extra, and initViews reads
     * it for the header, the menu icon and whether the makeup category listeners are wired.
     */
    public static int mode = 0x1;
    /**
     * Read in onCreate from the "rateUspopup" preference, with true as the default. It is then
     * passed as the last argument of each applyAllFilters call and to ApplyMakeupTask.
     */
    public static boolean isPremium;
    public static boolean isFirstRun = true;
    public static MakeupStudio instance;
    /**
     * One flag per editor mode index, fifty slots. onCreate clears all of them. switchEditor sets
     * the entries of the modes it opens, and case 1 uses its entry to reload only on the first
     * visit or for sub-tab 1.
     */
    public static boolean[] featureFlags = new boolean[50];
    /**
     * Set to this in onCreate, as currentActivity is, so both statics point at the newest screen.
     */
    public static Activity activityRef;
    /**
     * Found and disabled in onCreate. initViews later gives it MakeupApplyListener.
     */
    public static ImageView applyMakeupButton;
    /**
     * Set on each save to the full path written. Action 2 passes it to ShareActivity as the "path"
     * extra.
     */
    public static String lastSavedPath;
    public static Activity currentActivity;
    /**
     * Default preferences of the app, opened in onCreate together with an editor for them.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * URI returned by the request 5001 pick. Request 5005 logs its resolved path.
     */
    public Uri photoUri = null;
    /**
     * dismissProgress and dismissProgressDelayed both accept null here.
     */
    public Dialog progressDialog = null;
    /**
     * The back button finishes the activity at once only while this is false; else it asks
     * first. onFinished sets it to true.
     */
    public boolean busy;
    public boolean changed;
    public boolean loaded;
    public boolean isSaving = false;

    /**
     * One entry of the current item bar. Colour entries use colorValue, asset entries use filePath
     * and thumbnail; category2 is the label shown.
     * Inner (non-static) class, so each item can only be created through a MakeupStudio instance
     * and keeps a reference to it.
     */
    public class MakeupItem {
        public String name;
        /**
         * Key used by the blush lists. The Color tab sets "xyz" and, on selection, AppData.key.
         * The blush pattern tab takes an entry of sampleNames by position.
         */
        public String category;
        public String category2;  // label; "Color" for plain color swatches
        /**
         * Position of the item in the list that built it. Every builder adds in order, so the
         * index matches the adapter position.
         */
        public int index;
        /**
         * ARGB colour of a "Color" item. populateEffectBar uses it as the multiplier of a
         * LightingColorFilter on a white circle, so the circle shows that colour.
         */
        public int colorValue;
        /**
         * Shade path from LayerUtils.shadePaths or AppData.highlightColor. The blush swatch
         * handlers compare it with "" before they record it.
         */
        public String assetPath;
        /**
         * Asset path made of a folder prefix and a file name. The file-item loops take category2
         * from its last segment.
         */
        public String filePath;
        /**
         * Recycled and cleared by loadItems, loadItems2 and loadEffectsAndShow before they rebuild
         * a list. A thumbnail must therefore not be shared with a view that outlives the list.
         */
        public Bitmap thumbnail;
    }

    public LinearLayout colorTab;
    public LinearLayout shadeLayout;
    public ImageView faceShapeView;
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
    public ImageButton subOkButton;
    public ImageButton subCancelButton;
    public ImageView resetButton;
    public ImageView lookIcon;
    public ImageView lipIcon;
    public ImageView eyeIcon;
    public ImageView browIcon;
    public TextView firstOption;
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
    /**
     * Horizontal intensity bar driven by SliderSeekListener. loadItems hides it in favour of the
     * vertical slider.
     */
    public SeekBar intensitySeekBar;
    public ImageView stylePreview;
    public ImageView brushIcon;
    public ViewGroup textureTab;
    public ViewGroup stylePanel;
    public RecyclerView itemListView;
    public ViewGroup toolPanel;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public ToggleButton redEyeToggle;
    public ImageView brushSizeIcon;
    public SeekBar brushSizeSeekBar;
    public Bitmap resultBitmap = null;

    /**
     * Replaced in onCreate by an absolute path under getFilesDir, so the bare name here only lasts
     * until then.
     */
    public String cropPhotoPath   = "cropPhoto";
    public String snapPhotoPath    = "snapPhoto";
    /**
     * Built in code by initViews rather than taken from the layout, with a range of 0 to 100. It
     * lives inside rightBar.
     */
    public VerticalSeekBar progressSlider;
    /**
     * Four entries, read by position in the blush Texture tab. A fifth file in the blushess folder
     * would index past the end.
     */
    public String[] sampleNames = new String[]{"xyz", "xyz1", "xyz2", "xyz3"};
    /**
     * Key on which the tab handlers, the swatch selections and the None button branch. It starts
     * as "look", which matches the filter list onCreate shows first.
     */
    public String currentCategory = "look";
    public Drawable sliderDrawable = null;
    /**
     * Backing list of the effect bar built by populateEffectBar. The loaders empty it on a worker
     * thread before refilling it.
     */
    public List<MakeupItem> items = new ArrayList<>();
    public ViewGroup currentGroup = null;
    public String selectedStyle = null;
    public String selectedColor = null;
    /**
     * 140 floats read as x,y pairs. drawCircleThumbnail takes entries 54 and 55 as the face centre
     * and entry 17 as a y coordinate for the radius.
     */
    public float[] facePoints = new float[140];
    public String comment = "";
    /**
     * The four screen corners as x,y pairs, in the order top-left, top-right, bottom-right,
     * bottom-left. onCreate fills them.
     */
    public float[] screenCorners = new float[8];
    public String archivedEffectName = "";
    /**
     * Parallel to itemNames. The swatch adapter shows itemNames, and a tap at position n applies
     * editItems.get(n), so editItems needs an entry for each position that can be tapped.
     */
    public ArrayList<MakeupItem> editItems = new ArrayList<>();
    /**
     * Labels or asset paths listed by FilterLoader.addEntry. The eye-colour branch of the Color
     * tab replaces it with a new list object.
     */
    public ArrayList<String> itemNames = new ArrayList<>();
    /**
     * Created in initViews. It is null until then.
     */
    public MakeupEditor editor = null;
    /**
     * Six entries, read by position in the lips Texture tab.
     */
    public String[] templateNames = new String[]{"abc", "abc1", "abc2", "abc3", "abc4", "abc5"};
    public final int accentColor = Color.rgb(242, 60, 121);
    /**
     * Grey used as the icon multiplier in initViews and as the label text colour in
     * populateEffectBar.
     */
    public final int grayColor = Color.rgb(92, 92, 92);

    public ViewGroup editorLayout;
    public TextView statusText;
    public ViewGroup actionPanel;
    public ViewGroup mainBar;
    public ViewGroup bottomBar;
    public ViewGroup cosplayBar;
    public ViewGroup browBottomBar;
    public ViewGroup cosplayBottomBar;
    public ViewGroup filterBar;
    public ViewGroup bottomGroup;
    public ViewGroup effectListPanel;
    /**
     * First the vEtredeye view stored by onCreate, then vEtItemsBox from initViews.
     * populateEffectBar adds its frames here and keeps the selected frame in this view's tag.
     */
    public ViewGroup itemContainer;
    public ViewGroup looksTab;
    public LinearLayout lipsTab;
    /**
     * Holds progressSlider. The list loaders make it visible when they finish.
     */
    public ViewGroup rightBar;
    public ImageView blushGroupView;
    public ImageView noneButton;
    public ImageView faceIcon;
    public ViewGroup photoLayout;
    public ImageView facePaintView;
    public ViewGroup mainLayout;
    public ImageView eyeView;
    public ViewGroup saveLayout;
    public ImageView foundationView;
    public ImageView blemishView;
    /**
     * Key passed to each new SwatchAdapter. It is set by whichever tab branch built the current
     * list.
     */
    public String lastTool;
    /**
     * Swatch RecyclerView. Each tab handler gives it a new SwatchAdapter over itemNames.
     */
    public RecyclerView colorList;
    public SeekBar smootherSeekBar;
    /**
     * Set to true together with busy when the editor reports ready.
     */
    public boolean busy2;
    public boolean flagSet;

    public ImageView lashesView;
    public ImageView resultView;
    public TextView secondOption;
    public ImageView brushView;
    public ViewGroup savedPanel;
    /**
     * 200 dp square created once by drawCircleThumbnail and redrawn on each call. The saved dialog
     * shows it as its logo.
     */
    public Bitmap overlayBitmap = null;
    /**
     * Full path of the last save. It is set in savePhoto's background step and read by the media
     * scan and by action 1.
     */
    public String pendingPath;
    /**
     * Generated once in savePhoto and reused afterwards, so each save from the same screen
     * overwrites the same file.
     */
    public String savedFileName;

    public String cropOutputPath;
    public String sourceImagePath;

	public LinearLayout decoBar;
	public LinearLayout smootherBar;
	public ImageView shineView;
	public String[] assetNames;
	public LinearLayout decoLayout;
	public ImageView counterView;
	public HorizontalScrollView demoScroll;
	public ImageView begView;
	public ImageView eyeshadowView;
	public ImageView eyeTunerView;
	public ImageView beautyButton;
	public ImageView lipColorView;
	public ImageView mouthView;
	public ViewGroup optionsPanel;
	public ImageView noiseView;
	/**
	 * False at start, so the first red-eye tap takes the branch that sets it to true.
	 */
	public boolean redEyeEnabled;
	public boolean isImported;
	public ImageView redEyeView;

	public boolean isBusy;
	public ViewGroup placeHolderLayout;
	public ViewGroup barItemContainer;

    /**
     * The ten tab icons whose backgrounds selectMode switches between the pressed and unpressed
     * drawables.
     */
    public ImageView teethTabIcon,smootherTabIcon,looksTabIcon,lipsTabIcon,blushButton,browView,eyelashButton,eyelinerTabIcon,eyeColorButton,eyelidTabIcon;

    /**
     * Waits 2000 ms before dismissing, on the looper of the calling thread. The callers in this
     * class run it from onPostExecute on the UI thread. The dialog field is read only when the
     * delay ends, so a dialog assigned in the meantime is the one dismissed.
     */
    public void dismissProgressDelayed() {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (progressDialog != null) progressDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Looks only at the active network. It returns false when there is none or when that network
     * is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Adds one item to editItems for each swatch in itemNames, holding that swatch's shade, as the
     * Color tab does.
     */
    public void addShadeItems() {
        // LayerUtils.shadePaths needs at least itemNames.size() entries, or indexing it throws
        // inside this loop.
        for (int shade = 0; shade < itemNames.size(); ++shade) {
            MakeupItem item = new MakeupItem();
            item.index = shade;
            item.assetPath = LayerUtils.shadePaths[shade];
            editItems.add(item);
        }
    }

    /**
     * An IOException leaves the empty array, so the callers' listing loops run zero times.
     */
    public String[] listAssets(String path) {
        String[] result = new String[0];
        try {
            result = getAssets().list(path);
        } catch(IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wires every view and listener on the screen. looksTab, lipsTab and applyMakeupButton
     * are used here but assigned elsewhere, so they must be non-null before this runs.
     */
    public void initViews() {
        this.photoLayout = (ViewGroup)findViewById(R.id.photoLayout);
        this.mainLayout = (ViewGroup)findViewById(R.id.mainLayout);
        this.saveLayout = (ViewGroup)findViewById(R.id.saveLayout);
        this.editorLayout = (ViewGroup)findViewById(R.id.editorLayout);
        this.mainBar = (ViewGroup)findViewById(R.id.vMainBar);
        this.bottomGroup = (ViewGroup)findViewById(R.id.vMakeupBar);
        this.cosplayBar = (ViewGroup)findViewById(R.id.vCosplayBar);
        ImageView icon = (ImageView)findViewById(R.id.ivIcon);
        TextView title = (TextView)findViewById(R.id.tvHeader);
        // Mode 2 is cosplay. Every other value gets the makeup header.
        if(mode == 2) {
            icon.setImageResource(R.drawable.icon_cosplay);
            title.setText("YouFace Cosplay");
        } else {
            icon.setImageResource(R.drawable.icon_makeup);
            title.setText("YouFace Makeup");
        }

        this.editor = new MakeupEditor(instance);
        // Three star bitmaps that onEditorReady hands to the ParticleEffect as its sprites.
        this.editor.setAnimBitmaps(new Bitmap[]{BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_blue), BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_red), BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_yellow)});
        this.editor.setMoveIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_dragger));
        this.editor.setEtMode(0);
        this.editor.setListener(new EditorListener() {
            public void onEditorReady() {
                MakeupEditor editorView = MakeupStudio.this.editor;
                try {
                    // The new effect is stored as the editor's overlay, and the next lines fill it
                    // in.
                    ParticleEffect processor = editorView.overlay = new ParticleEffect(editorView.context);
                    // Hands the editor's sparkle bitmaps to the effect, so it has something to
                    // draw.
                    if (editorView.animBitmaps != null) {
                        processor.sprites = editorView.animBitmaps;
                    }
                    // Ten particles are placed within the editor's photo rectangle. Any failure
                    // here is logged, and the flags below are still set.
                    editorView.overlay.initParticles(10, editorView.getPhotoRect());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From this point the back button on vBack1 asks before it leaves, as the
                // hardware back does, until a save clears busy.
                busy = true;
                busy2 = true;
                photoLayout.invalidate();
            }
        });

        // -1 is MATCH_PARENT on both axes, so the editor fills photoLayout and the alignment rules
        // do not move it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        new RelativeLayout.LayoutParams(50, 200);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.photoLayout.addView(this.editor, lp);
        ((ViewGroup)this.findViewById(R.id.vBack1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!busy) {
                    AppData.backPressed = true;
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        ((ImageButton)this.findViewById(R.id.btShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Action 1 saves and then calls FolderCreator.showSaved with the saved path.
                savePhoto(1);
            }
        });
        ((ImageButton)this.findViewById(R.id.btSave)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Action 0 saves and then shows the save layout and the saved dialog.
                savePhoto(0);
            }
        });
        this.statusText = ((TextView)this.findViewById(R.id.tvShowVal));
        this.looksTab.setOnClickListener(new NaturalLookClickListener(this));
        ImageView looksIcon = (ImageView)this.findViewById(R.id.ivMbLooks);
        // The tab keeps its icon as its tag, and the icon keeps its label, which gives a chain
        // from each menu tab to its text.
        this.looksTab.setTag(looksIcon);
        looksIcon.setTag((TextView)this.findViewById(R.id.tvMbLooks));
        ViewGroup makeupPanel = (ViewGroup)this.findViewById(R.id.vMbMakeup);
        makeupPanel.setOnClickListener(new MakeupMenuClickListener(this));
        ImageView makeupIcon = (ImageView)this.findViewById(R.id.ivMbMakeup);
        // LightingColorFilter multiplies each channel by grayColor/255 and adds 1 to blue, so a
        // white icon pixel becomes (92, 92, 93).
        makeupIcon.setColorFilter(new LightingColorFilter(this.grayColor, 1));
        makeupPanel.setTag(makeupIcon);
        TextView makeupText = (TextView)this.findViewById(R.id.tvMbMakeup);
        makeupIcon.setTag(makeupText);
        // Cosplay only swaps the menu icon and label. The listener stays the same.
        if(mode == 2) {
            makeupIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_mbar_cosplay));
            makeupText.setText(DisplayUtil.getStringById(R.string.mbar_cosplay));
        } else {
            makeupIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_mbar_makeup));
            makeupText.setText(DisplayUtil.getStringById(R.string.mbar_makeup));
        }

        ViewGroup beautyPanel = (ViewGroup)this.findViewById(R.id.vBbFaceSmooth);
        beautyPanel.setOnClickListener(new FaceLookClickListener(this));
        ImageView beautyIcon = (ImageView)this.findViewById(R.id.ivMbBeauty);
        beautyIcon.setColorFilter(new LightingColorFilter(this.grayColor, 1));
        beautyPanel.setTag(beautyIcon);
        TextView beautyText = (TextView)this.findViewById(R.id.tvMbBeauty);
        beautyIcon.setTag(beautyText);
        // lipsTab is the vEtLipColor view, so the lips id list further down only wires the teeth
        // entry.
        this.lipsTab.setOnClickListener(new MouthColorClickListener(this));
        ((LinearLayout)this.findViewById(R.id.vEtEyeline)).setOnClickListener(new EyelinerClickListener(this, makeupPanel));
        ((ImageButton)this.findViewById(R.id.btSvBack)).setOnClickListener(new HideOverlayClickListener(this));
        ((ImageButton)this.findViewById(R.id.btSvHome)).setOnClickListener(new FinishActivityClickListener(this));
        ((ImageButton)this.findViewById(R.id.btSvDone)).setOnClickListener(new HideOverlayAltClickListener(this));
        EditText et = (EditText)this.findViewById(R.id.etSvComment);
        // Prefilled with comment, which starts as an empty string.
        et.setText(this.comment);
        Button btFace = (Button)this.findViewById(R.id.btSvFacebook);
        // This share button is shown, and its listener also receives the comment field. The next
        // button is hidden.
        btFace.setVisibility(View.VISIBLE);
        btFace.setOnClickListener(new NoInternetClickListener(this, et));
        Button btPlus = (Button)this.findViewById(R.id.btSvGPlus);
        btPlus.setVisibility(View.GONE);
        Button btInsta = (Button)this.findViewById(R.id.btSvInsta);
        btInsta.setOnClickListener(new InstagramShareClickListener(this));
        Button btElse = (Button)this.findViewById(R.id.btSvShmore);
        btElse.setOnClickListener(new ShareMoreClickListener(this));
        // Bottom bars that switchEditor and the loaders show and hide. They must be assigned
        // before any of those run.
        this.actionPanel = (ViewGroup)this.findViewById(R.id.vEtBotSb);
        this.browBottomBar = (ViewGroup)this.findViewById(R.id.vEtBotBrow);
        this.cosplayBottomBar = (ViewGroup)this.findViewById(R.id.vEtBotCosplay);
        this.filterBar = (ViewGroup)this.findViewById(R.id.vEtBotFilter);
        this.bottomBar = (ViewGroup)this.findViewById(R.id.vEtBotEffect);
        this.effectListPanel = (ViewGroup)findViewById(R.id.vEtItemsBar);
        // Replaces the vEtredeye view that onCreate stored here. From now on populateEffectBar and
        // the loaders fill this box.
        this.itemContainer = (ViewGroup)findViewById(R.id.vEtItemsBox);
        this.editor.setHintView((ImageView) this.findViewById(R.id.ivEtHint));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, -1);
        this.sliderDrawable = this.getResources().getDrawable(R.drawable.scrubber_progress_horizontal_holo_light);
        // Vertical slider created with the application context and styled with the horizontal
        // scrubber drawable. The loaders seed it through setNewProgress.
        this.progressSlider = new VerticalSeekBar(this.getApplicationContext());
        this.progressSlider.setProgressDrawable(this.sliderDrawable);
        this.progressSlider.setThumb(this.getResources().getDrawable(R.drawable.seekbar_thumb_selector));
        this.progressSlider.setMax(100);
        this.progressSlider.setListener(new StudioCallbackListener(this));
        this.rightBar = (ViewGroup)findViewById(R.id.vEtRightBar);
        this.rightBar.addView(this.progressSlider, lp2);
        // Hidden until a list loader finishes, because each loader shows rightBar in its
        // onPostExecute.
        this.rightBar.setVisibility(View.GONE);

        this.actionPanel.setOnTouchListener(new TouchConsumeListener(this));

        ImageView compareButton = (ImageView)findViewById(R.id.makeup_compare);
        compareButton.setOnTouchListener(new SkipDrawTouchListener(this));
        this.intensitySeekBar = (SeekBar)this.findViewById(R.id.sbEtVal);
        this.intensitySeekBar.setOnSeekBarChangeListener(new SliderSeekListener(this));
        this.subOkButton = (ImageButton)this.findViewById(R.id.btSubOK);
        this.subOkButton.setOnClickListener(new ApplyClickListener(this));
        this.subCancelButton = (ImageButton)this.findViewById(R.id.btSubCancel);
        this.subCancelButton.setOnClickListener(new CancelClickListener(this));
        applyMakeupButton.setOnClickListener(new MakeupApplyListener(this));
        // In mode 2 none of these category tabs get listeners. The jewel tabs further down are
        // wired in both modes.
        if(mode == 1) {
            ((ViewGroup) this.findViewById(R.id.vMkBrow)).setOnClickListener(new EyebrowClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkLips)).setOnClickListener(new LipsClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkBlush)).setOnClickListener(new BlushClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkHair)).setOnClickListener(new HairMenuClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkJewel)).setOnClickListener(new JewelMenuClickListener(this));
            // The same types array {1, 2, 3} is passed to each brow tab's listener.
            int[] eyebrowIds = new int[]{R.id.vEtBrowTexel, R.id.vEtBrowColor, R.id.vEtBrowClean};
            int[] eyebrowTypes = new int[]{1, 2, 3};
            ((ViewGroup)this.findViewById(eyebrowIds[0])).setOnClickListener(new ItemClickListener(this, eyebrowTypes));
            ((ViewGroup)this.findViewById(eyebrowIds[1])).setOnClickListener(new BrowColorClickListener(this, eyebrowTypes));
            ((ViewGroup)this.findViewById(eyebrowIds[2])).setOnClickListener(new BrowCleanClickListener(this, eyebrowTypes));
            // Index 0, the eyeliner, is already wired above. Only indexes 1 to 4 get listeners
            // here: nothing in the tree enlarges eyes for vEtEyeBig (the eye tool's feature 6 runs
            // DecorationLoadTask, whose work is lost).
            int[] eyeIds = new int[]{R.id.vEtEyeline, R.id.vEtEyedlid, R.id.vEtEyelash, R.id.vEtEyeshadow, R.id.vEtEyeball, R.id.vEtEyeBig};
            ((ViewGroup)this.findViewById(eyeIds[1])).setOnClickListener(new EyelidClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[2])).setOnClickListener(new EyelashClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[3])).setOnClickListener(new EyeshadowClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[4])).setOnClickListener(new EyeballColorClickListener(this));
            int[] lipIds = new int[]{R.id.vEtLipColor, R.id.vEtTeethWhiten};
            ((ViewGroup)this.findViewById(lipIds[1])).setOnClickListener(new MouthTabListener(this));
        } else {
        }

        // Ear, headband and necklace tabs, wired in both modes and sharing one types array.
        int[] jewelIds = new int[]{R.id.vEtJewelEar, R.id.vEtJewelHBand, R.id.vEtJewelNeckle};
        int[] jewelTypes = new int[]{1, 2, 3};
        ((ViewGroup)this.findViewById(jewelIds[0])).setOnClickListener(new HairTabClickListener(this, jewelTypes));
        ((ViewGroup)this.findViewById(jewelIds[1])).setOnClickListener(new FirstStyleClickListener(this, jewelTypes));
        ((ViewGroup)this.findViewById(jewelIds[2])).setOnClickListener(new NecklaceClickListener(this, jewelTypes));
    }

    /**
     * Reloads the photo from AppData.pendingUri, passing the same URI as both path string and
     * Uri. Any exception is only logged, including a null URI.
     */
    public void loadPendingPhoto() {
        try {
            this.loadPhoto(AppData.pendingUri.toString(), AppData.pendingUri);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one clickable frame per entry of items inside itemContainer. The container's tag
     * holds the selected frame. A tap restores the old frame's background, marks the new frame and
     * calls editor.applyItem, and tapping the selected frame again does nothing. Sizes are 60/40/2
     * dp with a name label for types 16 and 15, 56/50/2 dp for type 5 with subtype 5, and 52/48/5
     * dp otherwise. A 48 dp image with 5 dp padding leaves 38 dp for the picture. activeIndex
     * marks a frame as selected without applying it, and -1 marks none. An exception ends the loop
     * and is logged, and the frames built so far stay in place.
     */
    public void populateEffectBar(int type, int subtype,
                                  final int activeIndex) {
        try {
            List<MakeupItem> items = this.items;
            ViewGroup container = this.itemContainer;
            // The square drawables go with exactly the cases that get the larger frames below.
            final boolean squareFrames = (type == 5 && subtype == 5)
                    || (type == 16) || (type == 15);
            int framesize;
            int imagesize;
            int padding;
            Integer withLabel = null;
            // A non-null withLabel only means a name label is added under each image. Types 16 and 15 get
            // a 60dp frame with a 40dp image, which leaves room for that label.
            if (type == 16 || type == 15) {
                framesize = DisplayUtil.dpToPx(60.0F);
                imagesize = DisplayUtil.dpToPx(40.0F);
                padding = DisplayUtil.dpToPx(2.0F);
                withLabel = 1;
            } else if (type == 5 && subtype == 5) {
                framesize = DisplayUtil.dpToPx(56.0F);
                imagesize = DisplayUtil.dpToPx(50.0F);
                padding = DisplayUtil.dpToPx(2.0F);
            } else {
                framesize = DisplayUtil.dpToPx(52.0F);
                imagesize = DisplayUtil.dpToPx(48.0F);
                padding = DisplayUtil.dpToPx(5.0F);
                withLabel = null;
            }
            // One LayoutParams object is shared by every frame, so a change made through one frame
            // affects them all.
            LinearLayout.LayoutParams fParams = new LinearLayout.LayoutParams(
                    framesize, framesize);
            // Only a 5 dp left margin, so the frames in the row sit 5 dp apart.
            fParams.setMargins(DisplayUtil.dpToPx(5.0F), 0, 0, 0);
            for (int i = 0; i < items.size(); i++) {
                MakeupItem item = items.get(i);
                final LinearLayout frame = new LinearLayout(instance);
                frame.setOrientation(LinearLayout.VERTICAL);
                frame.setGravity(Gravity.CENTER);
                frame.setLayoutParams(fParams);
                frame.setClickable(true);
                if (squareFrames) {
                    frame.setBackgroundResource(R.drawable.btn_item_state);
                } else {
                    frame.setBackgroundResource(R.drawable.btn_itembar_off);
                }
                frame.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            ViewGroup preFrame = (ViewGroup) container
                                    .getTag();
                            // Tapping the frame that is already selected returns before applyItem,
                            // so the same item is not applied twice in a row.
                            if (preFrame != null) {
                                if (preFrame == frame) {
                                    return;
                                }
                                if (squareFrames) {
                                    preFrame
                                            .setBackgroundResource(R.drawable.btn_item_state);
                                } else {
                                    preFrame
                                            .setBackgroundResource(R.drawable.btn_itembar_off);
                                }
                            }
                            // The tag moves before applyItem runs, so the new frame stays marked
                            // even if applyItem throws into the catch below.
                            container.setTag(frame);
                            if (squareFrames) {
                                frame.setBackgroundResource(R.drawable.btn_itemsel);
                            } else {
                                frame.setBackgroundResource(R.drawable.btn_itembar_on);
                            }
                            MakeupStudio.this.editor.applyItem(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("error in click:m9228a", "");
                        }
                    }
                });
                if (activeIndex == i) {
                    if (squareFrames) {
                        frame.setBackgroundResource(R.drawable.btn_itemsel);
                    } else {
                        frame.setBackgroundResource(R.drawable.btn_itembar_on);
                    }
                    // Preselects the frame without calling applyItem. This matches the state the
                    // editor already reported through applyModeValue.
                    container.setTag(frame);
                }
                LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(
                        imagesize, imagesize);
                ImageView iview = new ImageView(instance);
                iview.setLayoutParams(iParams);
                iview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iview.setPadding(padding, padding, padding, padding);
                // An item without a thumbnail gets an image only when category2 is "Color".
                // category2 must not be null here, or equals throws and the outer catch stops the
                // bar at this item.
                if (item.thumbnail != null) {
                    iview.setImageBitmap(item.thumbnail);
                } else {
                    if (item.category2.equals("Color")) {
                        // Type 4 uses the hair circle drawable. Type 3 and every other type use
                        // the white circle, and each circle is tinted with the item's colour.
                        if (type == 3) {
                            iview.setImageResource(R.drawable.ic_circle_white);
                            iview.setColorFilter(new LightingColorFilter(
                                    item.colorValue, 1));
                        } else if (type == 4) {
                            iview.setImageResource(R.drawable.ic_circle_hair);
                            iview.setColorFilter(new LightingColorFilter(
                                    item.colorValue, 1));
                        } else {
                            iview.setImageResource(R.drawable.ic_circle_white);
                            iview.setColorFilter(new LightingColorFilter(
                                    item.colorValue, 1));
                        }
                    }
                }
                // The frame's own tag is its ImageView. This is separate from the container's tag,
                // which tracks the selection.
                frame.setTag(iview);
                frame.addView(iview);

                if (withLabel != null) {
                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
                            -2, -2);
                    TextView name = new TextView(instance);
                    name.setLayoutParams(tParams);
                    // A single line of 10 sp text in grayColor, showing category2.
                    name.setMaxLines(1);
                    name.setTextColor(this.grayColor);
                    name.setTextSize(10.0F);
                    name.setText(item.category2);
                    frame.addView(name);
                }
                container.addView(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error click fct:m9228a", "");
        }
    }

    /**
     * Builds a closed path of cubic segments through the points in order and ends back at the
     * first point. Each segment from before to after uses before as the first control point. The
     * second control point is the x midpoint with the smaller y when the path moves right and the
     * larger y otherwise. For (0,10) then (10,0) this adds cubicTo(0,10, 5,0, 10,0) and the
     * closing cubicTo(10,0, 5,10, 0,10). An empty list throws at get(0), which is logged.
     */
    public void buildSmoothPath(List points) {
        try {
            Path path = new Path();
            PointF point = (PointF) points.get(0);
            path.moveTo(point.x, point.y);
            // j runs up to the size inclusive, so the last pass joins the final point back to the
            // first.
            for (int j = 1; j <= points.size(); j++) {
                PointF before = (PointF) points.get(j - 1);
                PointF after;
                if (j == points.size()) {
                    after = point;
                } else {
                    after = (PointF) points.get(j);
                }
                float y;
                if (after.x > before.x) {
                    y = Math.min(after.y, before.y);
                } else {
                    y = Math.max(after.y, before.y);
                }
                path.cubicTo(before.x, before.y, (before.x + after.x) / 2.0F,
                        y, after.x, after.y);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the photo off the UI thread, bounded by 1200x1500, and hands it to the editor. When
     * fileURI is non-null it decodes AppData.pendingUri and the fileURI value itself is not read.
     * Otherwise it decodes path.
     */
    public void loadPhoto(final String path, final Uri fileURI) {
        Log.e("MakeupStudio",
                "# String path  fileURI = " + path);
        Log.e("MakeupStudio",
                "# Uri path  fileURI = " + fileURI);
        final AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            protected void onPreExecute() {
                super.onPreExecute();
                // The CoMode value "EXTERNAL" arrives here as path and clears isEnabled.
                if (path != null && path.equals("EXTERNAL")) {
                    MakeupStudio.isEnabled = false;
                }
                MakeupStudio.this.dismissProgress();
            }

            protected Bitmap doInBackground(Void[] params) {
                Bitmap decoded = null;

                try {
                    if (fileURI != null) {
                        // Both decoders are given 1200 and 1500 as bounds.
                        decoded = ContextHolder.loadBitmap(AppData.pendingUri, 1200,
                                1500);
                    } else {
                        decoded = ContextHolder.decodeSampledFile(path, 1200,
                                1500);
                    }
                    // A null bitmap from the decoder throws on getWidth and lands in the outer
                    // catch, so the task yields null.
                    AppData.counter = decoded.getWidth();
                    Log.e("decode width::", "" + decoded.getWidth());
                    try {
                        Log.e("Main ma j error nathi", "ha");
                        // The inner catch keeps the decoded bitmap when LayerUtils.init fails.
                        LayerUtils.init(decoded);
                        Log.e("Main ma j error nathi", "ha");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Main ma j error 6",
                                "" + e.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    decoded = null;
                }
                return decoded;
            }

            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                MakeupStudio.this.dismissProgressDelayed();
                // A null bitmap is logged and then finishes the screen.
                if (bitmap != null) {
                    AppMain.isFeatureEnabled();
                    MakeupStudio.this.editor.setBaseBitmap(bitmap);
                    // Follow-up setup runs only after setBaseBitmap, so FaceDetectTask sees the
                    // new source.
                    FaceDetectTask setupTask = new FaceDetectTask(
                            MakeupStudio.this);
                    setupTask.execute();
                    return;
                }
                Log.e("Error in m9206a:", "" + bitmap);
                MakeupStudio.this.finish();
                return;
            }
        };
        task.execute();
    }

    /**
     * Draws a circular crop of the face into the reused 200dp overlayBitmap. The result is shown
     * as the logo in the saved dialog. Passing true skips drawEditedImage when the caller has just
     * rendered.
     */
    public void drawCircleThumbnail(boolean rendered) {
        try {
            int size = DisplayUtil.dpToPx(200.0F);

            if (this.overlayBitmap == null) {
                this.overlayBitmap = Bitmap.createBitmap(size, size,
                        Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(this.overlayBitmap);
            // Clears the reused bitmap to transparent, so the previous thumbnail does not show
            // through.
            this.overlayBitmap.eraseColor(0);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(0, 0, size, size);
            // The oval is drawn opaque with the default paint colour and serves as the mask for
            // the draw below.
            canvas.drawOval(oval, paint);

            int centerX = (int) this.facePoints[54];
            int centerY = (int) this.facePoints[55];
            // For a centre y of 400 and entry 17 at 600, the radius is (600 - 400) * 1.1 = 220, so
            // a 440 pixel square around the centre is sampled.
            int radius = (int) ((this.facePoints[17] - centerY) * 1.1F);

            Rect faceRect = new Rect(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
            // SRC_IN keeps source pixels only where the oval is opaque, which gives a round crop.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            if (!rendered) {
                this.editor.drawEditedImage();
            }

            // The square around the face is scaled into the full 200 dp oval.
            canvas.drawBitmap(this.editor.photoBitmap, faceRect, oval, paint);
            // Copies native slot 1 back into photoBitmap after it has been read for the crop.
            LayerUtils.copyNativeToBitmap(this.editor.photoBitmap, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts its work to the UI thread, so worker tasks can call it. The work copies native slot
     * type into photoBitmap and redraws the editor.
     */
    public void refreshPreview(final int type) {
        runOnUiThread(new Runnable() {
            public void run() {
                LayerUtils.copyNativeToBitmap(MakeupStudio.this.editor.photoBitmap, type);
                MakeupStudio.this.editor.invalidate();
            }
        });
    }

    /**
     * Replaces items with the color swatches and then any file items, and rebuilds the bar on the
     * UI thread. templateType is passed to applyModeValue, whose y selects the active item and
     * whose x sets the slider.
     */
    public void loadEffectsAndShow(final int category, final int templateType) {
        final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            protected void onPreExecute() {
                super.onPreExecute();
                MakeupStudio.this.dismissProgress();
                // The old frames are removed before the list they show is rebuilt off the UI
                // thread.
                MakeupStudio.this.itemContainer.removeAllViews();
            }

            protected Boolean doInBackground(Void[] params) {
                for (int k = 0; k < MakeupStudio.this.items.size(); k++) {
                    try {
                        MakeupItem item = MakeupStudio.this.items.get(k);
                        if (item.thumbnail != null) {
                            // Each thumbnail is recycled before it is dropped, so its memory is
                            // freed at once. A failure on one item is logged and the loop goes on.
                            item.thumbnail.recycle();
                        }
                        item.thumbnail = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MakeupStudio.this.items.clear();
                List<String> pathList = new ArrayList<>();

                // Plain color swatches come first, then file-based items
                for (int k = 0; k < LayerUtils.colors.length; k++) {
                    MakeupItem colorItem = new MakeupItem();
                    colorItem.index = k;
                    colorItem.category2 = "Color";
                    colorItem.colorValue = LayerUtils.colors[k];
                    colorItem.thumbnail = null;
                    MakeupStudio.this.items.add(colorItem);
                }

                // A path such as "a/b/pink.png" gives the label "pink". A name whose only dot is
                // its first character keeps the whole name.
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    MakeupItem fileItem = new MakeupItem();
                    fileItem.index = i;
                    fileItem.filePath = path;
                    fileItem.thumbnail = AppInitializer
                            .decodeBitmap(path, i == 0 ? 1 : 2);
                    String filename = path.substring(1 + path
                            .lastIndexOf('/'));
                    int j = filename.lastIndexOf('.');
                    if (j > 0) {
                        fileItem.category2 = filename.substring(0, j);
                    } else {
                        fileItem.category2 = filename;
                    }
                    MakeupStudio.this.items.add(fileItem);
                }
                return Boolean.valueOf(true);
            }

            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                MakeupStudio.this.dismissProgressDelayed();
                Point point = MakeupStudio.this.editor
                        .applyModeValue(templateType);
                if (MakeupStudio.this.items.size() > 0) {
                    MakeupStudio.this.populateEffectBar(category, templateType,
                            point.y);
                    MakeupStudio.this.effectListPanel
                            .setVisibility(View.VISIBLE);
                } else {
                    MakeupStudio.this.effectListPanel.setVisibility(View.GONE);
                }
                // The right bar and the slider update even when the bar is hidden for an empty
                // list.
                MakeupStudio.this.rightBar.setVisibility(View.VISIBLE);
                MakeupStudio.this.progressSlider.setNewProgress(point.x);
                MakeupStudio.this.editor.setActive(false);
            }
        };
        task.execute(new Void[0]);
    }

    /**
     * Dismisses only a dialog that is showing. An exception, for example from a dialog whose
     * window is gone, is logged.
     */
    public void dismissProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders and saves the edited photo as a PNG off the UI thread, then reports by action.
     * Action 0 shows the save layout and a saved dialog with the round thumbnail. Action 1 calls
     * FolderCreator.showSaved with the path. Action 2 shows a toast, starts ShareActivity with the
     * path and finishes. A failed save only dismisses the progress dialog, and any other action
     * value only scans the file and clears busy.
     */
    public void savePhoto(final int action) {
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPostExecute(Boolean result) {
                Log.d("kkkkk......",".............................onPostExecute.........");
                super.onPostExecute(result);
                Log.d("kkkkk......",".............................m9204a.........");
                dismissProgressDelayed();
                // result is false when the write, or any earlier step, threw.
                if (result) {
                    String path = pendingPath;
                    try {
                        // Asks the media scanner to index the new file so that other apps can find
                        // it.
                        MediaScannerConnection.scanFile(getApplicationContext(),
                                new String[]{path}, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    busy = false;

                    editor.invalidate();
                    if (action == 0) {
                        try {
                            TextView fileText = (TextView) MakeupStudio.this.findViewById(R.id.tvSvFile);
                            ((TextView) MakeupStudio.this.findViewById(R.id.tvSvFolder))
                                    .setText("Saved in: " + AppMain.picturesFolder);
                            fileText.setText("File: " + savedFileName);
                            saveLayout.setVisibility(View.VISIBLE);
                            Dialog dialog = new Dialog(MakeupStudio.this, R.style.dialog_style);
                            dialog.setContentView(R.layout.app_dialog_ads);
                            ImageView logo = (ImageView) dialog.findViewById(R.id.ivLogo);
                            logo.setVisibility(View.VISIBLE);
                            // overlayBitmap was drawn by drawCircleThumbnail during the background
                            // step.
                            logo.setImageBitmap(overlayBitmap);
                            ((TextView) dialog.findViewById(R.id.tvMessage))
                                    .setText("Your photo was saved.");
                            Button button = (Button) dialog.findViewById(R.id.btAct1);
                            button.setText("Done");
                            button.setVisibility(View.VISIBLE);
                            button.setOnClickListener(new DialogDismissListener(MakeupStudio.this, dialog));
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (action == 1) {
                        FolderCreator.showSaved(MakeupStudio.instance, pendingPath);
                    } else if (action == 2) {
                        Toast.makeText(instance, "Saved Successfully",
                                Toast.LENGTH_SHORT).show();
                        // SplashActivity.returnFlag is set to 1 before ShareActivity starts.
                        SplashActivity.returnFlag = 1;
                        Intent intent = new Intent(
                                MakeupStudio.this,
                                ShareActivity.class);
                        intent.putExtra("path",
                                lastSavedPath);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.d("kkkkk......",".............................onPreExecute.........");
                dismissProgress();
            }

            @Override
            protected Boolean doInBackground(Void[] params) {
                Log.d("kkkkk......",".............................doInBackground.........");
                Log.d("kkkkk.............",".............................f9610i........................................." + savedFileName);
                try {
                    if (savedFileName == null) {
                        // The pattern gives two digits each for year, month, day, hour on the
                        // 12-hour clock, minute and second, followed by the quoted ".png".
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyMMddhhmmss'.png'");
                        savedFileName = (new StringBuilder("IFace_"))
                                .append(format.format(new Date())).toString();
                    }
                    // The parts are joined without a separator, so picturesFolder must end with
                    // one for the file to land inside it.
                    pendingPath = (new StringBuilder(
                            AppMain.picturesFolder)).append(
                            savedFileName).toString();
                    lastSavedPath = pendingPath;
                    // Renders the edits into photoBitmap so that the written file contains them.
                    editor.drawEditedImage();
                    Bitmap bm = editor.photoBitmap;
                    String path = pendingPath;
                    boolean written = false;
                    try {
                        File file = new File(path);
                        // An existing file with the same name is deleted first.
                        if (file.exists()) {
                            file.delete();
                        }
                        OutputStream outStream = new FileOutputStream(file);
                        // PNG is lossless, so compress ignores the quality value of 100.
                        bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                        written = true;
                    } catch (Exception e) {
                        // A write failure is logged here; the photo is still restored below, and
                        // then the task reports false, so no media scan and no success UI.
                        e.printStackTrace();
                    }
                    // Called with true because drawEditedImage has just run, which avoids rendering
                    // a second time.
                    drawCircleThumbnail(true);
                    LayerUtils.copyNativeToBitmap(editor.photoBitmap, 1);
                    if (!written) {
                        return Boolean.valueOf(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(true);
            }
        };
        asyncTask.execute(new Void[0]);
    }

    /**
     * Handles three requests. 5001 is a picked photo, 5004 is a result that starts the system
     * crop, and 5005 is the crop result. A non-OK result for 5001 or 5004 finishes the screen, and
     * other request codes only reach super.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        Log.e("MakeupStudio", "# onActivityResult");

        switch (reqCode) {

            case 5001:
                Log.e("enter in case::" , "select photo");
                try {
                    if (resCode == RESULT_OK) {
                        // Read after the result check; a cancelled pick has no data.
                        photoUri = data.getData();
                        if (resCode == RESULT_OK) {
                            String selectedImagePath;
                            Context context = getApplicationContext();
                            Uri selectedImgURI  =photoUri ;
                            // A content URI is resolved through its "_data" column. When there is
                            // no cursor, the URI path is used as it is. The resulting path is only
                            // logged.
                            Cursor cursor = context.getContentResolver()
                                    .query(selectedImgURI, null, null, null, null);
                            if (cursor == null) {
                                selectedImagePath = selectedImgURI.getPath();
                            } else {
                                cursor.moveToFirst();
                                // A missing column gives index -1, so getString throws and the
                                // catch below logs it.
                                selectedImagePath = cursor.getString(cursor.getColumnIndex("_data"));
                                cursor.close();
                            }
                            Log.e("SelectedFilePath::" , ""+selectedImagePath);
                        }
                    } else{
                        // A cancelled pick finishes the screen.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5005: {
                if (photoUri != null) {
                    Log.e("Image Path main::", "" + ContextHolder.getRealPath(photoUri));
                }
                if (resCode == RESULT_OK) {
                    String filePathAfterCrop = data.getStringExtra("FilePath");
                }
                break;
            }

            case 5004:
                String inputImagePath, outputImagePath;
                if (resCode == RESULT_OK) {
                    inputImagePath = sourceImagePath;
                    outputImagePath = cropOutputPath;
                    try {
                        // The crop writes to cropOutputPath via EXTRA_OUTPUT instead of returning
                        // the bitmap, and its result arrives as request 5005.
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setDataAndType(Uri.fromFile(new File(inputImagePath)), "image/*");
                        cropIntent.putExtra("crop", "true");
                        cropIntent.putExtra("scale", true);
                        Uri outputFileUri = Uri.fromFile(new File(outputImagePath));
                        cropIntent.putExtra("return-data", false);
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(cropIntent, 5005);
                    } catch (ActivityNotFoundException anfe) {
                        // Without a crop activity, a toast explains this and the screen stays
                        // open.
                        Toast.makeText(instance, "Whoops - your device doesn't support the crop photo!", Toast.LENGTH_SHORT).show();
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled 5004 finishes the screen instead of cropping.
                    finish();
                }
                break;
        }
        super.onActivityResult(reqCode, resCode, data);
    }

    /**
     * Replaces the default back behaviour, because super is not called. Back therefore leaves only
     * through the Yes button. AppData.backPressed is set even when the user then picks No.
     */
    @Override
    public void onBackPressed() {
        AppData.backPressed = true;

        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(MakeupStudio.this)
                .create();
        alertDialog.setTitle("Save Before Exit!");
        alertDialog.setMessage("Do you Exit without save ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                            finish();

                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog, and editing goes on.
                        dialog.dismiss();
                    }

                });
        alertDialog.show();
        Log.d("kkkkkkkkk", "kkkkkkkk,,,,,,,,onBackPressed,,,,,,,"  );

    }

    /**
     * Rebuilds items from the asset folder for categoryId and refreshes the effect bar;
     * barType is only passed through to populateEffectBar.
     */
    public void loadItems(final int barType, final int categoryId)
    {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dismissProgress();

                itemContainer.removeAllViews();
                // The bar stays hidden until onPostExecute decides whether there is anything to
                // show.
                effectListPanel.setVisibility(View.GONE);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Release the thumbnails of the previous list
                int x = 0;
                while (x < items.size()) {
                    try {
                        MakeupItem item = items.get(x);
                        if (item.thumbnail != null) {
                            item.thumbnail.recycle();
                        }
                        item.thumbnail = null;
                        x++;
                    }catch (Exception error1){
                        error1.printStackTrace();
                    }
                }
                items.clear();
                ArrayList<String> paths = new ArrayList<String>();

                // Ids 1 to 5 pick the eyeliner, eyelash, eyelid, eyeshadow and eye-colour asset
                // folders. Any other id leaves the list empty, and the bar stays hidden.
                if (categoryId == 1) {
                    AppInitializer.listNames("eyes_eyeline", paths);
                } else if (categoryId == 3) {
                    AppInitializer.listNames("eyes_eyedlid", paths);
                } else if (categoryId == 2) {
                    AppInitializer.listNames("eyes_eyelash", paths);
                } else if (categoryId == 4) {
                    AppInitializer.listNames("eyes_shadow", paths);
                } else if (categoryId == 5) {
                    AppInitializer.listNames("eyes_eyeball", paths);
                }

                for (int i = 0; i < paths.size(); i++) {
                    String imgPath = paths.get(i);
                    MakeupItem item = new MakeupItem();
                    item.index = i;
                    item.filePath = imgPath;
                    // The first item passes 1 to decodeBitmap, and the rest pass categoryId.
                    item.thumbnail = AppInitializer.decodeBitmap(imgPath, (i == 0) ? 1 : categoryId);

                    // Item name is the file name without its extension
                    String label = imgPath.substring(imgPath.lastIndexOf('/') + 1);
                    int p = label.lastIndexOf('.');
                    if (p > 0) {
                        label = label.substring(0, p);
                    }

                    item.category2 = label;
                    items.add(item);
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                dismissProgressDelayed();

                // applyModeValue receives categoryId. The x of its result seeds the vertical
                // slider and the y preselects a frame.
                Point values = editor.applyModeValue(categoryId);
                if (items.size() > 0) {
                    populateEffectBar(barType,categoryId, values.y);
                    effectListPanel.setVisibility(View.VISIBLE);
                } else {
                    effectListPanel.setVisibility(View.GONE);
                }

                // For these tools the horizontal intensity bar gives way to the vertical slider.
                intensitySeekBar.setVisibility(View.GONE);
                rightBar.setVisibility(View.VISIBLE);
                progressSlider.setNewProgress(values.x);
                actionPanel.setVisibility(View.VISIBLE);
                // Touch editing of the tool's layers stays off while the list is shown.
                editor.setActive(false);
            }

        }.execute();
    }

	/**
	 * Sets up the screen in this order: the layout, shared statics and preferences, an
	 * interstitial ad when online, the tab views and their Color and Texture handlers, instance,
	 * the lens state, the screen corners and file paths, and then the mode and photo source from
	 * the intent, with initViews last. Everything from the corners on runs in one try. A failure
	 * there, such as an intent without extras throwing at extras.get, is logged and skips
	 * initViews.
	 */
	@Override
	@SuppressLint("WrongConstant")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ativity_makeup);


		AppConfig.init(this);
		currentActivity = this;
		applyMakeupButton = (ImageView) findViewById(R.id.makeup_save);
		applyMakeupButton.setEnabled(false);
		activityRef = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		isPremium = prefs.getBoolean("rateUspopup", true);
		// Without a network the ad is not created, and interstitialAd stays null.
		if (isNetworkAvailable()) {
			interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FACEBOOK_INTERSTITIAL));

			// Set listeners for the Interstitial Ad
			StudioInterstitialAdHandler interstitialAdListener = new StudioInterstitialAdHandler(this);

			// The ad is loaded with a StudioInterstitialAdHandler built around this screen as its
			// listener.
			interstitialAd.loadAd(
					interstitialAd.buildLoadAdConfig()
							.withAdListener(interstitialAdListener)
							.build());
		}

        looksTab=(ViewGroup) findViewById(R.id.vMbLooks);
        lipsTab=(LinearLayout)findViewById(R.id.vEtLipColor);
        looksTabIcon = (ImageView)findViewById(R.id.ivMbLooks);
        mouthView = (ImageView)findViewById(R.id.ivMbMouth);
        beautyButton = (ImageView)findViewById(R.id.ivMbBeauty);
		eyeView=(ImageView)findViewById(R.id.ivMbeye);
		lipsTabIcon=(ImageView)findViewById(R.id.lipcolor);
		teethTabIcon=(ImageView)findViewById(R.id.teethwhite);
        smootherTabIcon=(ImageView)findViewById(R.id.imgsmoother);
        foundationView=(ImageView)findViewById(R.id.imgfoundation);
        blushButton=(ImageView) findViewById(R.id.ivMkBlush);
        counterView=(ImageView)findViewById(R.id.imgcounter);
        facePaintView=(ImageView)findViewById(R.id.imgfacepaint);
        faceShapeView=(ImageView)findViewById(R.id.imgfaceshape);
        noiseView=(ImageView)findViewById(R.id.imgnoise);
        blemishView=(ImageView)findViewById(R.id.imgblamise);
        shineView=(ImageView)findViewById(R.id.imgshine);
        eyelinerTabIcon=(ImageView)findViewById(R.id.imgeyeliner);
        lashesView=(ImageView)findViewById(R.id.imgleshesh);
        eyeshadowView=(ImageView)findViewById(R.id.imgeyeshadow);
		browView=(ImageView)findViewById(R.id.imgbrow);
		eyeColorButton=(ImageView)findViewById(R.id.eyecolor);
        begView=(ImageView)findViewById(R.id.imgbeg);
        eyeTunerView=(ImageView)findViewById(R.id.imgeyetuner);
        eyelidTabIcon=(ImageView)findViewById(R.id.imgeyelid);
		eyelashButton=(ImageView)findViewById(R.id.imgbtiten);
		redEyeView=(ImageView)findViewById(R.id.imgredeye);
       smootherBar=(LinearLayout)findViewById(R.id.seeklayout);
        decoLayout=(LinearLayout)findViewById(R.id.vDecoBox);
        decoBar=(LinearLayout)findViewById(R.id.heloo);
        smootherSeekBar=(SeekBar)findViewById(R.id.seek_bar);
        // The smoother range is 0 to 30. The value is passed straight to editor.setSmoother.
        smootherSeekBar.setMax(30);
       // initViews later points itemContainer at vEtItemsBox. The click listener set here stays on
       // the vEtredeye view.
       itemContainer=(LinearLayout)findViewById(R.id.vEtredeye);
        itemContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// A tap shows the options bar with Natural and Costume, hides both tabs, and shows
				// the swatch list and the smoother bar.
				optionsPanel.setVisibility(View.VISIBLE);
				firstOption.setText("Natural");
				secondOption.setText("Costume");
				colorTab.setVisibility(View.GONE);
				textureTab.setVisibility(View.GONE);
				colorList.setVisibility(View.VISIBLE);
				smootherBar.setVisibility(View.VISIBLE);

			}
		});
         redEyeToggle=(ToggleButton)findViewById(R.id.redEyes);
        // Switches the eye-contact layer between the default contact image and none
        redEyeToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches switch the editor and the native side to mode 2 and select sub
				// mode 5 before applyItem. With the flag set, the eyecontact image is applied and
				// the flag is cleared. Otherwise an item with the literal path below is applied,
				// the eyeball is reset, and the flag is set.
				if (redEyeEnabled)
				{
					editor.setModeAndReset(2);
					NativeFunc.onStartEditor(2);
					editor.applyModeValue(5);
					MakeupItem item = new MakeupItem();
					item.index=0;
					item.filePath="eyecontact/Image-7512.png";
					item.assetPath="";
					editor.applyItem(item);
					redEyeEnabled = false;
					return;
				}
				editor.setModeAndReset(2);
				NativeFunc.onStartEditor(2);
				editor.applyModeValue(5);
				MakeupItem item = new MakeupItem();
				item.index=0;
				item.filePath="sdfd";
				editor.applyItem(item);
				FeatureOverlay.resetEyeball();
				redEyeEnabled = true;
			}
		});
		smootherSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Fires for every change, including changes made in code, and passes a progress of
				// 0 to 30.
				editor.setSmoother(progress);
			}});
       colorList=(RecyclerView)findViewById(R.id.recyclerview1);
        noneButton = (ImageView) findViewById(R.id.noneImage);
        // Removes the makeup of the current category
        noneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The branches match the currentCategory values that the tab handlers set. A
				// category without a branch, such as "face" or "eyes", does nothing.
				if ( currentCategory.equals("blush") ) {
                    // Blush is reset to style 0 and both cheek layers are cleared before the
                    // redraw.
                    RenderEngine.blushStyle = 0;
                    RenderEngine.leftCheek.clear();
                    RenderEngine.rightCheek.clear();

                    RenderEngine.photoHost.invalidate();

                } else if ( currentCategory.equals("mouth") ) {
                    // setColor(0) followed by setAlpha(1) leaves the contour paint at 0x01000000,
                    // which is black at alpha 1 of 255 and close to invisible.
                    RenderEngine.contourPaint.setColor(0);
                    RenderEngine.contourPaint.setAlpha(1);

                    RenderEngine.photoHost.invalidate();
                } else if ( currentCategory.equals("vEtCospHallo") ) {
                    // For a cosplay part, the saved id in the active part's slot goes to 0 and its
                    // layer is cleared.
                    FacePartTool.savedIds[FacePartTool.partToSlot(FacePartTool.activePart)] = 0;
                    FacePartTool.overlayLayer.clear();

                    FacePartTool.photoView.invalidate();

                } else if ( currentCategory.equals("eyeline") ) {
                    // Eyeliner, eyelash and eyelid each only call FeatureOverlay.recycleSlot.
                    FeatureOverlay.recycleSlot();

                } else if ( currentCategory.equals("eyelash") ) {
                    FeatureOverlay.recycleSlot();

                } else if ( currentCategory.equals("eyeshadow") ) {
                    // Eyeshadow clears the path and the value in the current mode's slot, and
                    // clears both eye layers.
                    int slotId = FeatureOverlay.slotIndex(FeatureOverlay.currentMode);
                    FeatureOverlay.slotPaths[slotId] = null;
                    FeatureOverlay.slotValues[slotId] = 0;

                    FeatureOverlay.eyesLayerA.clear();
                    FeatureOverlay.eyesLayerB.clear();

                    FeatureOverlay.photoView.invalidate();

                } else if ( currentCategory.equals("eyeboll") ) {
                    FeatureOverlay.resetEyeball();

                } else if ( currentCategory.equals("eyelid") ) {
                    FeatureOverlay.recycleSlot();

                } else if (currentCategory.equals("eyebrows")) {
                    editor.browEditor.reset();

                    BrowDecorator.photoView.invalidate();
                }else if (currentCategory.equals("hair")) {
                    // Hair recycles and drops its bitmap, then resets the colour, the selected
                    // part and the drag offsets, and removes the colour filter.
                    if ( HairOverlay.hairBitmap != null ) {
                        HairOverlay.hairBitmap.recycle();
                        HairOverlay.hairBitmap = null;
                    }

                    HairOverlay.hairColor = 0;
                    HairOverlay.selectedPart = -1;
                    editor.hairEditor.offsetX = 0;
                    editor.hairEditor.offsetY = 0;

                    HairOverlay.overlayPaint.setColorFilter(null);

                    HairOverlay.photoView.invalidate();
                }
                else if (currentCategory.equals("accessary")) {
                    MakeupLayerTool.savedIds[MakeupLayerTool.toSlot(MakeupLayerTool.activeTool)] = 0;

                    // Tool 5 is drawn as a frame cover on the photo view. The other tools use the
                    // two layers.
                    if (MakeupLayerTool.activeTool == 5)
                        MakeupLayerTool.photoView.setFrameCover(null);
                    else {
                        MakeupLayerTool.mainLayer.clear();
                        MakeupLayerTool.secondLayer.clear();
                    }

                    MakeupLayerTool.photoView.invalidate();
                } else if (currentCategory.equals("look"))
					editor.applyAllFilters(1, AppData.defaults,0,isPremium);

			}
		});
        int idx=0;
        // The first list shows the filter folder, matching the "look" value that currentCategory
        // starts with.
        assetNames = listAssets("filter");
		lastTool = "look";

		// each asset name is added to the list as a path under its folder
		while (idx < assetNames.length) {
			// addEntry returns the next index to read; the loop relies on it advancing,
			// otherwise it never ends.
			idx = FilterLoader.addEntry(FilterLoader.newBuilder("filter/"), assetNames[idx], itemNames, idx, 1);
		}

        // Selecting a filter applies AppData.groups at that position, and the same index is passed
        // twice.
        SwatchAdapter adapter  =new SwatchAdapter(getApplicationContext(), itemNames, new SwatchAdapter.SelectionListener() {
            @Override
            public void onItemSelected( int index ) {
                try {
                    editor.applyAllFilters(index, AppData.groups.get(index),index,isPremium);

					currentCategory.equals("hair");

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },"look");
        // These three views are found after the adapter is built but before any handler that uses
        // them can run.
        firstOption = (TextView) findViewById(R.id.option1);
        secondOption=(TextView) findViewById(R.id.option2);
        optionsPanel=(ViewGroup) findViewById(R.id.vOptionsBar);

		colorList.setAdapter(adapter);
        // Tells RecyclerView that changes to its items do not change its own size.
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureTab=(LinearLayout)findViewById(R.id.texture1);
        colorTab=(LinearLayout)findViewById(R.id.color1);
        // The Color tab clears both lists, tints itself active and the Texture tab inactive,
        // rebuilds the lists for currentCategory and installs a new adapter. "face" builds nothing
        // and leaves an empty list.
        colorTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editItems.clear();
				itemNames.clear();
				firstOption.setTextColor(Color.parseColor("#000000"));
				firstOption.setTextColor(getResources().getColor(R.color.black));
				FilterLoader.applyTint(MakeupStudio.this, R.color.colorAccent__1, colorTab);
				FilterLoader.applyTint(MakeupStudio.this, R.color.list_view_divider, textureTab);
				// Taps index editItems by label position, so only the first
				// LayerUtils.colors.length lipcolor labels reach a colour. Past that, get throws
				// and the selection catch logs it.
				if (currentCategory.equals("mouth")) {
					noneButton.setVisibility(View.VISIBLE);
					for (int l4 = 0; l4 < LayerUtils.colors.length; l4++) {
						MakeupItem item = new MakeupItem();
						item.index = l4;
						item.category2 = "Color";
						item.colorValue = LayerUtils.colors[l4];
						item.thumbnail = null;
						editItems.add(item);
					}
					assetNames = listAssets("lipcolor");
					int j = 0;
					lastTool = "lipcolorss";

					while (j < assetNames.length) {
						j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
					}
				} else if ( !currentCategory.equals("face") ) {
					if ( currentCategory.equals("blush") ) {
						// Blush gets one shade item per LayerUtils.shadePaths entry, each with
						// category "xyz". The labels come from the lipcolor folder.
						for ( int l1 = 0; l1 < LayerUtils.shadePaths.length; ++l1 ) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category = "xyz";
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("hair")) {
						// Hair first copies the photo into native slot 1, then switches the editor
						// and the native side to mode 4, in the same order switchEditor uses.
						LayerUtils.copyBitmapToNative(editor.photoBitmap, 1);
						editor.setModeAndReset(4);
						NativeFunc.onStartEditor(4);
						assetNames = listAssets("hair");
						int j = 0;
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("hair/"), assetNames[j], itemNames, j, 1);
						}
						// Each hair item takes its file path from itemNames, so the items must be
						// built after the listing.
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
						lastTool = "blushess";

					} else if (currentCategory.equals("accessary")) {
						int j = 0;
						assetNames = listAssets("hairband");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("hairband/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "hairband";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}

					} else if (currentCategory.equals("eyes")) {

						// The loop runs over hairColors but reads colors, so colors needs at least
						// as many entries as hairColors.
						for (int l1 = 0; l1 < LayerUtils.hairColors.length; ++l1) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category2 = "Color";
							item.colorValue = LayerUtils.colors[l1];
							item.thumbnail = null;
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("eyeline")) {
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							// The eye tools pair label n with shade n, so shadePaths needs at
							// least as many entries as the lipcolor folder has files.
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						lastTool = "lipcolorss";


					} else if (currentCategory.equals("eyelash")) {

						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("eyeshadow")) {
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}

					} else if (currentCategory.equals("eyeboll")) {
						int j = 0;
						// The eye-colour branch swaps in new list objects. The adapter built below
						// receives the new itemNames.
						assetNames = new String[0];
						itemNames.clear();
						editItems.clear();
						itemNames = new ArrayList<>();
						editItems = new ArrayList<>();
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("eyelid")) {

						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("look")) {
						// Look shows the None button and the filter list again, with lastTool
						// "look".
						noneButton.setVisibility(View.VISIBLE);
						int j = 0;
						assetNames = listAssets("filter");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("filter/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "look";

					} else if (currentCategory.equals("eyebrows")) {

						// Eyebrows switch the editor and the native side to mode 1 and select sub
						// mode 2 before the colour swatches, as EyebrowClickListener does.
						editor.setModeAndReset(1);
						NativeFunc.onStartEditor(1);
						editor.applyModeValue(2);

						for (int l1 = 0; l1 < LayerUtils.colors.length; ++l1) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category2 = "Color";
							item.colorValue = LayerUtils.colors[l1];
							item.thumbnail = null;
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";
					}
				}

				// The adapter receives lastTool as the branch above left it.
				colorList.setAdapter(new SwatchAdapter(getApplicationContext(), itemNames, new SwatchAdapter.SelectionListener() {
					@Override
					public void onItemSelected(int index) {
						try {
							if (currentCategory.equals("look"))
								editor.applyAllFilters(index, AppData.groups.get(index),index,isPremium);
							else if(currentCategory.equals("blush"))
							{
								// For blush, a non-empty shade path becomes
								// AppData.highlightColor, and the item takes AppData.key as its
								// category before it is applied.
								if(!editItems.get(index).assetPath.equals(""))
								{
									AppData.highlightColor=editItems.get(index).assetPath;
									editItems.get(index).category= AppData.key;
									editor.applyItem(editItems.get(index));
								}
								else
								{
									editor.applyItem(editItems.get(index));
								}
							}
							else if(currentCategory.equals("eyeline") || currentCategory.equals("eyelash") || currentCategory.equals("eyeboll") ||currentCategory.equals("eyelid"))
							{
								AppData.highlightColor=editItems.get(index).assetPath;
								// the texture this eye tool shows, not another eye tool's last pick
								editItems.get(index).filePath=FeatureOverlay.slotPaths[FeatureOverlay.slotIndex(FeatureOverlay.currentMode)];
								editor.applyItem(editItems.get(index));
							}
							else
								editor.applyItem(editItems.get(index));

						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, lastTool));
			}
		});
        // The Texture tab mirrors the Color tab. It tints itself active, rebuilds the lists from
        // each category's own asset folder and installs a new adapter.
        textureTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				editItems.clear();
				itemNames.clear();
				firstOption.setTextColor(Color.parseColor("#000000"));
				firstOption.setTextColor(getResources().getColor(R.color.black));
				FilterLoader.applyTint(MakeupStudio.this, R.color.list_view_divider, colorTab);
				FilterLoader.applyTint(MakeupStudio.this, R.color.colorAccent__1, textureTab);
				if (currentCategory.equals("mouth")) {

					// The lips texture list hides the None button and lists one item per texture
					// thumbnail.
					noneButton.setVisibility(View.GONE);
					int j = 0;
					assetNames = listAssets("texurethumb");
					lastTool = "texture_pattern";
					while (j < assetNames.length) {
						j = FilterLoader.addEntry(FilterLoader.newBuilder("texurethumb/"), assetNames[j], itemNames, j, 1);
					}
					for (int l = 0; l < itemNames.size(); ++l) {
						MakeupItem item = new MakeupItem();
						// templateNames is indexed by thumbnail position, so it needs at least as
						// many entries as the texurethumb folder has files.
						item.filePath = templateNames[l];
						editItems.add(item);
					}
				} else if (!currentCategory.equals("face")) {
					if (currentCategory.equals("blush")) {
						// Blush texture labels come from blush_pattern, and the items come from
						// blushess. Each item carries the current AppData.highlightColor as its
						// shade and the sampleNames entry at its position as its category.
						int j = 0;
						assetNames = listAssets("blush_pattern");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("blush_pattern/"), assetNames[j], itemNames, j, 1);
						}
						j = 0;
						String[] blushAssetNames = listAssets("blushess");
						ArrayList<String> blushPaths = new ArrayList<>();
						while (j < blushAssetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("blushess/"), blushAssetNames[j], blushPaths, j, 1);
						}
						lastTool = "eyeline";
						for (int l = 0; l < blushPaths.size(); ++l) {
							String name = blushPaths.get(l);
							MakeupItem item = new MakeupItem();
							item.index = l;
							item.filePath = name;
							item.assetPath = AppData.highlightColor;
							item.category = sampleNames[l];
							editItems.add(item);
						}
					} else if (currentCategory.equals("hair")) {

						// Hair starts StudioLoadTask for panel 2 and then lists colour swatches
						// under labels from the lipcolors folder.
						loadPanel(2);
						for (int l1 = 0; l1 < LayerUtils.hairColors.length; ++l1) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category2 = "Color";
							item.colorValue = LayerUtils.colors[l1];
							item.thumbnail = null;
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolors");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolors/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";
					} else if (currentCategory.equals("eyes")) {
						// Each remaining eye tool lists its own asset folder, one item per file,
						// with lastTool "eyeline". Only eyeline also attaches a shade path by
						// position.
						int j = 0;
						assetNames = listAssets("eyeline");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyeline/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
					} else if (currentCategory.equals("eyeline")) {
						int j = 0;
						assetNames = listAssets("eyeline");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyeline/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
					} else if (currentCategory.equals("eyelid")) {

						int j = 0;
						assetNames = listAssets("eyelid");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyelid/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
					} else if (currentCategory.equals("eyelash")) {
						int j = 0;
						assetNames = listAssets("eyelash");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyelash/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
					} else if (currentCategory.equals("eyeshadow")) {

						int j = 0;
						assetNames = listAssets("eyeshadow");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyeshadow/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
					} else if (currentCategory.equals("eyeboll")) {

						int j = 0;
						assetNames = listAssets("eyecontact");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyecontact/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
					} else if (currentCategory.equals("look")) {
						noneButton.setVisibility(View.VISIBLE);
						int j = 0;
						assetNames = listAssets("filter");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("filter/"), assetNames[j], itemNames, j, 1);
						}
						// The look texture list uses lastTool "costume".
						lastTool = "costume";
					} else if (currentCategory.equals("eyebrows")) {

						// Eyebrow textures use sub mode 1, while the eyebrow Color tab uses sub
						// mode 2.
						editor.setModeAndReset(1);
						NativeFunc.onStartEditor(1);
						editor.applyModeValue(1);

						int j = 0;
						assetNames = listAssets("eyebrows");
						while (j < assetNames.length) {
							j = FilterLoader.addEntry(FilterLoader.newBuilder("eyebrows/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "eyeline";
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}

					}
				}
				colorList.setAdapter(new SwatchAdapter(getApplicationContext(), itemNames, new SwatchAdapter.SelectionListener() {
					@Override
					public void onItemSelected(int index) {
						if (currentCategory.equals("look")) {
							ArrayList<String> layers = AppData.childGroups.get(index);
							// Look runs ApplyMakeupTask with the layer list of AppData.childGroups
							// at that position, passing the index twice.
							new ApplyMakeupTask(editor, isPremium, index, index, layers).execute();
						}
						else if (currentCategory.equals("blush")) {
							if (!editItems.get(index).assetPath.equals(""))
							{
								// Blush stores the item's category in AppData.key. The Color tab
								// later copies that key onto the shade item it applies.
								AppData.key = editItems.get(index).category;
								editor.applyItem(editItems.get(index));
							}
							else
								editor.applyItem(editItems.get(index));
						}
						else if(currentCategory.equals("eyeline") || currentCategory.equals("eyelash") || currentCategory.equals("eyeboll") ||currentCategory.equals("eyelid"))
						{
							Log.e("kkkkkkkkkkkk", "'............clickMenu.......clickMenu...........");
							// The texture choice is also kept in AppData.label; the colour panel
							// pairs a later shade with the texture in the tool's own slot.
							AppData.label=editItems.get(index).filePath;
							editItems.get(index).assetPath=AppData.highlightColor;
							editor.applyItem(editItems.get(index));
						}
						else
							editor.applyItem(editItems.get(index));
					}
				}, lastTool));
            }
        });
        instance = this;

		// Created once and kept in a static, so later screens reuse the same object.
		if (LayerUtils.instance == null)
			LayerUtils.instance = new LayerUtils();

		LayerUtils layerUtils = LayerUtils.instance;
		// The lens is 100 dp across.
		LayerUtils.lensSize = DisplayUtil.dpToPx(100.0f);
		// The static lens bitmap from an earlier screen is recycled and cleared.
		Bitmap tmp = LayerUtils.lensBitmap;
		if (tmp != null)
			tmp.recycle();
		LayerUtils.lensBitmap = null;

		try {
			// screenCorners is allocated with its field (eight entries), so these writes hold.
			screenCorners[0] = 0; screenCorners[1] = 0;
			screenCorners[2] = AppMain.screenWidth; screenCorners[3] = 0;
			screenCorners[4] = AppMain.screenWidth; screenCorners[5] = AppMain.screenHeight;
			screenCorners[6] = 0; screenCorners[7] = AppMain.screenHeight;

			int width = AppMain.screenWidth;
			int height = AppMain.screenHeight;
			int buttonSize = DisplayUtil.dpToPx(90.0f);

			// Absolute paths under the app's private files folder.
			snapPhotoPath = getFilesDir().getAbsolutePath() + "/snapPhoto";
			cropPhotoPath = getFilesDir().getAbsolutePath() + "/cropPhoto";

			// featureFlags is static, so it is cleared on every create.
			for ( int i = 0; i < featureFlags.length; ++i )
				featureFlags[i] = false;

			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			String coMode = (String)extras.get("CoMode");
			String photoFile = (String)extras.get("PhotoFile");

			// Every create starts in makeup mode. Only the CoMode "PH_COSPLAY" gives cosplay.
			mode = 1;
			if ( coMode != null && coMode.equals("PH_COSPLAY") )
				mode = 2;

			// A data URI takes precedence over PhotoFile; loadPendingPhoto runs only when neither a data
			// URI nor a PhotoFile extra was supplied.
			if ( intent.getData() != null ) {
				// A data URI with any other CoMode loads nothing.
				if ( coMode != null && coMode.equals("EXTERNAL") ) {
					AppData.pendingUri = intent.getData();
					loadPhoto(coMode, AppData.pendingUri);
				}
			} else if ( photoFile == null ) {
				loadPendingPhoto();
			}


			// loadPhoto above only starts a task. Its onPostExecute runs on the UI thread after
			// onCreate returns, and by then initViews has created the editor it uses.
			initViews();
			demoScroll = (HorizontalScrollView) findViewById(R.id.demo);
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts StudioLoadTask for panelId and returns at once.
	 */
	public void loadPanel(int panelId) {
		StudioLoadTask loader = new StudioLoadTask(this, panelId);
		loader.execute();
	}

	/**
	 * For tabs 1 to 5, marks the matching eye tab with the selected border, stores it as
	 * actionPanel's tag and loads the eye list with bar type 2 and the tab number as its category.
	 * Other values do nothing. Only tab 2 catches its own errors.
	 */
	public void highlightEyeTab(int tab) {
		final ViewGroup eyeTab;
		if (tab == 2) {
			try {
				eyeTab = (ViewGroup) findViewById(R.id.vEtEyelash);
				eyeTab.setBackgroundResource(R.drawable.border_barsel);
				actionPanel.setTag(eyeTab);
				loadItems(2, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tab == 1) {
			eyeTab = (ViewGroup) findViewById(R.id.vEtEyeline);
			eyeTab.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(eyeTab);
			loadItems(2, 1);
		} else if (tab == 3) {
			eyeTab = (ViewGroup) findViewById(R.id.vEtEyedlid);
			eyeTab.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(eyeTab);
			loadItems(2, 3);
		} else if (tab == 4) {
			eyeTab = (ViewGroup) findViewById(R.id.vEtEyeshadow);
			eyeTab.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(eyeTab);
			loadItems(2, 4);
		} else if (tab == 5) {
			eyeTab = (ViewGroup) findViewById(R.id.vEtEyeball);
			eyeTab.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(eyeTab);
			loadItems(2, 5);
		}
	}

	/**
	 * Empties the effect bar and recycles the editor's photo. A container or editor that was never
	 * set throws into the catch, which logs it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			this.itemContainer.removeAllViews();
			if (editor.photoBitmap != null) {
				editor.photoBitmap.recycle();
				editor.photoBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Switches the active editor to editorMode; subTab picks a sub-tab or asset, with -1 meaning none was
	 * picked. The photo is attached to layer 1 and the native side is told about the switch before
	 * the per-editor panels are set up. Any failure is logged and the switch stops where it
	 * failed.
	 */
	public void switchEditor(int editorMode, int subTab) {
		Log.e("value of i::", editorMode + "");
		Log.e("value of i2::", subTab + "");
		try {
			LayerUtils.copyBitmapToNative(editor.photoBitmap, 1);
			this.editor.setModeAndReset(editorMode);
			NativeFunc.onStartEditor(editorMode);
			Log.e("start switch::", editorMode + "");
			// the smoother's and the brows' bars belong to their own tabs
			smootherBar.setVisibility(View.GONE);
			browBottomBar.setVisibility(View.GONE);
			switch (editorMode) {
			case 4:
				// hair: its colours in the item bar, with the slider as a colour slider; the
				// Style and Color tabs then list its styles and its colours
				currentCategory = "hair";
				colorTab.setVisibility(View.VISIBLE);
				textureTab.setVisibility(View.VISIBLE);
				firstOption.setText("Style");
				secondOption.setText("Color");
				secondOption.setVisibility(View.VISIBLE);
				// Category 4 draws hair circles, and 2 goes to applyModeValue as the sub mode.
				loadEffectsAndShow(4, 2);
				break;
			case 5:
				// jewels: the ear list until Ear, Headband or Necklace is picked
				currentCategory = "accessary";
				loadStyleList(1);
				break;
			case 15:
				Log.e("Enter in case 15:","");
				//	EFFECT
				featureFlags[editorMode] = true;
				// Effects load only for a picked sub-tab. A subTab of -1 only marks the mode.
				if (subTab != -1) {				
					MakeupLoadTask makeupLoader= (new MakeupLoadTask(this, subTab, 15));
					makeupLoader.execute();
				}
				break;
			case 16:
				Log.e("Enter in case 16:","");
				if (subTab == -1) {
					// Without a sub-tab the filter bar appears. With one, the action panel appears
					// without OK and Cancel, and FilterLoadTask starts.
					filterBar.setVisibility(View.VISIBLE);
				} else {
					actionPanel.setVisibility(View.VISIBLE);
					this.subOkButton.setVisibility(View.GONE);
					this.subCancelButton.setVisibility(View.GONE);
				}
				if (subTab != -1) {
					Log.e("MakeupStudio", "# doInitBarFilter... ");
					FilterLoadTask filterLoader = new FilterLoadTask(this, subTab,16);
					filterLoader.execute();
				}
				break;
			case 1:
				this.browBottomBar.setVisibility(View.VISIBLE);
				// For example, the first call (1, -1) loads because the flag is false. A later (1,
				// -1) keeps the list, and (1, 1) reloads it.
				if (!featureFlags[1] || subTab == 1) {
					loadEffectsAndShow(1, 1);
				}
				featureFlags[1] = true;
				break;
			case 2:
				decoBar.setVisibility(View.GONE);
				if (subTab != -1) {
					// A picked eye sub-tab goes through highlightEyeTab, which loads that tool's
					// list.
					highlightEyeTab(subTab);
				} else {
					featureFlags[editorMode] = true;
					if (!featureFlags[editorMode]) {
						loadItems(2, 2);
					}
					featureFlags[editorMode] = true;
				}
				break;
			case 3:
				// Sub-tab 3 shows the action panel and hides undo and redo; every other value
				// hides the deco bar.
				if(subTab != 3){
					decoBar.setVisibility(View.GONE);
				}else{
					actionPanel.setVisibility(View.VISIBLE);
					this.subOkButton.setVisibility(View.GONE);
					this.subCancelButton.setVisibility(View.GONE);
				}
				if (subTab != -1) {
					if (subTab == 1) {
						try {
							ViewGroup lipColorTab = (ViewGroup) findViewById(R.id.vEtLipColor);
							lipColorTab.setBackgroundResource(R.drawable.border_barsel);
							actionPanel.setTag(lipColorTab);
							loadItems2(3, 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (subTab == 3) {
						loadItems2(3, 3);
					}
				} else {
					// With subTab -1 the flag is cleared just before the test, so the lip colour
					// list (sub-tab 1) is loaded on each such call.
					featureFlags[3] = false;
					if (!featureFlags[3]) {
						loadItems2(3, 1);
					}
					featureFlags[3] = true;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Eroor in m9263i:", e.getMessage() + "");
			return;
		}
	}
	
	/**
	 * Rebuilds the item list off the UI thread, then fills the effect bar for editorMode and sub-tab
	 * subTab on the UI thread.
	 */
	public void loadItems2(final int editorMode, final int subTab) {
		new AsyncTask() {
			public Object doInBackground(Object... voids) {
				int index = 0;
				while (index < MakeupStudio.this.items.size()) {
					try {
						MakeupItem item = MakeupStudio.this.items.get(index);
						if (item.thumbnail != null) {
							item.thumbnail.recycle();
						}
						item.thumbnail = null;
						index++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				MakeupStudio.this.items.clear();
				// Sub-tab 1 lists the colour swatches and 3 lists the face_blusher assets. Any
				// other sub-tab leaves items empty.
				if (subTab == 1) {
					for (int colorIndex = 0; colorIndex < LayerUtils.colors.length; colorIndex++) {
						MakeupItem colorItem = new MakeupItem();
						colorItem.index = colorIndex;
						colorItem.category2 = "Color";
						colorItem.colorValue = LayerUtils.colors[colorIndex];
						colorItem.thumbnail = null;
						MakeupStudio.this.items.add(colorItem);
					}
				} else if (subTab == 3) {
					ArrayList blusherPaths = new ArrayList();
					AppInitializer.listNames("face_blusher", blusherPaths);
					for (int i3 = 0; i3 < blusherPaths.size(); i3++) {
						String cate = (String) blusherPaths.get(i3);
						MakeupItem blusherItem = new MakeupItem();
						blusherItem.index = i3;
						blusherItem.filePath = cate;
						boolean z = true;
						if (i3 == 0) {	
							z = true;
						} else {
							z = false;
						}
						// The first blusher passes 1 to decodeBitmap and the others pass 4.
						blusherItem.thumbnail = AppInitializer.decodeBitmap(cate,z ? 1 : 4);
						// A path such as "face_blusher/rose.png" gives the label "rose".
						cate = cate.substring(cate.lastIndexOf('/') + 1);
						int dotIndex = cate.lastIndexOf('.');
						if (dotIndex > 0) {
							cate = cate.substring(0, dotIndex);
						}
						blusherItem.category2 = cate;
						MakeupStudio.this.items.add(blusherItem);
					}
				}
				return Boolean.valueOf(true);				
			}
			
			public void onPostExecute(Object o) {
				super.onPostExecute((Boolean) o);
				MakeupStudio.this.dismissProgressDelayed();
				// applyModeValue returns a pair for the sub-tab: x seeds the slider, y is passed to
				// the effect bar as its selection.
				Point values = MakeupStudio.this.editor.applyModeValue(subTab);
				// The effect list panel is shown only when items were built; the right bar and
				// slider are updated even for an empty list.
				if (MakeupStudio.this.items.size() > 0) {
					MakeupStudio.this.populateEffectBar(editorMode, subTab, values.y);
					MakeupStudio.this.effectListPanel.setVisibility(View.VISIBLE);
				}
				MakeupStudio.this.rightBar.setVisibility(View.VISIBLE);
				MakeupStudio.this.progressSlider.setNewProgress(values.x);
				// Turns the tool's touch editing off only after the bar and slider reflect the new
				// items.
				MakeupStudio.this.editor.setActive(false);
			}

			public void onPreExecute() {
				super.onPreExecute();
				MakeupStudio.this.dismissProgress();
				MakeupStudio.this.itemContainer.removeAllViews();
			}
		}.execute(new Void[0]);
	}

	/**
	 * Starts ColorApplyTask for the tool and returns at once, so the task may finish after
	 * loadStyleList has built its list.
	 */
	public void loadStyles(int tool) {
		ColorApplyTask styleLoader = new ColorApplyTask(this, tool);
		styleLoader.execute();
	}

	/**
	 * Jewels: lists the jewel pictures (the hairband folder) in the item bar for MakeupLayerTool's
	 * tool (1 ear, 2 headband, 3 necklace); loadStyles selects the tool and the slider.
	 */
	public void loadStyleList(int tool) {
		loadStyles(tool);
		items.clear();
		// Each picture path is the hairband folder followed by the file name.
		String[] names = listAssets("hairband");
		for (int k = 0; k < names.length; k++) {
			MakeupItem item = new MakeupItem();
			item.index = k;
			item.filePath = "hairband/" + names[k];
			// The thumbnails are decoded here, on the calling thread, one per hairband file.
			item.thumbnail = AppInitializer.loadAssetBitmap(this, item.filePath);
			items.add(item);
		}
		// Tools 1 to 3 get the default bar, since square frames need type 5 with subtype 5. The -1
		// preselects no frame.
		populateEffectBar(5, tool, -1);
		effectListPanel.setVisibility(View.VISIBLE);
		// OK keeps this jewel before the next tab's list replaces the editing layer
		actionPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Called for a touch that no view under it handled. It checks the editor's modes in order
	 * (mouth, brows, eye colour, slim, hair, face decorations, skin) and gives the event to the
	 * first match. The zoom step after the mode branches then runs for every event. Each branch
	 * reacts to moves only in touchState 1.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MakeupEditor editorView = this.editor;
		if (editorView.isMouthMode()) {
			// -> RenderEngine
			RenderEngine renderEngine = editorView.mouthEditor;
			
			try {			
				// Masking with ACTION_MASK drops the pointer index, so a second finger arrives as
				// ACTION_POINTER_DOWN.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						renderEngine.startPoint.set(event.getX(), event.getY());
						renderEngine.pickPoint(event.getX(), event.getY());
						// touchMode is 0 when idle, 1 for a one-finger drag and 2 once a second
						// finger lands; moves are only applied while it is 1, so pinches do not
						// drag shapes.
						renderEngine.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						renderEngine.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (renderEngine.touchState == 1) {
							float x = event.getX();
							float y = event.getY();
							try {
								// In editMode 3, moves go to both cheek layers. Other modes only
								// record the drag offset while a point is selected.
								if (renderEngine.editMode != 3) {
									float dx = x - renderEngine.startPoint.x;
									float dy = y - renderEngine.startPoint.y;
									if (renderEngine.selectedIndex >= 0) {
										renderEngine.dragDx = dx;
										renderEngine.dragDy = dy;
									}
								} else if (renderEngine.touchState == 1) {
									RenderEngine.leftCheek.onTouchMove(x, y);
									RenderEngine.rightCheek.onTouchMove(x, y);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						renderEngine.moveSelectedPoint();
						renderEngine.touchState = 0;
						break;
				}
				// The view is redrawn after every mouth event, including events the switch does
				// not handle.
				RenderEngine.photoHost.invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isBrowMode()) {
			// brows
			BrowDecorator browEditor = editorView.browEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						browEditor.startPoint.set(event.getX(), event.getY());
						float x    = event.getX();
						float y    = event.getY();
						try {
							// The right brow layer gets the press only when the left one neither
							// took it nor is disabled, so the left brow has first claim on a
							// press.
							if (browEditor.active) {
								BrowDecorator.eyeLeftLayer.onTouchDown(x, y);
								if (!BrowDecorator.eyeLeftLayer.isInteracting() && !BrowDecorator.eyeLeftLayer.isDisabled()) {
									BrowDecorator.eyeRightLayer.onTouchDown(x, y);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						browEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						browEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (browEditor.touchState == 1) {
							float x2    = event.getX();
							float y2    = event.getY();
							try {
								BrowDecorator.eyeLeftLayer.onTouchMove(x2, y2);
								BrowDecorator.eyeRightLayer.onTouchMove(x2, y2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							// Both brows commit on release, whichever one was dragged.
							BrowDecorator.eyeLeftLayer.commitPendingTransform();
							BrowDecorator.eyeRightLayer.commitPendingTransform();
						} catch (Exception e) {
							e.printStackTrace();
						}
						browEditor.touchState = 0;
						break;
				}
				BrowDecorator.photoView.invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isEyeColorMode()) {
			// eyes
			FeatureOverlay eyeEditor = editorView.eyeEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						eyeEditor.startPoint.set(event.getX(), event.getY());
						eyeEditor.onTouchDown(event.getX(), event.getY());
						eyeEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						eyeEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (eyeEditor.touchState == 1) {
							eyeEditor.onTouchMove(event.getX(), event.getY());
						}
						break;
					case MotionEvent.ACTION_UP:
						eyeEditor.endDrag();
						eyeEditor.touchState = 0;
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isSlimMode()) {
			// slim and heal
			BrushOverlay slimEditor = editorView.slimEditor;				
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						slimEditor.startPoint.set(event.getX(), event.getY());
						
						float sax    = event.getX();
						float say    = event.getY();
						try {							
							if (slimEditor.touchActive) {
								slimEditor.activeIndex = -1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						slimEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						slimEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						// The cursor follows every move, whatever the touch state.
						slimEditor.cursorPoint.set(event.getX(), event.getY());
						if (slimEditor.touchState == 1) {
							float sx    = event.getX();
							float sy    = event.getY();
						}
						break;
					case MotionEvent.ACTION_UP:
						float sx1    = event.getX();
						float sy1    = event.getY();
						// Only a one-finger gesture runs a task on release. Sub mode 5 runs a
						// SlimPointTask and 6 runs a SpotHealTask, each from the press point to
						// the release point.
						if(slimEditor.touchState == 1){
							if (slimEditor.subMode == 5) {// slim drag
								new SlimPointTask(slimEditor, slimEditor.startPoint.x, slimEditor.startPoint.y, sx1, sy1).execute();
							}else if (slimEditor.subMode == 6) {// heal
								new SpotHealTask(slimEditor, slimEditor.startPoint.x, slimEditor.startPoint.y, sx1, sy1).execute();
							}
						}					
						
						try {							
							slimEditor.activeIndex = -1; 
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						slimEditor.touchState = 0;
						
						break;
				}
				slimEditor.owner.invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isHairMode()) {
			// hair
			HairOverlay hairEditor = editorView.hairEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						hairEditor.startPoint.set(event.getX(), event.getY());

						float cx    = event.getX();
						float cy    = event.getY();
						try {
							// A press within pointRadius plus 10 pixels of the handle selects it.
							// With a radius of 20, a press 25 pixels away selects it and one 35
							// pixels away does not.
							if (hairEditor.active) {
								hairEditor.activeIndex = -1;
								hairEditor.offsetX = 0;
								hairEditor.offsetY = 0;
								// touch near the handle at points[8], points[9]
								if (DisplayUtil.distance(cx, cy, 
										hairEditor.points[8], hairEditor.points[9]) < (hairEditor.pointRadius+10) )
									hairEditor.activeIndex = 0;
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						hairEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						hairEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (hairEditor.touchState == 1) {
							float cx2    = event.getX();
							float cy2    = event.getY();
							try {
								float dx = cx2 - hairEditor.startPoint.x;
								float dy = cy2 - hairEditor.startPoint.y ;
								
								if (hairEditor.activeIndex >= 0) {
									// While the handle is held, the offsets follow the finger
									// relative to the press point.
									hairEditor.offsetX = dx;
									hairEditor.offsetY = dy;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						float cx1    = event.getX();
						float cy1    = event.getY();
						
						if (hairEditor.touchState == 1) {
							if (hairEditor.activeIndex < 0) {
								// A release that moved less than 5 dp on both axes counts as a tap
								// and does not reshape.
								float minDistance = DisplayUtil.dpToPx(5.0F);
								
								// reshape action
								
								boolean reshape = true;
								float cdx = Math.abs(cx1 - hairEditor.startPoint.x);
								float cdy = Math.abs(cy1 - hairEditor.startPoint.y);
								if (cdx < minDistance && cdy < minDistance)
									reshape = false;
									
								if (reshape) {
									float x1 = hairEditor.startPoint.x;
									float y1 = hairEditor.startPoint.y;
									float x2 = cx1;
									float y2 = cy1;
									
									// Only a drag whose start and end both lie inside bounds
									// starts a reshape.
									if (hairEditor.bounds.contains(x1, y1, x2, y2)) {
										
										new SlimFilterTask(hairEditor, x1, y1, x2, y2).execute();
									}
								}
								
							}
						}
						// applyDrag runs on every release, after any reshape task has been
						// started.
						hairEditor.applyDrag();
						hairEditor.touchState = 0;
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isFacialMode()) {
			// face decorations
			MakeupLayerTool facialEditor = editorView.facialEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						facialEditor.startPoint.set(event.getX(), event.getY());
						
						float ex    = event.getX();
						float ey    = event.getY();
						try {			
							facialEditor.pendingTool = -1;
							// activeTool -1 means no decoration is being edited; tool 1 also feeds
							// the mirrored second layer, other values only the main one.
							if (facialEditor.active && MakeupLayerTool.activeTool != -1) {
								MakeupLayerTool.mainLayer.onTouchDown(ex, ey);
								if (MakeupLayerTool.activeTool == 1) {
									if (!MakeupLayerTool.mainLayer.isInteracting() &&
										!MakeupLayerTool.mainLayer.isDisabled()) {
										MakeupLayerTool.secondLayer.onTouchDown(ex, ey);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						facialEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						facialEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (facialEditor.touchState == 1) {
							float ex2    = event.getX();
							float ey2    = event.getY();
							try {
								if (MakeupLayerTool.activeTool != -1) {
									MakeupLayerTool.mainLayer.onTouchMove(ex2, ey2);
									if (MakeupLayerTool.activeTool == 1) {
										MakeupLayerTool.secondLayer.onTouchMove(ex2, ey2);
									}
								} else {
									float ddx = ex2 - facialEditor.startPoint.x;
									float ddy = ey2 - facialEditor.startPoint.y ;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							// Commits happen only while a decoration tool is active.
							if (MakeupLayerTool.activeTool != -1) {
								MakeupLayerTool.mainLayer.commitPendingTransform();
								MakeupLayerTool.secondLayer.commitPendingTransform();
							} else
								facialEditor.pendingTool = -1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						facialEditor.touchState = 0;
						
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (editorView.isSkinMode()) {
			// skin parts
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						editorView.skinEditor.startPoint.set(event.getX(), event.getY());						
						float wx    = event.getX();
						float wy    = event.getY();
						try {			
							editorView.skinEditor.pendingPart = -1;
							// Skin parts take the press only when the tool is active and a part is
							// chosen.
							if (editorView.skinEditor.active &&
								FacePartTool.activePart != -1) {								
								FacePartTool.overlayLayer.onTouchDown(wx, wy);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						editorView.skinEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						editorView.skinEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (editorView.skinEditor.touchState == 1) {
							float wx2    = event.getX();
							float wy2    = event.getY();
							
							try {
								if (FacePartTool.activePart == -1) {
									float wdx = wx2 - editorView.skinEditor.startPoint.x;
									float wdy = wy2 - editorView.skinEditor.startPoint.y ;
								} else {
									FacePartTool.overlayLayer.onTouchMove(wx2, wy2);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							if (FacePartTool.activePart != -1)
								FacePartTool.overlayLayer.commitPendingTransform();
							else
								editorView.skinEditor.pendingPart = -1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						editorView.skinEditor.touchState = 0;
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// zoom/pan
		try {
			// The zoom step sees every event, after any sub-editor branch.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					float lastX = event.getX();
					float lastY = event.getY();
					// The matrix at press time is the base for any pinch that follows.
					editorView.savedMatrix.set(editorView.userMatrix);
					editorView.startPoint.set(event.getX(), event.getY());
					editorView.hideHint();
					editorView.touchMode = 1;
					Log.e("Data","111");
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					Log.e("Data","4444");
					editorView.startScale = editorView.getTouchDistance(event);
					// Fingers closer than 10 pixels do not start a pinch, which also keeps the
					// later division away from zero.
					if (editorView.startScale > 10.0f) {
						editorView.savedMatrix.set(editorView.userMatrix);
						editorView.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
						editorView.touchMode = 2;
					}
					Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
					break;
				case MotionEvent.ACTION_MOVE:
					Log.e("Data","3333");
					float scale;
					// Only touchMode 2 changes the matrix. In touchMode 1 a single finger neither
					// pans nor zooms here.
					if (editorView.touchMode == 2) {
						float newDistance = editorView.getTouchDistance(event);
						if (newDistance > 10.0f) {
							// With a start distance of 100 pixels and a current one of 150, scale
							// is 1.5. The matrix is rebuilt from savedMatrix on every move, so the
							// steps do not compound.
							scale = newDistance / editorView.startScale;
							editorView.userMatrix.set(editorView.savedMatrix);
							// The translation is the first finger's shift from the first press
							// point.
							editorView.userMatrix.postTranslate(event.getX(0) - editorView.startPoint.x, event.getY(0) - editorView.startPoint.y);
							editorView.userMatrix.postScale(scale, scale, editorView.midPoint.x, editorView.midPoint.y);
							editorView.setImageMatrix(editorView.getPhotoMatrix());
							editorView.updateMatrices();
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// At a scale of 1 or less, the matrices are refreshed on release.
					if (editorView.getScale() <= 1.0f) {
						editorView.updateMatrices();
					}
					editorView.touchMode = 0;
					Log.e("Data","2222");
					break;
			}
			editorView.invalidate();
			if (editorView.getParent() != null) {
				((ViewGroup) editorView.getParent()).invalidate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// super's result is returned, so this handler does not claim the event itself.
		return super.onTouchEvent(event);
	}

    // Highlights the tab of the given mode and resets all other tabs.
    public void selectMode( int mode){
        // the brows' Texture/Color/Clean bar goes with the Brows tab (7)
        browBottomBar.setVisibility(mode == 7 ? View.VISIBLE : View.GONE);



        // Values outside 0 to 9 match no branch, so for them only the brow bar changes.
        if (mode == 0){
            // Mode 0 is the only mode that gives looksTab selected_bg. Every other mode
            // sets it to black. In this mode every color passed to FilterLoader is black.
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.selected_bg));
            // The chain runs from the innermost call outward. The first lookup starts at
            // lipsTab with vEtTeethWhiten, and each result, cast to LinearLayout, is the
            // container for the next call. The ids are always vEtTeethWhiten, vBbFaceSmooth,
            // vMkBlush, vEtEyeline, vEtEyelash, vMkBrow, vEtEyeball, vEtEyedlid. The final
            // applyTint receives the last result. Changing the nesting order or the casts changes
            // which layout each call works on.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            // Exactly one view per mode gets a "presed" drawable and the other nine get
            // "unpresed". In mode 0 that view is looksTabIcon.
            looksTabIcon.setBackgroundResource(R.drawable.look_presed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 1){
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the innermost call, whose container is lipsTab and which looks
            // up vEtTeethWhiten.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            // In mode 1 the pressed drawable goes to lipsTabIcon.
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_presed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 2){
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the call that looks up vMkBlush, whose container is the layout
            // returned by the vBbFaceSmooth lookup.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            // In mode 2 the pressed drawable goes to smootherTabIcon.
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_presed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 3){
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the call that looks up vBbFaceSmooth, whose container is the
            // result of the vEtTeethWhiten lookup.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            // In mode 3 the pressed drawable goes to teethTabIcon.
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_presed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 4){
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the vEtEyeline lookup, whose container is the vMkBlush result.
            // The pressed drawable goes to blushButton.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_presed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 5) {
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the vEtEyelash lookup, whose container is the vEtEyeline result.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            // In mode 5 the pressed drawable goes to eyelinerTabIcon.
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_presed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 6) {
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the vMkBrow lookup, whose container is the vEtEyelash result.
            // eyelashButton gets the pressed drawable.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_presed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 7) {
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the vEtEyeball lookup, whose container is the vMkBrow result.
            // browView gets the pressed drawable.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_presed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        if (mode == 8) {
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // selected_bg goes to the outermost setColorAndFind, the vEtEyedlid lookup, whose
            // container is the vEtEyeball result. eyeColorButton gets the pressed drawable.
            FilterLoader.applyTint(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_presed);
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_unpresed);
            return;
        }
        // Mode 9 is the last branch, so it needs no return. This is the only mode where
        // selected_bg goes to the final applyTint call, which acts on the layout returned by the
        // vEtEyedlid lookup.
        if (mode ==9) {
            looksTab.setBackgroundColor(MakeupStudio.this.getResources().getColor(R.color.black));
            // Every setColorAndFind call here passes black. Only the outermost applyTint carries
            // selected_bg.
            FilterLoader.applyTint(MakeupStudio.this, R.color.selected_bg, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, (LinearLayout) FilterLoader.setColorAndFind(MakeupStudio.this, R.color.black, lipsTab, R.id.vEtTeethWhiten), R.id.vBbFaceSmooth), R.id.vMkBlush), R.id.vEtEyeline), R.id.vEtEyelash), R.id.vMkBrow), R.id.vEtEyeball), R.id.vEtEyedlid));
            looksTabIcon.setBackgroundResource(R.drawable.look_unpresed);
            lipsTabIcon.setBackgroundResource(R.drawable.lipcolor_unpresed);
            teethTabIcon.setBackgroundResource(R.drawable.teetwhitener_unpresed);
            smootherTabIcon.setBackgroundResource(R.drawable.smoother_unpresed);
            blushButton.setBackgroundResource(R.drawable.blus_unpresed);
            eyelinerTabIcon.setBackgroundResource(R.drawable.eyeliner_unpresed);
            eyelashButton.setBackgroundResource(R.drawable.eyelashes_unpresed);
            browView.setBackgroundResource(R.drawable.eyebrows_unpresed);
            eyeColorButton.setBackgroundResource(R.drawable.eyecolor_unpresed);
            // In mode 9 the pressed drawable goes to eyelidTabIcon.
            eyelidTabIcon.setBackgroundResource(R.drawable.dobleeyelid_presed);
        }
  }

    public void doNothing() {}

    /**
     * Switches to editor 3 with sub-tab 1. switchEditor then highlights the lip colour tab and
     * lists the colour swatches through loadItems2.
     */
    public class LipsClickListener implements View.OnClickListener {
        public final MakeupStudio studio;

        public LipsClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        @Override
        public void onClick(View v) {
            studio.switchEditor(3, 1);
        }
    }

    /**
     * Opens blush in the swatch list. It sets the category to "blush", shows both tabs with Color
     * active and presses the blush icon through selectMode(4). It then copies the photo into
     * native slot 1 and switches the editor and the native side to mode 3 with sub mode 3. The
     * labels come from the lipcolor folder and the items from LayerUtils.shadePaths.
     */
    public class BlushClickListener implements View.OnClickListener {

        public final MakeupStudio studio;

        public BlushClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        public void onClick(View v) {
            // Both lists are emptied first, so no entry from the previous category survives the
            // rebuild.
            itemNames.clear();
            editItems.clear();

            MakeupStudio.this.currentCategory = "blush";

            textureTab.setVisibility(View.VISIBLE);


            colorTab.setVisibility(View.VISIBLE);

            firstOption.setVisibility(View.VISIBLE);
            secondOption.setVisibility(View.VISIBLE);
            firstOption.setText("Color");
            secondOption.setText("Blushes");


            colorTab.setVisibility(View.VISIBLE);



            textureTab.setVisibility(View.VISIBLE);
            effectListPanel.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.VISIBLE);


            smootherBar.setVisibility(View.GONE);
            rightBar.setVisibility(View.VISIBLE);

            FilterLoader.applyTint(MakeupStudio.this, R.color.colorAccent__1, colorTab);
            FilterLoader.applyTint(MakeupStudio.this, R.color.list_view_divider, textureTab);

            MakeupStudio.this.selectMode(4);
            String[] blushess = MakeupStudio.this.listAssets("blushess");

            // each step adds the prefixed asset path to the list and returns the next index
            ArrayList<String> blushList = new ArrayList();
            // The loop has no increment of its own: addEntry returns the next index, so
            // if it ever returned i unchanged the loop would never end. blushList is filled here
            // but not read again in this method.
            for (int i = 0; i < blushess.length; i = FilterLoader.addEntry(FilterLoader.newBuilder("blushess/"), blushess[i], blushList, i, 1));

            // The photo goes into native slot 1 before the mode switch, as it does in
            // switchEditor.
            LayerUtils.copyBitmapToNative(MakeupStudio.this.editor.photoBitmap, 1);


            MakeupStudio.this.editor.setModeAndReset(3);

            // The native side is told about mode 3 between setModeAndReset and applyModeValue,
            // the same order used for eyebrows with mode 1.
            NativeFunc.onStartEditor(3);
            MakeupStudio.this.editor.applyModeValue(3);



            new ArrayList();


            assetNames = listAssets("lipcolor");
            int k = 0;

            while (k < assetNames.length) {
                k = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), assetNames[k], itemNames, k, 1);

            }

            // editItems is indexed by the adapter position, so it needs at least as many entries
            // as itemNames; a tap on a position past shadePaths.length throws and is caught below.
            for(int ii=0;ii<LayerUtils.shadePaths.length;ii++)
            {
                MakeupItem item = new MakeupItem();
                item.index = ii;
                item.category= "xyz";
                item.assetPath  = LayerUtils.shadePaths[ii];

                editItems.add(item);
            }

            colorList.setAdapter(new SwatchAdapter(getApplicationContext(), itemNames, new SwatchAdapter.SelectionListener() {
                @Override
                public void onItemSelected(int index) {

                    try {

                        // Only a non-empty asset path is recorded in AppData.highlightColor; an
                        // empty path still goes to the editor but leaves the last selection in
                        // place.
                        if(!editItems.get(index).assetPath.equals("")) {
                            AppData.highlightColor = editItems.get(index).assetPath;
                            editor.applyItem(editItems.get(index));
                        }
                        else
                        {
                            editor.applyItem(editItems.get(index));

                        }

                        if (currentCategory.equals("hair")) {


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "lipcolorss"));

            return;
        }
    }

    /**
     * Opens the eyebrow colour list. It puts the editor and the native side in mode 1 with sub
     * mode 2, and presses the brow icon and shows the brow bar through selectMode(7). It then
     * builds colour items from LayerUtils.hairColors under labels from the lipcolor folder.
     */
    public class EyebrowClickListener implements View.OnClickListener {

        public final MakeupStudio studio;

        public EyebrowClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        public void onClick(View view) {
            isNetworkAvailable();



            // The editor mode and the native start call use mode 1 here, while selectMode is given
            // 7; the colour swatches below need the brow tool's colour sub mode 2.
            editor.setModeAndReset(1);
            NativeFunc.onStartEditor(1);
            editor.applyModeValue(2);
            MakeupStudio.this.selectMode(7);
            MakeupStudio.this.firstOption.setText("Color");
            MakeupStudio.this.secondOption.setText("Eye Brows");
            MakeupStudio.this.currentCategory = "eyebrows";
            MakeupStudio.this.colorTab.setVisibility(View.VISIBLE);
            MakeupStudio.this.textureTab.setVisibility(View.VISIBLE);
            MakeupStudio.this.firstOption.setVisibility(View.VISIBLE);
            MakeupStudio.this.secondOption.setVisibility(View.VISIBLE);
            MakeupStudio.this.colorList.setVisibility(View.VISIBLE);
            MakeupStudio.this.smootherBar.setVisibility(View.GONE);
            FilterLoader.applyTint(MakeupStudio.this, R.color.colorAccent__1, MakeupStudio.this.colorTab);
            FilterLoader.applyTint(MakeupStudio.this, R.color.list_view_divider, MakeupStudio.this.textureTab);
            MakeupStudio.this.editItems.clear();
            MakeupStudio.this.itemNames.clear();
            // The colour values come from hairColors here, while the eyebrow branch of the Color
            // tab takes LayerUtils.colors.
            for(int i = 0; i < LayerUtils.hairColors.length; ++i) {
                MakeupItem item = new MakeupItem();
                item.index = i;
                item.category2 = "Color";
                item.colorValue=LayerUtils.hairColors[i];
                item.thumbnail=null;






                MakeupStudio.this.editItems.add(item);
            }
            // The labels again come from the "lipcolor" assets, so the number of taps that reach
            // an item depends on hairColors being at least that long.
            MakeupStudio.this.assetNames = MakeupStudio.this.listAssets("lipcolor");
            int k = 0;

            while(k < MakeupStudio.this.assetNames.length) {
                k = FilterLoader.addEntry(FilterLoader.newBuilder("lipcolor/"), MakeupStudio.this.assetNames[k], MakeupStudio.this.itemNames, k, 1);
            }

            MakeupStudio.this.colorList.setAdapter(new SwatchAdapter(MakeupStudio.this.getApplicationContext(), MakeupStudio.this.itemNames, new SwatchAdapter.SelectionListener() {
                public void onItemSelected(int index) {
                    try {
                        if(MakeupStudio.this.currentCategory.equals("hair")) {

                        }

                        // Any failure here is dropped without logging, for example a position past
                        // the end of editItems.
                        MakeupStudio.this.editor.applyItem(MakeupStudio.this.editItems.get(index));
                    } catch (Exception e) {
                        ;
                    }

                }
            }, "lipcolorss"));
        }
    }
}
