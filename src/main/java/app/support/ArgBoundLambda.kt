/*
 * A one-argument function whose behavior depends on kind. Kinds 6 and 8 mark a chosen language in
 * a list. Kind 9 launches an ad coroutine on an exit sheet. Every other kind launches a dashboard
 * refresh. first and second are cast to the types each kind expects on every call, so a mismatched
 * pairing fails only when the function is invoked.
 */
package app.support

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.fragment.callbacks.AdPostContinuation
import app.fragment.callbacks.ExitBottomSheetFragment
import app.fragment.callbacks.RefreshDashboardContinuation
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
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
    * Every entry whose name equals str is selected and all others are cleared. With duplicate
    * names, the last match's code is the one kept.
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
                     // continue skips the deselect line so that the matched entry stays selected.
                     continue
                  }
                  model.isSelected = false
               }
            }
         }

         else -> {
            // invoke reaches this branch only for kind 8, which needs second to be a
            // LanguageActivity.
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
    * Always returns Unit. arg is a String for kinds 6 and 8, an Activity for 9, and a Number for
    * every other kind.
    */
   override fun invoke(arg: Any?): Any? {
      when (kind) {
         6, 8 -> {
            selectLanguage(arg as String)
            return Unit
         }

         9 -> {
            val activity = arg as Activity
            val ad = first as NativeAd?
            if (ad != null) {
               val fragment = second as ExitBottomSheetFragment
               // The coroutine runs in the fragment's lifecycleScope on the main thread, so it is
               // cancelled when that lifecycle is destroyed.
               fragment.lifecycleScope.launch(Dispatchers.Main, block = AdPostContinuation(fragment, activity, ad, null) as suspend CoroutineScope.() -> Unit)
            }

            return Unit
         }

         else -> {
            // first must be a CoroutineScope and second a MediaFragment. The count is passed on to
            // the refresh.
            val count = (arg as Number).toInt()
            Log.d("deleteBug", "select all result")
            (first as CoroutineScope).launch(Dispatchers.Main, block = RefreshDashboardContinuation(second as MediaFragment, count, null) as suspend CoroutineScope.() -> Unit)
            return Unit
         }
      }
   }
}
