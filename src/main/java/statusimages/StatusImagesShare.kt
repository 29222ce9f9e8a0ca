/*
 * Shares selected status images. CollectStatusUrisJob runs as a coroutine over the images list and
 * is awaited with join; then the dashboard selection is reset. The list is checked only after
 * that: if it is non-empty, a multi-item send intent opens in a chooser; if it is empty, an error
 * toast is shown.
 */
package statusimages

import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.util.ArrayList

class StatusImagesShare(
    private val fragment: StatusImagesFragment,
    private val images: ArrayList<Parcelable>
) {
    /**
     * Shares the provided status images using the system share sheet.
     */
    suspend fun share(scope: CoroutineScope) {
        // Casting the job to a suspend block lets it be passed to launch, and join makes the
        // emptiness check below see its finished work.
        scope.launch(block = CollectStatusUrisJob(fragment, images, null) as suspend CoroutineScope.() -> Unit).join()
        (fragment.activity as DashBoardAtivity).resetSelection()
        if (images.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "application/octet-stream"
                // Only the last assignment stays, so the intent's MIME type is image/jpg.
                type = "image/jpg"
                val shareLink = fragment.getString(R.string.app_share_link)
                putExtra(
                    Intent.EXTRA_TEXT,
                    fragment.getString(R.string.share_txt) + shareLink
                )
                // Lets the receiving app read the content URIs placed in EXTRA_STREAM.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
            }
            // The chooser always asks the user to pick a target, titled with the send string.
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.send)))
        } else {
            val msg = fragment.getString(R.string.text_something_went_wrong)
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
