/*
 * Each run hands splash work to AdsManager.launch as a coroutine. Kinds 0, 1 and 2 launch
 * SplashLaunchCoroutine, SplashHomeCoroutine and SplashAdCoroutine, each bound to the activity
 * with a null continuation. The default kind instead calls moveToHome directly on the thread that
 * runs it. SplashDelayCoroutine posts kinds 2 and 3 after a delay.
 */
package app.callbacks;

import android.util.Log;

import ads.AdsManager;
import app.support.Intrinsics;

import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;

/**
 * One runnable type for several splash actions, chosen by kind: 0 launch ad, 1 go home if allowed,
 * 2 show interstitial, anything else go home directly.
 */
public final class SplashAdRunnable implements Runnable {
    public final int kind;
    public final NewSplashActivity activity;

    public SplashAdRunnable(NewSplashActivity newSplashActivity, int i) {
        this.kind = i;
        this.activity = newSplashActivity;
    }

    @Override
    public final void run() {
        NewSplashActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = NewSplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kinds 0 and 2 both end in showInterstitialAd; kind 2 only adds log lines.
                AdsManager.getInstance(activity).launch(new SplashLaunchCoroutine(activity, null));
                return;
            case 1:
                int i2 = NewSplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Whether this reaches home depends on the flags SplashHomeCoroutine checks; it
                // may do nothing.
                AdsManager.getInstance(activity).launch(new SplashHomeCoroutine(activity, null));
                return;
            case 2:
                Log.d("SplashAdTest", "Attempting to show interstitial ad");
                AdsManager.getInstance(activity).launch(new SplashAdCoroutine(activity, null));
                return;
            default:
                Log.d("SplashAdTest", "Move to home 294");
                int i3 = NewSplashActivity.ZERO_VALUE;
                // Covers kind 3 and any kind not listed above.
                activity.moveToHome();
                return;
        }
    }
}
