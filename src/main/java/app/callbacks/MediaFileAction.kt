/*
 * Works as a no-argument callback that sends or shares one media file from the activity that
 * created it. On each call, the stored activity is cast to a specific screen type, and the code
 * checks that the screen's current position is a valid index into mediaList. If the position is
 * out of range, the call returns and does nothing. Types 0 and 1 call
 * ShowImagePlusVideoListActivity.sendToWhatsApp with mode 1 or 2. Type 2 shares the file as a
 * video or an image, and any other type goes through AllVideosDetailActivity.
 */
package app.callbacks

import android.util.Log
import app.types.MediaType
import app.media.getFileType
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity
import recover.deleted.messages.messagesrestore.view.base.BaseActivity

// actionType selects which action runs for the file at the activity's current position.
class MediaFileAction(
    private val activity: BaseActivity<*>,
    private val mediaList: ArrayList<*>,
    private val file: File,
    private val actionType: Int
) : Function0<Unit> {

    /**
     * The position only decides whether anything happens, and the captured file is always the one
     * sent. For example, position 3 with a three-element list returns without action.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                // The cast throws ClassCastException if the activity passed for types 0 to 2 is
                // not a ShowImagePlusVideoListActivity.
                val activity = activity as ShowImagePlusVideoListActivity
                var currentPosition = activity.currentPosition
                // The valid range is 0 to size minus 1, so an empty mediaList rejects every
                // position.
                if (currentPosition <= -1 || currentPosition >= mediaList.size) {
                    return
                }
                ShowImagePlusVideoListActivity.sendToWhatsApp(
                    activity,
                    1,
                    file
                )
            }
            1 -> {
                val activity = activity as ShowImagePlusVideoListActivity
                if (activity.currentPosition <= -1 || activity.currentPosition >= mediaList.size) {
                    return
                }
                ShowImagePlusVideoListActivity.sendToWhatsApp(
                    activity,
                    2,
                    file
                )
            }
            2 -> {
                val activity = activity as ShowImagePlusVideoListActivity
                var currentPosition = activity.currentPosition
                if (currentPosition <= -1 || currentPosition >= mediaList.size) {
                    return
                }
                // The type comes from the absolute path, and anything that is not VIDEO, including
                // unrecognised files, goes to shareImage.
                if (file.absolutePath.getFileType() == MediaType.VIDEO) {
                    activity.shareVideo(file)
                } else {
                    activity.shareImage(file)
                }
            }
            else -> {
                Log.d(
                    "BackAd",
                    "function start repost Video file exists showRepostDialog"
                )
                // Any actionType other than 0, 1 or 2, such as 3 or -1, lands here, so the
                // activity must be an AllVideosDetailActivity or the cast throws.
                val activity = activity as AllVideosDetailActivity
                if (activity.currentPosition <= -1 || activity.currentPosition >= mediaList.size) {
                    return
                }
                AllVideosDetailActivity.sendToWhatsApp(
                    activity,
                    1,
                    file
                )
            }
        }
    }
}
