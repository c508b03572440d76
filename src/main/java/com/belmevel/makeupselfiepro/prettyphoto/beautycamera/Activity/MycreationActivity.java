/*
 * Lists the .png and .jpg files in the app's folder under the public Pictures directory in a
 * three-column grid. Banner and native banner ads are loaded only when a network connection is
 * active. onCreate runs in a fixed order: layout, AppConfig.init, file scan, adapter, then ads.
 * onDestroy releases the ads and clears the static currentActivity.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.gallery.FolderItem;
import app.gallery.GalleryAdListener;
import app.beauty.camera.studio.common.ui.CreationAdapter;
import app.beauty.camera.studio.common.ui.NativeBannerAdListener;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.prinotra.android.ShareActivity;

import java.io.File;
import java.util.ArrayList;

public class MycreationActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ArrayList<FolderItem> creations;
    /**
     * The tag takes ShareActivity's name, not this class's, so log lines using it carry that name.
     */
    public final String logTag = ShareActivity.class.getSimpleName();

    public LinearLayout bannerContainer;
    public AdView bannerAd;

    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public static Activity currentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        // Runs before the folder path below reads AppConfig.folderName.
        AppConfig.init(this);
        // Static reference replaced by each new instance of this screen, cleared when it closes.
        currentActivity = this;
        creations = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_image);


        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Joins the public Pictures directory and AppConfig.folderName with the platform
        // separator. The folder is only read here and is never created.
        final String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + File.separator + AppConfig.folderName;

        Log.e("kkkkkkkkkkkk", "..............fpath......" + folderPath);

        File directory = new File(folderPath);
        File[] files = directory.listFiles();
        // listFiles returns null when the directory is missing or can't be read. The empty array
        // makes the screen show an empty grid instead of crashing.
        if (files == null) files = new File[0];

        System.out.println("List of files and directories in the specified directory:");

        for (File file : files) {

            // The match is case-sensitive on the full path, so names such as a.PNG or a.jpeg are
            // skipped. Entries are not checked for being regular files.
            if(file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpg")) {
                FolderItem creation = new FolderItem();
                creation.path = file.getAbsolutePath();
                creations.add(creation);
            }
            Log.e("kkkkkkkkkkkk", "..............file.getAbsolutePath()......."+file.getAbsolutePath());
        }

        CreationAdapter adapter = new CreationAdapter(MycreationActivity.this, creations);
        // The grid has three columns. setHasFixedSize tells RecyclerView that changes to the items
        // won't change the size of the RecyclerView itself.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MycreationActivity.this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network. Both ads are created only in
        // this branch, which is why onDestroy checks bannerAd for null.
        if (networkInfo != null && networkInfo.isConnected()) {
            // The banner view is attached to banner_container before loadAd is called, and load
            // results go to GalleryAdListener.
            bannerAd = new AdView(this, getResources().getString(R.string.FACEBOOK_BANNER_2), AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
            com.facebook.ads.AdListener adListener = new GalleryAdListener(this);
            AdView.AdViewLoadConfig loadAdConfig = bannerAd.buildLoadAdConfig()
                    .withAdListener(adListener).build();
            bannerAd.loadAd(loadAdConfig);
            // Loaded with a NativeBannerAdListener built from this activity. This class does
            // nothing else with the result.
            nativeBannerAd = new com.facebook.ads.NativeBannerAd(this, getResources().getString(R.string.FACEBOOK_NATIV_BANNER));
            com.facebook.ads.NativeAdListener nativeAdListener = new NativeBannerAdListener(this);
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }


    }

    @Override
    public void onDestroy() {
        // Neither the static reference nor the ads may keep the closed screen alive.
        if (currentActivity == this) {
            // Cleared only if the field still holds this instance, so a newer screen that replaced
            // the reference in its onCreate keeps it.
            currentActivity = null;
        }
        // Both ads are created in the same branch of onCreate, so a non-null bannerAd means
        // nativeBannerAd exists too.
        if (bannerAd != null) {
            bannerAd.destroy();
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
