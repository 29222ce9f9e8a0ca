/*
 * Switches the save control on the SDK30 video list screen between its saved and unsaved look,
 * according to the captured downloaded flag. When true, it shows the tick icon and the
 * status_download text and sets backPressHandled. When false, it shows the save icon and the save
 * text, clears backPressHandled and, unless the analytics flag video_animation_shown is set,
 * bounces the icon once. The body runs in one step and returns Unit.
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
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import kotlin.ResultKt;

public final class SDK30SaveStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Chooses the branch. It is captured at construction and copied unchanged by create.
    */
   public final boolean downloaded;
   public final VideosListActivitySDK30 sdk;

   public SDK30SaveStateUpdate(boolean downloaded, VideosListActivitySDK30 sdk, Continuation completion) {
      super(2, completion);
      this.downloaded = downloaded;
      this.sdk = sdk;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SDK30SaveStateUpdate(this.downloaded, this.sdk, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SDK30SaveStateUpdate)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean downloaded = this.downloaded;
      VideosListActivitySDK30 sdk = this.sdk;
      if (!downloaded) {
         // saveVideo is null-checked, but textSave below is used without a check, so the binding
         // must provide that view.
         ImageView saveVideo = ((ActivityShowVideoListBinding)sdk.getBinding()).saveVideo;
         if (saveVideo != null) {
            saveVideo.setImageResource(R.drawable.save_white_icon);
         }

         ((ActivityShowVideoListBinding)sdk.getBinding()).textSave.setText(R.string.save);
         // The flag is cleared before the animation check, so that check's !backPressHandled
         // condition holds in this branch.
         sdk.backPressHandled = false;
         // Bounce the save icon once unless the hint was already shown
         try {
            // Any exception from the analytics lookup or the animator is swallowed, so at worst
            // the bounce is skipped.
            if (!sdk.getAnalytics().getBoolean("video_animation_shown")) {
               View saveView = ((ActivityShowVideoListBinding)sdk.getBinding()).saveVideo;
               // Visibility 0 is View.VISIBLE, so a hidden or gone icon is not animated.
               if (saveView != null && saveView.getVisibility() == 0 && !sdk.backPressHandled) {
                  // The icon starts 100 pixels above its place and drops back to 0 over 2000 ms.
                  // The BounceInterpolator makes it rebound several times near the end.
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
      } else {
         ImageView saveVideo = ((ActivityShowVideoListBinding)sdk.getBinding()).saveVideo;
         if (saveVideo != null) {
            saveVideo.setImageResource(R.drawable.tick_icon);
         }

         ((ActivityShowVideoListBinding)sdk.getBinding()).textSave.setText(R.string.status_download);
         // Set only in the saved branch, after the tick icon and text are in place.
         sdk.backPressHandled = true;
      }

      return Unit.INSTANCE;
   }
}
