/*
 * Coroutine body that turns the content Uri in VideoPreviewActivity's launch intent into a path
 * string. invoke builds a fresh instance through create and runs invokeSuspend straight away, and
 * invokeSuspend never suspends, returning the path as its result. It queries the content resolver
 * for the single _data column and reads the first row. A missing Uri, a null cursor or any
 * exception gives an empty string instead of a failure.
 */
package app.allvideos.listeners;

import android.database.Cursor;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

/**
 * Resolves the file path of the video passed to {@link VideoPreviewActivity} through its intent data.
 */
public final class VideoPathLoader extends SuspendLambda implements Function2 {
   public final VideoPreviewActivity activity;

   public VideoPathLoader(VideoPreviewActivity s, Continuation $completion) {
      super(2, $completion);
      this.activity = s;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      // Each coroutine start gets its own instance, bound to the same activity and the new
      // continuation.
      return new VideoPathLoader(this.activity, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((VideoPathLoader)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any work starts.
      ResultKt.throwOnFailure($result);
      VideoPreviewActivity previewActivity = this.activity;
      Uri data = previewActivity.getIntent().getData();
      // Default result when no row can be read.
      String path = "";

      try {
         String[] projection = new String[]{"_data"};
         if (data != null) {
            Cursor cursor = previewActivity.getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
               int columnIndex = cursor.getColumnIndexOrThrow("_data");
               // With an empty cursor getString throws, and the catch below leaves path empty.
               cursor.moveToFirst();
               String string = cursor.getString(columnIndex);
               // A null column value also throws here and ends with the empty path.
               Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
               path = string;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return path;
   }
}
