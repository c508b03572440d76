/*
 * Keeps the given AppMain but reacts to no page events: its scroll-state override is empty and the
 * other callbacks are inherited no-ops.
 */
package app.makeup;

import androidx.viewpager.widget.ViewPager;

import com.prinotra.android.YouFace.AppMain;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AppMain appMain;

    public PageChangeListener(AppMain appMain)
    {
        this.appMain=appMain;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
