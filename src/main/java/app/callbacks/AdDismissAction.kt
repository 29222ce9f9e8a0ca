/*
 * Resets ad state on the image and video list screen as a no-argument callback. Variant 0 clears
 * the download-ad loading flag, and any other variant clears backAdShown and sets the player's
 * loading state.
 */
package app.callbacks

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity

internal class AdDismissAction(
    private val activity: ShowImagePlusVideoListActivity,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                activity.getImageListViewModel().dataRepo.downloadAdLoading = false
            }

            else -> {
                activity.getImageListViewModel().dataRepo.backAdShown = false
                activity.getPlayerViewModel().loading.value = true
            }
        }

    }
}
