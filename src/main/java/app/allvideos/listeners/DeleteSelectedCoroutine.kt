package app.allvideos.listeners

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity

/**
 * Deletes the selection, then rebuilds the list from the items that were not selected.
 */
suspend fun deleteSelectedCoroutine(scope: CoroutineScope, activity: AllVideosMainActivity) {

    val progressDialog = createProgressDialog(activity)
    progressDialog?.show()

    // join() waits for the delete to finish before the selection is read and cleared.
    scope.launch {
        AllVideosDeleteAndScan(activity)
    }.join()

    val nonDeletedList = ArrayList<Any>()
    // Throws if selectionState, items or selected is null.
    nonDeletedList.addAll(activity.selectionState?.items!!)
    nonDeletedList.removeAll(activity.selectionState?.selected!!)
    activity.viewModel().videos.update(nonDeletedList)
    activity.refreshList()
    // Clearing happens after the remaining list is computed; clearing first would keep every item.
    activity.selectionState?.selected?.clear()
    activity.selectionState?.notifyChanged()
    activity.viewModel().selectionMode = false
    progressDialog?.dismiss()
    Toast.makeText(activity, activity.getString(R.string.text_delete_success),
        Toast.LENGTH_SHORT).show()



}
