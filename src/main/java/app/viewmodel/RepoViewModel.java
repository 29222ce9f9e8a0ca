/*
 * Declares nothing beyond a constructor that forwards the AdsManager to the base class.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class RepoViewModel extends AdsManagerViewModel {

    public RepoViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
