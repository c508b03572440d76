/*
 * Base activity that shows two dialogs and reports back through callbacks. showRatingDialog reads
 * a submit count from RatingPrefs. While that count is at most 10 it shows the rating dialog;
 * otherwise it calls the callback at once. Pressing submit opens this app's store page with
 * request code 153, and onActivityResult calls the stored callback when that code comes back.
 * showResetDialog builds a yes/no dialog whose buttons use DismissClickListener and
 * ResetClickListener.
 */
package app.effects;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.effects.prefs.RatingPrefs;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

public class DialogActivity extends AppCompatActivity{
    public DialogActivity() {
    }
    public interface RatingCallback {
        void onRated();
    }

    public interface ResetCallback {
        void onConfirm();
    }

    /**
     * Set by showRatingDialog and read later by onActivityResult. A later showRatingDialog call
     * replaces it, so only the most recent callback is notified.
     */
    public RatingCallback callback;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Code 153 matches the startActivityForResult call in showRatingDialog. The callback runs
        // whatever resultCode the store returns; other codes only reach the super call.
        switch(requestCode){
            case 153://for rating
                if(callback != null){
                    callback.onRated();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    public void showRatingDialog(final boolean flag, final RatingCallback callback){
        this.callback = callback;
        final RatingPrefs prefs = new RatingPrefs(this);
        // A missing key reads as 0, and the count grows only on submit. So the dialog keeps
        // appearing until submit has been pressed 11 times. After the eleventh press the stored
        // value is 11, this test fails, and the callback runs with no dialog.
        if (prefs.preferences.getInt(prefs.countKey, 0) <= 10) {
            final Dialog dialog = new Dialog(this);
            // Must come before setContentView, since Android rejects window features requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_dialog);

            TextView btncancel = (TextView) dialog.findViewById(R.id.btncancel);
            TextView btnsubmit = (TextView) dialog.findViewById(R.id.btnsubmit);
            RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbar);



            ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                }
            });
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches dismiss the dialog and call onRated without touching the
                    // stored count, so cancelling leaves the dialog due to show again next time.
                    if(flag) {

                        dialog.dismiss();
                        dialog.cancel();

                        DialogActivity.this.callback.onRated();
                    }else{
                        dialog.dismiss();
                        dialog.cancel();
                        DialogActivity.this.callback.onRated();
                    }

                }
            });
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    int count = prefs.preferences.getInt(prefs.countKey, 0) + 1;
                    prefs.editor.putInt(prefs.countKey, count).commit();

                    String url = "market://details?id=";
                    url += getPackageName();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The result comes back through onActivityResult, which calls the callback;
                    // with no app for the store link the callback runs at once.
                    try {
                        startActivityForResult(rateIntent, 153);
                    } catch (ActivityNotFoundException e) {
                        callback.onRated();
                    }
                }
            });
            // The back key can't close it, so one of the two buttons must end it, and both lead to
            // onRated.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            callback.onRated();
        }
    }

    public void showResetDialog(final ResetCallback callback) {
        final Dialog dialog = new Dialog(this);
        // Same ordering rule as the rating dialog: the feature request must precede
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
        dialog.setContentView(R.layout.reset_dialog);
        TextView btnNo = (TextView) dialog.findViewById(R.id.btnNo);
        TextView btnYes = (TextView) dialog.findViewById(R.id.btnYes);
        btnNo.setOnClickListener(new DismissClickListener(this, dialog));
        btnYes.setOnClickListener(new ResetClickListener(this, dialog, callback));
        // Only the No and Yes buttons can close this dialog, and only Yes calls onConfirm.
        dialog.setCancelable(false);
        dialog.show();

    }

}
