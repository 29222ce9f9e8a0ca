package app.support

import android.app.Activity
import android.os.CancellationSignal
import android.util.Log
import androidx.concurrent.futures.k_2
import app.adloading.AdLoadFailure
import app.adloading.AdLoadSuccess
import app.ads.AdsManager
import app.coroutines.CancellableResult
import app.coroutines.CoroutineScope
import app.coroutines.ResultProvider
import app.dispatch.MainDispatcherHolder
import app.events.Notifier
import app.fragment.callbacks.AdPostContinuation
import app.fragment.callbacks.ExitBottomSheetFragment
import app.fragment.callbacks.RefreshDashboardContinuation
import app.helpers.DatabaseTask
import app.helpers.ViewBindings
import app.lifecycle.LifecycleScopes
import app.player.PlayerController
import app.sqlite.SqlDatabase
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageActivity
import recover.deleted.messages.messagesrestore.view.activities.language.LanguageModel
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

// One function object for several callbacks; kind selects which one runs.
class ArgBoundLambda(
   private val kind: Int,
   private val first: Any?,
   private val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

   /**
    * Kind 1 runs a statement with bound arguments and returns null; any other kind throws after
    * calling exec.
    */
   fun runOnDatabase(db: SqlDatabase): Any? {
      when (kind) {
         1 -> {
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

   /**
    * Marks exactly one language as selected: the model whose name equals str, all others cleared.
    * Kind 6 writes the code into a shared reference, the other kind writes it straight into the
    * activity. An empty list changes nothing.
    */
   fun selectLanguage(str: String) {
      when (kind) {
         6 -> {
            val list = first as ArrayList<LanguageModel>
            if (list.size > 0) {
               for (model in list) {
                  if (model.name == str) {
                     model.isSelected = true
                     (second as Ref.ObjectRef<String?>).element = model.code
                     continue
                  }
                  model.isSelected = false
               }
            }
         }

         else -> {
            val list = first as ArrayList<LanguageModel>
            if (list.size > 0) {
               for (model in list) {
                  if (model.name == str) {
                     model.isSelected = true
                     (second as LanguageActivity).selectedLanguageCode = model.code
                     continue
                  }
                  model.isSelected = false
               }
            }
         }
      }
   }

   /**
    * Kind 0 settles the future held by the completer: cancellation cancels it, another error fails
    * it, and no error passes on the completed result. The completer's fields are cleared only if
    * that call succeeded.
    */
   fun onCompletion(error: Throwable?) {
      when (kind) {
         0 -> {
            if (error != null) {
               if (error is CancellationException) {
                  val completer = first as k_2<Any?>
                  // The flag is set before the future is touched, so it records the attempt
                  // whether or not the future accepts the outcome.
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

         // Cancels the optional signal first, then the pending result.
         3 -> {
            val signal = first as CancellationSignal?
            signal?.cancel()
            (second as CancellableResult).cancel(null)
         }

         4 -> (first as PlayerController).handler.removeCallbacks(second as Runnable)

         else -> (first as Notifier).deliver(second)
      }
   }

   /**
    * The argument type depends on kind: a throwable, a database, a language name, a native ad, an
    * activity or a count.
    */
   override fun invoke(arg: Any?): Any? {
      when (kind) {
         0, 3, 4, 5 -> {
            onCompletion(arg as Throwable?)
            return Unit
         }

         1 -> return runOnDatabase(arg as SqlDatabase)

         6, 8 -> {
            selectLanguage(arg as String)
            return Unit
         }

         7 -> {
            // A null ad reports a load failure with no detail; either way the loading flag is
            // cleared first so a new load can start.
            val ad = arg as NativeAd?
            val manager = first as AdsManager
            manager.nativeAdLoading = false
            val resultLive = manager.resultLive
            if (ad != null) {
               manager.nativeAd = ad
               resultLive.h(AdLoadSuccess(ad, second as String?))
            } else {
               resultLive.h(AdLoadFailure(null))
            }

            return Unit
         }

         9 -> {
            val activity = arg as Activity
            val ad = first as NativeAd?
            if (ad != null) {
               val fragment = second as ExitBottomSheetFragment
               ViewBindings.launch(LifecycleScopes.scopeOf(fragment), MainDispatcherHolder.dispatcher, AdPostContinuation(fragment, activity, ad, null), 2)
            }

            return Unit
         }

         else -> {
            // Remaining kinds take a count and refresh the media fragment on the main dispatcher.
            val count = (arg as Number).toInt()
            Log.d("deleteBug", "select all result")
            ViewBindings.launch(first as CoroutineScope, MainDispatcherHolder.dispatcher, RefreshDashboardContinuation(second as MediaFragment, count, null), 2)
            return Unit
         }
      }
   }
}
