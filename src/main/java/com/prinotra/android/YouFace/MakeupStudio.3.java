package com.prinotra.android.YouFace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.ProgressSlider;
import app.makeup.DoneClickListener;
import app.makeup.MakeupEditor;
import app.makeup.LayerUtils;
import app.makeup.PhotoSetupTask;
import app.makeup.util.DisplayUtil;
import app.makeup.util.ContextHolder;
import app.makeup.util.AppInitializer;
import app.makeup.util.FolderCreator;
import app.makeup.util.AppData;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.SplashActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Single editing screen for applying makeup items to one decoded photo. The static instance is the
 * context used by the item bar views, the saved toast and the saved-path display, so it must be
 * set before those run.
 */
public class MakeupStudio extends Activity {

    public static MakeupStudio instance;
    public static boolean isEnabled = true;
    public static String lastSavedPath;
    public ImageView biteView;
    public ImageView resultView;
    public ViewGroup cheekGroup;
    public ImageView cheekImage;
    public ImageView bannerView;
    public ImageView beforeView;
    public ImageView afterView;
    public TextView titleText;
    public TextView secondOption;
    public ImageView brushView;
    public ViewGroup blushView;
    public ViewGroup savedPanel;
    public ViewGroup cosplayBottomBar;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public SeekBar intensitySeekBar;
    public ProgressSlider progressSlider;
    public ViewGroup effectListPanel;
    public ViewGroup itemContainer;
    public boolean busy2;
    public Drawable background = null;
    public List<MakeupItem> items = new ArrayList<MakeupItem>();
    public boolean busy = false;
    public Bitmap overlayBitmap = null;
    public String cropAction;
    public Uri photoUri;
    public Dialog progressDialog;
    public String pendingPath;
    public String savedFileName;
    public float[] facePoints;
    public MakeupEditor editor;

    /**
     * One entry of the effect item bar.
     */
    public class MakeupItem {
        public String category;
        public String assetPath;
        public int index;
        public int colorValue;
        public String category2;  // label; "Color" for plain color swatches
        public String filePath;
        public Bitmap thumbnail;
    }

