/*
 * An AdsManagerViewModel with no members beyond the constructor it forwards.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class BackupViewModel extends AdsManagerViewModel {

    public BackupViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
