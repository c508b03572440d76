/*
 * Click handler that passes the AppMain activity to AppMainHelper.open whenever the attached view
 * is tapped.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.AppMain;

import app.helper.AppMainHelper;

public class RateClickListener implements View.OnClickListener {
    public final AppMain main;

    public RateClickListener(AppMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        AppMainHelper.open(main);
    }
}
