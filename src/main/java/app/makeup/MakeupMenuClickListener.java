/*
 * Switches which MakeupStudio tool bar shows under the main bar: bottomGroup in mode 1, cosplayBar
 * in any other mode. The current group is hidden, the chosen one becomes currentGroup and is
 * shown, and the tapped section's label takes accentColor.
 */
package app.makeup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.android.YouFace.MakeupStudio;

/**
 * The main bar's Makeup menu (vMbMakeup): shows the makeup tool bar (Lips, Hair, Jewel...) and
 * highlights the tapped section. EyelinerClickListener ends by calling it with this section.
 */
public class MakeupMenuClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public MakeupMenuClickListener(MakeupStudio studioRef) {
        this.studio = studioRef;
    }

    @Override
    public void onClick(View view) {
        if (MakeupStudio.mode == 1) {
            if (this.studio.currentGroup != null) {
                // A tap while this group is already current returns here, before the highlight
                // step, so nothing changes.
                if (this.studio.currentGroup == this.studio.bottomGroup) {
                    return;
                }
                this.studio.currentGroup.setVisibility(View.GONE);
            }
            this.studio.currentGroup = this.studio.bottomGroup;
        } else {
            if (this.studio.currentGroup != null) {
                if (this.studio.currentGroup == this.studio.cosplayBar) {
                    return;
                }
                this.studio.currentGroup.setVisibility(View.GONE);
            }
            this.studio.currentGroup = this.studio.cosplayBar;
        }

        ViewGroup selectedSection = (ViewGroup) view;
        try {
            // The tags form a chain: mainBar's tag is the last highlighted section, a section's
            // tag is its ImageView, and that ImageView's tag is its TextView. A missing or wrong
            // tag throws inside the try, which skips only the highlight; the group is still shown
            // afterwards.
            ViewGroup oldSection = (ViewGroup) studio.mainBar.getTag();

            if (oldSection != null) {
                ImageView oldImage = (ImageView) oldSection.getTag();
            }

            ImageView newImage = (ImageView) selectedSection.getTag();
            TextView newText = (TextView) newImage.getTag();

            newText.setTextColor(studio.accentColor);
            studio.mainBar.setTag(selectedSection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.studio.currentGroup.setVisibility(View.VISIBLE);
    }
}
