/*
 * Dispatches on kind in invoke, where first and second are captured values whose types depend on
 * the kind. Kinds 0, 3, 4 and 5 pass the argument as a Throwable to onCompletion and return Unit.
 * Kind 1 passes it as a SqlDatabase to runOnDatabase. Kind 7 takes a NativeAd, with first as the
 * AdsManager and second as a String.
 */
package app.support

import android.os.CancellationSignal
import androidx.concurrent.futures.k_2
import app.adloading.AdLoadFailure
import app.adloading.AdLoadSuccess
import app.ads.AdsManager
import app.coroutines.CancellableResult
import app.coroutines.ResultProvider
import app.events.Notifier
import app.helpers.DatabaseTask
import app.player.PlayerController
import app.sqlite.SqlDatabase
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Kinds 0, 1, 3, 4, 5 (library internals: future completion, SQLite exec, cancellation, handler callbacks) and
 * kind 7 (a native-ad load result for AdsManager.resultLive that nothing loads or observes) of [ArgBoundLambda],
 * cut from it unchanged. Kept out of the build.
 */
class ArgBoundLambdaLibraryKinds(
   private val kind: Int,
   private val first: Any?,
   private val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

   fun runOnDatabase(db: SqlDatabase): Any? {
      when (kind) {
         1 -> {
            // Kind 1 runs first as the SQL text, with second as its bind arguments, and returns
            // null.
            db.execSQL(first as String?, second as Array<Any?>?)
            return null
         }

         else -> {
            first as DatabaseTask
            db.exec(null)
            throw NullPointerException()
         }
      }
   }

   fun onCompletion(error: Throwable?) {
      when (kind) {
         0 -> {
            // Kind 0: each branch sets d on the k_2 and then calls u of b; only when that call
            // returns true are a, b and c cleared.
            if (error != null) {
               // A cancellation calls cancel(true); any other error goes to setException.
               if (error is CancellationException) {
                  val completer = first as k_2<Any?>
                  completer.d = true
                  val future = completer.b
                  if (future != null && future.u.cancel(true)) {
                     completer.a = null
                     completer.b = null
                     completer.c = null
                  }
               } else {
                  val completer = first as k_2<Any?>
                  completer.d = true
                  val future = completer.b
                  if (future != null && future.u.setException(error)) {
                     completer.a = null
                     completer.b = null
                     completer.c = null
                  }
               }
            } else {
               val completer = first as k_2<Any?>
               // The completed value is read only when no error came in.
               val value = (second as ResultProvider<*>).getCompleted()
               completer.d = true
               val future = completer.b
               if (future != null && future.u.set(value)) {
                  completer.a = null
                  completer.b = null
                  completer.c = null
               }
            }
         }

         3 -> {
            // Kind 3 cancels the signal when there is one, then cancels second.
            val signal = first as CancellationSignal?
            signal?.cancel()
            (second as CancellableResult).cancel(null)
         }

         // Kind 4 removes second as a pending callback from the controller's handler.
         4 -> (first as PlayerController).handler.removeCallbacks(second as Runnable)

         else -> (first as Notifier).deliver(second)
      }
   }

   /**
    * Every kind returns Unit except 1, which returns runOnDatabase's result; an unknown kind also
    * returns Unit.
    */
   override fun invoke(arg: Any?): Any? {
      when (kind) {
         0, 3, 4, 5 -> {
            onCompletion(arg as Throwable?)
            return Unit
         }

         1 -> return runOnDatabase(arg as SqlDatabase)

         7 -> {
            val ad = arg as NativeAd?
            val manager = first as AdsManager
            // The loading flag is cleared before either outcome is posted.
            manager.nativeAdLoading = false
            val resultLive = manager.resultLive
            // Only a non-null ad is stored on the manager; a null ad posts AdLoadFailure with no
            // error.
            if (ad != null) {
               manager.nativeAd = ad
               resultLive.h(AdLoadSuccess(ad, second as String?))
            } else {
               resultLive.h(AdLoadFailure(null))
            }

            return Unit
         }
      }
      return Unit
   }
}
