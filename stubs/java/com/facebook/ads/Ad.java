/* Stand-in for the Audience Network ad SDK, which no registry here serves: no ad ever loads. */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
