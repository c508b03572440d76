/*
 * Builds on the Honeycomb delegate but posts animation work with View.postOnAnimation, so it runs
 * on the next display frame rather than after a fixed delay.
 */
package d.a.a.a.d.e;

import android.annotation.TargetApi;
import android.view.View;

import d.a.a.a.d.d.HoneycombViewDelegate;

public class JellyBeanViewDelegate extends HoneycombViewDelegate {
    public JellyBeanViewDelegate(View view) {
        super(view);
    }

    @Override
    @TargetApi(16)
    public void postOnAnimation(Runnable action) {
        this.view.postOnAnimation(action);
    }
}
