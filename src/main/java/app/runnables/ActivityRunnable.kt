package app.runnables

import android.app.Activity
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity
import app.allvideos.listeners.deleteSelectedCoroutine
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity

/**
 * A step an activity runs later, picked by kind; kind 7 notes that the messages screen's back
 * interstitial failed to load, so another load may start; kind 9 deletes the selected videos of
 * the all-videos screen once the delete dialog is confirmed.
 */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable, () -> Unit {
    /**
     * Lets the same object serve both as a Runnable and as a Kotlin function.
     */
    override fun invoke() = run()

    override fun run() {
        if (kind == 7) {
            (activity as MessagesActivity).getItemViewModelAccessor().adsManager.filterAdLoading = false
            return
        }
        // Every kind other than 7 is taken as the delete step, so the activity must be an
        // AllVideosMainActivity or this cast throws.
        val host = activity as AllVideosMainActivity
        host.launch { deleteSelectedCoroutine(this, host) }
    }
}
