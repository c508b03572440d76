/*
 * Handles load callbacks for a MainFragment's NativeAd. Once that ad has loaded, it inflates an ad
 * layout into the fragment's native ad container and fills the layout from the ad's metadata.
 * onAdLoaded reads the ad and rootView from the fragment and writes the container and the inflated
 * layout back into the fragment's public fields. The fragment therefore has to set rootView and
 * nativeAd before the load completes. The other callbacks only log.
 */
package app.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdListener implements NativeAdListener {

    /**
     * The fragment whose nativeAd, rootView, adContainer and adLayout fields onAdLoaded reads and
     * writes.
     */
    public final MainFragment fragment;

    public FacebookNativeAdListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores the callback when the fragment has no ad or the loaded ad is a different
        // instance, for example one created for an earlier view of the fragment.
        if (fragment.nativeAd == null || fragment.nativeAd != ad) {
            return;
        }
        // Unregister views previously registered for the ad
        fragment.nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        fragment.adContainer = (NativeAdLayout) fragment.rootView.findViewById(R.id.native_ad_container);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the load completes.
        LayoutInflater inflater = LayoutInflater.from(fragment.requireActivity());
        // Inflate the Ad view.
        fragment.adLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, fragment.adContainer, false);
        // Inflating with attachToRoot false gives the layout the container's LayoutParams without
        // attaching it, so it is added here explicitly.
        fragment.adContainer.addView(fragment.adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = fragment.rootView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(fragment.requireActivity(), fragment.nativeAd, fragment.adContainer);
        // Clears any options view left from an earlier load, so the container holds exactly one
        // AdOptionsView at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = fragment.adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fragment.adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fragment.adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fragment.adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fragment.adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fragment.adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fragment.adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fragment.nativeAd.getAdvertiserName());
        nativeAdBody.setText(fragment.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fragment.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(fragment.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fragment.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(fragment.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are made clickable; the media and icon
        // views go to the registration call as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fragment.nativeAd.registerViewForInteraction(
                fragment.adLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        // Reached only after the checks above have passed and the views are registered.
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
    }
}
