package app.gallery;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner ad callbacks for the gallery and creations screens. Only load and error results are logged, and clicks
 * and impressions do nothing.
 */
public class GalleryAdListener implements AdListener {
    public final Activity activity;

    public GalleryAdListener(final Activity activity) {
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
