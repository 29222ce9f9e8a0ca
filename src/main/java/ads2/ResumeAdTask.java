/*
 * A deferred check that AppOpenAdManager posts. It logs the current activity's simple name and
 * calls showAdIfAvailable unless that activity is one the ad must not cover. Both variants skip
 * AdMob's AdActivity and the TedPermission activity; variant 1 also skips the splash and
 * transparent screens. currentActivity is read when the task runs, not when it is posted, so the
 * activity checked is whichever was resumed last during the delay.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdActivity;
import com.gun0912.tedpermission.TedPermissionActivity;

import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;
import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeAdTask implements Runnable {
    // 0: posted from onActivityResumed, 1: posted from the process start event
    public final int variant;
    public final AppOpenAdManager manager;

    public ResumeAdTask(AppOpenAdManager appOpenAdManager, int i10) {
        this.variant = i10;
        this.manager = appOpenAdManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String simpleName;
        switch (this.variant) {
            case 0:
                AppOpenAdManager appOpenAdManager = this.manager;
                Intrinsics.checkNotNullParameter(appOpenAdManager, "this$0");
                Activity activity = appOpenAdManager.currentActivity;
                StringBuilder sb2 = new StringBuilder();
                sb2.append('d');
                // With a null activity the log reads "dnull". No instanceof check excludes null,
                // so showAdIfAvailable still runs; it shows nothing and may start a load.
                if (activity != null) {
                    simpleName = activity.getClass().getSimpleName();
                } else {
                    simpleName = null;
                }
                sb2.append(simpleName);
                Log.e("Activity_Name  ", sb2.toString());
                Activity activity2 = appOpenAdManager.currentActivity;
                // Showing is skipped when the resumed activity is AdMob's own ad screen or the
                // permission screen.
                if (!(activity2 instanceof AdActivity) && !(activity2 instanceof TedPermissionActivity)) {
                    appOpenAdManager.showAdIfAvailable();
                    return;
                }
                return;
            default:
                AppOpenAdManager appOpenAdManager2 = this.manager;
                Intrinsics.checkNotNullParameter(appOpenAdManager2, "this$0");
                Activity activity3 = appOpenAdManager2.currentActivity;
                StringBuilder sb3 = new StringBuilder();
                sb3.append('d');
                if (activity3 != null) {
                    simpleName = activity3.getClass().getSimpleName();
                } else {
                    simpleName = null;
                }
                sb3.append(simpleName);
                Log.e("Activity_Name  ", sb3.toString());
                Activity activity4 = appOpenAdManager2.currentActivity;
                // The process-start path also excludes splash and transparent screens, so the
                // app-open ad does not appear on them.
                if (!(activity4 instanceof AdActivity) && !(activity4 instanceof TedPermissionActivity) && !(activity4 instanceof NewSplashActivity) && !(activity4 instanceof TransparentActivity)) {
                    appOpenAdManager2.showAdIfAvailable();
                    return;
                }
                return;
        }
    }
}
