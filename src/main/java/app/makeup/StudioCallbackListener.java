package app.makeup;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * Holds a MakeupStudio reference and implements Callback without adding members of its own.
 */
public class StudioCallbackListener implements Callback {
    public final MakeupStudio studio;

    public StudioCallbackListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }
}
