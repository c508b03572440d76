/*
 * Builds a plain-text ACTION_SEND intent with a recommendation and a Play Store link made from
 * AppMain's package name, and starts it through a chooser titled "choose one".
 */
package app.makeup;

import android.content.Intent;
import android.view.View;

import com.prinotra.android.YouFace.AppMain;

/**
 * Shares the app's store link through the chooser, as the photo editor's home does.
 */
public class ShareClickListener implements View.OnClickListener {
    public final AppMain main;

    public ShareClickListener(AppMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        i.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
                + "https://play.google.com/store/apps/details?id=" + main.getPackageName() + "\n\n");
        // createChooser makes the system ask for a target app each time, instead of reusing a
        // default.
        main.startActivity(Intent.createChooser(i, "choose one"));
    }
}
