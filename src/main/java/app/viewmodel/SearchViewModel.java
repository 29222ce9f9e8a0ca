package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class SearchViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public SearchViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
    }
}
