// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: no ad is ever filled.
package com.google.android.gms.ads;

import android.app.Activity;

/** The screen the SDK shows full-screen ads in; nothing starts it here. */
public final class AdActivity extends Activity {
}
