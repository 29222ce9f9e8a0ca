package app.callbacks;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import ads2.BannerAd;
import databinding.ActivityVideoPreviewBinding;
import app.binding.VideoPreviewExternalBinding;
import app.scope.ActivityScope;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

/**
 * A CountDownTimer shared by several screens, with kind choosing the behaviour in onTick and
 * onFinish; the constructor used fixes both kind and the tick interval.
 */
public final class SplashAdTimer extends CountDownTimer {
   // 0: splash, 1: image/video list, 2: video preview, other: external video preview
   public final int kind;
   public final BaseActivity activity;

   public SplashAdTimer(long millisInFuture, NewSplashActivity activity) {
      super(millisInFuture, 1000L);
      this.kind = 0;
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
      switch (kind) {
         case 0:
            {
               Log.d("SplashAdTest", "Timer ENDS");
               NewSplashActivity splashActivity = (NewSplashActivity) activity;
               // Launches on the splash activity's scope, so the delay coroutine lives no longer
               // than that activity.
               ActivityScope.of(splashActivity).launch(new SplashDelayCoroutine(splashActivity, null));
               return;
            }
         case 1:
            break;
         case 2:
            {
               ImageView previewIcon = ((ActivityVideoPreviewBinding) ((VideoPreviewActivity) activity).getBinding()).previewIcon;
               if (previewIcon == null) {
                  // A null icon ends this case without touching anything.
                  break;
               }
               // 8 is View.GONE, which hides the preview icon once the one-second timer ends.
               previewIcon.setVisibility(8);
               break;
            }
         default:
            ((VideoPreviewExternalBinding) ((VideoPreviewActivityExternal) activity).getBinding()).previewIcon.setVisibility(8);
            return;
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch (kind) {
         case 0:
            {
               Log.e("timer1 :", ": " + millisUntilFinished);
               Log.d("SplashAdTest", ": " + millisUntilFinished);
               Log.d("SplashAdTest", "Interval");
               NewSplashActivity splashActivity = (NewSplashActivity) activity;
               // Stores the remaining time on every tick, so the activity always holds the latest
               // countdown value.
               splashActivity.splashDurationMillis = millisUntilFinished;
               // Nothing is observed until the remote ad status has arrived; the ticks before that
               // only update the remaining time.
               if (splashActivity.getMainViewModel().adsManager.statusListLive.getValue() != null) {
                  RemoteAdDetails remoteAdDetail = (RemoteAdDetails) splashActivity.getMainViewModel().adsManager.statusListLive.getValue();
                  LiveData liveData;
                  ObserverAdapter observer;
                  // Each status and language-screen pair gets its own SplashAdHandler code from 0
                  // to 6, so a new branch needs a new code there.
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
                           // With no status matched, there is nothing to do until a resume
                           // interstitial exists or an interstitial has already been shown.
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
                  // A new observer is registered on every tick that reaches here, so adsSetUpLive
                  // can pick up one observer per tick.
                  liveData.observe(splashActivity, observer);
               }
               return;
            }
         case 1:
            {
               ShowImagePlusVideoListActivity listActivity = (ShowImagePlusVideoListActivity) activity;
               if (listActivity.restartTimerPending) {
                  Date lastInteraction = (Date) listActivity.getImageListViewModel().lastInteractionLive.getValue();
                  if (lastInteraction != null) {
                     Long now = null;
                     Date time = Calendar.getInstance().getTime();
                     if (time != null) {
                        now = time.getTime();
                     }
                     // This unboxes now, so a null time would throw here; Calendar.getTime is not
                     // expected to return null.
                     long elapsed = now - lastInteraction.getTime();
                     // restart once at least a second has passed since the last interaction
                     if (TimeUnit.MILLISECONDS.toSeconds(elapsed) >= 1L) {
                        listActivity.timer = new Timer();
                        listActivity.startTimer();
                        // Cleared only after a restart, so the check repeats on every 2-second
                        // tick until the restart happens.
                        listActivity.restartTimerPending = false;
                     }
                  }
               }
               return;
            }
         default:
            return;
      }
   }

   public SplashAdTimer(ShowImagePlusVideoListActivity activity) {
      // 14,400,000 ms is 4 hours of 2-second ticks, long enough to act as an idle watcher for the
      // whole list screen.
      super(14400000L, 2000L);
      this.kind = 1;
      this.activity = activity;
   }

   public SplashAdTimer(BaseActivity activity, int kind) {
      // A single one-second period, used for the video preview screens, which only act in
      // onFinish.
      super(1000L, 1000L);
      this.kind = kind;
      this.activity = activity;
   }
}
