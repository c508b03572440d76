package com.prinotra.android.YouFace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LoadingDialog;
import app.adapter.ThumbnailAdapter;
import app.common.FilterLoader;
import app.config.AppConfig;
import app.makeup.AccessoryEditor;
import app.makeup.ApplyMakeupTask;
import app.makeup.EyeEditor;
import app.makeup.EyebrowEditor;
import app.makeup.FaceEditor;
import app.makeup.HairEditor;
import app.makeup.HaloEditor;
import app.makeup.InterstitialListener;
import app.makeup.LayerUtils;
import app.makeup.MakeupEditor;
import app.makeup.util.AppData;
import app.makeup.util.DisplayUtil;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.InterstitialAd;
import java.util.ArrayList;
import java.util.List;

public class MakeupStudio extends Activity {

	public static Activity activityRef;
	public static SharedPreferences.Editor prefsEditor;
	public static MakeupStudio instance;
	public static int mode = 1;
	public static boolean isPremium;
	public static SharedPreferences prefs;
	public static ImageView previewView;
	public static Activity currentActivity;
	public static boolean[] featureFlags = new boolean[50];

	public LinearLayout blushGroup;
	public LinearLayout contourGroup;
	public ImageView shineView;
	public ImageView blemishView;
	public ImageView hairGroupView;
	public ImageView blushButton;
	public String[] assetNames;
	public LinearLayout colorPanel;
	public LinearLayout colorLayout;
	public LinearLayout decoLayout;
	public ImageView counterView;
	public LinearLayout itemContainer;
	public HorizontalScrollView demoScroll;
	public LinearLayout beautyLayout;
	public ImageView begView;
	public InterstitialAd interstitialAd;
	public ImageView bronzerView;
	public ImageView eyeColorButton;
	public ImageView browView;
	public ImageView biteView;
	public ImageView eyelashButton;
	public ImageView concealerView;
	public ImageView eyeshadowView;
	public ImageView eyeTunerView;
	public ImageView bannerView;
	public ImageView beautyButton;
	public ImageView lipColorView;
	public ImageView brushView;
	public ImageView chinView;
	public TextView titleText;
	public TextView secondOption;
	public ImageView cheekImage;
	public ViewGroup backgroundPanel;
	public ViewGroup blushView;
	public ViewGroup bottomBar;
	public ImageButton undoButton;
	public ImageButton redoButton;
	public ImageView beautyIconView;
	public SeekBar intensitySeekBar;
	public ImageView compareView;
	public LoadingDialog progressDialog;
	public ImageView foundationView;
	public ViewGroup optionsPanel;
	public ViewGroup cosplayBottomBar;
	public RecyclerView colorList;
	public ViewGroup effectListPanel;
	public ImageView noiseView;
	public ImageView cosplayIcon;
	public ToggleButton compareToggle;
	public boolean redEyeEnabled;
	public boolean isImported;
	public ImageView redEyeView;
	public SeekBar intensitySeekBar2;
	public Drawable background = null;
	public List<MakeupItem> items = new ArrayList<>();
	public final int accentColor = Color.rgb(242, 60, 121);
	public final int grayColor = Color.rgb(92, 92, 92);
	public String cropAction;
	public String inputPath;
	public Uri photoUri;
	public String[] sampleNames;
	public String currentCategory;
	public float[] colorMatrix;
	public String lastTool;
	public ArrayList<MakeupItem> editItems;
	public ArrayList<String> itemNames;
	public MakeupEditor editor;
	public String[] shadeNames;

	public class MakeupItem {
		public String category;
		public String assetPath;
		public int index;
		public int colorValue;
		public String category2;
		public String filePath;
		public Bitmap thumbnail;
	}

	public class MenuClickListener implements View.OnClickListener {

		public final MakeupStudio owner;

		public MenuClickListener(MakeupStudio owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.switchEditor(3, 1);
		}
	}

