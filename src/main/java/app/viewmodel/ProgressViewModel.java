/*
 * Holds LiveData state for a file scan screen. The found and selected files start unset, the
 * dialog flag starts false and the query starts empty, while isScanning is a plain field with no
 * synchronization.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ads.AdsManager;

public final class ProgressViewModel extends AdsManagerViewModel {
    public final MutableLiveData files;
    public final MutableLiveData selectedFiles;
    public final MutableLiveData showDialog;
    public final MutableLiveData query;
    public boolean isScanning;

    public ProgressViewModel(AdsManager dataRepository) {
        super(dataRepository);
        files = new MutableLiveData<>();
        selectedFiles = new MutableLiveData<>();
        showDialog = new MutableLiveData(Boolean.FALSE);
        query = new MutableLiveData("");
    }
}
