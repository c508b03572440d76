package app.beauty.camera.studio.common.ui;

import android.util.Log;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner ad callbacks for the creations screen. Only load and error results are logged, and clicks
 * and impressions do nothing.
 */
public class BannerAdListener implements AdListener {
    public final MycreationActivity activity;

    public BannerAdListener(final MycreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("MyLog", "B err " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("MyLog", "B load ");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
