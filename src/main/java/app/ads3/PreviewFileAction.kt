/*
 * Performs one action on the preview's current media item, chosen by mode: clear the ad loading
 * flag, delete the file, send it to WhatsApp as variant 1 or 2, or share it. Every mode except 0
 * needs mediaItem to be non-null, because each one reads it with !!.
 */
package app.ads3

import android.media.MediaScannerConnection
import java.io.File
import app.media.MediaScanCompletedListener
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity

class PreviewFileAction(val activity: ImagePreviewActivity, val mode: Int) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.getPreviewViewModel().adState.isInterstitialLoading = false
            }
            1 -> {
                // The file is deleted first, then the same path is given to the media scanner so
                // the media store can catch up with the removal, and only after that does the
                // screen close.
                File(activity.mediaItem!!.path).delete()
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(activity.mediaItem!!.path), null, MediaScanCompletedListener(5)
                )
                activity.onBackPressed()
            }
            2 -> {
                ImagePreviewActivity.sendToWhatsApp(activity, 1, File(activity.mediaItem!!.path))
            }
            3 -> {
                ImagePreviewActivity.sendToWhatsApp(activity, 2, File(activity.mediaItem!!.path))
            }
            else -> {
                activity.shareImage(File(activity.mediaItem!!.path))
            }
        }
    }
}
