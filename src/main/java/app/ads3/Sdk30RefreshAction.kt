/*
 * Clears the primary (mode 0) or secondary (any other mode) interstitial loading flag, then sets
 * loading to true on the view model returned by saveViewModel.value in both cases.
 */
package app.ads3

import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30

class Sdk30RefreshAction(
    val activity: ImagesListActivitySDK30,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            activity.imageViewModel.adState.isLoading = false
            activity.saveViewModel.value.loading.setValue(true)
        } else {
            activity.imageViewModel.adState.isSecondaryLoading = false
            activity.saveViewModel.value.loading.setValue(true)
        }
    }
}
