/*
 * Returns true for every touch, so the attached view consumes each event and its own onTouchEvent,
 * click handling included, never runs.
 */
package app.makeup;

import android.view.MotionEvent;
import android.view.View;

import com.prinotra.android.YouFace.MakeupStudio;

public class TouchConsumeListener implements View.OnTouchListener {
    public final MakeupStudio studio;

    public TouchConsumeListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
