package app.viewmodel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class ScanViewModel extends AdsManagerViewModel {

    public ScanViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
