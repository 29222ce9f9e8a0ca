/*
 * Coroutine body that shows a short toast with the file_not_exists string over the SDK30 video
 * list screen and returns Unit. create makes a new instance around the same activity, and invoke
 * runs it with Unit.
 */
package app.allvideos.listeners;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import kotlin.ResultKt;

public final class SDK30MissingFileToast extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivitySDK30 sdk;

   public SDK30MissingFileToast(VideosListActivitySDK30 sdk, Continuation completion) {
      super(2, completion);
      this.sdk = sdk;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SDK30MissingFileToast(this.sdk, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SDK30MissingFileToast)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure in the resume value is rethrown, and no toast is shown.
      ResultKt.throwOnFailure(result);
      // The activity itself is the Context, both for the string lookup and for the toast.
      Context context = this.sdk;
      // Duration 0 is Toast.LENGTH_SHORT. Toast.show needs a thread with a Looper, such as the
      // main thread, so this body must be dispatched on one.
      Toast.makeText(context, context.getString(R.string.file_not_exists), 0).show();
      return Unit.INSTANCE;
   }
}
