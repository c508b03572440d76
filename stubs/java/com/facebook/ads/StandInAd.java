/* Stand-in for the Audience Network ad SDK, which no registry here serves: no ad ever loads. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What every stand-in ad does on load: its listener hears, on the main thread, that no ad is there. */
class StandInAd implements Ad {
    void fail(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill: ads are not served here")));
        }
    }

    public void destroy() {
    }
}
