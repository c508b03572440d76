package app.gallery;

import android.util.Log;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.GallaryImageActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner ad callbacks for the gallery screen. Only load and error results are logged, and clicks
 * and impressions do nothing.
 */
public class GalleryAdListener implements AdListener {
    public final GallaryImageActivity activity;

    public GalleryAdListener(final GallaryImageActivity activity) {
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
