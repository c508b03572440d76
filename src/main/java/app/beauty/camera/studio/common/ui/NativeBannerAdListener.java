/*
 * Handles the callbacks of MycreationActivity's native banner ad, reading and writing the
 * activity's nativeBannerAd, nativeAdLayout and logTag fields. onAdLoaded inflates
 * native_banner_ad_layout into the activity's native_banner_ad_container. It fills the title,
 * social context, sponsored label and call-to-action button from the ad, adds the AdChoices view,
 * then registers the views so the SDK can track the ad. The other callbacks only write log lines.
 */
package app.beauty.camera.studio.common.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

/**
 * Renders the creations screen's native banner ad once it loads; the other callbacks only log.
 */
public class NativeBannerAdListener implements NativeAdListener {

    public final MycreationActivity activity;

    public NativeBannerAdListener(MycreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.logTag, "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
        // Ignores loads from any ad other than the one the activity holds now.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Drops any views the ad was registered with before, so the registration at the end of
        // this method is the only one in effect.
        nativeBannerAd.unregisterView();

        // The container is looked up on every load and stored back into the activity's field,
        // which is set here.
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        // AdOptionsView needs both the ad and the NativeAdLayout it sits in; the container is
        // emptied first so it holds one options view at most.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView titleView = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView iconView = (MediaView) adView.findViewById(R.id.native_icon_view);
        Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        callToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        // The icon MediaView receives the ad's icon; of the banner's views, only the title and the
        // button are registered to answer taps.
        nativeBannerAd.registerViewForInteraction(adView, iconView, clickableViews);

        Log.d(activity.logTag, "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.d("MyLog", "B err " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.logTag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.logTag, "Native ad finished downloading all assets.");
    }
}
