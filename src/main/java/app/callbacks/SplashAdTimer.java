/*
 * A CountDownTimer whose behaviour depends on its kind. The one-argument constructor makes a kind
 * 1 timer for the image list that ticks every 2 s for up to 4 hours. The two-argument constructor
 * makes a 1 s timer for any BaseActivity. Kind 1 ticks restart the activity's Timer scheduler
 * after idle time, kind 2 hides the video preview's play button on finish, and other kinds do
 * nothing here. The activity is cast by kind, so kind 1 needs a ShowImagePlusVideoListActivity and
 * kind 2 a VideoPreviewActivity.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;


import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import databinding.ActivityVideoPreviewBinding;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

public final class SplashAdTimer extends CountDownTimer {
   // 1: image/video list, 2: video preview (kind 0, splash, and the external preview: SplashAdTimerOtherKinds)
   public final int kind;
   public final BaseActivity activity;

   @Override
   public final void onFinish() {
      switch (kind) {
         case 1:
            break;
         case 2:
            {
               ImageView previewIcon = ((ActivityVideoPreviewBinding) ((VideoPreviewActivity) activity).getBinding()).playBtn;
               if (previewIcon == null) {
                  break;
               }
               // 8 is View.GONE, so the play button is hidden when the 1 s timer ends.
               previewIcon.setVisibility(8);
               break;
            }
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch (kind) {
         case 1:
            {
               ShowImagePlusVideoListActivity listActivity = (ShowImagePlusVideoListActivity) activity;
               // Kind 1 acts only while isAdReady is set and a last interaction time exists.
               // Example: an interaction at 10,000 ms and a tick at 11,500 ms give 1,500 ms, which
               // is 1 second, so the scheduler restarts. A tick at 10,800 ms gives 0 seconds and
               // waits for the next tick 2 s later.
               if (listActivity.isAdReady) {
                  Date lastInteraction = (Date) listActivity.getImageListViewModel().lastInteractionLive.getValue();
                  if (lastInteraction != null) {
                     Long now = null;
                     Date time = Calendar.getInstance().getTime();
                     if (time != null) {
                        now = time.getTime();
                     }
                     long elapsed = now - lastInteraction.getTime();
                     // restart once at least a second has passed since the last interaction
                     if (TimeUnit.MILLISECONDS.toSeconds(elapsed) >= 1L) {
                        listActivity.scheduler = new Timer();
                        listActivity.scheduleTimer();
                        // Clearing isAdReady means the scheduler restarts only once until
                        // something sets the flag again.
                        listActivity.isAdReady = false;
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
      // 14,400,000 ms is 4 hours, ticking every 2,000 ms.
      super(14400000L, 2000L);
      this.kind = 1;
      this.activity = activity;
   }

   public SplashAdTimer(BaseActivity activity, int kind) {
      // A single 1,000 ms interval, so onFinish runs about a second after start.
      super(1000L, 1000L);
      this.kind = kind;
      this.activity = activity;
   }
}
