/*
 * A bare subclass of AdsManagerViewModel whose constructor only passes the AdsManager up.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class RestoreViewModel extends AdsManagerViewModel {

    public RestoreViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
