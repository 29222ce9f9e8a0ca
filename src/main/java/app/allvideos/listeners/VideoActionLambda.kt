/*
 * Shares the document found for the current video on the SDK30 list screen. Kinds 0 and 1 call
 * shareToWhatsApp with 1 and 2, and any other kind calls shareVideo.
 */
package app.allvideos.listeners

import androidx.documentfile.provider.DocumentFile

import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

class VideoActionLambda(
    private val kind: Int,
    private val activity: VideosListActivitySDK30,
    private val items: ArrayList<*>,
    private val result: DocumentFile
) : () -> Unit {
    override fun invoke() {
        val idx = activity.currentPosition
        // Here items serves only for the bounds check; the shared URI always comes from the
        // document passed in.
        if (idx > -1 && idx < items.size) {
            val res = result
            val uri = res.uri
            when (kind) {
                0 -> VideosListActivitySDK30.shareToWhatsApp(activity, 1, uri)
                1 -> VideosListActivitySDK30.shareToWhatsApp(activity, 2, uri)
                else -> VideosListActivitySDK30.shareVideo(activity, uri)
            }
        }
    }
}