    /**
     * Rebuilds the horizontal item bar from items and appends one frame per item to itemContainer.
     * It does not clear the container itself; loadEffectsAndShow removes old views first.
     * activeIndex marks the initially selected frame; a value outside 0..size-1 leaves nothing
     * selected.
     */
    public void populateEffectBar(int type, int subtype,
                                  final int activeIndex) {
        try {
            List<MakeupItem> items = this.items;
            ViewGroup container = this.itemContainer;
            // Types 16 and 15, and type 5 with subtype 5, use the square state backgrounds
            // (btn_item_state/btn_itemsel). Every other type uses the itembar on/off pair. The
            // same flag picks both the off and the on drawable, so the two always come from one
            // family.
            final boolean bold = (type == 5 && subtype == 5)
                    || (type == 16) || (type == 15);
            int framesize;
            int imagesize;
            int padding;
            Integer n = null;
            // A non-null n only means a name label is added under each image. Types 16 and 15 get
            // a 60dp frame with a 40dp image, which leaves room for that label.
            if (type == 16 || type == 15) {
                framesize = DisplayUtil.dpToPx(60.0F);
                imagesize = DisplayUtil.dpToPx(40.0F);
                padding = DisplayUtil.dpToPx(2.0F);
                n = 1;
            } else if (type == 5 && subtype == 5) {
                framesize = DisplayUtil.dpToPx(56.0F);
                imagesize = DisplayUtil.dpToPx(50.0F);
                padding = DisplayUtil.dpToPx(2.0F);
            } else {
                framesize = DisplayUtil.dpToPx(52.0F);
                imagesize = DisplayUtil.dpToPx(48.0F);
                padding = DisplayUtil.dpToPx(5.0F);
                n = null;
            }
            LinearLayout.LayoutParams fParams = new LinearLayout.LayoutParams(
                    framesize, framesize);
            // One LayoutParams instance is shared by every frame. Changing it later would resize
            // all frames at once.
            fParams.setMargins(DisplayUtil.dpToPx(5.0F), 0, 0, 0);
            for (int i = 0; i < items.size(); i++) {
                MakeupItem item = items.get(i);
                final LinearLayout frame = new LinearLayout(instance);
                frame.setOrientation(LinearLayout.VERTICAL);
                frame.setGravity(17);
                frame.setLayoutParams(fParams);
                frame.setClickable(true);
                if (bold) {
                    frame.setBackgroundResource(R.drawable.btn_item_state);
                } else {
                    frame.setBackgroundResource(R.drawable.btn_itembar_off);
                }
                frame.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The container's tag holds the currently selected frame. Tapping the
                            // already selected frame returns early, so applyItem is not called
                            // again for the same item.
                            ViewGroup preFrame = (ViewGroup) container
                                    .getTag();
                            if (preFrame != null) {
                                if (preFrame == frame) {
                                    return;
                                }
                                if (bold) {
                                    preFrame
                                            .setBackgroundResource(R.drawable.btn_item_state);
                                } else {
                                    preFrame
                                            .setBackgroundResource(R.drawable.btn_itembar_off);
                                }
                            }
                            // Record the new selection before applying the item, so the next tap
                            // can reset this frame's background.
                            container.setTag(frame);
                            if (bold) {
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
                    if (bold) {
                        frame.setBackgroundResource(R.drawable.btn_itemsel);
                    } else {
                        frame.setBackgroundResource(R.drawable.btn_itembar_on);
                    }
                    // Preselects the frame without calling applyItem. This matches the state the
                    // editor already reported through getItemState.
                    container.setTag(frame);
                }
                LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(
                        imagesize, imagesize);
                ImageView iview = new ImageView(instance);
                iview.setLayoutParams(iParams);
                iview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iview.setPadding(padding, padding, padding, padding);
                // A loaded thumbnail wins. Only items labelled "Color" fall back to a tinted
                // circle. A file item with no thumbnail shows an empty image, and a null category2
                // with no thumbnail throws, which aborts the rest of the bar through the outer
                // catch.
                if (item.thumbnail != null) {
                    iview.setImageBitmap(item.thumbnail);
                } else {
                    if (item.category2.equals("Color")) {
                        // Type 4 uses the hair-shaped circle. All other types tint the white
                        // circle. LightingColorFilter with add = 1 multiplies the drawable by
                        // colorValue, so a white circle takes on the swatch color.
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
                // The frame's tag holds its ImageView, while the container's tag holds the
                // selected frame. These two tags have different meanings.
                frame.setTag(iview);
                frame.addView(iview);

                if (n != null) {
                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
                            -2, -2);
                    TextView name = new TextView(instance);
                    name.setLayoutParams(tParams);
                    name.setMaxLines(1);
                    name.setTextColor(Color.rgb(92, 92, 92));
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
     * Builds a closed path through the points, with one cubic segment per neighbour pair. The loop
     * runs to size(), so the last segment returns to the first point. Each middle control point
     * sits at the x midpoint, taking the lower y (min) when moving right and the higher y (max)
     * otherwise. For example, (0,10) to (20,4) gives the control point (10,4). An empty list
     * throws on get(0), which is caught. The path is built and then dropped.
     */
    public void buildSmoothPath(List paramList) {
        try {
            Path path = new Path();
            PointF point = (PointF) paramList.get(0);
            path.moveTo(point.x, point.y);
            for (int j = 1; j <= paramList.size(); j++) {
                PointF before = (PointF) paramList.get(j - 1);
                PointF after;
                if (j == paramList.size()) {
                    after = point;
                } else {
                    after = (PointF) paramList.get(j);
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
     * fileURI is non-null it decodes AppData.imageUri and the fileURI value itself is not read.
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
                // The literal path "EXTERNAL" clears the static isEnabled flag for the whole
                // class, not just for this instance.
                if (path != null && path.equals("EXTERNAL")) {
                    MakeupStudio.isEnabled = false;
                }
                MakeupStudio.this.dismissProgress();
            }

            protected Bitmap doInBackground(Void[] paramArrayOfVoid) {
                Bitmap decoded = null;

                try {
                    if (fileURI != null) {
                        decoded = ContextHolder.decodeUri(AppData.imageUri, 1200,
                                1500);
                    } else {
                        decoded = ContextHolder.decodeFile(path, 1200,
                                1500);
                    }
                    // A null decode throws here. The outer catch turns that into a null result, so
                    // onPostExecute closes the screen.
                    AppData.imageWidth = decoded.getWidth();
                    Log.e("decode width::", "" + decoded.getWidth());
                    // An init failure is logged but still returns the decoded bitmap, so the
                    // editor opens even without LayerUtils state.
                    try {
                        Log.e("Main ma j error nathi", "ha");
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

            protected void onPostExecute(Bitmap paramBitmap) {
                super.onPostExecute(paramBitmap);
                MakeupStudio.this.dismissProgressDelayed();
                if (paramBitmap != null) {
                    AppMain.onPhotoLoaded();
                    MakeupStudio.this.editor.setSourceBitmap(paramBitmap);
                    // Follow-up setup runs only after setSourceBitmap, so PhotoSetupTask sees the
                    // new source.
                    PhotoSetupTask setupTask = new PhotoSetupTask(
                            MakeupStudio.this);
                    Void[] arrayOfVoid = {};
                    setupTask.execute(arrayOfVoid);
                    return;
                }
                Log.e("Error in m9206a:", "" + paramBitmap);
                MakeupStudio.this.finish();
                return;
            }
        };
        Void[] arrayOfVoid = new Void[0];
        task.execute(arrayOfVoid);
    }

    /**
     * Draws a circular crop of the face into the reused 200dp overlayBitmap. The result is shown
     * as the logo in the saved dialog. Passing true skips renderResult when the caller has just
     * rendered.
     */
    public void drawCircleThumbnail(boolean paramBoolean) {
        try {
            int i = DisplayUtil.dpToPx(200.0F);

            if (this.overlayBitmap == null) {
                this.overlayBitmap = Bitmap.createBitmap(i, i,
                        Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(this.overlayBitmap);
            // The bitmap is reused across calls, so it is cleared before the opaque oval mask is
            // drawn.
            this.overlayBitmap.eraseColor(0);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(0, 0, i, i);
            canvas.drawOval(oval, paint);

            // The crop centre comes from the facePoints pair at 54/55. The radius is 1.1 times the
            // vertical distance to facePoints[17]. For example, a centre y of 400 and a [17] value
            // of 500 give a radius of 110, which is a 220px square scaled into the 200dp oval. A
            // negative distance yields an empty source rect.
            int centerX = (int) this.facePoints[54];
            int centerY = (int) this.facePoints[55];
            int radius = (int) ((this.facePoints[17] - centerY) * 1.1F);

            Rect display = new Rect(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
            // SRC_IN keeps only the photo pixels that fall inside the oval already drawn, which
            // produces the round crop.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            if (!paramBoolean) {
                this.editor.renderResult();
            }

            canvas.drawBitmap(this.editor.resultBitmap, display, oval, paint);
            // Reapplies layer type 1 to resultBitmap after it has been read for the crop.
            LayerUtils.apply(this.editor.resultBitmap, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread so the apply and the invalidate happen where the editor view may be
     * touched.
     */
    public void refreshPreview(final int type) {
        runOnUiThread(new Runnable() {
            public void run() {
                LayerUtils.apply(MakeupStudio.this.editor.resultBitmap, type);
                MakeupStudio.this.editor.invalidate();
            }
        });
    }

    /**
     * Replaces items with the color swatches and then any file items, and rebuilds the bar on the
     * UI thread. templeteType is passed to getItemState, whose y selects the active item and whose
     * x sets the slider.
     */
    public void loadEffectsAndShow(final int category, final int templeteType) {
        final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            protected void onPreExecute() {
                super.onPreExecute();
                MakeupStudio.this.dismissProgress();
                // Old views are removed before the background thread recycles their thumbnails, so
                // no visible ImageView keeps drawing a recycled bitmap.
                MakeupStudio.this.itemContainer.removeAllViews();
            }

            protected Boolean doInBackground(Void[] paramArrayOfVoid) {
                for (int k = 0; k < MakeupStudio.this.items.size(); k++) {
                    try {
                        MakeupItem item = MakeupStudio.this.items.get(k);
                        if (item.thumbnail != null) {
                            item.thumbnail.recycle();
                        }
                        item.thumbnail = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MakeupStudio.this.items.clear();
                // pathList is never filled here, so only color swatches are added. The file branch
                // below would number its items from 0, the same as the colors.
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

                for (int i = 0; i < pathList.size(); i++) {
                    String str4 = pathList.get(i);
                    MakeupItem fileItem = new MakeupItem();
                    fileItem.index = i;
                    fileItem.filePath = str4;
                    fileItem.thumbnail = AppInitializer
                            .loadThumbnail(str4, i == 0 ? 1 : 2);
                    // The label is the file name without its last extension. A name that starts
                    // with a dot keeps the dot, because j > 0 is required.
                    String filename = str4.substring(1 + str4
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
                        .getItemState(templeteType);
                if (MakeupStudio.this.items.size() > 0) {
                    MakeupStudio.this.populateEffectBar(category, templeteType,
                            point.y);
                    MakeupStudio.this.effectListPanel
                            .setVisibility(View.VISIBLE);
                } else {
                    MakeupStudio.this.effectListPanel.setVisibility(View.GONE);
                }
                // The cheek group and the slider update even when the bar is hidden for an empty
                // list.
                MakeupStudio.this.cheekGroup.setVisibility(View.VISIBLE);
                MakeupStudio.this.progressSlider.setNewProgress(point.x);
                MakeupStudio.this.editor.setPreviewMode(false);
            }
        };
        task.execute(new Void[0]);
    }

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
     * Renders and writes the result as PNG off the UI thread, then reacts on the UI thread. An
     * action of 0 shows the saved panel and dialog, 1 hands off to FolderCreator, and 2 opens the
     * share screen and finishes. Other values only scan the file and clear busy.
     */
    public void savePhoto(final int action) {
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPostExecute(Boolean result) {
                Log.d("kkkkk......",".............................onPostExecute.........");
                super.onPostExecute(result);
                Log.d("kkkkk......",".............................m9204a.........");
                dismissProgressDelayed();
                // Nothing here runs on a false result, so busy stays as it was.
                if (result) {
                    String path = pendingPath;
                    try {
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
                            savedPanel.setVisibility(View.VISIBLE);
                            Dialog dialog = new Dialog(MakeupStudio.this, R.style.dialog_style);
                            dialog.setContentView(R.layout.app_dialog_ads);
                            ImageView logo = (ImageView) dialog.findViewById(R.id.ivLogo);
                            logo.setVisibility(View.VISIBLE);
                            logo.setImageBitmap(overlayBitmap);
                            ((TextView) dialog.findViewById(R.id.tvMessage))
                                    .setText("Your photo was saved.");
                            Button button = (Button) dialog.findViewById(R.id.btAct1);
                            button.setText("Done");
                            button.setVisibility(View.VISIBLE);
                            button.setOnClickListener(new DoneClickListener(MakeupStudio.this, dialog));
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (action == 1) {
                        FolderCreator.showSaved(MakeupStudio.instance, pendingPath);
                    } else if (action == 2) {
                        Toast.makeText(instance, "Saved Successfully",
                                Toast.LENGTH_SHORT).show();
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
                    // The name is generated once and then reused, so later saves overwrite the
                    // same file. hh is a 12-hour field, so names made 12 hours apart can repeat.
                    // An example name is IFace_240101083015.png. The '.png' suffix is quoted so
                    // that it passes through the date format unchanged.
                    if (savedFileName == null) {
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyMMddhhmmss'.png'");
                        savedFileName = (new StringBuilder("IFace_"))
                                .append(format.format(new Date())).toString();
                    }
                    pendingPath = (new StringBuilder(
                            AppMain.picturesFolder)).append(
                            savedFileName).toString();
                    // lastSavedPath is the path later passed to ShareActivity under the "path"
                    // extra.
                    lastSavedPath = pendingPath;
                    editor.renderResult();
                    Bitmap bm = editor.resultBitmap;
                    String path = pendingPath;
                    try {
                        File file = new File(path);
                        // An existing file is deleted before writing, so the PNG replaces it
                        // rather than being appended to it.
                        if (file.exists()) {
                            file.delete();
                        }
                        OutputStream outStream = new FileOutputStream(file);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (Exception e) {
                        // A write failure is only logged. The task still reports true, so the
                        // media scan and the success UI still run.
                        e.printStackTrace();
                    }
                    // Called with true because renderResult has just run, which avoids rendering a
                    // second time.
                    drawCircleThumbnail(true);
                    LayerUtils.apply(editor.resultBitmap, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(true);
            }
        };
        asyncTask.execute(new Void[0]);
    }
}
