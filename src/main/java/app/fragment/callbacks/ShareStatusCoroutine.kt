/*
 * Runs ShareFilesCoroutine for the fragment and shareList, waits for it, and clears the dashboard
 * selection. It then either opens a chooser that sends every URI in shareList or shows an error
 * toast when the list is empty.
 */
package app.fragment.callbacks

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.*
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

suspend fun CoroutineScope.shareStatusCoroutine(
    fragment: StatusDownloadFragment,
    shareList: ArrayList<Uri>
) {

    val job = async {
        fragment.apply {
            (ShareFilesCoroutine(this, shareList, null) as suspend CoroutineScope.() -> Any?).invoke(this@async)
        }
    }

    job.await()

    (fragment.activity as? DashBoardAtivity)?.resetSelection()

    // shareList is read only after the job finishes, so it reflects whatever the job left in that
    // same list object.
    if (shareList.isNotEmpty()) {
        val shareLink: String = fragment.getString(R.string.app_share_link)
        // The link is appended directly to share_txt, with no separator.
        val shareBody = fragment.getString(R.string.share_txt) + shareLink
        val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        sharingIntent.type = "application/octet-stream"
        sharingIntent.type = "*/*"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // This flag lets the receiving app read the URIs placed in EXTRA_STREAM.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareList)
        fragment.startActivity(Intent.createChooser(sharingIntent, fragment.getString(R.string.send)))

    } else {
        Toast.makeText(
            fragment.requireContext(), fragment.getString(R.string.text_something_went_wrong), Toast.LENGTH_SHORT
        ).show()
    }

}
