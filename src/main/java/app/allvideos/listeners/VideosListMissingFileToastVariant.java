/*
 * Coroutine body that shows the file_not_exists message as a short toast over the video list
 * activity and returns Unit. A failed resume value is rethrown through
 * CoroutineResults.throwOnFailure. create builds a new instance holding the same activity, and
 * invoke runs it with Unit.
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
import support.CoroutineResults;

public final class VideosListMissingFileToastVariant extends SuspendLambda implements Function2 {
   public final VideosListActivity activity;

   public VideosListMissingFileToastVariant(VideosListActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new VideosListMissingFileToastVariant(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VideosListMissingFileToastVariant)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown, and the toast is skipped.
      CoroutineResults.throwOnFailure(result);
      // The activity is the Context used to resolve the string and to host the toast.
      Context context = this.activity;
      // 0 selects Toast.LENGTH_SHORT. show needs a Looper thread such as the main thread, so this
      // body must run on one.
      Toast.makeText(context, context.getString(R.string.file_not_exists), 0).show();
      return Unit.INSTANCE;
   }
}
