/*
 * Acts on the uri of one ActionItem: mode 0 or 1 sends it to WhatsApp as variant 1 or 2, and any
 * other mode saves it through saveStatusFile.
 */
package app.ads3

import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30
import files.ActionItem

class ShareImageAction(
    val activity: ImagesListActivitySDK30,
    val action: ActionItem,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> ImagesListActivitySDK30.shareToWhatsApp(activity, 1, action.uri)
            1 -> ImagesListActivitySDK30.shareToWhatsApp(activity, 2, action.uri)
            else -> activity.saveStatusFile(action.uri)
        }
    }
}
