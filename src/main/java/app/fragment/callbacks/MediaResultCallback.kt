/*
 * Connects MediaFragment to an activity-result launcher and to its swipe-refresh control, and both
 * paths end in refreshMedia.
 */
package app.fragment.callbacks

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

/**
 * Handles the result of a launched media request and, as the swipe-refresh listener, reloads media
 * when the list is pulled.
 */
class MediaResultCallback(private val mediaFragment: MediaFragment) :
    ActivityResultCallback<ActivityResult>, OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        // Only an OK result on API 30 or newer does anything. Other results and older versions
        // leave the selection and the data unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // The selection is cleared before the refresh. The cast below throws if the
                // fragment's context is not a DashBoardAtivity.
                mediaFragment.adapter.apply {
                    this.selectedPositions.clear()
                    notifyDataSetChanged()
                }

                mediaFragment.refreshMedia()
                mediaFragment.selectAll = false
                (mediaFragment.context as DashBoardAtivity).resetDashboardView()
            }
        }
    }

    override fun onRefresh() {
        mediaFragment.refreshMedia()
    }
}
