/*
 * Switches the save control on the video list screen between its saved and unsaved look, according
 * to the captured downloaded flag. When true, it shows the tick icon and the status_download text
 * and sets isInterstitialPending. When false, it shows the save icon and the save text, clears
 * isInterstitialPending and, unless the analytics flag video_animation_shown is set, bounces the
 * icon once. The body completes in one step and returns Unit.
 */
package app.allvideos.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import app.binding.ActivityShowVideoListBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import kotlin.ResultKt;

public final class VideosListSaveStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivity activity;
   /**
    * Chooses the branch. It is fixed at construction and copied by create.
    */
   public final boolean downloaded;

   public VideosListSaveStateUpdate(boolean downloaded, VideosListActivity activity, Continuation completion) {
      super(2, completion);
      this.downloaded = downloaded;
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new VideosListSaveStateUpdate(this.downloaded, this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VideosListSaveStateUpdate)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean downloaded = this.downloaded;
      VideosListActivity activity = this.activity;
      if (downloaded) {
         // saveVideo is null-checked, but textSave is used without a check, so the binding must
         // supply it.
         ImageView saveVideo = ((ActivityShowVideoListBinding)activity.getBinding()).saveVideo;
         if (saveVideo != null) {
            saveVideo.setImageResource(R.drawable.tick_icon);
         }

         ((ActivityShowVideoListBinding)activity.getBinding()).textSave.setText(R.string.status_download);
         // Set only after the tick icon and the status text are in place.
         activity.isInterstitialPending = true;
      } else {
         ImageView saveVideo = ((ActivityShowVideoListBinding)activity.getBinding()).saveVideo;
         if (saveVideo != null) {
            saveVideo.setImageResource(R.drawable.save_white_icon);
         }

         ((ActivityShowVideoListBinding)activity.getBinding()).textSave.setText(R.string.save);
         // The flag is cleared before the animation check, so that check's !isInterstitialPending
         // condition holds in this branch.
         activity.isInterstitialPending = false;
         // Bounce the save icon once unless the hint was already shown
         try {
            // Exceptions from the analytics lookup or the animation are swallowed, so a failure
            // only skips the bounce.
            if (!activity.getAnalytics().getBoolean("video_animation_shown")) {
               View saveView = ((ActivityShowVideoListBinding)activity.getBinding()).saveVideo;
               // Visibility 0 is View.VISIBLE, so a hidden icon is left still.
               if (saveView != null && saveView.getVisibility() == 0 && !activity.isInterstitialPending) {
                  // The icon starts 100 pixels above its place and settles at 0 over 2000 ms, and
                  // the BounceInterpolator rebounds it near the end.
                  ObjectAnimator animator = ObjectAnimator.ofFloat(saveView, "translationY", new float[]{-100.0F, 0.0F});
                  animator.setDuration(2000L);
                  animator.setInterpolator(new BounceInterpolator());
                  // A repeat count of 0 plays the animation exactly once.
                  animator.setRepeatCount(0);
                  animator.start();
               }
            }
         } catch (Exception e) {
         }
      }

      return Unit.INSTANCE;
   }
}
