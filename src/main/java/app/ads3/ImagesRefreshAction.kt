/*
 * Clears the busy flag for the back-press ad (mode 0) or the save ad (any other mode), then sets
 * loadingLive to true, so both paths end with the same update.
 */
package app.ads3

import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity

class ImagesRefreshAction(
    val activity: ImagesListActivity,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            activity.imageViewModel.adState.showingBackAd = false
            activity.imageViewModel.adState.loadingLive.setValue(true)
        } else {
            activity.imageViewModel.adState.isSaveAdLoading = false
            activity.imageViewModel.adState.loadingLive.setValue(true)
        }
    }
}
