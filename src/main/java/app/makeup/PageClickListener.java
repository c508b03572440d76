package app.makeup;

import com.prinotra.android.YouFace.AppMain;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * Holds the main activity for the pager callback; a tap on a banner page does nothing.
 */
public class PageClickListener implements AutoScrollViewPager.OnPageClickListener {
    public final AppMain mainActivity;

    public PageClickListener(AppMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageClick(AutoScrollViewPager pager, int position) {
    }
}
