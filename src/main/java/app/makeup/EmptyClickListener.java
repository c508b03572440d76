/*
 * Click handler whose onClick does nothing; it only keeps the MakeupStudio it was built with.
 */
package app.makeup;

import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class EmptyClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public EmptyClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View view) {
    }
}
