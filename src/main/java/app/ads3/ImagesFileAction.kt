/*
 * Runs one share step for a file from the images list: mode 0 or 1 sends it to WhatsApp as variant
 * 1 or 2, and any other mode uses the activity's own share.
 */
package app.ads3

import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity

class ImagesFileAction(val mode: Int, val file: File, val activity: ImagesListActivity) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                ImagesListActivity.shareToWhatsApp(1, file, activity)
            }
            1 -> {
                ImagesListActivity.shareToWhatsApp(2, file, activity)
            }
            else -> {
                activity.shareImage(file)
            }

        }
    }
}
