package com.prinotra.android.YouFace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import app.widget.slider.ProgressSlider;
import app.makeup.core.editor.BlushEditor;
import app.makeup.core.editor.CropEditor;
import app.makeup.core.editor.CropTask;
import app.makeup.core.editor.EffectLoader;
import app.makeup.core.editor.EyelinerEditor;
import app.makeup.core.editor.FilterLoader;
import app.makeup.LayerUtils;
import app.makeup.MakeupEditor;
import app.makeup.core.editor.PanelLoader;
import app.makeup.core.editor.PencilEditor;
import app.makeup.RenderEngine;
import app.makeup.core.editor.StampEditor;
import app.makeup.core.editor.StampMoveTask;
import app.makeup.core.editor.StampScaleTask;
import app.makeup.core.editor.StrokeEditor;
import app.makeup.core.editor.StyleLoader;
import app.makeup.core.editor.util.AppInitializer;
import app.makeup.core.editor.util.DisplayUtil;
import java.util.ArrayList;
import java.util.List;

public class MakeupStudio extends Activity {

	public boolean isSaving;
	public boolean isBusy;
	//----------------------------------------------------
	public static boolean[] featureFlags = new boolean[50];

	public Drawable background			= null;
	public List<MakeupItem> items = new ArrayList<>();
	
	// toolbar
	public ViewGroup bottomBar;
	public ViewGroup browBottomBar, cheekGroup;
	public ViewGroup filterBar;
	public LinearLayout blushGroup;
	public ViewGroup placeHolderLayout;
	public ViewGroup actionPanel;
	public ViewGroup effectListPanel;
	public ViewGroup barItemContainer;
	public ViewGroup itemContainer;
	public ImageButton undoButton, redoButton;
	public ImageView brushView;
	public TextView titleText;
	
	public ImageView beforeView, afterView;
	public ImageView bannerView;
	
	public ProgressSlider progressSlider;
	
	// editor
	public MakeupEditor editor;
	
	public Bitmap overlayBitmap = null;

	public void loadPanel(int panelId) {
		PanelLoader loader = new PanelLoader(this, panelId);
		loader.execute();
	}

