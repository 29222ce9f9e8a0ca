package app.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Exposes stored flags from the data repository and runs a background job for the model's
 * lifetime.
 */
public final class SettingsViewModel extends AdsManagerViewModel {
    public final MutableLiveData isBusy;
    public final MutableLiveData searchQuery;
    public final CompletableJob scope;

    public SettingsViewModel(AdsManager dataRepo) {
        super(dataRepo);
        scope = JobKt.Job(null);
        // The launched job is tied to scope, so cancelling scope in onCleared stops it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(scope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> Unit.INSTANCE);
        this.searchQuery = new MutableLiveData("");
        this.isBusy = new MutableLiveData(false);
        // The File is built and discarded; no directory is created here.
        new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
    }

    @Override
    public final void onCleared() {
        scope.cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Unboxes the stored flag, so a null result from the repository would throw.
     */
    public final boolean isBusinessAccount() { return isManageAccount(); }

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
    public final int getStatusAccountType() { return getRateCount(); }

    public final int getRateCount() {
        Integer statusAccounts = dataRepo.getStatusAccounts();
        return statusAccounts;
    }

    public final boolean isRatingDone() {
        Boolean pref = dataRepo.getBooleanPref("isRateBox");
        return pref;
    }
}
