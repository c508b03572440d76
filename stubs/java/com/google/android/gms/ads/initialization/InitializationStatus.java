/* Stand-in for Google Mobile Ads, which no registry here serves: initialisation completes, no ad loads. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
