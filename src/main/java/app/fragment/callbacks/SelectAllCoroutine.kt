/*
 * Reloads the adapter's media with loadMediaCoroutine on the IO dispatcher behind a loading
 * dialog, then notifies the adapter after the load completes.
 */
package app.fragment.callbacks

import android.util.Log
import android.view.View
import app.adapter.MediaItemList
import app.dialog.LoadingDialogHelper
import kotlinx.coroutines.*
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

suspend fun CoroutineScope.selectAllCoroutine(
    adapter: MediaItemList,
    fragment: MediaFragment,
) {
    // The empty layout is shown during loading only when the list starts empty. It is hidden at
    // the end even if the reload found nothing.
    if(adapter.mediaItems.size == 0) fragment.binding?.emptyLayout?.visibility = View.VISIBLE

    Log.d("select_alll", "show dialog")
    fragment.activity?.let { LoadingDialogHelper.show(it) }

    val job = async(Dispatchers.IO) {
        fragment.loadMediaCoroutine(adapter)
    }

    job.await()

    Log.d("select_alll", "dismiss dialog")
    LoadingDialogHelper.dismiss()

    adapter.notifyDataSetChanged()

    fragment.binding?.mediaMsgSwipe?.isRefreshing = false
    fragment.binding?.emptyLayout?.visibility = View.GONE

}
