/*
 * Coroutine body that hides the download layout on the SDK30 video list screen and returns Unit.
 * It rethrows a failed resume value through CoroutineResults.throwOnFailure. create wraps the same
 * activity in a new instance, and invoke runs it with Unit.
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
import support.CoroutineResults;

public final class SDK30HideProgressVariant extends SuspendLambda implements Function2 {
   public final VideosListActivitySDK30 sdk;

   public SDK30HideProgressVariant(VideosListActivitySDK30 sdk, Continuation completion) {
      super(2, completion);
      this.sdk = sdk;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SDK30HideProgressVariant(this.sdk, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SDK30HideProgressVariant)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume value is rethrown here, so the layout keeps its state.
      CoroutineResults.throwOnFailure(result);
      // The binding is cast to ActivityShowVideoListBinding. A null layoutDownload is skipped
      // instead of failing.
      View layoutDownload = ((ActivityShowVideoListBinding)this.sdk.getBinding()).layoutDownload;
      if (layoutDownload != null) {
         // The value 8 is View.GONE, which removes the layout from the screen and from layout
         // measurement.
         layoutDownload.setVisibility(8);
      }

      return Unit.INSTANCE;
   }
}
