package tasks

import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity

/**
 * Runs on the UI thread once the system has deleted the shown status: the viewer closes straight
 * away, as it does after a delete on older versions.
 */
class CloseViewerAction(private val activity: ShowImagePlusVideoListActivity) : Runnable {
    override fun run() {
        // Set before the back press, so the back that follows closes the viewer straight away.
        activity.exitDirectly = true
        activity.onBackPressed()
    }
}
