/*
 * Handles a TedPermission result for several screens and fragments. kind picks the branch, and
 * target is cast to that branch's type, so a mismatched pair throws ClassCastException only when
 * the callback fires. On grant, each branch reloads or refreshes its host and, for the fragments,
 * hides the permission prompt. On denial, only kinds 0, 2 and 4 react: they hide the empty state,
 * leave the preview, or mark the request as pending.
 */
package app.allvideos.listeners

import android.util.Log
import android.view.View
import androidx.loader.app.LoaderManager
import com.gun0912.tedpermission.PermissionListener
import java.util.ArrayList
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

// Permission result handling shared by several screens; kind tells which one target is.
class VideoActivityCallbacks(val target: Any, val kind: Int) :
    PermissionListener {
    override fun onPermissionGranted() {
        when (kind) {
            0 -> {
                val host = target as AllVideosMainActivity
                // setEmptyVisibility gets true here and false on denial, and the true call is made
                // before loading starts.
                host.setEmptyVisibility(true)
                host.loadVideos()
            }
            1 -> {
                val host = target as VideoPreviewActivity
                host.onPermissionGranted()
            }
            2 -> {
                val host = target as VideoPreviewActivity
                val allVideos = host.progressViewModel.files
                if (allVideos != null) {
                    // Reloads only when the list is present but empty. A null value gives a null
                    // size, which is not 0, so in that case nothing is reloaded and only
                    // onPermissionGranted runs.
                    if ((allVideos.value as ArrayList<Any?>?)?.size == 0) {
                        host.loadVideos()
                    }
                }
                host.onPermissionGranted()
            }
            3 -> {
                val host = target as StatusDownloadFragment
                (host.context as? DashBoardAtivity)?.refreshCurrentTab()
                val v = host.binding?.allowPermissionDownloads
                if (v != null) v.visibility = View.GONE
            }
            4 -> {
                val host = target as StatusSaverFragment
                // Clearing the flag is the counterpart of onPermissionDenied setting it to true for kind
                // 4.
                host.pendingPermissionRequest = false
                Log.d("CheckAD", "permission grant")
                // checkStorageAccess runs before the loader starts.
                host.checkStorageAccess()
                try {
                    // initLoader with id 0 reuses an existing loader with that id instead of
                    // restarting it. A RuntimeException from it is logged and swallowed.
                    LoaderManager.getInstance(host).initLoader(0, null, host.dialogCallback)
                } catch (ex: RuntimeException) {
                    Log.e("exVideos ", "ex : " + ex.localizedMessage)
                }
            }
            5 -> {
                val host = target as StatusImagesFragment
                // Unlike kind 3 and the else branch, this branch casts context without as?, so a
                // context that is not DashBoardAtivity throws here rather than being skipped.
                if (host.context != null) {
                    (host.context as DashBoardAtivity).refreshCurrentTab()
                    val v = host.binding?.allowPermissionImages
                    if (v != null) v.visibility = View.GONE
                }
            }
            else -> {
                // Any kind outside 0 to 5 lands here and is treated as StatusVideoFragment.
                val host = target as StatusVideoFragment
                val ctx = host.context
                (ctx as? DashBoardAtivity)?.refreshCurrentTab()
                val v = host.binding?.allowPermissionVideos
                if (v != null) v.visibility = View.GONE
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
        // A denial for kind 1, 3, 5 or any other value does nothing.
        when (kind) {
            0 -> {
                val host = target as AllVideosMainActivity
                host.setEmptyVisibility(false)
            }
            // Kind 2 leaves the preview screen when permission is refused.
            2 -> (target as VideoPreviewActivity).onBackPressed()
            4 -> (target as StatusSaverFragment).pendingPermissionRequest = true
        }
    }
}
