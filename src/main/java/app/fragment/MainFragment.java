/*
 * Builds the home screen. It inflates the layout, binds the menu buttons to one click handler, and
 * starts loading a Facebook native ad whose listener fills the ad container. A click does one of
 * the following: shares a store link, calls AppMainHelper.open, pushes the privacy policy or photo
 * frame fragment onto the back stack, switches to the creations activity, or sets static fields on
 * Mantid and then calls its image picker. Each created view gets its own ad, which onDestroyView
 * destroys.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.Activity.MycreationActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.database.DatabaseAdapter;
import app.helper.AppMainHelper;

public class MainFragment extends Fragment implements View.OnClickListener {
    public static int counter = 0;

    /**
     * Set in onCreateView and read by FacebookNativeAdListener to find the ad container and the ad
     * choices container.
     */
    public View rootView;

    // Native ad variables
    public NativeAd nativeAd;
    /**
     * Both fields are assigned by FacebookNativeAdListener.onAdLoaded and stay null until an ad
     * has loaded.
     */
    public NativeAdLayout adContainer;
    public LinearLayout adLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main1, container, false);

        // A failure while binding views or creating the adapter is printed and swallowed, so the
        // ad still loads and the view is still returned.
        try {
            bindViews(rootView);
            // Constructed only for its side effect of storing the activity in DatabaseAdapter's
            // static context.
            new DatabaseAdapter(requireActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new ad instance per view; the listener drops callbacks for any other NativeAd
        // instance.
        nativeAd = new NativeAd(requireActivity(), requireActivity().getResources().getString(R.string.FACEBOOK_NATIV));

        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this);

        // The load is asynchronous: onAdLoaded runs later and relies on rootView, which is already
        // assigned above.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Each new view loads its own ad, so the old one is released with its view.
        nativeAd.destroy();
        super.onDestroyView();
    }


    /**
     * Needs the inflated root; every button registers this fragment as its listener, so onClick
     * tells them apart by view id.
     */
    public final void bindViews(View root) {

        mainLayout = root.findViewById(R.id.RL_Main);
        menuLayout = root.findViewById(R.id.Ll_Menu);

        photoEditorButton = root.findViewById(R.id.LL_PhotoEditor);
        myWorkButton = root.findViewById(R.id.LL_Mywork);
        lightLikesButton = root.findViewById(R.id.LL_LightLikes);
        photoFrameButton = root.findViewById(R.id.LL_PhotoFrame);
        photoFilterButton = root.findViewById(R.id.LL_PhotoFilter);
        shareButton = root.findViewById(R.id.iv_share);
        rateButton = root.findViewById(R.id.iv_reta);
        privacyButton = root.findViewById(R.id.iv_privecy);

        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        myWorkButton.setOnClickListener(this);
        lightLikesButton.setOnClickListener(this);
        photoFrameButton.setOnClickListener(this);
        photoEditorButton.setOnClickListener(this);
        photoFilterButton.setOnClickListener(this);
    }


    public RelativeLayout mainLayout;

    public LinearLayout menuLayout;

    public ImageView photoEditorButton, myWorkButton, lightLikesButton, photoFrameButton, photoFilterButton, shareButton, rateButton, privacyButton;


    @Override
    public void onClick(View view) {
        // Fetched before the switch because the privacy and photo frame branches both replace
        // MainContainer through it.
        FragmentManager manager = getParentFragmentManager();
        // An exception from any branch is printed instead of propagating out of the click
        // dispatch.
        try {
            switch(view.getId()) {

                case R.id.iv_share:
                    // Failures here, such as ActivityNotFoundException from startActivity, are
                    // silently ignored.
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        String shareText = "\nLet me recommend you this application\n\n";
                        // Appends the Play Store listing link built from the package name,
                        // followed by two line breaks.
                        shareText = shareText + "https://play.google.com/store/apps/details?id=" + "com.belmevel.makeupselfiepro.prettyphoto.beautycamera" + "\n\n";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {
                    }
                    break;

                case R.id.iv_reta:
                    AppMainHelper.open(requireActivity());
                    break;

                case R.id.iv_privecy:
                    PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.MainContainer, privacyPolicyFragment);
                    // Adding to the back stack lets Back return to this fragment instead of
                    // leaving the screen.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;

                case R.id.LL_Mywork:
                    Intent intent = new Intent(requireActivity(), MycreationActivity.class);
                    startActivity(intent);
                    // Finishing the host activity means Back from the creations screen does not
                    // come back here; the transition override follows startActivity and finish so
                    // it applies to this switch.
                    requireActivity().finish();
                    requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;

                case R.id.LL_LightLikes:

                    // Each editor button sets editorTarget (4 here, 2 for the photo editor, 3 for
                    // the filter) and aspectPreset to 1 before calling openImagePicker.
                    Mantid.editorTarget = 4;
                    Mantid.aspectPreset = 1;
                    Mantid.openImagePicker();

                    break;

                case R.id.LL_PhotoEditor:

                    Mantid.editorTarget = 2;
                    Mantid.aspectPreset = 1;
                    Mantid.openImagePicker();

                    break;

                case R.id.LL_PhotoFrame:

                    PhotoFrameFragment photoFrameFragment = new PhotoFrameFragment();
                    FragmentTransaction photoframeTransaction = manager.beginTransaction();
                    // Like the privacy branch, this replaces MainContainer's content and keeps
                    // this fragment on the back stack.
                    photoframeTransaction.replace(R.id.MainContainer, photoFrameFragment);
                    photoframeTransaction.addToBackStack(null);
                    photoframeTransaction.commit();
                    break;

                case R.id.LL_PhotoFilter:
                    Mantid.editorTarget = 3;
                    Mantid.aspectPreset = 1;
                    Mantid.openImagePicker();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
