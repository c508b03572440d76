/*
 * Wraps a View so that subclasses can supply the acceleration check, animation posting and
 * horizontal scrolling that suit each API level.
 */
package d.a.a.a.d;

import android.view.View;

public abstract class ViewDelegate {
    public View view;

    public abstract boolean isHardwareAccelerated();

    public abstract void postOnAnimation(Runnable runnable);

    public abstract void setScrollPosition(int position);

    public ViewDelegate(View view) {
        this.view = view;
    }
}
