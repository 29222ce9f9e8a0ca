/*
 * Coroutine body that takes the URI of a captured DocumentFile and passes it, with the SDK30 list
 * activity, to that activity's static shareVideo, then returns Unit. create carries both captured
 * values into a new instance, and invoke runs it with Unit.
 */
package app.allvideos.listeners;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import kotlin.ResultKt;

public final class SDK30OpenUri extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideosListActivitySDK30 sdk;
   /**
    * The document whose URI is handed on. It is held only so create can pass it to the next
    * instance.
    */
   public final DocumentFile uriResult;

   public SDK30OpenUri(VideosListActivitySDK30 sdk, DocumentFile uriResult, Continuation completion) {
      super(2, completion);
      this.sdk = sdk;
      this.uriResult = uriResult;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SDK30OpenUri(this.sdk, this.uriResult, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SDK30OpenUri)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the document is read.
      ResultKt.throwOnFailure(result);
      Uri uri = this.uriResult.getUri();
      // If getUri returns null, this throws NullPointerException with the message "getUri(...)",
      // and shareVideo is never called.
      Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
      VideosListActivitySDK30.shareVideo(this.sdk, uri);
      return Unit.INSTANCE;
   }
}
