/*
 * Runs one of two actions on AllVideosDetailActivity, chosen by kind at construction. Kind 0 only
 * clears isDetailAdLoading. Any other kind deletes the video at currentPosition, has its path
 * rescanned, copies selectedPosition into selectedCount and goes back.
 */
package app.allvideos.listeners

import android.media.MediaScannerConnection
import app.media.MediaScanCompletedListener
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity

/**
 * Forwards actions for [AllVideosDetailActivity].
 *
 * kind 0 → clears the ad loading flag
 * other  → deletes the current video, rescans it and goes back
 */
class AllVideosDeleteAction(
    private val activity: AllVideosDetailActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            when (kind) {
                0 -> {
                    getVideoViewModel().dataRepo.isDetailAdLoading = false
                }
                else -> {
                    // A null or empty list, or a position outside the list, ends the action before
                    // anything is deleted. With 3 items, a position of 3 or -1 returns here.
                    val items = videoList ?: return
                    if (items.size <= 0) return
                    if (currentPosition !in 0 until items.size) return
                    val item = items[currentPosition]
                    val dest = File(item.path)
                    // The result of delete is not checked, so the rescan and back navigation run
                    // even when the file stays.
                    dest.delete()
                    MediaScannerConnection.scanFile(
                        this, arrayOf(item.path), null,
                        MediaScanCompletedListener(9)
                    )
                    mPlayerViewModel.selectedCount.value = mPlayerViewModel.selectedPosition.value
                    onBackPressed()
                }
            }
        }
    }
}
