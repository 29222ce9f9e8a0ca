/*
 * Receives the result of one AppOpenAdManager.loadAd request and writes it back into that
 * manager's fields.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.getClass();
        // A failure only ends the loading state. appOpenAd keeps its previous value, which loadAd
        // only requests over when it is null or stale.
        appOpenAdManager.isLoading = false;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.getClass();
        // Clearing isLoading, storing the ad and recording loadTime together make isAdAvailable
        // return true for the next 14,400,000 ms.
        appOpenAdManager.isLoading = false;
        appOpenAdManager.appOpenAd = appOpenAd;
        appOpenAdManager.loadTime = new Date().getTime();
    }
}
