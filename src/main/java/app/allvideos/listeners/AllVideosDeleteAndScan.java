/*
 * Deletes each selected video file that still exists and asks the media scanner to rescan the path
 * of every selected video, as the body of a coroutine. The selection comes from the activity's
 * videoAdapter. create builds a fresh instance around the same activity, invoke runs that instance
 * with Unit, and invokeSuspend does all the work in one pass without suspending. It returns Unit
 * when a selection list exists and null when the adapter or its list is null.
 */
package app.allvideos.listeners;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

import app.videos.pager.SelectionState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.models.VideoItem;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import app.media.MediaScanCompletedListener;

public final class AllVideosDeleteAndScan extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The activity is the only captured state; create copies it into each new instance, and
    * invokeSuspend reads its adapter and uses it as the scanner's Context.
    */
   public final AllVideosMainActivity activity;

   public AllVideosDeleteAndScan(AllVideosMainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AllVideosDeleteAndScan(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope must be a CoroutineScope and the completion a Continuation, or the casts throw
      // ClassCastException before any file is touched.
      return ((AllVideosDeleteAndScan)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // If the resume value carries a failure, it is rethrown here, so no file is deleted.
         ResultKt.throwOnFailure(result);
         AllVideosMainActivity activity = this.activity;
         SelectionState selectionState = activity.videoAdapter;
         Unit done = null;
         // A null adapter or a null selection list leaves done as null, so callers see null
         // instead of Unit.
         if (selectionState != null) {
            ArrayList items = selectionState.selectedVideos;
            if (items != null) {
               int index = 0;

               for(Object item : items) {
                  int next = index + 1;
                  // The index starts at 0 and rises by one per item, so it goes negative only
                  // after wrapping past Integer.MAX_VALUE, and then throwIndexOverflow throws.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                  }

                  VideoItem video = (VideoItem)item;
                  File file = new File(video.path);
                  if (file.exists()) {
                     // Neither delete result is checked, so a delete that fails is not reported.
                     // getCanonicalFile can throw IOException, which reaches the catch below.
                     file.delete();
                     file.getCanonicalFile().delete();
                  }

                  // The scan is requested for every item, including paths whose file was already
                  // missing, with null MIME types and a MediaScanCompletedListener built with 1.
                  MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath().toString()}, null, new MediaScanCompletedListener(1));
                  index = next;
               }

               done = Unit.INSTANCE;
            }
         }

         return done;
      } catch (Throwable thrown) {
         // Any throwable, including a checked IOException from getCanonicalFile, leaves the method
         // unchanged and unwrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased and never checked at runtime, so the original throwable is thrown
      // as it is.
      throw (T) thrown;
   }
}
