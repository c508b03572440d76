/*
 * Listener for a Facebook Audience Network native ad requested by the main activity. onAdLoaded
 * acts only when the loaded ad is the one held in app.nativeAd: it hides nativeAdCard, shows
 * nativeAdLayout, inflates the ad layout into it, fills the text fields from the ad and registers
 * the views with the SDK for clicks and impressions. The other callbacks only write log lines.
 */
package app.makeup;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.FilterLoader;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.prinotra.android.YouFace.AppMain;

import java.util.ArrayList;

public class MainNativeAdListener implements NativeAdListener {

    public final AppMain app;

    public MainNativeAdListener(AppMain app) {
        this.app = app;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the one the activity currently holds are ignored, so the
        // views are filled from the current ad only.
        if (app.nativeAd == null || app.nativeAd != ad) {
            return;
        }

        app.nativeAdCard.setVisibility(View.GONE);
        app.nativeAdLayout.setVisibility(View.VISIBLE);

        NativeAd nativeAd = app.nativeAd;
        // Detaches the ad from any views it was registered with before, so the new layout can be
        // registered further down.
        nativeAd.unregisterView();

        app.unusedLayout = (LinearLayout) LayoutInflater.from(app.getApplicationContext())
                .inflate(R.layout.native_ad_layout, app.nativeAdLayout, false);
        app.nativeAdLayout.addView(app.unusedLayout);

        // Looked up through the activity rather than the inflated layout; the AdOptionsView
        // replaces whatever the container held.
        LinearLayout choicesContainer = app.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(app.getApplicationContext(), nativeAd, app.nativeAdLayout);
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = app.unusedLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = app.unusedLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = app.unusedLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = app.unusedLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = app.unusedLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = app.unusedLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = app.unusedLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
        // unlike GONE.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views go in as the SDK's separate media slots.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(app.unusedLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("MyLog", FilterLoader.newBuilder("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
