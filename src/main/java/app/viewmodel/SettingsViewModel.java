package app.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import app.ads.AdsManager;
import app.core.AppLog;
import app.core.Job;
import app.coroutines.CoroutineResults;
import app.dispatch.IoDispatcher;

/**
 * Exposes stored flags from the data repository and runs a background job for the model's
 * lifetime.
 */
public final class SettingsViewModel extends ViewModel {
    public final AdsManager dataRepo;
    public final MutableLiveData isBusy;
    public final MutableLiveData searchQuery;
    public final Job scope;

    public SettingsViewModel(AdsManager dataRepo) {
        this.dataRepo = dataRepo;
        scope = AppLog.createScope();
        // The launched job is tied to scope, so cancelling scope in onCleared stops it.
        AppLog.register(CoroutineResults.launch(IoDispatcher.INSTANCE, scope));
        this.searchQuery = new MutableLiveData("");
        this.isBusy = new MutableLiveData(false);
        // The File is built and discarded; no directory is created here.
        new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
    }

    @Override
    public final void onCleared() {
        scope.cancel(null);
    }

    /**
     * Unboxes the stored flag, so a null result from the repository would throw.
     */
    public final boolean isManageAccount() {
        Boolean pref = dataRepo.getBooleanPref("manage_account");
        return pref;
    }

    public final boolean isAccepted() {
        Boolean pref = dataRepo.getBooleanPref("isAccepted");
        return pref;
    }

    public final boolean isPurchased() {
        Boolean pref = dataRepo.getBooleanPref("purchased");
        return pref;
    }

    /**
     * Reads the status-account count from the repository as the rate count; unboxing fails on
     * null.
     */
    public final int getRateCount() {
        Integer statusAccounts = dataRepo.getStatusAccounts();
        return statusAccounts;
    }

    public final boolean isRateBox() {
        Boolean pref = dataRepo.getBooleanPref("isRateBox");
        return pref;
    }
}
