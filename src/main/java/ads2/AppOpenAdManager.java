/*
 * Manages one app-open ad for the whole process. The constructor registers the manager for every
 * activity's lifecycle callbacks and for the process lifecycle, and the manager tracks which
 * activity was resumed last. Ads are loaded through loadAd, and its AppOpenLoadCallback stores the
 * ad and the load time back here. Ads are shown through showAdIfAvailable, which ResumeAdTask
 * calls after a delay. FullScreenCallback variant 0 then flips isShowingAd, clears the used ad and
 * reloads. Most decisions depend on boolean flags in the injected PrefsStore: the pause and
 * destroy callbacks write them, and the resume path and showAdIfAvailable read them to hold the ad
 * back after permission screens, ad screens, dialogs or a purchase.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.Date;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import recover.deleted.messages.messagesrestore.AppClass;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import app.cache.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver, KoinComponent {
    /**
     * A static flag shared by every instance. FullScreenCallback sets it true when the ad appears
     * and false when it is dismissed, and showAdIfAvailable reads it so a second ad is not shown
     * over the first.
     */
    public static boolean isShowingAd;
    /**
     * Null until a load succeeds. It becomes null again after a dismissal while an activity is
     * known, when the dashboard is destroyed, or on an app exit.
     */
    public AppOpenAd appOpenAd;
    public final AppClass app;
    /**
     * The last resumed activity, used as the host for show(). It is nulled together with appOpenAd
     * when the dashboard is destroyed or on exit.
     */
    public Activity currentActivity;
    public boolean isLoading;
    public AppOpenLoadCallback loadCallback;
    public final Lazy prefs;
    /**
     * Wall-clock milliseconds of the last successful load, written by AppOpenLoadCallback and
     * compared against the current time in isAdAvailable.
     */
    public long loadTime;

    public AppOpenAdManager(AppClass appClass) {
        Intrinsics.checkNotNullParameter(appClass, "myApplication");
        this.app = appClass;
        // inject returns a Lazy, so the PrefsStore is resolved from Koin on the first getPrefs
        // call; Koin must be started by then.
        this.prefs = KoinJavaComponent.inject(PrefsStore.class);
        // Registering here means this one instance receives every activity's callbacks, and the
        // process ON_START event calls onStart.
        appClass.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A request is skipped when a fresh ad is held, when a load is already running
        // (isAdAvailable counts that as available), or when the purchased flag is set.
        if (!isAdAvailable() && !getPrefs().getBoolean("purchased")) {
            // Each request gets a new callback. The callback writes isLoading, appOpenAd and
            // loadTime back into this manager.
            this.loadCallback = new AppOpenLoadCallback(this);
            AdRequest build = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            AppOpenLoadCallback appOpenLoadCallback = this.loadCallback;
            if (appOpenLoadCallback != null) {
                Context context = this.app;
                AppOpenAd.load(context, context.getString(R.string.admob_Open_App_Ad), build, 1, appOpenLoadCallback);
            }
            // Set after the asynchronous load is started; the callback clears it on both success
            // and failure.
            this.isLoading = true;
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final PrefsStore getPrefs() {
        return (PrefsStore) this.prefs.getValue();
    }

    // a load in progress also counts as available; a loaded ad expires after four hours
    public final boolean isAdAvailable() {
        boolean z10;
        boolean z11;
        boolean z12 = true;
        if (this.appOpenAd == null && this.isLoading) {
            z10 = true;
        } else {
            z10 = false;
        }
        if (!z10) {
            if (this.appOpenAd != null) {
                // Worked values: an ad loaded 3 hours ago has 10,800,000 ms elapsed, which is
                // under 14,400,000, so the result is true. At 5 hours (18,000,000 ms) the result
                // is false. With no ad and no load running, the result is false.
                if (new Date().getTime() - this.loadTime < 14400000) {
                    z11 = true;
                } else {
                    z11 = false;
                }
                if (z11) {
                    return z12;
                }
            }
            z12 = false;
        }
        return z12;
    }

    public final void showAdIfAvailable() {
        boolean z10;
        boolean z11;
        Log.d("CheckOpen", "showAdIfAvailable pr");
        // Coming back from the scoped-storage screen uses up that flag and returns without showing
        // or loading anything.
        if (getPrefs().getBoolean("LastPausedScopeStorage")) {
            getPrefs().putBoolean("LastPausedScopeStorage", false);
            Log.d("CheckOpen", "showAdIfAvailable 1");
            return;
        }
        // The notification-settings flag is also used up once; this branch neither shows nor
        // loads.
        if (getPrefs().getBoolean("LastPausedNotificationSettings")) {
            Log.d("CheckOpen", "showAdIfAvailable 2");
            getPrefs().putBoolean("LastPausedNotificationSettings", false);
        } else if (!getPrefs().getBoolean("purchased")) {
            // When no purchase was made, the ad is shown only if no ad is already on screen and
            // isAdAvailable is true.
            if (!isShowingAd) {
                z10 = true;
            } else {
                z10 = false;
            }
            if (z10) {
                if (isAdAvailable()) {
                    z11 = true;
                } else {
                    z11 = false;
                }
                if (z11) {
                    Log.d("CheckOpen", "isavailable");
                    AppOpenAd appOpenAd = this.appOpenAd;
                    if (appOpenAd != null) {
                        // The callback is attached before show(), so the dismissal
                        // (FullScreenCallback variant 0) clears this ad and starts the reload.
                        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
                    }
                    // If isAdAvailable was true only because a load is running, appOpenAd is null
                    // and nothing is shown. With no current activity nothing is shown either, and
                    // in both cases no new load starts.
                    Activity activity = this.currentActivity;
                    if (activity != null) {
                        AppOpenAd appOpenAd2 = this.appOpenAd;
                        if (appOpenAd2 != null) {
                            appOpenAd2.show(activity);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Reached when an ad is already on screen or no ad is available; a load starts only
            // when the open_ad flag is set.
            if (getPrefs().getBoolean("open_ad")) {
                Log.d("CheckOpen", "fetchAd");
                loadAd();
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Destroying the dashboard drops both the ad and the activity reference and returns before
        // the other checks. A later dismissal then sees a null currentActivity and does not
        // reload.
        if (activity instanceof DashBoardAtivity) {
            this.appOpenAd = null;
            this.currentActivity = null;
            return;
        }
        // Destroying the permission or ad screen clears the flag that onActivityPaused set for it,
        // so the dashboard resume is no longer blocked by it.
        if (activity instanceof TedPermissionActivity) {
            getPrefs().putBoolean("LastPausedTed", false);
        }
        if (activity instanceof AdActivity) {
            getPrefs().putBoolean("LastPausedAd", false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        // These LastPaused flags are read on the next dashboard resume; while any of them is true,
        // that resume schedules no app-open ad.
        if (activity instanceof TedPermissionActivity) {
            getPrefs().putBoolean("LastPausedTed", true);
        }
        if (activity instanceof AdActivity) {
            getPrefs().putBoolean("LastPausedAd", true);
        }
        if (activity instanceof DashBoardAtivity) {
            // Each of the three LastPaused flags is set to match its dialog flag, true or false,
            // at the moment the dashboard pauses.
            if (getPrefs().getBoolean("isShareDialogShown")) {
                getPrefs().putBoolean("LastPausedShare", true);
            }
            if (getPrefs().getBoolean("isVideoRepostShown")) {
                getPrefs().putBoolean("LastPausedRepost", true);
            }
            if (getPrefs().getBoolean("isVideoShareShown")) {
                getPrefs().putBoolean("LastPausedVidShare", true);
            }
            if (!getPrefs().getBoolean("isShareDialogShown")) {
                getPrefs().putBoolean("LastPausedShare", false);
            }
            if (!getPrefs().getBoolean("isVideoRepostShown")) {
                getPrefs().putBoolean("LastPausedRepost", false);
            }
            if (!getPrefs().getBoolean("isVideoShareShown")) {
                getPrefs().putBoolean("LastPausedVidShare", false);
            }
            // An exit request drops the ad and the activity, then uses up the AppExit flag.
            if (getPrefs().getBoolean("AppExit")) {
                this.appOpenAd = null;
                this.currentActivity = null;
                getPrefs().putBoolean("AppExit", false);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        boolean z10;
        boolean z11;
        boolean z12;
        boolean z13;
        Intrinsics.checkNotNullParameter(activity, "p0");
        // Stored before any check, so showAdIfAvailable and the delayed tasks always use the most
        // recently resumed activity.
        this.currentActivity = activity;
        // Apart from recording the activity, nothing happens here until onActivityStarted has made
        // the first dashboard request.
        if (getPrefs().getBoolean("isFirstTimeRequestDone")) {
            // These reset the share and repost dialog flags; when isVideoShareShown is set, the
            // flag cleared is LastPausedVidShare.
            if (getPrefs().getBoolean("isShareDialogShown")) {
                getPrefs().putBoolean("isShareDialogShown", false);
            }
            if (getPrefs().getBoolean("isVideoRepostShown")) {
                getPrefs().putBoolean("isVideoRepostShown", false);
            }
            if (getPrefs().getBoolean("isVideoShareShown")) {
                getPrefs().putBoolean("LastPausedVidShare", false);
            }
            // Only a dashboard resume can schedule an ad. Every flag below must be false, except
            // onPauseNotFromNotif, which must be true, and there must be no purchase.
            if (this.currentActivity instanceof DashBoardAtivity) {
                if (!getPrefs().getBoolean("LastPausedTed")) {
                    z10 = true;
                } else {
                    z10 = false;
                }
                if (z10) {
                    if (!getPrefs().getBoolean("LastPausedAd")) {
                        z11 = true;
                    } else {
                        z11 = false;
                    }
                    if (z11) {
                        if (!getPrefs().getBoolean("LastPausedBilling")) {
                            z12 = true;
                        } else {
                            z12 = false;
                        }
                        if (z12) {
                            if (!getPrefs().getBoolean("LastPausedShare")) {
                                z13 = true;
                            } else {
                                z13 = false;
                            }
                            if (z13) {
                                if (!getPrefs().getBoolean("LastPausedRepost") && !getPrefs().getBoolean("LastPausedVidShare") && !getPrefs().getBoolean("isPermissionDialogDisplayed") && !getPrefs().getBoolean("LastDestroyedVidPlay") && !getPrefs().getBoolean("LastDestroyedAllVid") && !getPrefs().getBoolean("LastPausedScopeStorage") && getPrefs().getBoolean("onPauseNotFromNotif") && (this.currentActivity instanceof DashBoardAtivity) && !getPrefs().getBoolean("purchased")) {
                                    // ResumeAdTask variant 0 runs 300 ms later on this thread's
                                    // Looper. It checks the current activity again before calling
                                    // showAdIfAvailable.
                                    new Handler().postDelayed(new ResumeAdTask(this, 0), 300);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        // The first dashboard start triggers one load and records that it was done. Later loads
        // come from showAdIfAvailable and the dismissal handler.
        if ((activity instanceof DashBoardAtivity) && !getPrefs().getBoolean("isFirstTimeRequestDone")) {
            loadAd();
            getPrefs().putBoolean("isFirstTimeRequestDone", true);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        try {
            // On the process ON_START event, a known activity and no purchase schedule
            // ResumeAdTask variant 1 after 300 ms; that variant also skips the splash and
            // transparent screens.
            if (this.currentActivity != null && !getPrefs().getBoolean("purchased")) {
                new Handler().postDelayed(new ResumeAdTask(this, 1), 300);
            }
        } catch (Exception e10) {
            // Any exception from prefs or the Handler is printed and swallowed, so lifecycle
            // dispatch continues.
            e10.printStackTrace();
        }
    }
}
