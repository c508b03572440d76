/*
 * Renders a native banner ad into the share screen once the ad network reports it loaded, and
 * otherwise only logs ad events. All state lives on the passed ShareActivity: its nativeBannerAd
 * is read to match the callback, and its nativeAdLayout and adView fields are assigned here as the
 * layout is inflated and attached. On load, the earlier view registration is dropped, the banner
 * layout is added to the container, the ad-choices view and text fields are filled, and the title
 * and call-to-action are then registered as clickable.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.prinotra.android.ShareActivity;

import java.util.ArrayList;

public class NativeBannerAdListener implements NativeAdListener {

    public final ShareActivity activity;

    public NativeBannerAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.tag, "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
        // Ignores callbacks for any ad other than the one the activity currently holds, and also
        // does nothing when the activity holds none.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Clears any earlier registration before the ad is bound to the freshly inflated views
        // below.
        nativeBannerAd.unregisterView();

        // Proceed to render ad into views
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so that the view is attached explicitly by the addView
        // call that follows.
        activity.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        RelativeLayout adChoicesContainer = (RelativeLayout) activity.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.nativeAdLayout);
        // Emptied first so the ad-choices container ends up holding only this one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView titleView = (TextView) activity.adView.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) activity.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) activity.adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView iconView = (MediaView) activity.adView.findViewById(R.id.native_icon_view);
        Button callToAction = (Button) activity.adView.findViewById(R.id.native_ad_call_to_action);

        callToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        // Only the title and button respond to clicks; the MediaView is passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(activity.adView, iconView, clickableViews);

        Log.d(activity.tag, "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Errors are logged under a fixed tag instead of the activity's tag.
        Log.d("MyLog", "B err " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.tag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.tag, "Native ad finished downloading all assets.");
    }
}
