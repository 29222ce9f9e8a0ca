// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: no ad is ever filled.
package com.google.android.gms.ads.initialization;

/** What an initialization reports; the app only receives it. */
public interface InitializationStatus {
}
