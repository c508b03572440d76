/*
 * Shows a web page in a WebView behind a modal progress dialog, and closes the dialog when a page
 * finishes loading. If loading fails, it shows the error description in a toast and in an alert
 * dialog. Links the user taps are loaded inside the same WebView.
 */
package app.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class PrivacyPolicyFragment extends Fragment {

    /**
     * Kept as a field so the WebViewClient callbacks can dismiss the dialog shown in onCreateView.
     */
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.privacy_policy, container, false);
        requireActivity().setTitle("Privacy Policy");

        final WebView myWebView = rootView.findViewById(R.id.webView);
        myWebView.getSettings().setJavaScriptEnabled(true); //Set to true to use some JavaScript
        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Built once and reused; each error sets its title, message and button again before
        // showing it.
        final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        progressDialog = ProgressDialog.show(requireActivity(), "Privacy Policy", "Loading...");
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // onPageFinished can fire more than once, for example after tapped links, so
                // dismiss runs only while the dialog is still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e("Main", "Error: " + description);
                // requireActivity throws if the fragment is detached by the time the error is
                // reported.
                Toast.makeText(requireActivity(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK handler adds nothing, because AlertDialog dismisses itself after
                        // a button click.
                        return;
                    }
                });
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Main", "Processing webview url click...");
                // Loading the URL here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        // Starts the load; the progress dialog shown above stays open until onPageFinished runs.
        myWebView.loadUrl("https://privacy.example/policy.html");

        return rootView;


    }
}
