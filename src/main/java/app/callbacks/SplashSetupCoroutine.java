/*
 * Start-up preparation for the splash screen, run as a coroutine body that never suspends. It
 * records whether scoped storage applies and resets session flags in the preference stores. It
 * clears the daily rating steps when the stored date key differs from today's. On scoped-storage
 * devices it also sets up the WhatsApp URIs. The lazily created StorageFolderPaths is the same
 * instance at both reads, so the scoped-storage flag is written before it is queried at the end.
 */
package app.callbacks;

import android.os.Build;
import android.util.Log;

import java.util.Calendar;

import app.cache.PrefsStore;
import app.coroutine.SuspendLambda;

import core.Unit;

import continuations.Continuation;

import app.media.StorageFolderPaths;

import intrinsics.CoroutineState;

import results.CoroutineResults;

import functions.Function2;

import recover.deleted.messages.messagesrestore.helper.enums.RatingStep;
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;

import repository.SessionRepository;

import app.support.Intrinsics;

import scope.CoroutineScope;

public final class SplashSetupCoroutine extends SuspendLambda implements Function2 {
    public final NewSplashActivity activity;

    public SplashSetupCoroutine(NewSplashActivity newSplashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newSplashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSetupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        NewSplashActivity newSplashActivity = this.activity;
        StorageFolderPaths storageFolderPaths = (StorageFolderPaths) newSplashActivity.storagePermissionLazy.getValue();
        int sdkInt = Build.VERSION.SDK_INT;
        PrefsStore prefsStore = storageFolderPaths.tinyDB;
        // API level 30 is the threshold: 30 and above stores true, anything lower stores false.
        if (sdkInt >= 30) {
            prefsStore.putBoolean2("IsScopedStorageRequired", true);
        } else {
            prefsStore.putBoolean2("IsScopedStorageRequired", false);
        }
        SessionRepository sessionRepository = newSplashActivity.sessionRepository;
        // Each start clears SplashDisplayed and posts false to consentLive, so consent state
        // begins unset in every session.
        sessionRepository.tinyDb.putBoolean2("SplashDisplayed", false);
        sessionRepository.consentLive.setValue(Boolean.FALSE);
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // Builds a day-month-year key without zero padding from Calendar.DAY_OF_MONTH (5), MONTH
        // (2, zero-based, hence +1) and YEAR (1). Day 5 of month index 2 gives "5-3-" followed by
        // the year.
        String str2 = instance.get(5) + "-" + (instance.get(2) + 1) + "-" + instance.get(1);
        // Any stored value other than today's key, including one from an earlier day, clears the
        // DOWNLOAD, MEDIA_BP and RECOVERY_BP rating steps.
        if (!Intrinsics.areEqual(sessionRepository.tinyDb.getString("last_date_of_rating_shown"), str2)) {
            sessionRepository.clearRatingStep(RatingStep.DOWNLOAD);
            sessionRepository.clearRatingStep(RatingStep.MEDIA_BP);
            sessionRepository.clearRatingStep(RatingStep.RECOVERY_BP);
        }
        // These per-session flags are reset to false on every splash start.
        newSplashActivity.getAppPreferences().putBoolean2("whatsAppMediaLoadCalled", false);
        sessionRepository.tinyDb.putBoolean2("IsClosedFromExternal", false);
        newSplashActivity.getAppPreferences().putBoolean2("isFirstTimeRequestDone", false);
        newSplashActivity.getAppPreferences().putBoolean2("fromStatusNotify", false);
        // Only devices that need scoped storage set up the WhatsApp URIs; other devices only log.
        if (((StorageFolderPaths) newSplashActivity.storagePermissionLazy.getValue()).isScopedStorageRequired()) {
            Log.d("SplashAdTest", "scope storage true");
            sessionRepository.setUpWhatsAppUris();
        } else {
            Log.d("SplashAdTest", "scope storage false");
        }
        return Unit.INSTANCE;
    }
}
