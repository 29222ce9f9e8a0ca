package app.viewmodel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsManager;
import recover.deleted.messages.messagesrestore.R;

/**
 * Holds the data repository and nothing else.
 */
public final class ScanViewModel extends AdsManagerViewModel {

    public ScanViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }

    /**
     * Loads the native ad of the onboarding (language) screen into the repository's nativeAd,
     * unless one is held or already loading; a failed load only clears the loading flag.
     */
    public final void loadNativeOnboardingAd() {
        if (dataRepo.nativeAd != null || dataRepo.nativeAdLoading) {
            return;
        }
        dataRepo.nativeAdLoading = true;
        new AdLoader.Builder(dataRepo.context, dataRepo.context.getString(R.string.admob_Onboarding_Native))
                .forNativeAd(ad -> {
                    dataRepo.nativeAd = ad;
                    dataRepo.nativeAdLoading = false;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        dataRepo.nativeAdLoading = false;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
