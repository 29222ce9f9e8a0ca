/*
 * Receives the AdMob initialization-complete callback and only writes a debug log entry under the
 * "AdInit" tag; the status argument is never inspected.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus status) {
        Log.d("AdInit", "onInitializationComplete: AdMob initialized");
    }
}
