/*
 * Listens for an interstitial from the Facebook ads SDK on behalf of the studio. As soon as the ad
 * loads, it is shown through the studio's interstitialAd field. Load errors, clicks, impressions,
 * display and dismissal are only logged.
 */
package app.makeup;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.prinotra.android.YouFace.MakeupStudio;

public class StudioInterstitialAdHandler implements InterstitialAdListener {
    public final MakeupStudio studio;

    public StudioInterstitialAdHandler(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Because the ad is shown from this callback, it appears whenever loading finishes, with
        // no further call from the studio.
        studio.interstitialAd.show();
        Log.d("MyLog", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("MyLog", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
    }
}
