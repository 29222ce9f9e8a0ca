/*
 * Exposes preference flags and permission state to the settings and dashboard screens, reading
 * each flag from the AdsManager at call time rather than caching it. It owns a job: the
 * constructor starts an empty coroutine under it on the IO dispatcher, and onCleared cancels it.
 * It also starts the exit sheet's native ad request, whose callbacks write the ad and the loading
 * flag back into the repository.
 */
package app.viewmodel;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import ads2.AdLoadListener;
import app.ads.AdLoadCallback;
import app.ads.AdsManager;
import app.media.CallbackDispatcher;
import app.media.StatusHelpersKt;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class SettingsViewModel extends AdsManagerViewModel {
    public final MutableLiveData isBusy;
    public final MutableLiveData searchQuery;
    /** True while the dashboard's message search is open. */
    public final MutableLiveData searchActive = new MutableLiveData(false);
    public final CompletableJob scope;

    public SettingsViewModel(AdsManager dataRepo) {
        super(dataRepo);
        scope = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(scope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> Unit.INSTANCE);
        this.searchQuery = new MutableLiveData("");
        this.isBusy = new MutableLiveData(false);
        new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
    }

    @Override
    public final void onCleared() {
        // Cancelling the job ends the coroutine launched in the constructor if it is still
        // running.
        scope.cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Gives the same answer as isManageAccount, which reads the manage_account preference.
     */
    public final boolean isBusinessAccount() { return isManageAccount(); }

    /** searchActive, which the dashboard sets while its search is open; the messages tab filters by searchQuery only then. */
    public final MutableLiveData getSearchEnabled() { return searchActive; }

    public final boolean isManageAccount() {
        // The Boolean is unboxed on return, so the repository must supply a non-null value.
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
     * Forwards to getRateCount, which returns the repository's getStatusAccounts value.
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

    /**
     * What the messages tab needs: notification-listener access, and the media and notification
     * permissions from Android 13 on, or storage access below it.
     */
    public final boolean hasAllPermissions() {
        Context context = dataRepo.context;
        // From API level 33 on, three checks apply, and the && chain stops at the first one that
        // fails.
        if (Build.VERSION.SDK_INT >= 33) {
            return StatusHelpersKt.hasMediaPermissions(context) && StatusHelpersKt.hasNotificationPermission(context)
                    && StatusHelpersKt.isNotificationListenerEnabled(context);
        }
        // Below API level 33 only storage permission and the notification listener are checked.
        return StatusHelpersKt.hasStoragePermission(context) && StatusHelpersKt.isNotificationListenerEnabled(context);
    }

    /**
     * Loads the exit sheet's native ad into the repository: AdLoadCallback 0 keeps the ad, 1 clears
     * exitNativeLoading, so the next Exit_Native_Config value asks again.
     */
    public final void loadExitSheetAd(String adUnitId) {
        // Set before the loader is built, so anything that reads exitNativeLoading sees a load in
        // progress while the request is out.
        dataRepo.exitNativeLoading = true;
        // Both callbacks receive dataRepo, so the result lands in the repository rather than in
        // this ViewModel and outlives it.
        new AdLoader.Builder(dataRepo.context, adUnitId)
                .forNativeAd(new CallbackDispatcher(0, new AdLoadCallback(dataRepo, 0)))
                .withAdListener(new AdLoadListener(3, new AdLoadCallback(dataRepo, 1), null))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
