/*
 * Handles native banner ad callbacks for the folder screen through the Facebook Audience Network
 * SDK. When an ad loads, it first checks that the ad is the activity's current nativeBannerAd. It
 * then inflates the ad layout into the container and fills in the title, social context, sponsored
 * label and call to action. Finally it registers the clickable views with the ad. It writes
 * nativeAdLayout and adView back onto the activity, so those fields reflect the most recent load.
 * The other callbacks only log.
 */
package app.gallery;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.SelectImage.ImageFolderActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class FolderNativeAdListener implements NativeAdListener {
    public final ImageFolderActivity activity;

    public FolderNativeAdListener(final ImageFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(this.activity.TAG, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("MyLog", "B err " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This ignores callbacks for any ad other than the activity's current one, such as an
        // earlier request. It also does nothing when no ad is set, so the views are never built
        // for a stale ad.
        if (this.activity.nativeBannerAd == null || this.activity.nativeBannerAd != ad) {
            return;
        }
        // Unregister last ad
        this.activity.nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        this.activity.nativeAdLayout = (NativeAdLayout) this.activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflate the Ad view.
        this.activity.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, this.activity.nativeAdLayout, false);
        // The inflate passed false for attachToRoot so that the container supplies layout params,
        // which means the view must be attached here explicitly.
        this.activity.nativeAdLayout.addView(this.activity.adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = (RelativeLayout) this.activity.adView.findViewById(R.id.ad_choices_container);
        // The options view shows the AdChoices control for this ad, tied to the outer ad layout.
        AdOptionsView adOptionsView = new AdOptionsView(this.activity, this.activity.nativeBannerAd, this.activity.nativeAdLayout);
        // Clearing first leaves exactly one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) this.activity.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) this.activity.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.activity.adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = (com.facebook.ads.MediaView) this.activity.adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) this.activity.adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(this.activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                this.activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(this.activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(this.activity.nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // as the ad's icon.
        this.activity.nativeBannerAd.registerViewForInteraction(
                this.activity.adView, nativeAdIconView, clickableViews);

        Log.d(this.activity.TAG, "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d(this.activity.TAG, "Native ad impression logged!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.activity.TAG, "Native ad clicked!");
    }
}