	/**
	 * Marks the chosen eye sub-tab as selected, stores its view as the action panel tag and loads
	 * its items. Only values 1 to 5 do anything; other values change nothing.
	 */
	public void highlightEyeTab(int i2) {
		final ViewGroup browBottomBar;
		if (i2 == 2) {
			try {
				browBottomBar = (ViewGroup) findViewById(R.id.vEtEyelash);
				browBottomBar.setBackgroundResource(R.drawable.border_barsel);
				actionPanel.setTag(browBottomBar);
				loadItems(2, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (i2 == 1) {
			browBottomBar = (ViewGroup) findViewById(R.id.vEtEyeline);
			browBottomBar.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(browBottomBar);
			loadItems(2, 1);
		} else if (i2 == 3) {
			browBottomBar = (ViewGroup) findViewById(R.id.vEtEyedlid);
			browBottomBar.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(browBottomBar);
			loadItems(2, 3);
		} else if (i2 == 4) {
			browBottomBar = (ViewGroup) findViewById(R.id.vEtEyeshadow);
			browBottomBar.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(browBottomBar);
			loadItems(2, 4);
		} else if (i2 == 5) {
			browBottomBar = (ViewGroup) findViewById(R.id.vEtEyeball);
			browBottomBar.setBackgroundResource(R.drawable.border_barsel);
			actionPanel.setTag(browBottomBar);
			loadItems(2, 5);
		}
	}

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
	 * Switches the active editor to i; i2 picks a sub-tab or asset, with -1 meaning none was
	 * picked. The photo is attached to layer 1 and the native side is told about the switch before
	 * the per-editor panels are set up. Any failure is logged and the switch stops where it
	 * failed.
	 */
	public void switchEditor(int i, int i2) {
		Log.e("value of i::", i + "");
		Log.e("value of i2::", i2 + "");
		try {
			LayerUtils.attachBitmap(editor.photoBitmap, 1);
			this.editor.selectEditor(i);
			NativeFunc.onStartEditor(i);
			Log.e("start switch::", i + "");
			switch (i) {
			case 15:
				Log.e("Enter in case 15:","");
				//	EFFECT
				featureFlags[i] = true;
				if (i2 != -1) {				
					EffectLoader t= (new EffectLoader(this, i2, 15));
					t.execute();
				}
				break;
			case 16:
				Log.e("Enter in case 16:","");
				if (i2 == -1) {
					filterBar.setVisibility(View.VISIBLE);
				} else {
					actionPanel.setVisibility(View.VISIBLE);
					this.undoButton.setVisibility(View.GONE);
					this.redoButton.setVisibility(View.GONE);
				}
				if (i2 != -1) {
					Log.e("MakeupStudio", "# doInitBarFilter... ");
					FilterLoader filterLoader = new FilterLoader(this, i2,16);
					filterLoader.execute();
				}
				break;
			case 1:
				this.browBottomBar.setVisibility(View.VISIBLE);
				// Effects for editor 1 are loaded on the first visit, or again whenever sub-tab 1
				// is requested explicitly.
				if (!featureFlags[1] || i2 == 1) {
					loadEffectsAndShow(1, 1);
				}
				featureFlags[1] = true;
				break;
			case 2:
				blushGroup.setVisibility(View.GONE);
				if (i2 != -1) {
					highlightEyeTab(i2);
				} else {
					// The flag is set before it is tested, so loadItems(2, 2) never runs on this
					// path.
					featureFlags[i] = true;
					if (!featureFlags[i]) {
						loadItems(2, 2);
					}
					featureFlags[i] = true;
				}
				break;
			case 3:
				// Sub-tab 3 shows the action panel and hides undo and redo; every other value
				// hides the blush group.
				if(i2 != 3){
					blushGroup.setVisibility(View.GONE);
				}else{
					actionPanel.setVisibility(View.VISIBLE);
					this.undoButton.setVisibility(View.GONE);
					this.redoButton.setVisibility(View.GONE);
				}
				if (i2 != -1) {
					if (i2 == 1) {
						try {
							ViewGroup lipColorTab = (ViewGroup) findViewById(R.id.vEtLipColor);
							lipColorTab.setBackgroundResource(R.drawable.border_barsel);
							actionPanel.setTag(lipColorTab);
							loadItems2(3, 1);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					} else if (i2 == 3) {
						loadItems2(3, 3);
					}
				} else {
					// The flag is cleared before it is tested, so loadItems2(3, 1) always runs
					// when no sub-tab is given.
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
	 * Rebuilds the item list off the UI thread, then fills the effect bar for editor i and sub-tab
	 * i2 on the UI thread.
	 */
	public void loadItems2(final int i, final int i2) {
		new AsyncTask() {
			public Object doInBackground(Object... voids) {
				int index = 0;
				// The index advances only when the body completes; if get() or recycle() throws,
				// the same index is retried, so an item whose thumbnail keeps throwing would spin
				// this loop forever.
				while (index < MakeupStudio.this.items.size()) {
					try {
						MakeupItem item = (MakeupItem) MakeupStudio.this.items.get(index);
						if (item.thumbnail != null) {
							item.thumbnail.recycle();
						}
						item.thumbnail = null;
						index++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Every old thumbnail has been recycled before the list is emptied, so no bitmap
				// from the previous panel is left alive once new items are built.
				MakeupStudio.this.items.clear();
				// Sub-tab 1 builds one colour swatch per entry of LayerUtils.colors with no
				// thumbnail; sub-tab 3 builds one item per asset under face_blusher; any other
				// value leaves the list empty.
				if (i2 == 1) {
					for (int colorIndex = 0; colorIndex < LayerUtils.colors.length; colorIndex++) {
						MakeupItem item2 = new MakeupItem();
						item2.index = colorIndex;
						item2.category2 = "Color";
						item2.colorValue = LayerUtils.colors[colorIndex];
						item2.thumbnail = null;
						MakeupStudio.this.items.add(item2);
					}
				} else if (i2 == 3) {
					ArrayList lstCategories = new ArrayList();
					AppInitializer.listAssets("face_blusher", lstCategories);
					for (int i3 = 0; i3 < lstCategories.size(); i3++) {
						String cate = (String) lstCategories.get(i3);
						MakeupItem item4 = new MakeupItem();
						item4.index = i3;
						item4.filePath = cate;
						boolean z = true;
						// The first asset gets thumbnail mode 1 and every later asset mode 4.
						if (i3 == 0) {	
							z = true;
						} else {
							z = false;
						}
						item4.thumbnail = AppInitializer.loadThumbnail(cate,z ? 1 : 4);
						// Turns an asset path into a label by dropping the directory and the
						// extension, e.g. "face_blusher/soft.png" becomes "soft". A leading dot
						// (dotIndex 0) is kept, so ".png" stays ".png".
						cate = cate.substring(cate.lastIndexOf('/') + 1);
						int dotIndex = cate.lastIndexOf('.');
						if (dotIndex > 0) {
							cate = cate.substring(0, dotIndex);
						}
						item4.category2 = cate;
						MakeupStudio.this.items.add(item4);
					}
				}
				return Boolean.valueOf(true);				
			}
			
			public void onPostExecute(Object o) {
				super.onPostExecute((Boolean) o);
				MakeupStudio.this.dismissProgressDelayed();
				// getUiValues returns a pair for the sub-tab: x seeds the slider, y is passed to
				// the effect bar as its selection.
				Point uIValues = MakeupStudio.this.editor.getUiValues(i2);
				// The effect list panel is shown only when items were built; the cheek group and
				// slider are updated even for an empty list.
				if (MakeupStudio.this.items.size() > 0) {
					MakeupStudio.this.populateEffectBar(i, i2, uIValues.y);
					MakeupStudio.this.effectListPanel.setVisibility(View.VISIBLE);
				}
				MakeupStudio.this.cheekGroup.setVisibility(View.VISIBLE);
				MakeupStudio.this.progressSlider.setNewProgress(uIValues.x);
				// Clears the editor's loading state only after the bar and slider reflect the new
				// items.
				MakeupStudio.this.editor.setLoading(false);
			}

			public void onPreExecute() {
				super.onPreExecute();
				MakeupStudio.this.dismissProgress();
				// Old item views are removed before the background step recycles their thumbnails,
				// so no visible view keeps drawing a recycled bitmap.
				MakeupStudio.this.barItemContainer.removeAllViews();
			}
		}.execute(new Void[0]);
	}

	public void loadStyles(int i) {
		StyleLoader styleLoader = new StyleLoader(this, i);
		styleLoader.execute();
	}

	/**
	 * One entry of the current item bar. Colour entries use colorValue, asset entries use filePath
	 * and thumbnail; category2 is the label shown.
	 */
	public class MakeupItem {
		public Bitmap		thumbnail;
		public String		filePath;
		public String		assetPath;
		public int			colorValue;
		public String		category;
		public int			index;
		
		public String		category2;
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MakeupEditor ce = this.editor;
		if (ce.isRenderMode()) {
			// -> RenderEngine
			RenderEngine renderEngine = ce.renderEngine;
			
			try {			
				// Masking the action keeps pointer-down and pointer-up events for second fingers
				// distinct from the primary ones.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						renderEngine.startPoint.set(event.getX(), event.getY());
						renderEngine.onTouchDown(event.getX(), event.getY());
						// touchState is 0 when idle, 1 for a one-finger drag and 2 once a second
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
								if (renderEngine.toolType != 3) {
									float dx = x - renderEngine.startPoint.x;
									float dy = y - renderEngine.startPoint.y;
									if (renderEngine.selectedIndex >= 0) {
										// The offset is measured from the down point rather than
										// the previous move, so it is the total drag and is not
										// accumulated.
										renderEngine.offsetX = dx;
										renderEngine.offsetY = dy;
									}
								} else if (renderEngine.touchState == 1) {
									RenderEngine.leftShape.touchMove(x, y);
									RenderEngine.rightShape.touchMove(x, y);
								}
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						renderEngine.finishTouch();
						renderEngine.touchState = 0;
						break;
				}
				RenderEngine.canvasView.invalidate();
			} catch (Exception e52) {
				e52.printStackTrace();
			}
		} else if (ce.isPencilMode()) {
			// Pencil 
			PencilEditor pencil = ce.pencilEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						pencil.startPoint.set(event.getX(), event.getY());
						float x    = event.getX();
						float y    = event.getY();
						try {
							if (pencil.editing) {
								PencilEditor.leftShape.touchStart(x, y);
								// The right shape only gets the touch when the left shape neither
								// picked a point nor started a drag, so one touch never moves both
								// shapes.
								if (!PencilEditor.leftShape.isPointSelected() && !PencilEditor.leftShape.isDragging()) {
									PencilEditor.rightShape.touchStart(x, y);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						pencil.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						pencil.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (pencil.touchState == 1) {
							float x2    = event.getX();
							float y2    = event.getY();
							try {
								PencilEditor.leftShape.touchMove(x2, y2);
								PencilEditor.rightShape.touchMove(x2, y2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							PencilEditor.leftShape.touchEnd();
							PencilEditor.rightShape.touchEnd();
						} catch (Exception e) {
							e.printStackTrace();
						}
						pencil.touchState = 0;
						break;
				}
				PencilEditor.canvasView.invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (ce.isStrokeMode()) {
			// Brush
			StrokeEditor stroke = ce.strokeEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						stroke.startPoint.set(event.getX(), event.getY());
						stroke.touchStart(event.getX(), event.getY());
						stroke.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						stroke.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (stroke.touchState == 1) {
							stroke.touchMove(event.getX(), event.getY());
						}
						break;
					case MotionEvent.ACTION_UP:
						stroke.touchEnd();
						stroke.touchState = 0;
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (ce.isStampMode()) {
			// stamp 
			StampEditor stamper = ce.stampEditor;				
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						stamper.startPoint.set(event.getX(), event.getY());
						
						float sax    = event.getX();
						float say    = event.getY();
						try {							
							if (stamper.selecting) {
								stamper.selectedIndex = -1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						stamper.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						stamper.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						stamper.currentPoint.set(event.getX(), event.getY());
						if (stamper.touchState == 1) {
							float sx    = event.getX();
							float sy    = event.getY();
						}
						break;
					case MotionEvent.ACTION_UP:
						float sx1    = event.getX();
						float sy1    = event.getY();
						if(stamper.touchState == 1){
							if (stamper.actionMode == 5) {// move
								new StampMoveTask(stamper, stamper.startPoint.x, stamper.startPoint.y, sx1, sy1).execute();
							}else if (stamper.actionMode == 6) {// scale
								new StampScaleTask(stamper, stamper.startPoint.x, stamper.startPoint.y, sx1, sy1).execute();
							}
						}					
						
						try {							
							stamper.selectedIndex = -1; 
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						stamper.touchState = 0;
						
						break;
				}
				stamper.canvasView.invalidate();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} else if (ce.isCropMode()) {
			// Crop
			CropEditor crop = ce.cropEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						crop.startPoint.set(event.getX(), event.getY());

						float cx    = event.getX();
						float cy    = event.getY();
						try {
							if (crop.active) {
								crop.dragTarget = -1;
								crop.offsetX = 0;
								crop.offsetY = 0;
								// touch near the handle at points[8], points[9]
								if (DisplayUtil.distance(cx, cy, 
										crop.points[8], crop.points[9]) < (crop.buttonRadius+10) )
									crop.dragTarget = 0;
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						crop.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						crop.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (crop.touchState == 1) {
							float cx2    = event.getX();
							float cy2    = event.getY();
							try {
								float dx = cx2 - crop.startPoint.x;
								float dy = cy2 - crop.startPoint.y ;
								
								if (crop.dragTarget >= 0) {
									crop.offsetX = dx;
									crop.offsetY = dy;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						float cx1    = event.getX();
						float cy1    = event.getY();
						
						if (crop.touchState == 1) {
							if (crop.dragTarget < 0) {
								// A release that moved less than 5 dp on both axes counts as a tap
								// and does not crop.
								float minDistance = DisplayUtil.dpToPx(5.0F);
								
								// crop action
								
								boolean cropAction = true;
								float cdx = Math.abs(cx1 - crop.startPoint.x);
								float cdy = Math.abs(cy1 - crop.startPoint.y);
								if (cdx < minDistance && cdy < minDistance)
									cropAction = false;
									
								if (cropAction) {
									float x1 = crop.startPoint.x;
									float y1 = crop.startPoint.y;
									float x2 = cx1;
									float y2 = cy1;
									
									// Only a drag whose start and end both lie inside cropBounds
									// starts a crop.
									if (crop.cropBounds.contains(x1, y1, x2, y2)) {
										
										new CropTask(crop, x1, y1, x2, y2).execute();
									}
								}
								
							}
						}
						crop.finishTouch();
						crop.touchState = 0;
						break;
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		} else if (ce.isEyelinerMode()) {
			// Eyeliner
			EyelinerEditor eye = ce.eyelinerEditor;
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						eye.startPoint.set(event.getX(), event.getY());
						
						float ex    = event.getX();
						float ey    = event.getY();
						try {			
							eye.selectedIndex = -1;
							// eyeSide -1 means no eye is being edited; eyeSide 1 also feeds the
							// right shape, other values only the left.
							if (eye.editing && EyelinerEditor.eyeSide != -1) {
								EyelinerEditor.leftShape.touchStart(ex, ey);
								if (EyelinerEditor.eyeSide == 1) {
									if (!EyelinerEditor.leftShape.isPointSelected() &&
										!EyelinerEditor.leftShape.isDragging()) {
										EyelinerEditor.rightShape.touchStart(ex, ey);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						eye.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						eye.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (eye.touchState == 1) {
							float ex2    = event.getX();
							float ey2    = event.getY();
							try {
								if (EyelinerEditor.eyeSide != -1) {
									EyelinerEditor.leftShape.touchMove(ex2, ey2);
									if (EyelinerEditor.eyeSide == 1) {
										EyelinerEditor.rightShape.touchMove(ex2, ey2);
									}
								} else {
									float ddx = ex2 - eye.startPoint.x;
									float ddy = ey2 - eye.startPoint.y ;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							if (EyelinerEditor.eyeSide != -1) {
								EyelinerEditor.leftShape.touchEnd();
								EyelinerEditor.rightShape.touchEnd();
							} else
								eye.selectedIndex = -1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						eye.touchState = 0;
						
						break;
				}
			} catch (Exception e4) {
				e4.printStackTrace();
			}
		} else if (ce.isBlushMode()) {
			// blush
			try {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						ce.blushEditor.startPoint.set(event.getX(), event.getY());						
						float wx    = event.getX();
						float wy    = event.getY();
						try {			
							ce.blushEditor.selectedIndex = -1;
							if (ce.blushEditor.editing &&
								BlushEditor.location != -1) {								
								BlushEditor.shape.touchStart(wx, wy);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						ce.blushEditor.touchState = 1;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						ce.blushEditor.touchState = 2;
						break;
					case MotionEvent.ACTION_MOVE:
						if (ce.blushEditor.touchState == 1) {
							float wx2    = event.getX();
							float wy2    = event.getY();
							
							try {
								if (BlushEditor.location == -1) {
									float wdx = wx2 - ce.blushEditor.startPoint.x;
									float wdy = wy2 - ce.blushEditor.startPoint.y ;
								} else {
									BlushEditor.shape.touchMove(wx2, wy2);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							if (BlushEditor.location != -1)
								BlushEditor.shape.touchEnd();
							else
								ce.blushEditor.selectedIndex = -1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						ce.blushEditor.touchState = 0;
						break;
				}
			} catch (Exception e53) {
				e53.printStackTrace();
			}
		}

		// zoom/pan
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					float lastX = event.getX();
					float lastY = event.getY();
					// The matrix at the moment of touch is saved so every pinch step rescales from
					// that state instead of compounding.
					ce.savedMatrix.set(ce.currentMatrix);
					ce.startPoint.set(event.getX(), event.getY());
					ce.beginDrag();
					ce.touchMode = 1;
					Log.e("Data","111");
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					Log.e("Data","4444");
					ce.oldDistance = ce.spacing(event);
					// Pinch starts only when the two fingers are more than 10 px apart; closer
					// fingers would make the scale ratio unstable or divide by a value near zero.
					if (ce.oldDistance > 10.0f) {
						ce.savedMatrix.set(ce.currentMatrix);
						ce.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
						ce.touchMode = 2;
					}
					Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
					break;
				case MotionEvent.ACTION_MOVE:
					Log.e("Data","3333");
					float scale;
					if (ce.touchMode == 2) {
						float newDistance = ce.spacing(event);
						if (newDistance > 10.0f) {
							// Scale is relative to the starting finger distance, e.g. fingers
							// moving from 100 px to 150 px apart give 1.5.
							scale = newDistance / ce.oldDistance;
							ce.currentMatrix.set(ce.savedMatrix);
							ce.currentMatrix.postTranslate(event.getX(0) - ce.startPoint.x, event.getY(0) - ce.startPoint.y);
							ce.currentMatrix.postScale(scale, scale, ce.midPoint.x, ce.midPoint.y);
							ce.setImageMatrix(ce.getPhotoMatrix());
							ce.checkBounds();
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// Bounds are rechecked on release only when the image is at or below its base
					// scale.
					if (ce.getScale() <= 1.0f) {
						ce.checkBounds();
					}
					ce.touchMode = 0;
					Log.e("Data","2222");
					break;
			}
			ce.invalidate();
			if (ce.getParent() != null) {
				((ViewGroup) ce.getParent()).invalidate();
			}
		} catch (Exception e22) {
			e22.printStackTrace();
		}
		// The return value comes from the base Activity, not from whether a handler used the
		// event.
		return super.onTouchEvent(event);
	}
	
}
