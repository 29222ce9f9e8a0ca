// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: no ad is ever filled.
package com.google.android.gms.ads;

/** The media of a native ad; the app only hands it to a MediaView. */
public interface MediaContent {
}
