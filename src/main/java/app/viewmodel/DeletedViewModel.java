package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class DeletedViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public DeletedViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
    }
}
