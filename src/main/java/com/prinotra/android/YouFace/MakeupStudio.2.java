package com.prinotra.android.YouFace;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import app.widget.SlideBar;
import app.makeup.EyeshadowClickListener;
import app.makeup.EyeballClickListener;
import app.makeup.EyeBigClickListener;
import app.makeup.BrowTexelClickListener;
import app.makeup.BrowColorClickListener;
import app.makeup.BrowCleanClickListener;
import app.makeup.MakeupEditor;
import app.makeup.TeethWhitenClickListener;
import app.makeup.JewelEarClickListener;
import app.makeup.FaceProcessor;
import app.makeup.JewelHeadbandClickListener;
import app.makeup.util.DisplayUtil;
import app.makeup.util.AppData;
import app.makeup.JewelNecklaceClickListener;
import app.makeup.LooksClickListener;
import app.makeup.SaveBackClickListener;
import app.makeup.MakeupMenuClickListener;
import app.makeup.SaveHomeClickListener;
import app.makeup.BeautyMenuClickListener;
import app.makeup.SaveDoneClickListener;
import app.makeup.BeautyBarClickListener;
import app.makeup.FacebookShareClickListener;
import app.makeup.EyelineClickListener;
import app.makeup.InstagramShareClickListener;
import app.makeup.ShareMoreClickListener;
import app.makeup.HairClickListener;
import app.makeup.SlideBarListener;
import app.makeup.JewelClickListener;
import app.makeup.BottomBarTouchListener;
import app.makeup.CosplayEyesMaskClickListener;
import app.makeup.CompareTouchListener;
import app.makeup.CosplayLipsClickListener;
import app.makeup.ValueSeekBarListener;
import app.makeup.CosplayPaintClickListener;
import app.makeup.SubOkClickListener;
import app.makeup.CosplayAnimalClickListener;
import app.makeup.SubCancelClickListener;
import app.makeup.CosplayHairClickListener;
import app.makeup.PreviewClickListener;
import app.makeup.CosplayJewelClickListener;
import app.makeup.EyelidClickListener;
import app.makeup.EyelashClickListener;
import app.makeup.editor.EditorListener;
import java.util.ArrayList;

/**
 * Editing screen for makeup or cosplay on a single photo. The static instance is what initViews
 * hands to the editor, so it has to be assigned before initViews runs.
 */
public class MakeupStudio extends Activity {
    public static MakeupStudio instance;
    /**
     * Decides which layout variant initViews builds. The value 2 gives the cosplay header, menu
     * and tool listeners; any other value gives the makeup set. The default is 1.
     */
    public static int mode = 1;

    /**
     * Static and not assigned in initViews, so it must already be set before initViews gets a
     * click listener attached to it.
     */
    public static ImageView previewView;

    public String inputPath;
    public MakeupEditor editor;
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
    public ViewGroup itemContainer;
    public ImageView cheekImage;
    public ImageView blushButton;
    public String comment;
    public ImageView afterView;
    public ImageView beforeView;
    public ViewGroup backgroundPanel;
    public LinearLayout beautyLayout;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public float[] colorMatrix;

    public SlideBar progressSlider;
    public Drawable background = null;

    public ViewGroup cheekGroup;
    public SeekBar intensitySeekBar;
    public ToggleButton compareToggle;
    public ImageView blushGroupView;
    public ImageView cosplayIcon;
    public ImageView faceIcon;
    public ViewGroup eyeGroup;
    public ImageView beautyIconView;
    public ViewGroup eyelinerGroup;
    public ImageView bannerView;
    public ViewGroup blushView;
    public ImageView foundationView;
    public ImageView blemishView;
    public ImageView overlayView;
    public ArrayList<String> itemNames;
    public ArrayList<MakeupItem> editItems;
    public String lastTool;
    public RecyclerView colorList;
    public SeekBar intensitySeekBar2;

    /**
     * Fixed tint colors built from RGB components. grayColor is used below to dim the menu icons.
     */
    public final int accentColor = Color.rgb(242, 60, 121);
    public final int grayColor = Color.rgb(92, 92, 92);
    /**
     * The back button only finishes the activity while this is false. onEditorReady sets it to
     * true.
     */
    public boolean busy = false;
    public boolean busy2;
    public boolean flagSet;

