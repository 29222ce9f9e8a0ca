/*
 * Keeps the StorageFolderPaths it is given next to the AdsManager-backed base class and adds no
 * behaviour.
 */
package app.viewmodel;

import app.ads.AdsManager;
import app.media.StorageFolderPaths;

public final class ScopedFilesViewModel extends AdsManagerViewModel {

    public final StorageFolderPaths storageUtils;

    public ScopedFilesViewModel(AdsManager dataRepo, StorageFolderPaths storageUtils) {
        super(dataRepo);
        this.storageUtils = storageUtils;
    }


}
