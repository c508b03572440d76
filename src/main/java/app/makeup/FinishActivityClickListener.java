/*
 * Closes the MakeupStudio activity it was given when the attached view is clicked.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class FinishActivityClickListener implements View.OnClickListener {
    public final MakeupStudio activity;

    public FinishActivityClickListener(MakeupStudio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
