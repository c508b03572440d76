/*
 * Receives interstitial ad callbacks from the com.facebook.ads library and shows the ad held on
 * AppMain as soon as it finishes loading; every other callback only writes a log line.
 */
package app.makeup;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.prinotra.android.YouFace.AppMain;

import app.util.FilterLoader;

public class InterstitialAdHandler implements InterstitialAdListener {
    /**
     * The AppMain whose interstitialAd field onAdLoaded shows; the handler holds no other state.
     */
    public final AppMain app;

    public InterstitialAdHandler(AppMain app) {
        this.app = app;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    /**
     * Load failures are only logged with the library's error message; this handler makes no
     * further load attempt.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.d("MyLog", FilterLoader.newBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded: show it right away
        app.interstitialAd.show();
        // Logged after show() returns.
        Log.d("MyLog", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
