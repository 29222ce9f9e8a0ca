/*
 * Adds nothing to AdsManagerViewModel and only passes the AdsManager on to it.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class ActionViewModel extends AdsManagerViewModel {

    public ActionViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
