/*
 * Rescans the status folder for videos and pushes the result into the fragment's adapter.
 * refresh() builds the file list in a child coroutine and joins it, so the adapter, the swipe
 * indicator and the empty-state views are updated only after the scan ends. The folder is chosen
 * by the account type from the view model's repository. Every failure path, from a missing folder
 * to an exception, yields an empty list, which leads to the no-data state.
 */
package app.status.save

import android.os.Environment
import android.view.View
import sorting.SortComparator
import app.viewmodel.MediaTypeFilter
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

class StatusRefreshJob(private val fragment: StatusVideoFragment) {

    suspend fun CoroutineScope.refresh() {
        var files = ArrayList<File>()
        launch {
            val vm = fragment.getMediaViewModel()
            files = try {
                // picks which app's status folder is scanned; unknown values fall back to the default folder
                val type = vm.dataRepo.getStatusAccounts()
                val parallel0 = Environment.getExternalStorageDirectory().toString()
                // Each branch tries the folder under the storage root first and falls back to the
                // same folder under Android/media. The fallback is returned even if it is also
                // missing, and the exists check below handles that case.
                val raw = when (type) {
                    1 -> {
                        var r = File("$parallel0/WhatsApp Business/Media/.Statuses")
                        if (!r.exists()) r = File("$parallel0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses")
                        r
                    }
                    2 -> {
                        var r = File("$parallel0/GBWhatsApp/Media/.Statuses")
                        if (!r.exists()) r = File("$parallel0/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses")
                        r
                    }
                    3 -> {
                        var r = File("$parallel0/parallel_intl/0/WhatsApp/Media/.Statuses")
                        if (!r.exists()) r = File("$parallel0/Android/media/parallel_intl/0/WhatsApp/Media/.Statuses")
                        r
                    }
                    4 -> {
                        var r = File("$parallel0/parallel_intl/0/WhatsApp Business/Media/.Statuses")
                        if (!r.exists()) r = File("$parallel0/Android/media/parallel_intl/0/WhatsApp Business/Media/.Statuses")
                        r
                    }
                    else -> {
                        var r = File("$parallel0/WhatsApp/Media/.Statuses")
                        if (!r.exists()) r = File("$parallel0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
                        r
                    }
                }
                if (raw.exists()) {
                    // listFiles returns null when the path is not a readable directory. That case
                    // and an empty result both give an empty list.
                    val filtered = raw.listFiles(MediaTypeFilter(3))?.toMutableList()
                    if (filtered.isNullOrEmpty()) ArrayList() else {
                        // A list with one entry is already in order, so sorting is skipped.
                        if (filtered.size > 1) Collections.sort(filtered, SortComparator(19))
                        ArrayList(filtered)
                    }
                } else ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }.join()

        // The swipe indicator is cleared whether or not any files were found.
        fragment.binding?.swipeVideoStatus?.isRefreshing = false
        fragment.placeholderAdapter.setFiles(files)
        if (fragment.placeholderAdapter.getItems().size > 0) {
            fragment.updateNoDataVisibility(false)
        } else {
            // The permission prompt appears only when scoped storage applies and permission 0 is
            // not yet done. Otherwise only the no-data view is shown.
            if (fragment.getPermissionManager().isScopedStorageRequired()) {
                if (!fragment.getPermissionManager().isPermissionDone(0)) {
                    fragment.binding?.allowPermissionVideos?.visibility = View.VISIBLE
                }
            }
            fragment.updateNoDataVisibility(true)
        }
    }
}
