/*
 * Only hands the AdsManager to AdsManagerViewModel and adds no members of its own.
 */
package app.viewmodel;

import app.ads.AdsManager;

public final class ItemViewModel extends AdsManagerViewModel {

    public ItemViewModel(AdsManager dataRepo) {
        super(dataRepo);
    }
}
