/*
 * Delegate that asks the view itself whether it is hardware accelerated and scrolls through
 * setScrollX, while keeping the parent's delayed-post animation fallback.
 */
package d.a.a.a.d.d;

import android.annotation.TargetApi;
import android.view.View;

import d.a.a.a.d.DefaultViewDelegate;

public class HoneycombViewDelegate extends DefaultViewDelegate {
    public HoneycombViewDelegate(View view) {
        super(view);
    }

    @Override
    @TargetApi(11)
    public boolean isHardwareAccelerated() {
        return this.view.isHardwareAccelerated();
    }

    @Override
    @TargetApi(14)
    public void setScrollPosition(int position) {
        // Sets an absolute horizontal offset in pixels rather than scrolling by a relative step.
        this.view.setScrollX(position);
    }
}
