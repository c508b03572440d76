/*
 * Turns a folder path into a grid of its images and carries a picked image through uCrop to the
 * makeup screen. onCreate reads every image path from the media store, keeps those whose direct
 * parent equals the "path" extra, and gives them to ImageAdapter. A cell tap, through
 * CropClickListener, starts uCrop for a result, and onActivityResult starts MakeupStudio with the
 * cropped Uri. A banner ad from com.facebook.ads is loaded into banner_container last.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.CropClickListener;
import app.gallery.FolderItem;
import app.gallery.GalleryAdListener;
import app.makeup.math.AppData;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prinotra.android.YouFace.MakeupStudio;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the images of the folder given as extra "path" in a grid; a tap crops the image, and the
 * crop opens the makeup screen with it.
 */
public class GallaryImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_image);

        // Only the images directly in the folder, newest first.
        String folder = getIntent().getStringExtra("path");
        // The match below is exact string equality with File.getParent(), so an image in a
        // subfolder such as Holiday/trip/d.jpg is not shown for Holiday. The extra must also be
        // spelled the way the media store writes DATA paths.
        ArrayList<FolderItem> images = new ArrayList<>();
        // The whole images table is read and then filtered here, with no selection. The DATE_ADDED
        // DESC sort alone sets the grid order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (new File(path).getParent().equals(folder)) {
                    FolderItem item = new FolderItem();
                    item.path = path;
                    images.add(item);
                }
            }
            cursor.close();
        }
        ((GridView) findViewById(R.id.image_grid)).setAdapter(new ImageAdapter(this, images));

        // The placement id comes from the FACEBOOK_BANNER_2 string resource, and GalleryAdListener
        // receives this activity.
        AdView bannerAd = new AdView(this, getResources().getString(R.string.FACEBOOK_BANNER_2), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new GalleryAdListener(this)).build());
    }

    /**
     * As AppMain after its own crop: the cropped photo opens MakeupStudio in PH_MAKEUP mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for UCrop.REQUEST_CROP (69) opens the editor; RESULT_OK for any
        // other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (resultUri != null) {
                // The same Uri is stored in AppData.pendingUri before the start, put in the "path"
                // extra, and appended to AppData.pendingUris after startActivity.
                AppData.pendingUri = resultUri;
                Intent makeupIntent = new Intent(this, MakeupStudio.class);
                makeupIntent.putExtra("path", resultUri);
                // Beside the Uri, the intent carries mode "PH_MAKEUP" and orientation 0.
                makeupIntent.putExtra("CoMode", "PH_MAKEUP");
                makeupIntent.putExtra("orient", 0);
                startActivity(makeupIntent);
                AppData.pendingUris.add(resultUri);
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }
        }
        // This check is separate from the first one, so it handles uCrop's error result whatever
        // the request code. An exception with message "cannot decode" becomes a long toast with
        // exactly that text.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            if (cropError != null) {
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One square cell per image, three to a row; a tap goes through CropClickListener.
     */
    public static class ImageAdapter extends BaseAdapter {
        public final GallaryImageActivity activity;
        public final ArrayList<FolderItem> items;

        public ImageAdapter(GallaryImageActivity activity, ArrayList<FolderItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused, so its size, scale type, picture and click
            // listener are all set again below for the new position.
            ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
            // Cells are square, a third of the screen width on each side; for example, a 1080 px
            // wide screen gives 360 by 360 cells.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads from the file path and decodes off the main thread.
            Glide.with(activity).load(items.get(position).path).into(imageView);
            // A fresh listener on every bind keeps a tap tied to the current position, not the
            // position the recycled view showed before.
            imageView.setOnClickListener(new CropClickListener(this, position));
            return imageView;
        }
    }
}
