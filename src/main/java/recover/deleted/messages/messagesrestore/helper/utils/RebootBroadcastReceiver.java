/*
 * Reacts to the end of device boot by scheduling a MyAlarmReceiver alarm ten minutes ahead and,
 * when saved preferences and platform permissions allow it, starting MyStatusObserverService.
 * onReceive stores the context in a field and loads the folder grants through the Koin-provided
 * AdsManager. It then applies a gate chosen by API level, and each gate ends in
 * startForegroundServiceIfNeeded. That method re-checks that the service is not running and that
 * one of two preference flags is set. hasActiveAccount reads the chosen account type from the same
 * preference store to decide whether a status folder is known.
 */
package recover.deleted.messages.messagesrestore.helper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import kotlin.Lazy;

import app.ads.AdsManager;

import org.koin.java.KoinJavaComponent;

import androidx.documentfile.provider.DocumentFile;

import app.cache.PrefsStore;

import app.media.StatusHelpersKt;

import recover.deleted.messages.messagesrestore.view.services.MyStatusObserverService;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import androidx.core.content.ContextCompat;

import recover.deleted.messages.messagesrestore.view.services.MyAlarmReceiver;

import org.koin.core.component.KoinComponent;


public final class RebootBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    /**
     * Set by onReceive and read by startForegroundServiceIfNeeded; while it is null, the start
     * method does nothing.
     */
    public Context context;
    public final MyAlarmReceiver alarmReceiver = new MyAlarmReceiver();

    public final Lazy appState = KoinJavaComponent.inject(AdsManager.class);

    public final AdsManager getAppState() {
        return (AdsManager) this.appState.getValue();
    }

    /**
     * Initialising this field calls getAppState, which resolves the lazy injection during
     * construction, so Koin's global context must already be started when the platform creates the
     * receiver.
     */
    public final PrefsStore prefs = getAppState().tinyDb;

    /**
     * Maps the stored account type to one of five directories; a missing entry or any value
     * outside 0 to 4 falls back to the first directory. The result is true only if the chosen
     * directory is non-null, so it depends on onReceive having loaded the folder grants first.
     */
    public final boolean hasActiveAccount() {
        int accountType = prefs.getInt("status_accounts");

        DocumentFile statusDir = getAppState().waStatusesDir;

        if (accountType == 0) {
            statusDir = getAppState().waStatusesDir;
        } else if (accountType == 1) {
            statusDir = getAppState().waBusinessStatusesDir;
        }else if (accountType == 2) {
            statusDir = getAppState().gbStatusesDir;
        }else if (accountType == 3){
            statusDir = getAppState().parallelStatusesDir;
        }else if (accountType == 4){
            statusDir = getAppState().businessParallelStatusesDir;
        }

        if (statusDir == null) {
            return false;
        }
        return true;
    }

    public final void startForegroundServiceIfNeeded() {
        try {
            Context context = this.context;

            if (context != null) {
                Intent serviceIntent = new Intent(context, MyStatusObserverService.class);
                Log.d("MyService", "startServiceForMe: start Forground Service RebootBroadcastReceiver");
                if (!StatusHelpersKt.isServiceRunning(context, MyStatusObserverService.class)) {
                    if (prefs.getBoolean("live_Status_Update") || prefs.getBoolean("auto_save_status")) {
                            // On Android O and later, a background start must go through
                            // startForegroundService, after which the service is expected to call
                            // startForeground promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ContextCompat.startForegroundService(context, serviceIntent);
                            } else {
                                context.startService(serviceIntent);
                            }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            Intrinsics.checkNotNull(intent);
            if (Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
                // 600000 ms puts the alarm ten minutes after the moment the broadcast is handled.
                alarmReceiver.scheduleAlarm(context, System.currentTimeMillis() + 600000);
                // A boot-only process has not read the folder grants yet; hasActiveAccount needs them.
                getAppState().setUpWhatsAppUris();
                if (context != null && !StatusHelpersKt.isServiceRunning(context, MyStatusObserverService.class)) {
                    // There are three gates by API level. 33 and up needs notification permission,
                    // a preference flag and an account. 27 to 32 needs only an account, and 26 and
                    // below needs only storage permission. The preference flags are checked again
                    // inside startForegroundServiceIfNeeded in every case.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (StatusHelpersKt.hasNotificationPermission(context) &&
                                (prefs.getBoolean("live_Status_Update") ||
                                        prefs.getBoolean("auto_save_status")) &&
                                hasActiveAccount() ) {
                            Log.d("MyService", "startServiceForMe: start Forground Service RebootBroadcastReceiver call from 1");
                            startForegroundServiceIfNeeded();
                        }
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        if (hasActiveAccount()) {
                            Log.d("MyService", "startServiceForMe: start Forground Service RebootBroadcastReceiver call from 2");
                            startForegroundServiceIfNeeded();
                        }
                    } else if (StatusHelpersKt.hasStoragePermission(context)) {
                        Log.d("MyService", "startServiceForMe: start Forground Service RebootBroadcastReceiver call from 3");
                        startForegroundServiceIfNeeded();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
