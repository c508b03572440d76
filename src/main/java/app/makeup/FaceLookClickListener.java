/*
 * Switches the studio into the "face" category. It shows the right bar and hides the deco bar,
 * effect list, colour and texture tabs, colour list and smoother bar. It then selects mode 2 and
 * labels the options Color and Pattern. No adapter or native editor call is made, so the colour
 * list keeps the adapter an earlier category set.
 */
package app.makeup;

import android.view.View;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import app.util.FilterLoader;

public class FaceLookClickListener implements View.OnClickListener {
    public final MakeupStudio studio;

    public FaceLookClickListener(MakeupStudio studio) {
        this.studio = studio;
    }

    @Override
    public void onClick(View view) {
        // The result of the network check is not used here.
        this.studio.isNetworkAvailable();
        this.studio.decoBar.setVisibility(View.GONE);
        this.studio.rightBar.setVisibility(View.VISIBLE);
        this.studio.effectListPanel.setVisibility(View.GONE);
        this.studio.colorTab.setVisibility(View.GONE);
        this.studio.textureTab.setVisibility(View.GONE);
        this.studio.colorList.setVisibility(View.GONE);
        this.studio.smootherBar.setVisibility(View.GONE);

        // The tabs are hidden at this point, so this tint and the backgrounds below only show once
        // another listener makes the tabs visible.
        FilterLoader.applyTint(this.studio, R.color.colorAccent__1, this.studio.colorTab);
        FilterLoader.applyTint(this.studio, R.color.list_view_divider, this.studio.textureTab);

        this.studio.selectMode(2);
        this.studio.colorTab.setBackgroundResource(R.drawable.list_thumb_1);
        this.studio.textureTab.setBackgroundResource(R.drawable.list_thumb_2);

        this.studio.firstOption.setText("Color");
        this.studio.secondOption.setText("Pattern");
        this.studio.currentCategory = "face";
        this.studio.decoBar.setVisibility(View.GONE);
    }
}
