package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;

/**
 * Holds the data repository and nothing else.
 */
public final class BackupViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public BackupViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
    }
}
