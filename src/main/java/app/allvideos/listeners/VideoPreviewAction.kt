/*
 * Runs one action on VideoPreviewActivity, chosen by kind at construction. Kind 0 handles a failed
 * interstitial load and touches no file. Kind 1 deletes the selected video, rescans it, updates
 * the player view model and goes back. Kinds 2 and 3 share through shareToWhatsApp with flags 1
 * and 2, and any other kind calls the activity's shareVideoFile. Each file branch does nothing
 * when selectedItem is null.
 */
package app.allvideos.listeners

import android.media.MediaScannerConnection
import android.util.Log
import app.media.MediaScanCompletedListener
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * Forwards controller-view clicks on [VideoPreviewActivity].
 *
 * kind 0 → interstitial load failed
 * kind 1 → delete current video
 * kind 2 → shareToWhatsApp with flag 1
 * kind 3 → shareToWhatsApp with flag 2
 * other  → shareVideo
 */
class VideoPreviewAction(
    private val activity: VideoPreviewActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            when (kind) {
                0 -> {
                    restoreViewModel.dataRepo.apply {
                        // Clearing the flag here, as the load callback also does, leaves
                        // backAdLoading false after either outcome.
                        backAdLoading = false
                        Log.e("ADs Testing", "FAILED : admob_Msg_Recovery_Onback_Interstitial")
                    }
                }
                1 -> {
                    selectedItem?.let {
                        // isDeleted is set before the delete is tried and stays set even if delete
                        // returns false.
                        isDeleted = true
                        val dest = File(it.path)
                        dest.delete()
                        MediaScannerConnection.scanFile(
                            this, arrayOf(it.path), null,
                            MediaScanCompletedListener(11)
                        )
                        // The copy is made before onBackPressed, so it happens while the activity
                        // is still running this action.
                        playerViewModel.selectedCount.value = playerViewModel.selectedPosition.value
                        onBackPressed()
                    }
                }
                2 -> selectedItem?.let {
                    VideoPreviewActivity.shareToWhatsApp(
                        this,
                        1,
                        File(it.path)
                    )
                }
                3 -> selectedItem?.let {
                    VideoPreviewActivity.shareToWhatsApp(
                        this,
                        2,
                        File(it.path)
                    )
                }
                else -> selectedItem?.let { shareVideoFile(File(it.path)) }
            }
        }
    }
}