    /**
     * Wires every view and listener on the screen. backgroundPanel, beautyLayout and previewView
     * are used here but assigned elsewhere, so they must be non-null before this runs.
     */
    public void initViews() {
        this.eyeGroup = (ViewGroup)findViewById(R.id.photoLayout);
        this.eyelinerGroup = (ViewGroup)findViewById(R.id.mainLayout);
        this.blushView = (ViewGroup)findViewById(R.id.saveLayout);
        this.editorLayout = (ViewGroup)findViewById(R.id.editorLayout);
        this.mainBar = (ViewGroup)findViewById(R.id.vMainBar);
        this.bottomGroup = (ViewGroup)findViewById(R.id.vMakeupBar);
        this.cosplayBar = (ViewGroup)findViewById(R.id.vCosplayBar);
        ImageView icon = (ImageView)findViewById(R.id.ivIcon);
        TextView title = (TextView)findViewById(R.id.tvHeader);
        // Header icon and title follow the mode. Anything other than 2 falls back to makeup.
        if(mode == 2) {
            icon.setImageResource(R.drawable.icon_cosplay);
            title.setText("YouFace Cosplay");
        } else {
            icon.setImageResource(R.drawable.icon_makeup);
            title.setText("YouFace Makeup");
        }

        // Built from the static instance rather than this, so instance must already point at this
        // activity.
        this.editor = new MakeupEditor(instance);
        // The order of the three decoded star bitmaps is the order the editor receives them.
        this.editor.setAnimBitmaps(new Bitmap[]{BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_blue), BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_red), BitmapFactory.decodeResource(this.getResources(), R.drawable.star2_yellow)});
        this.editor.setMoveIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_dragger));
        this.editor.setEtMode(0);
        this.editor.setListener(new EditorListener() {
            public void onEditorReady() {
                MakeupEditor editorView = MakeupStudio.this.editor;
                // A failure here is only logged. The busy flags and the invalidate below still
                // run, so the screen counts as ready even without a processed face.
                try {
                    FaceProcessor processor = editorView.faceProcessor = new FaceProcessor(editorView.source);
                    // Carries over face data the editor already holds, so the new processor does
                    // not start without it.
                    if (editorView.faceData != null) {
                        processor.faceData = editorView.faceData;
                    }
                    editorView.faceProcessor.process(10, editorView.getPhotoRect());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From this point the back button on vBack1 stops finishing the activity, because
                // its handler requires busy to be false.
                busy = true;
                busy2 = true;
                // Redraws the photo container once the editor reports ready.
                eyeGroup.invalidate();
            }
        });

        // -1 by -1 is MATCH_PARENT in both directions, so the editor fills the photo layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 10 is ALIGN_PARENT_TOP. Rule 11, added below, is ALIGN_PARENT_RIGHT.
        lp.addRule(10);
        new RelativeLayout.LayoutParams(50, 200);
        lp.addRule(11);
        this.eyeGroup.addView(this.editor, lp);
        ((ViewGroup)this.findViewById(R.id.vBack1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!busy) {
                    AppData.backPressed = true;
                    finish();
                }
            }
        });
        ((ImageButton)this.findViewById(R.id.btShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The argument selects the save path: 1 for the share button, 0 for the save
                // button.
                savePhoto(1);
            }
        });
        ((ImageButton)this.findViewById(R.id.btSave)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                savePhoto(0);
            }
        });
        this.statusText = ((TextView)this.findViewById(R.id.tvShowVal));
        this.backgroundPanel.setOnClickListener(new LooksClickListener(this));
        ImageView bgIcon = (ImageView)this.findViewById(R.id.ivMbLooks);
        // Tag chain from panel to icon to label, so a click listener holding only the panel can
        // reach its icon and its text through getTag.
        this.backgroundPanel.setTag(bgIcon);
        bgIcon.setTag((TextView)this.findViewById(R.id.tvMbLooks));
        ViewGroup makeupPanel = (ViewGroup)this.findViewById(R.id.vMbMakeup);
        makeupPanel.setOnClickListener(new MakeupMenuClickListener(this));
        ImageView makeupIcon = (ImageView)this.findViewById(R.id.ivMbMakeup);
        // Multiplies each channel by the gray value, giving a dimmed idle look. The add value of 1
        // raises only the blue channel by one step.
        makeupIcon.setColorFilter(new LightingColorFilter(this.grayColor, 1));
        makeupPanel.setTag(makeupIcon);
        TextView makeupText = (TextView)this.findViewById(R.id.tvMbMakeup);
        makeupIcon.setTag(makeupText);
        // The second menu entry is relabelled for cosplay. Its listener stays the same in both
        // modes.
        if(mode == 2) {
            makeupIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_mbar_cosplay));
            makeupText.setText(DisplayUtil.getString(R.string.mbar_cosplay));
        } else {
            makeupIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_mbar_makeup));
            makeupText.setText(DisplayUtil.getString(R.string.mbar_makeup));
        }

        ViewGroup beautyPanel = (ViewGroup)this.findViewById(R.id.vBbFaceSmooth);
        beautyPanel.setOnClickListener(new BeautyMenuClickListener(this));
        ImageView beautyIcon = (ImageView)this.findViewById(R.id.ivMbBeauty);
        beautyIcon.setColorFilter(new LightingColorFilter(this.grayColor, 1));
        beautyPanel.setTag(beautyIcon);
        TextView beautyText = (TextView)this.findViewById(R.id.tvMbBeauty);
        beautyIcon.setTag(beautyText);
        this.beautyLayout.setOnClickListener(new BeautyBarClickListener(this));
        ((LinearLayout)this.findViewById(R.id.vEtEyeline)).setOnClickListener(new EyelineClickListener(this, makeupPanel));
        ((ImageButton)this.findViewById(R.id.btSvBack)).setOnClickListener(new SaveBackClickListener(this));
        ((ImageButton)this.findViewById(R.id.btSvHome)).setOnClickListener(new SaveHomeClickListener(this));
        ((ImageButton)this.findViewById(R.id.btSvDone)).setOnClickListener(new SaveDoneClickListener(this));
        EditText et = (EditText)this.findViewById(R.id.etSvComment);
        // Pre-fills the share text with the current comment value.
        et.setText(this.comment);
        Button btFace = (Button)this.findViewById(R.id.btSvFacebook);
        // Facebook sharing is shown and the G+ button is hidden, whatever the mode.
        btFace.setVisibility(View.VISIBLE);
        btFace.setOnClickListener(new FacebookShareClickListener(this, et));
        Button btPlus = (Button)this.findViewById(R.id.btSvGPlus);
        btPlus.setVisibility(View.GONE);
        Button btInsta = (Button)this.findViewById(R.id.btSvInsta);
        btInsta.setOnClickListener(new InstagramShareClickListener(this));
        Button btElse = (Button)this.findViewById(R.id.btSvShmore);
        btElse.setOnClickListener(new ShareMoreClickListener(this));
        this.actionPanel = (ViewGroup)this.findViewById(R.id.vEtBotSb);
        this.browBottomBar = (ViewGroup)this.findViewById(R.id.vEtBotBrow);
        this.cosplayBottomBar = (ViewGroup)this.findViewById(R.id.vEtBotCosplay);
        this.filterBar = (ViewGroup)this.findViewById(R.id.vEtBotFilter);
        this.bottomBar = (ViewGroup)this.findViewById(R.id.vEtBotEffect);
        this.effectListPanel = (ViewGroup)findViewById(R.id.vEtItemsBar);
        this.itemContainer = (ViewGroup)findViewById(R.id.vEtItemsBox);
        this.editor.setHintView((ImageView) this.findViewById(R.id.ivEtHint));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, -1);
        this.background = this.getResources().getDrawable(R.drawable.scrubber_progress_horizontal_holo_light);
        this.progressSlider = new SlideBar(this.getApplicationContext());
        this.progressSlider.setProgressDrawable(this.background);
        this.progressSlider.setThumb(this.getResources().getDrawable(R.drawable.seekbar_thumb_selector));
        // The slider spans 0 to 100.
        this.progressSlider.setMax(100);
        this.progressSlider.setListener(new SlideBarListener(this));
        this.cheekGroup = (ViewGroup)findViewById(R.id.vEtRightBar);
        this.cheekGroup.addView(this.progressSlider, lp2);
        // Added to the right bar but hidden until a tool makes the bar visible.
        this.cheekGroup.setVisibility(View.GONE);

        this.actionPanel.setOnTouchListener(new BottomBarTouchListener(this));

        ImageView compareButton = (ImageView)findViewById(R.id.makeup_compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));
        this.intensitySeekBar = (SeekBar)this.findViewById(R.id.sbEtVal);
        this.intensitySeekBar.setOnSeekBarChangeListener(new ValueSeekBarListener(this));
        this.undoButton = (ImageButton)this.findViewById(R.id.btSubOK);
        this.undoButton.setOnClickListener(new SubOkClickListener(this));
        this.redoButton = (ImageButton)this.findViewById(R.id.btSubCancel);
        this.redoButton.setOnClickListener(new SubCancelClickListener(this));
        previewView.setOnClickListener(new PreviewClickListener(this));
        if(mode == 1) {
            ((ViewGroup) this.findViewById(R.id.vMkBrow)).setOnClickListener(new EyebrowClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkLips)).setOnClickListener(new MenuClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkBlush)).setOnClickListener(new BlushClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkHair)).setOnClickListener(new HairClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vMkJewel)).setOnClickListener(new JewelClickListener(this));
            // The ids and types are parallel arrays. Each brow listener receives the whole type
            // array rather than only its own entry.
            int[] eyebrowIds = new int[]{R.id.vEtBrowTexel, R.id.vEtBrowColor, R.id.vEtBrowClean};
            int[] eyebrowTypes = new int[]{1, 2, 3};
            ((ViewGroup)this.findViewById(eyebrowIds[0])).setOnClickListener(new BrowTexelClickListener(this, eyebrowTypes));
            ((ViewGroup)this.findViewById(eyebrowIds[1])).setOnClickListener(new BrowColorClickListener(this, eyebrowTypes));
            ((ViewGroup)this.findViewById(eyebrowIds[2])).setOnClickListener(new BrowCleanClickListener(this, eyebrowTypes));
            // Index 0, the eyeliner, is already wired above. Only indexes 1 to 5 get listeners
            // here.
            int[] eyeIds = new int[]{R.id.vEtEyeline, R.id.vEtEyedlid, R.id.vEtEyelash, R.id.vEtEyeshadow, R.id.vEtEyeball, R.id.vEtEyeBig};
            ((ViewGroup)this.findViewById(eyeIds[1])).setOnClickListener(new EyelidClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[2])).setOnClickListener(new EyelashClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[3])).setOnClickListener(new EyeshadowClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[4])).setOnClickListener(new EyeballClickListener(this));
            ((ViewGroup)this.findViewById(eyeIds[5])).setOnClickListener(new EyeBigClickListener(this));
            // Only teeth whitening is wired from this array. The lip color at index 0 gets no
            // listener in this block.
            int[] lipIds = new int[]{R.id.vEtLipColor, R.id.vEtTeethWhiten};
            ((ViewGroup)this.findViewById(lipIds[1])).setOnClickListener(new TeethWhitenClickListener(this));
        } else {
            ((ViewGroup)this.findViewById(R.id.vCsEyesMask)).setOnClickListener(new CosplayEyesMaskClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vCsMouLips)).setOnClickListener(new CosplayLipsClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vCsPaint)).setOnClickListener(new CosplayPaintClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vCsAnimal)).setOnClickListener(new CosplayAnimalClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vCsHair)).setOnClickListener(new CosplayHairClickListener(this));
            ((ViewGroup)this.findViewById(R.id.vCsJewel)).setOnClickListener(new CosplayJewelClickListener(this));
        }

        // Jewel sub-items are wired in both modes, not only in makeup mode. As with the brows,
        // each listener gets the full type array.
        int[] jewelIds = new int[]{R.id.vEtJewelEar, R.id.vEtJewelHBand, R.id.vEtJewelNeckle};
        int[] jewelTypes = new int[]{1, 2, 3};
        ((ViewGroup)this.findViewById(jewelIds[0])).setOnClickListener(new JewelEarClickListener(this, jewelTypes));
        ((ViewGroup)this.findViewById(jewelIds[1])).setOnClickListener(new JewelHeadbandClickListener(this, jewelTypes));
        ((ViewGroup)this.findViewById(jewelIds[2])).setOnClickListener(new JewelNecklaceClickListener(this, jewelTypes));
    }

    /**
     * Reloads the photo from AppData.photoUri, passing the same URI as both path string and Uri.
     * Any exception is only logged, including a null URI.
     */
    public void saveImage() {
        try {
            this.loadPhoto(AppData.photoUri.toString(), AppData.photoUri);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Click handler for the lips entry in makeup mode. It always calls switchEditor(3, 1) on the
     * studio it was given.
     */
    public class MenuClickListener implements View.OnClickListener {
        public final MakeupStudio studio;

        public MenuClickListener(MakeupStudio studio) {
            this.studio = studio;
        }

        @Override
        public void onClick(View v) {
            studio.switchEditor(3, 1);
        }
    }

}
