/*
 * Coroutine body that passes the preview activity and the data URI of its launching intent to the
 * activity's static copyFromUri, and returns whatever that call returns. create rebuilds the body
 * around the same activity, and invoke runs a new instance with Unit.
 */
package app.allvideos.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;
import support.CoroutineResults;

public final class ExternalPreviewDispatch extends SuspendLambda implements Function2 {
   public final VideoPreviewActivityExternal external;

   public ExternalPreviewDispatch(VideoPreviewActivityExternal external, Continuation completion) {
      super(2, completion);
      this.external = external;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ExternalPreviewDispatch(this.external, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ExternalPreviewDispatch)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown before the intent is read.
      CoroutineResults.throwOnFailure(result);
      VideoPreviewActivityExternal external = this.external;
      // getData can return null when the intent has no URI, and that null is passed on without a
      // check.
      return VideoPreviewActivityExternal.copyFromUri(external, external.getIntent().getData());
   }
}
