package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class RepoViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public RepoViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
    }
}
