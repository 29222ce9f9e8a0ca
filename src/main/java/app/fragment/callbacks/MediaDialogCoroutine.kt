/*
 * Shows the loading dialog when the fragment has an activity, runs DeleteMediaContinuation for the
 * fragment on the IO dispatcher, and dismisses the dialog only after that job's await returns.
 */
package app.fragment.callbacks

import android.util.Log
import app.dialog.LoadingDialogHelper
import kotlinx.coroutines.*
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

suspend fun CoroutineScope.mediaDialogCoroutine(fragment: MediaFragment) {
    Log.e("deleteBug", "show dialog")
    fragment.activity?.let { LoadingDialogHelper.show(it) }

    val job = async(Dispatchers.IO) {
        (DeleteMediaContinuation(fragment, null) as suspend CoroutineScope.() -> Any)(this)
    }

    job.await()

    Log.e("deleteBug", "dismiss dialog")
    LoadingDialogHelper.dismiss()
}
