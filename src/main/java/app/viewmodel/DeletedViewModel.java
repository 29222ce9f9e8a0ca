/*
 * Forwards the AdsManager to its base class and declares nothing else.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class DeletedViewModel extends AdsManagerViewModel {

    public DeletedViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
