/*
 * Bridges an interstitial ad load to two callbacks. A loaded ad goes to the one-argument callback
 * after a log line naming the ad tag. A failure calls the no-argument callback, and the error
 * details are not passed on.
 */
package app.media;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Used only to label the load log line.
     */
    public final String adTag;
    public final Function0 failureCallback;
    public final Function1 loadedCallback;

    public InterstitialLoadCallback(String adTag,
                                    Function0 failureCallback, Function1 loadedCallback) {
        this.adTag = adTag;
        this.failureCallback = failureCallback;
        this.loadedCallback = loadedCallback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.e("SplashAdTest", "loadAdmobInterstitial ad loaded " + this.adTag);
        this.loadedCallback.invoke(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        // Only failureCallback runs; loadAdError is null-checked but never read.
        this.failureCallback.invoke();
    }
}
