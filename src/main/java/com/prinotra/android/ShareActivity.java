/*
 * Shows an image whose path arrives as the "path" intent extra and shares that file through
 * Facebook, Instagram, WhatsApp or a system chooser. onCreate stores the path in filePath, loads
 * it into the preview with Glide and routes the share buttons to onClick. onClick wraps the same
 * file in a FileProvider content URI and sends it with an ACTION_SEND intent. If a network
 * connection is active at creation, a native banner ad is built and loaded, and onDestroy releases
 * it.
 */
package com.prinotra.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.config.AppConfig;
import com.bumptech.glide.Glide;
import app.ads.NativeBannerAdListener;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.prinotra.android.YouFace.MakeupStudio;

import java.io.File;

public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * Set once in onCreate and read on every share click; it is both the preview source and the
     * file that gets shared.
     */
    public String filePath;
    public ImageView homeButton;
    public final String tag = ShareActivity.class.getSimpleName();
    public ImageView shareImage;
    public ImageView facebookButton, instagramButton, whatsappButton, moreButton;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;
    public NativeAdLayout nativeAdLayout;

    public void onBackPressed() {
        finish();
    }

    /**
     * The base intent and URI are built before the switch, so they are made even for the chooser
     * case, which then builds its own. Each app case targets one package with setPackage; if that
     * app is absent, startActivity throws and the catch shows a toast.
     */
    public void onClick(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google" +
                ".com/store/apps/details?id=" + getPackageName());

        // The authority must match a provider declared for this app, and the file must lie under
        // that provider's configured paths, or getUriForFile throws.
        Uri screenshotUri = FileProvider.getUriForFile(this,
                "com.belmevel.makeupselfiepro.prettyphoto.beautycamera.provider",new File(filePath));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        switch (view.getId()) {
            case R.id.ivFacebook:
                try {
                    sharingIntent.setPackage("com.facebook.katana");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG)
                            .show();
                }
                return;

            case R.id.ivInsta:
                try {
                    sharingIntent.setPackage("com.instagram.android");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG)
                            .show();
                }

                return;
            // Unlike the direct cases, this intent credits the app by its name rather than a store
            // link and lets the user pick any target.
            case R.id.ivMore:
                Intent chooserIntent = new Intent(Intent.ACTION_SEND);

                chooserIntent.setType("image/*");
                chooserIntent.putExtra(Intent.EXTRA_TEXT, " Create By : "+this.getString(R.string.app_name));

                Uri chooserUri = FileProvider.getUriForFile(this,
                        "com.belmevel.makeupselfiepro.prettyphoto.beautycamera.provider",new File(filePath));
                chooserIntent.putExtra(Intent.EXTRA_STREAM, chooserUri);
                startActivity(Intent.createChooser(chooserIntent, "Share Image using"));

                return;
            case R.id.ivWhatsapp:
                try {
                    sharingIntent.setPackage("com.whatsapp");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG)
                            .show();
                }

                return;
            // Clicks from any view other than the four share buttons do nothing here.
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        AppConfig.init(this);
        this.filePath = getIntent().getStringExtra("path");
        this.shareImage = findViewById(R.id.main_share_image);
        // Only logs the static last-saved path; the preview below uses filePath from the intent.
        Log.d("kkkkkkkkkk","kkkkkkk....."+"storeFile :::::...."+ MakeupStudio.lastSavedPath) ;
        Glide.with(this).load(filePath).into(shareImage);
        this.homeButton = findViewById(R.id.icHome);
        this.homeButton.setOnClickListener(this);
        this.moreButton = findViewById(R.id.ivMore);
        this.moreButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.ivFacebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.ivInsta);
        this.instagramButton.setOnClickListener(this);
        this.whatsappButton = findViewById(R.id.ivWhatsapp);
        this.whatsappButton.setOnClickListener(this);

        // Replaces the listener set on the home button above, so tapping home finishes the screen
        // instead of reaching onClick.
        this.homeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ShareActivity.this.finish();
            }
        });

        FrameLayout adContainer = findViewById(R.id.ad_bottom);
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnected();
        // Connectivity is checked only once, so no ad is requested if the network comes back
        // later.
        if(isConnected){
            nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.FACEBOOK_NATIV_BANNER));
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeBannerAdListener(this)).build();
            nativeBannerAd.loadAd(loadAdConfig);

        }else {
            // INVISIBLE keeps the container's space in the layout instead of collapsing it.
            adContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The banner ad and its listener hold this screen until the ad is destroyed.
     */
    public void onDestroy() {
        // nativeBannerAd stays null if the device was offline in onCreate, so there is no ad to
        // destroy.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
