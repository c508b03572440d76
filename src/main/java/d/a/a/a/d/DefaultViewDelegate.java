/*
 * Fallback delegate that reports no hardware acceleration, runs animation steps after a fixed 16
 * ms delay and ignores scroll-position requests.
 */
package d.a.a.a.d;

import android.view.View;

public class DefaultViewDelegate extends ViewDelegate {
    public DefaultViewDelegate(View view) {
        super(view);
    }

    public boolean isHardwareAccelerated() {
        return false;
    }

    public void postOnAnimation(Runnable action) {
        this.view.postDelayed(action, 16);
    }

    public void setScrollPosition(int position) {
    }
}
