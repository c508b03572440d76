package app.makeup;

import com.prinotra.android.YouFace.AppMain;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * Holds the main activity for the pager callback; it declares no methods of its own.
 */
public class PageClickListener implements AutoScrollViewPager.e_2 {
    public final AppMain mainActivity;

    public PageClickListener(AppMain mainActivity) {
        this.mainActivity = mainActivity;
    }
}
