package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ads.AdsManager;
import app.media.StorageFolderPaths;

/**
 * Holds the data repository and the storage paths, with no behaviour of its own.
 */
public final class ScopedFilesViewModel extends ViewModel {
    public final AdsManager dataRepo;

    public final StorageFolderPaths storageUtils;

    public ScopedFilesViewModel(AdsManager dataRepo, StorageFolderPaths storageUtils) {
        this.dataRepo = dataRepo;
        this.storageUtils = storageUtils;
    }


}
