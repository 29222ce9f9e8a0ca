// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: no ad is ever filled.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
