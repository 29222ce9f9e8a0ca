package app.allvideos.listeners

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity

/**
 * Deletes the selection, then rebuilds the list from the items that were not selected or whose
 * file survived the delete.
 */
suspend fun deleteSelectedCoroutine(scope: CoroutineScope, activity: AllVideosMainActivity) {

    val progressDialog = createProgressDialog(activity)
    progressDialog?.show()

    // join() waits for the delete to finish before the selection is read and cleared.
    scope.launch {
        (AllVideosDeleteAndScan(activity, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }.join()

    val nonDeletedList = ArrayList<Any>()
    // Throws if videoAdapter, videos or selectedVideos is null.
    nonDeletedList.addAll(activity.videoAdapter?.videos!!)
    val surviving = activity.videoAdapter?.selectedVideos!!.filter { File(it.path).exists() }
    nonDeletedList.removeAll(activity.videoAdapter?.selectedVideos!! - surviving)
    activity.progressViewModel.files.value = nonDeletedList
    activity.sortVideos(false)
    // Clearing happens after the remaining list is computed; clearing first would keep every item.
    activity.videoAdapter?.selectedVideos?.clear()
    activity.videoAdapter?.notifyDataSetChanged()
    activity.progressViewModel.isScanning = false
    progressDialog?.dismiss()
    Toast.makeText(activity, activity.getString(if (surviving.isEmpty()) R.string.text_delete_success else R.string.text_delete_error),
        Toast.LENGTH_SHORT).show()



}

/** A non-cancelable dialog with a spinner, shown while the selection is being deleted. */
fun createProgressDialog(activity: Activity): Dialog? = Dialog(activity).apply {
    setContentView(ProgressBar(activity))
    setCancelable(false)
}
