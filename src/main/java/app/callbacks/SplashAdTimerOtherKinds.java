/*
 * Runs the splash countdown for NewSplashActivity (kind 0); for any other kind, onFinish hides the
 * preview icon of VideoPreviewActivityExternal. On each kind-0 tick it stores the remaining time
 * on the activity and reads the remote ad status from adsManager.statusListLive. From that status
 * and the activity's flags it picks a SplashAdHandler mode, then attaches one observer to
 * adsSetUpLive. When the countdown ends, it launches SplashDelayCoroutine in the activity's scope.
 * kind and activity are inherited fields that the constructor sets.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.LiveData;
import java.util.Objects;
import ads2.BannerAd;
import app.binding.VideoPreviewExternalBinding;
import app.scope.ActivityScope;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

/**
 * Out of the build: SplashAdTimer's kinds that belong to other versions of the app, the splash
 * countdown (kind 0, another splash version: NewSplashActivity runs its own countdown) and the
 * external video preview (no such screen in this version).
 */
final class SplashAdTimerOtherKinds extends SplashAdTimer {
   /**
    * Stays false until a tick registers the adsSetUpLive observer and is never reset. Ticks that
    * return early or find no status leave it false, so a later tick tries again.
    */
   private boolean adObserverRegistered;

   public SplashAdTimerOtherKinds(long millisInFuture, NewSplashActivity activity) {
      super(millisInFuture, 1000L);
      // This constructor always sets kind 0, so its timers take the splash branches of onTick and
      // onFinish.
      this.kind = 0;
      this.activity = activity;
   }

   public final void onFinish() {
      switch (kind) {
         case 0:
            {
               Log.d("SplashAdTest", "Timer ENDS");
               NewSplashActivity splashActivity = (NewSplashActivity) activity;
               ActivityScope.of(splashActivity).launch(new SplashDelayCoroutine(splashActivity, null));
               return;
            }
         default:
            ((VideoPreviewExternalBinding) ((VideoPreviewActivityExternal) activity).getBinding()).previewIcon.setVisibility(8);
            return;
      }
   }

   public final void onTick(long millisUntilFinished) {
      switch (kind) {
         case 0:
            {
               Log.e("timer1 :", ": " + millisUntilFinished);
               Log.d("SplashAdTest", ": " + millisUntilFinished);
               Log.d("SplashAdTest", "Interval");
               NewSplashActivity splashActivity = (NewSplashActivity) activity;
               // Updated on every tick before any status check, so the activity holds the
               // remaining time even while no ad status has arrived.
               splashActivity.splashDurationMillis = millisUntilFinished;
               // With no status value yet, this tick registers nothing, and the next tick reads
               // the LiveData again.
               if (splashActivity.getMainViewModel().adsManager.statusListLive.getValue() != null) {
                  RemoteAdDetails remoteAdDetail = (RemoteAdDetails) splashActivity.getMainViewModel().adsManager.statusListLive.getValue();
                  LiveData liveData;
                  ObserverAdapter observer;
                  // Modes by status: firstTimeSplashInter gives 0, or 1 once the language screen
                  // was shown. splashInterOff gives 2. alwaysShowSplashInter gives 3, or 4 after
                  // the language screen. Any other status gives 6, or 5 after the language screen.
                  // For example, alwaysShowSplashInter with languageScreenShown true yields mode
                  // 4.
                  if (Objects.equals(remoteAdDetail != null ? remoteAdDetail.getStatus() : null, "firstTimeSplashInter")) {
                     if (!splashActivity.languageScreenShown) {
                        liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                        observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 0));
                     } else {
                        Log.d("SplashAdTest", "finish after 2nd time come");
                        liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                        observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 1));
                     }
                  } else {
                     RemoteAdDetails remoteAdDetail1 = (RemoteAdDetails) splashActivity.getMainViewModel().adsManager.statusListLive.getValue();
                     if (Objects.equals(remoteAdDetail1 != null ? remoteAdDetail1.getStatus() : null, "splashInterOff")) {
                        Log.d("SplashAdTest", "splashInterOff");
                        // Banner state is only logged here; a null adHelper logs null for both
                        // loaded and requested.
                        BannerAd banner = splashActivity.adHelper;
                        Boolean loaded = banner != null ? Boolean.valueOf(banner.loaded) : null;
                        BannerAd banner1 = splashActivity.adHelper;
                        Boolean requested = banner1 != null ? Boolean.valueOf(banner1.requested) : null;
                        Log.d("SplashAdTest",
                              "SplashAdTest: before check banner value for loaded " + loaded + " and request "
                              + requested);
                        liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                        observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 2));
                     } else {
                        RemoteAdDetails remoteAdDetail2 = (RemoteAdDetails) splashActivity.getMainViewModel().adsManager.statusListLive.getValue();
                        if (Objects.equals(remoteAdDetail2 != null ? remoteAdDetail2.getStatus() : null, "alwaysShowSplashInter")) {
                           if (!splashActivity.languageScreenShown) {
                              liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                              observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 3));
                           } else {
                              Log.d("SplashAdTest", "finish after 2nd time come");
                              liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                              observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 4));
                           }
                        } else {
                           // For any other status, with no resume interstitial loaded and none
                           // shown yet, the tick returns before registering and leaves
                           // adObserverRegistered false. This check reads the media view model's
                           // adsManager, unlike the other branches.
                           if (splashActivity.getMediaViewModel().adsManager.resumeInterstitial == null && !splashActivity.interstitialShown) {
                              return;
                           }
                           if (splashActivity.languageScreenShown) {
                              Log.d("SplashAdTest", "if shownLangSelection true");
                              liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                              observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 5));
                           } else {
                              Log.d("SplashAdTest", "if shownLangSelection false");
                              liveData = splashActivity.getMainViewModel().adsManager.adsSetUpLive;
                              observer = new ObserverAdapter(1, new SplashAdHandler(splashActivity, this, 6));
                           }
                        }
                     }
                  }
                  // Only the first tick that reaches here registers an observer, so adsSetUpLive
                  // holds one observer for this timer.
                  if (!adObserverRegistered) {
                     // Later ticks still build a new handler, but with the flag set those handlers
                     // are never registered, so the mode chosen on this tick is the one that
                     // stays.
                     adObserverRegistered = true;
                     // Observing with splashActivity as the lifecycle owner ties the observer to
                     // that activity's lifecycle.
                     liveData.observe(splashActivity, observer);
                  }
               }
               return;
            }
      }
   }
}
