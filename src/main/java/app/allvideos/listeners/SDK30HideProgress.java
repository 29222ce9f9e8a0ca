/*
 * Coroutine body that hides the download layout on the SDK30 video list screen and returns Unit.
 * create wraps the same activity in a new instance, invoke runs it with Unit, and invokeSuspend
 * finishes in one step without suspending.
 */
package app.allvideos.listeners;

import android.view.View;

import app.binding.ActivityShowVideoListBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import kotlin.ResultKt;

public final class SDK30HideProgress extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivitySDK30 sdk;

   public SDK30HideProgress(VideosListActivitySDK30 sdk, Continuation completion) {
      super(2, completion);
      this.sdk = sdk;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SDK30HideProgress(this.sdk, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SDK30HideProgress)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown before the view is touched.
      ResultKt.throwOnFailure(result);
      // getBinding is cast to ActivityShowVideoListBinding. layoutDownload is null-checked, so a
      // binding without it makes this a no-op.
      View layoutDownload = ((ActivityShowVideoListBinding)this.sdk.getBinding()).layoutDownload;
      if (layoutDownload != null) {
         // 8 is View.GONE, so the layout also stops taking space, not just stops drawing.
         layoutDownload.setVisibility(8);
      }

      return Unit.INSTANCE;
   }
}
