package app.fragment.callbacks

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.listener.DismissListener
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

/**
 * Handles the result of a launched media request and, as a dismiss listener, reloads media when a
 * dialog closes.
 */
class MediaResultCallback(private val mediaFragment: MediaFragment) :
    ActivityResultCallback<ActivityResult>, DismissListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result is acted on only on API 30 (R) and above; below that nothing is reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                mediaFragment.adapter.apply {
                    this.checkedItems.clear()
                    notifySelectionChanged()
                }

                mediaFragment.refreshMedia()
                mediaFragment.selectAll = false
                (mediaFragment.context as DashBoardAtivity).resetDashboardView()
            }
        }
    }

    override fun onDismiss() {
        mediaFragment.refreshMedia()
    }
}
