package com.prinotra.android.YouFace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.slider.ProgressSlider;
import app.makeup.MakeupEditor;
import app.makeup.util.DisplayUtil;
import app.makeup.util.AppInitializer;
import app.makeup.util.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakeupStudio extends Activity {
	public static MakeupStudio instance;
	public ViewGroup cheekGroup;
    public ImageButton redoButton;
	public SeekBar intensitySeekBar;
    public ProgressSlider progressSlider;
    public ImageView bannerView;
    public TextView titleText;
	public MakeupEditor editor;
	public ImageView brushView;
	public boolean busy2;

	public List<MakeupItem> items = new ArrayList<MakeupItem>();
    public ViewGroup itemContainer;
    public ImageView beforeView;
    public ImageView afterView;
    public ViewGroup bottomBar;
    public ViewGroup effectListPanel;
    public ViewGroup actionPanel;
    public Uri photoUri;
    public String cropOutputPath;
    public String sourceImagePath;


    /**
     * Request 5001 handles a picked photo, 5004 launches a crop on sourceImagePath, 5005 reads the
     * crop result; a non-OK result in 5001 or 5004 closes the activity.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        Log.e("MakeupStudio", "# onActivityResult");

        switch (reqCode) {

            case 5001:
                Log.e("enter in case::" , "select photo");
                try {
                    // Read before the result check; with a cancelled pick data may be null, which
                    // the surrounding catch absorbs.
                    photoUri = data.getData();
                    if (resCode == RESULT_OK) {
                        if (resCode == RESULT_OK) {
                            String selectedImagePath;
                            Context context = getApplicationContext();
                            Uri selectedImgURI  =photoUri ;
                            Cursor cursor = context.getContentResolver()
                                    .query(selectedImgURI, null, null, null, null);
                            // Without a content provider row the URI path itself is used as the
                            // file path.
                            if (cursor == null) {
                                selectedImagePath = selectedImgURI.getPath();
                            } else {
                                cursor.moveToFirst();
                                // Reads the "_data" column of the first row; if that column is
                                // absent getColumnIndex returns -1 and getString throws, caught
                                // below.
                                selectedImagePath = cursor.getString(cursor.getColumnIndex("_data"));
                                cursor.close();
                            }
                            Log.e("SelectedFilePath::" , ""+selectedImagePath);
                        }
                    } else{
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5005: {
                if (photoUri != null) {
                    Log.e("Image Path main::", "" + DisplayUtil.getPathFromUri(photoUri));
                }
                if (resCode == RESULT_OK) {
                    String filePathAfterCrop = (String) data.getExtras().get("FilePath");
                }
                break;
            }

            case 5004:
                String inputImagePath, imageName;
                if (resCode == RESULT_OK) {
                    inputImagePath = sourceImagePath;
                    imageName = cropOutputPath;
                    try {
                        // The crop writes to cropOutputPath via EXTRA_OUTPUT instead of returning
                        // the bitmap, and its result arrives as request 5003.
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setDataAndType(Uri.fromFile(new File(inputImagePath)), "image/*");
                        cropIntent.putExtra("crop", "true");
                        cropIntent.putExtra("scale", true);
                        Uri outputFileUri = Uri.fromFile(new File(imageName));
                        cropIntent.putExtra("return-data", false);
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        startActivityForResult(cropIntent, 5003);
                    } catch (ActivityNotFoundException anfe) {
                        // Devices without a crop activity get a toast instead of a crash.
                        Toast.makeText(instance, "Whoops - your device doesn't support the crop photo!", Toast.LENGTH_SHORT).show();
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
                break;
        }
        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void onBackPressed() {
        // The flag is set as soon as back is pressed, even if the user then chooses No.
        AppData.backPressed = true;

        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(MakeupStudio.this)
                .create();
        alertDialog.setTitle("Save Before Exit!");
        alertDialog.setMessage("Do you Exit without save ?");
        // Yes leaves without saving; No only closes the dialog and stays on the screen.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                            finish();

                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();
        Log.d("kkkkkkkkk", "kkkkkkkk,,,,,,,,onBackPressed,,,,,,,"  );

    }

	/**
	 * One entry of the effect list; index matches its position in items, and category2 holds the
	 * file name without extension.
	 */
	public class MakeupItem {
		public int index;
		public String filePath;
		public String assetPath;
		public Bitmap thumbnail;
		public int colorValue;
		public String category;
        public String category2;
	}

    /**
     * Rebuilds items from the asset folder for category_id and refreshes the effect bar;
     * send_category_id is only passed through to populateEffectBar.
     */
    public void loadItems(final int send_category_id, final int category_id)
    {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dismissProgress();

                // The old views and the list panel are cleared before the background reload, so
                // stale thumbnails are never shown while their bitmaps are being recycled.
                itemContainer.removeAllViews();
                effectListPanel.setVisibility(View.GONE);
            }

            // Runs off the UI thread, but it mutates the shared items list that the UI may still
            // read; callers must not start a second load before this one finishes.
            @Override
            protected Boolean doInBackground(Void... params) {
                // Release the thumbnails of the previous list
                int x = 0;
                // If a call inside the try throws, x is not incremented, so the loop retries the
                // same index and may never end.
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

                // Category ids 1 to 5 each map to one asset folder; any other id leaves paths
                // empty, so the list panel is hidden afterwards.
                if (category_id == 1) {
                    AppInitializer.listAssetFiles("eyes_eyeline", paths);
                } else if (category_id == 3) {
                    AppInitializer.listAssetFiles("eyes_eyedlid", paths);
                } else if (category_id == 2) {
                    AppInitializer.listAssetFiles("eyes_eyelash", paths);
                } else if (category_id == 4) {
                    AppInitializer.listAssetFiles("eyes_shadow", paths);
                } else if (category_id == 5) {
                    AppInitializer.listAssetFiles("eyes_eyeball", paths);
                }

                for (int i = 0; i < paths.size(); i++) {
                    String imgPath = paths.get(i);
                    MakeupItem item = new MakeupItem();
                    item.index = i;
                    item.filePath = imgPath;
                    // The first item of every list is always loaded with mode 1 rather than the
                    // category id.
                    item.thumbnail = AppInitializer.loadBitmap(imgPath, (i == 0) ? 1 : category_id);

                    // Item name is the file name without its extension
                    String category_name = imgPath.substring(imgPath.lastIndexOf('/') + 1);
                    int p = category_name.lastIndexOf('.');
                    // p > 0 keeps names such as ".png" whole instead of reducing them to an empty
                    // string; "blue.liner.png" becomes "blue.liner".
                    if (p > 0) {
                        category_name = category_name.substring(0, p);
                    }

                    item.category2 = category_name;
                    items.add(item);
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean r) {
                super.onPostExecute(r);

                dismissProgressDelayed();

                // The returned point carries the saved intensity in x (fed to the slider) and the
                // selected item in y (fed to the effect bar).
                Point a = editor.getEffectState(category_id);
                if (items.size() > 0) {
                    populateEffectBar(send_category_id,category_id, a.y);
                    effectListPanel.setVisibility(View.VISIBLE);
                } else {
                    effectListPanel.setVisibility(View.GONE);
                }

                intensitySeekBar.setVisibility(View.GONE);
                cheekGroup.setVisibility(View.VISIBLE);
                progressSlider.setNewProgress(a.x);
                actionPanel.setVisibility(View.VISIBLE);
                // Reloading a list only restores saved state, so the editor is marked unmodified.
                editor.setModified(false);
            }

        }.execute();
    }


	
}
