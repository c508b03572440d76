/*
 * Groups every image path in the media store by its direct parent folder and shows one row per
 * folder as "name (count)". onCreate counts paths per parent and builds a FolderItem per folder.
 * It sorts that list by FolderItem's own ordering and only then derives the row titles, so
 * ListView positions match folders indices. A tap passes folders.get(position).path to
 * GallaryImageActivity, and a native banner ad is loaded last.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.FolderItem;
import app.gallery.FolderNativeAdListener;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the folders that hold images in the media store, one row per folder with its image count;
 * a row opens GallaryImageActivity with that folder.
 */
public class ImageFolderActivity extends AppCompatActivity {
    public final String TAG = ImageFolderActivity.class.getSimpleName();

    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    public ArrayList<FolderItem> folders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folder);

        // Image count per folder, keyed by the folder's path.
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Each image adds one to its parent's count, and a nested folder counts apart from its
        // parent. For example, Holiday/a.jpg, Holiday/c.png and Holiday/trip/d.jpg give Holiday 2
        // and trip 1.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String folder = new File(cursor.getString(0)).getParent();
                Integer count = counts.get(folder);
                counts.put(folder, count == null ? 1 : count + 1);
            }
            cursor.close();
        }
        ArrayList<String> titles = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            // The row shows only the last path segment, while the full path stays in FolderItem
            // for the tap. Two folders with the same name in different places therefore appear as
            // separate rows with the same title.
            String title = new File(e.getKey()).getName();
            folders.add(new FolderItem(title, e.getKey(), title.toLowerCase(), e.getValue()));
        }
        // Sorting must come before the titles are built, because the click handler indexes folders
        // by the ListView position.
        Collections.sort(folders);
        for (FolderItem folder : folders) {
            titles.add(folder.title + " (" + folder.count + ")");
        }

        ListView listView = (ListView) findViewById(R.id.folder_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ImageFolderActivity.this, GallaryImageActivity.class);
                intent.putExtra("path", folders.get(position).path);
                startActivity(intent);
            }
        });

        // The placement id comes from FACEBOOK_NATIV_BANNER; FolderNativeAdListener is handed this
        // activity, whose ad fields are public.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.FACEBOOK_NATIV_BANNER));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new FolderNativeAdListener(this)).build());
    }
}
