/*
 * Coroutine body that passes a captured File and the video list activity to the activity's static
 * shareVideoFile, then returns Unit. create carries both captured values into a new instance, and
 * invoke runs it with Unit without suspending.
 */
package app.allvideos.listeners;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import kotlin.ResultKt;

public final class VideosListFileDelete extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivity activity;
   public final File file;

   /**
    * The parameters come in the order file, completion, activity, unlike the field order, and
    * create follows that order.
    */
   public VideosListFileDelete(File file, Continuation completion, VideosListActivity activity) {
      super(2, completion);
      this.activity = activity;
      this.file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      VideosListActivity activity = this.activity;
      return new VideosListFileDelete(this.file, completion, activity);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VideosListFileDelete)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown before shareVideoFile is called.
      ResultKt.throwOnFailure(result);
      // The activity comes first and the file second, matching the static method's parameter
      // order.
      VideosListActivity.shareVideoFile(this.activity, this.file);
      return Unit.INSTANCE;
   }
}
