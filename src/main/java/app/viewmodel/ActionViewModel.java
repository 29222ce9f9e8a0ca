package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class ActionViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public ActionViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
    }
}
