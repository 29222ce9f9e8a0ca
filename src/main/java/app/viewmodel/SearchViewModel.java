/*
 * Adds no members to AdsManagerViewModel beyond forwarding the AdsManager.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class SearchViewModel extends AdsManagerViewModel {

    public SearchViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
