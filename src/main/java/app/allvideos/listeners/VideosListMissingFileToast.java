/*
 * Coroutine body that shows a short toast with the file_not_exists string over the video list
 * activity and returns Unit. create makes a new instance holding the same activity, and invoke
 * runs it with Unit, finishing in one step.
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
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import kotlin.ResultKt;

public final class VideosListMissingFileToast extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivity activity;

   public VideosListMissingFileToast(VideosListActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new VideosListMissingFileToast(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VideosListMissingFileToast)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown instead of showing the toast.
      ResultKt.throwOnFailure(result);
      // The activity serves as the Context for both the string lookup and the toast.
      Context context = this.activity;
      // 0 is Toast.LENGTH_SHORT. Toast.show needs a Looper thread such as the main thread, so this
      // body must run on one.
      Toast.makeText(context, context.getString(R.string.file_not_exists), 0).show();
      return Unit.INSTANCE;
   }
}