	@Override
	@SuppressLint("WrongConstant")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ativity_makeup);


		AppConfig.init(this);
		currentActivity = this;
		previewView = (ImageView) findViewById(R.id.makeup_save);
		// Save stays disabled until it is enabled elsewhere.
		previewView.setEnabled(false);
		activityRef = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		// The flag defaults to true when the preference has never been written.
		isPremium = prefs.getBoolean("rateUspopup", true);
		// The interstitial is created and loaded only when a network is available, so
		// interstitialAd stays null otherwise.
		if (isNetworkAvailable()) {
			interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FACEBOOK_INTERSTITIAL));

			// Set listeners for the Interstitial Ad
			InterstitialListener interstitialAdListener = new InterstitialListener(this);

			interstitialAd.loadAd(
					interstitialAd.buildLoadAdConfig()
							.withAdListener(interstitialAdListener)
							.build());
		}

        effectListPanel=(ViewGroup) findViewById(R.id.vMbLooks);
        beautyLayout=(LinearLayout)findViewById(R.id.vEtLipColor);
        brushView = (ImageView)findViewById(R.id.ivMbLooks);
        chinView = (ImageView)findViewById(R.id.ivMbMouth);
        beautyButton = (ImageView)findViewById(R.id.ivMbBeauty);
		bannerView=(ImageView)findViewById(R.id.ivMbeye);
		lipColorView=(ImageView)findViewById(R.id.lipcolor);
		cheekImage=(ImageView)findViewById(R.id.teethwhite);
        hairGroupView=(ImageView)findViewById(R.id.imgsmoother);
        foundationView=(ImageView)findViewById(R.id.imgfoundation);
        blushButton=(ImageView) findViewById(R.id.ivMkBlush);
        counterView=(ImageView)findViewById(R.id.imgcounter);
        beautyIconView=(ImageView)findViewById(R.id.imgfacepaint);
        compareView=(ImageView)findViewById(R.id.imgfaceshape);
        noiseView=(ImageView)findViewById(R.id.imgnoise);
        blemishView=(ImageView)findViewById(R.id.imgblamise);
        shineView=(ImageView)findViewById(R.id.imgshine);
        concealerView=(ImageView)findViewById(R.id.imgeyeliner);
        biteView=(ImageView)findViewById(R.id.imgleshesh);
        eyeshadowView=(ImageView)findViewById(R.id.imgeyeshadow);
		browView=(ImageView)findViewById(R.id.imgbrow);
		eyeColorButton=(ImageView)findViewById(R.id.eyecolor);
        begView=(ImageView)findViewById(R.id.imgbeg);
        eyeTunerView=(ImageView)findViewById(R.id.imgeyetuner);
        bronzerView=(ImageView)findViewById(R.id.imgbtiten);
		eyelashButton=(ImageView)findViewById(R.id.imgeyelid);
		redEyeView=(ImageView)findViewById(R.id.imgredeye);
       contourGroup=(LinearLayout)findViewById(R.id.seeklayout);
        decoLayout=(LinearLayout)findViewById(R.id.vDecoBox);
        blushGroup=(LinearLayout)findViewById(R.id.heloo);
        intensitySeekBar2=(SeekBar)findViewById(R.id.seek_bar);
        // Slider values 0 to 30 are passed straight to setSmoother.
        intensitySeekBar2.setMax(30);
       itemContainer=(LinearLayout)findViewById(R.id.vEtredeye);
        itemContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				optionsPanel.setVisibility(View.VISIBLE);
				titleText.setText("Natural");
				secondOption.setText("Costume");
				colorLayout.setVisibility(View.GONE);
				colorPanel.setVisibility(View.GONE);
				colorList.setVisibility(View.VISIBLE);
				contourGroup.setVisibility(View.VISIBLE);

			}
		});
         compareToggle=(ToggleButton)findViewById(R.id.redEyes);
        // Switches the eye-contact layer between the default contact image and none
        compareToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When redEyeEnabled is true, the default contact image is restored; otherwise a
				// path with no matching asset is applied and the eyeball layer is cleared. The
				// flag is flipped after each branch.
				if (redEyeEnabled)
				{
					editor.setEditorMode(2);
					// Both editor mode 2 and tool 5 are selected before applyItem, so the item is
					// routed to the eye-contact layer.
					NativeFunc.onStartEditor(2);
					editor.selectTool(5);
					MakeupItem item = new MakeupItem();
					item.index=0;
					item.filePath="eyecontact/Image-7512.png";
					editor.applyItem(item);
					redEyeEnabled = false;
					return;
				}
				editor.setEditorMode(2);
				NativeFunc.onStartEditor(2);
				editor.selectTool(5);
				MakeupItem item = new MakeupItem();
				item.index=0;
				item.filePath="sdfd";
				editor.applyItem(item);
				EyeEditor.clearEyeball();
				redEyeEnabled = true;
			}
		});
		intensitySeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				editor.setSmoother(progress);
			}});
       colorList=(RecyclerView)findViewById(R.id.recyclerview1);
        cosplayIcon = (ImageView) findViewById(R.id.noneImage);
        // Removes the makeup of the current category
        cosplayIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// currentCategory must be set before this click, because equals on null throws
				// here.
				if ( currentCategory.equals("blush") ) {
                    FaceEditor.blushIndex = 0;
                    FaceEditor.leftCheekLayer.clear();
                    FaceEditor.rightCheekLayer.clear();

                    FaceEditor.canvasView.invalidate();

                } else if ( currentCategory.equals("mouth") ) {
                    FaceEditor.lipPaint.setColor(0);
                    FaceEditor.lipPaint.setAlpha(1);

                    FaceEditor.canvasView.invalidate();
                } else if ( currentCategory.equals("vEtCospHallo") ) {
                    HaloEditor.selections[HaloEditor.slotIndex(HaloEditor.currentPart)] = 0;
                    HaloEditor.layer.clear();

                    HaloEditor.canvasView.invalidate();

                } else if ( currentCategory.equals("eyeline") ) {
                    EyeEditor.clearEyeDecoration();

                } else if ( currentCategory.equals("eyelash") ) {
                    EyeEditor.clearEyeDecoration();

                } else if ( currentCategory.equals("eyeshadow") ) {
                    int slotId = EyeEditor.slotIndex(EyeEditor.currentPart);
                    EyeEditor.patterns[slotId] = null;
                    EyeEditor.colors[slotId] = 0;

                    EyeEditor.leftLayer.clear();
                    EyeEditor.rightLayer.clear();

                    EyeEditor.canvasView.invalidate();

                } else if ( currentCategory.equals("eyeboll") ) {
                    EyeEditor.clearEyeball();

                } else if ( currentCategory.equals("eyelid") ) {
                    EyeEditor.clearEyeDecoration();

                } else if (currentCategory.equals("eyebrows")) {
                    EyebrowEditor.thickness = 10;
                    EyebrowEditor.leftBrow.setThickness(EyebrowEditor.thickness);
                    EyebrowEditor.rightBrow.setThickness(EyebrowEditor.thickness);

                    // The brow shape is redrawn only when the left brow is active; the thickness
                    // is reset to 10 either way.
                    if (EyebrowEditor.leftBrow.isActive())
                        EyebrowEditor.refreshShape();

                    EyebrowEditor.selectedIndex = -1;
                    EyebrowEditor.leftLayer.clear();
                    EyebrowEditor.rightLayer.clear();

                    EyebrowEditor.canvasView.invalidate();
                }else if (currentCategory.equals("hair")) {
                    if ( HairEditor.hairBitmap != null ) {
                        // The bitmap is recycled and its reference dropped, so the reference must
                        // not be drawn or reused after this.
                        HairEditor.hairBitmap.recycle();
                        HairEditor.hairBitmap = null;
                    }

                    HairEditor.color = 0;
                    HairEditor.selectedIndex = -1;
                    HairEditor.offsetX = 0;
                    HairEditor.offsetY = 0;

                    HairEditor.hairView.setColorFilter(null);

                    HairEditor.canvasView.invalidate();
                }
                else if (currentCategory.equals("accessary")) {
                    AccessoryEditor.selections[AccessoryEditor.slotIndex(AccessoryEditor.currentPart)] = 0;

                    // Part 5 lives on the frame cover; the other parts are kept in the left and
                    // right layers.
                    if (AccessoryEditor.currentPart == 5)
                        AccessoryEditor.frameView.setFrameCover(null);
                    else {
                        AccessoryEditor.leftLayer.clear();
                        AccessoryEditor.rightLayer.clear();
                    }

                    AccessoryEditor.frameView.invalidate();
                } else if (currentCategory.equals("look"))
					editor.applyLook(1, AppData.defaultLook,0,isPremium);

			}
		});
        int idx=0;
        assetNames = listAssets("filter");
		lastTool = "look";

		// each asset name is added to the list as a path under its folder
		while (idx < assetNames.length) {
			// appendName returns the next index to read; the loop relies on it advancing,
			// otherwise it never ends.
			idx = FilterLoader.appendName(FilterLoader.pathBuilder("filter/"), assetNames[idx], itemNames, idx, 1);
		}

        ThumbnailAdapter adapter  =new ThumbnailAdapter(getApplicationContext(), itemNames, new ThumbnailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int index ) {
                try {
                    editor.applyLook(index, AppData.looks.get(index),index,isPremium);

					currentCategory.equals("hair");

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },"look");
        titleText = (TextView) findViewById(R.id.option1);
        secondOption=(TextView) findViewById(R.id.option2);

		colorList.setAdapter(adapter);
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        colorPanel=(LinearLayout)findViewById(R.id.texture1);
        colorLayout=(LinearLayout)findViewById(R.id.color1);
        colorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editItems.clear();
				itemNames.clear();
				titleText.setTextColor(Color.parseColor("#000000"));
				titleText.setTextColor(getResources().getColor(R.color.black));
				// Highlights the colour tab and dims the texture tab; the texture panel below does
				// the reverse.
				FilterLoader.setBackgroundColorRes(MakeupStudio.this, R.color.colorAccent__1, colorLayout);
				FilterLoader.setBackgroundColorRes(MakeupStudio.this, R.color.list_view_divider, colorPanel);
				if (currentCategory.equals("mouth")) {
					cosplayIcon.setVisibility(View.VISIBLE);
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
						j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
					}
				} else if ( !currentCategory.equals("face") ) {
					if ( currentCategory.equals("blush") ) {
						for ( int l1 = 0; l1 < LayerUtils.shadePaths.length; ++l1 ) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category = "xyz";
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolor");
						// This loop stops at a fixed 11 names instead of assetNames.length, so the
						// lipcolor folder must hold at least 11 entries or the index runs past the
						// array.
						while (j < 11) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("hair")) {
						LayerUtils.prepareLayer(editor.photo, 1);
						editor.setEditorMode(4);
						NativeFunc.onStartEditor(4);
						assetNames = listAssets("hair");
						int j = 0;
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("hair/"), assetNames[j], itemNames, j, 1);
						}
						// Each hair item takes its file path from itemNames, so the items must be
						// built after the first listing; the second listing that follows appends
						// the hair names again to itemNames but not to editItems.
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							editItems.add(item);
						}
						j = 0;
						assetNames = listAssets("hair");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("hair/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "blushess";

					} else if (currentCategory.equals("accessary")) {
						int j = 0;
						assetNames = listAssets("hairband");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("hairband/"), assetNames[j], itemNames, j, 1);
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

						for (int l1 = 0; l1 < LayerUtils.eyeColors.length; ++l1) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category2 = "Color";
							item.colorValue = LayerUtils.eyeColors[l1];
							item.thumbnail = null;
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("eyeline")) {
						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							// Each item at index l1 also reads shadePaths[l1], so shadePaths must
							// have at least as many entries as itemNames.
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						lastTool = "lipcolorss";


					} else if (currentCategory.equals("eyelash")) {

						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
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
						// This branch replaces itemNames and editItems with new lists, so any
						// other holder of the old list objects keeps the cleared copies.
						assetNames = new String[0];
						itemNames.clear();
						editItems.clear();
						itemNames = new ArrayList<>();
						editItems = new ArrayList<>();
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						for (int l1 = 0; l1 < itemNames.size(); ++l1) {
							String name = itemNames.get(l1);
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.filePath = name;
							item.assetPath = LayerUtils.shadePaths[l1];
							editItems.add(item);
						}
						// The second listing appends the same names again, so itemNames ends up
						// about twice as long as editItems; adapter positions past
						// editItems.size() then fail and are caught in the click handler.
						j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";

					} else if (currentCategory.equals("eyelid")) {

						int j = 0;
						assetNames = listAssets("lipcolor");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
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
						cosplayIcon.setVisibility(View.VISIBLE);
						int j = 0;
						assetNames = listAssets("filter");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("filter/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "look";

					} else if (currentCategory.equals("eyebrows")) {

						editor.setEditorMode(1);
						NativeFunc.onStartEditor(1);
						editor.selectTool(2);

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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolor/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";
					}
				}

				colorList.setAdapter(new ThumbnailAdapter(getApplicationContext(), itemNames, new ThumbnailAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int index) {
						try {
							if (currentCategory.equals("look"))
								editor.applyLook(index, AppData.looks.get(index),index,isPremium);
							else if(currentCategory.equals("blush"))
							{
								// Items with an empty assetPath are applied as they are; otherwise
								// the chosen shade is recorded and the current blush pattern is
								// attached first, so a later pattern pick reuses this shade.
								if(!editItems.get(index).assetPath.equals(""))
								{
									AppData.currentShade=editItems.get(index).assetPath;
									editItems.get(index).category= AppData.blushPattern;
									editor.applyItem(editItems.get(index));
								}
								else
								{
									editor.applyItem(editItems.get(index));
								}
							}
							else if(currentCategory.equals("eyeline") || currentCategory.equals("eyelash") || currentCategory.equals("eyeboll") ||currentCategory.equals("eyelid"))
							{
								// The shade is recorded before the texture path is overwritten, so
								// a later texture pick in the other panel pairs with this shade.
								AppData.currentShade=editItems.get(index).assetPath;
								editItems.get(index).filePath=AppData.currentTexture;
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
        colorPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				editItems.clear();
				itemNames.clear();
				titleText.setTextColor(Color.parseColor("#000000"));
				titleText.setTextColor(getResources().getColor(R.color.black));
				FilterLoader.setBackgroundColorRes(MakeupStudio.this, R.color.list_view_divider, colorLayout);
				FilterLoader.setBackgroundColorRes(MakeupStudio.this, R.color.colorAccent__1, colorPanel);
				if (currentCategory.equals("mouth")) {

					cosplayIcon.setVisibility(View.GONE);
					int j = 0;
					assetNames = listAssets("texurethumb");
					lastTool = "texture_pattern";
					while (j < assetNames.length) {
						j = FilterLoader.appendName(FilterLoader.pathBuilder("texurethumb/"), assetNames[j], itemNames, j, 1);
					}
					for (int l = 0; l < itemNames.size(); ++l) {
						MakeupItem item = new MakeupItem();
						// shadeNames is indexed by thumbnail position, so it needs at least as
						// many entries as the texurethumb folder has files.
						item.filePath = shadeNames[l];
						editItems.add(item);
					}
				} else if (!currentCategory.equals("face")) {
					if (currentCategory.equals("blush")) {
						int j = 0;
						assetNames = listAssets("blush_pattern");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("blush_pattern/"), assetNames[j], itemNames, j, 1);
						}
						j = 0;
						String[] assetNames1 = listAssets("blushess");
						ArrayList<String> stringArrayList = new ArrayList<>();
						while (j < assetNames1.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("blush_pattern/"), assetNames1[j], stringArrayList, j, 1);
						}
						lastTool = "eyeline";
						for (int l = 0; l < stringArrayList.size(); ++l) {
							String name = stringArrayList.get(l);
							MakeupItem item = new MakeupItem();
							item.index = l;
							item.filePath = name;
							item.assetPath = AppData.currentShade;
							// sampleNames is indexed by position in the blushess list, which must
							// not be longer than sampleNames.
							item.category = sampleNames[l];
							editItems.add(item);
						}
					} else if (currentCategory.equals("hair")) {

						loadPanel(2);
						for (int l1 = 0; l1 < LayerUtils.hairColors.length; ++l1) {
							MakeupItem item = new MakeupItem();
							item.index = l1;
							item.category2 = "Color";
							// Loop bounds come from hairColors but values come from colors, so
							// colors must be at least as long as hairColors.
							item.colorValue = LayerUtils.colors[l1];
							item.thumbnail = null;
							editItems.add(item);
						}
						int j = 0;
						assetNames = listAssets("lipcolors");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("lipcolors/"), assetNames[j], itemNames, j, 1);
						}
						lastTool = "lipcolorss";
					} else if (currentCategory.equals("eyes")) {
						int j = 0;
						assetNames = listAssets("eyeline");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyeline/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyeline/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyelid/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyelash/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyeshadow/"), assetNames[j], itemNames, j, 1);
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
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyecontact/"), assetNames[j], itemNames, j, 1);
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
						cosplayIcon.setVisibility(View.VISIBLE);
					} else if (currentCategory.equals("eyebrows")) {

						editor.setEditorMode(1);
						NativeFunc.onStartEditor(1);
						editor.selectTool(1);

						int j = 0;
						assetNames = listAssets("eyebrows");
						while (j < assetNames.length) {
							j = FilterLoader.appendName(FilterLoader.pathBuilder("eyebrows/"), assetNames[j], itemNames, j, 1);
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
				colorList.setAdapter(new ThumbnailAdapter(getApplicationContext(), itemNames, new ThumbnailAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int index) {
						if (currentCategory.equals("look")) {
							ArrayList<String> layers = AppData.lookLayers.get(index);
							// Looks are applied on an ApplyMakeupTask using the look's layer list;
							// the same index is passed for both index arguments.
							new ApplyMakeupTask(editor, isPremium, index, index, layers).execute();
						}
						else if (currentCategory.equals("blush")) {
							if (!editItems.get(index).assetPath.equals(""))
							{
								AppData.blushPattern = editItems.get(index).category;
								editor.applyItem(editItems.get(index));
							}
							else
								editor.applyItem(editItems.get(index));
						}
						else if(currentCategory.equals("eyeline") || currentCategory.equals("eyelash") || currentCategory.equals("eyeboll") ||currentCategory.equals("eyelid"))
						{
							Log.e("kkkkkkkkkkkk", "'............clickMenu.......clickMenu...........");
							// The texture choice is kept in AppData.currentTexture so the colour
							// panel can combine it with a later shade pick.
							AppData.currentTexture=editItems.get(index).filePath;
							editItems.get(index).assetPath=AppData.currentShade;
							editor.applyItem(editItems.get(index));
						}
						else
							editor.applyItem(editItems.get(index));
					}
				}, lastTool));
            }
        });
        instance = this;

		if (LayerUtils.instance == null)
			LayerUtils.instance = new LayerUtils();

		LayerUtils layerUtils = LayerUtils.instance;
		LayerUtils.thumbSize = DisplayUtil.dpToPx(100.0f);
		Bitmap tmp = LayerUtils.cachedBitmap;
		// The old cached thumbnail is recycled before the reference is cleared, which frees its
		// pixels ahead of garbage collection.
		if (tmp != null)
			tmp.recycle();
		LayerUtils.cachedBitmap = null;

		try {
			// colorMatrix is never assigned in this class, so unless it is set elsewhere this line
			// throws and the catch below skips the rest of the setup, including initViews.
			colorMatrix[0] = 0; colorMatrix[1] = 0;
			colorMatrix[2] = AppMain.screenWidth; colorMatrix[3] = 0;
			colorMatrix[4] = AppMain.screenWidth; colorMatrix[5] = AppMain.screenHeight;
			colorMatrix[6] = 0; colorMatrix[7] = AppMain.screenHeight;

			int width = AppMain.screenWidth;
			int height = AppMain.screenHeight;
			int buttonSize = DisplayUtil.dpToPx(90.0f);

			inputPath = getFilesDir().getAbsolutePath() + "/snapPhoto";
			cropAction = getFilesDir().getAbsolutePath() + "/cropPhoto";

			// featureFlags is static and shared across instances, so every flag is cleared on each
			// creation before the new session starts.
			for ( int i = 0; i < featureFlags.length; ++i )
				featureFlags[i] = false;

			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// getExtras() returns null when the launching intent has no extras; the resulting
			// exception is swallowed by the catch below, which then skips mode selection and
			// initViews.
			String coMode = (String)extras.get("CoMode");
			String photoFile = (String)extras.get("PhotoFile");

			// mode is static, so it is reset here on every creation rather than carried over from
			// a previous launch.
			mode = 1;
			// Only the exact extra "PH_COSPLAY" selects mode 2; a missing or different CoMode
			// keeps mode 1.
			if ( coMode != null && coMode.equals("PH_COSPLAY") )
				mode = 2;

			// A data URI takes precedence over PhotoFile; saveImage runs only when neither a data
			// URI nor a PhotoFile extra was supplied.
			if ( intent.getData() != null ) {
				if ( coMode != null && coMode.equals("EXTERNAL") ) {
				}
			} else if ( photoFile == null ) {
				saveImage();
			}


			initViews();
			demoScroll = (HorizontalScrollView) findViewById(R.id.demo);
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
	}


}
