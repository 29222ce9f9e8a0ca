/*
 * Collects status files into filesRef, then passes that list to statusRefreshCoroutine on the main
 * dispatcher whether loading succeeded or not. When the view model's storage utils report scoped
 * storage, files come from getWhatsAppStatusFolder filtered by MediaTypeFilter(0). Otherwise they
 * come from a RecoveryApp/WhatsApp Status folder on external storage filtered by
 * MediaTypeFilter(1). Every path that finds nothing, and every exception, leaves filesRef holding
 * a new empty list.
 */
package app.fragment.callbacks

import android.os.Environment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment
import sorting.SortComparator
import app.media.getWhatsAppStatusFolder
import app.viewmodel.MediaTypeFilter

class StatusFileLoader(
    private val filesRef: Ref.ObjectRef<ArrayList<File>>,
    private val fragment: StatusDownloadFragment
) {
    suspend fun load() {
        var paths: ArrayList<File>
        val viewModel = StatusDownloadFragment.getViewModel(fragment)
        try {
            paths = ArrayList()
            if (viewModel.storageUtils.isScopedStorageRequired()) {
                val dirs = getWhatsAppStatusFolder()
                if (dirs.exists()) {
                    var files = dirs.listFiles(MediaTypeFilter(0))
                    paths.addAll(files)
                    // Sorting is skipped for zero or one file, where order cannot change.
                    if (paths.size > 1) {
                        paths.sortWith(SortComparator(15))
                    }
                    if (paths.isNotEmpty()) {
                        filesRef.element = paths
                    } else {
                        filesRef.element = ArrayList()
                    }
                } else if (paths.isNotEmpty()) {
                    if (paths.size > 1) {
                        paths.sortWith(SortComparator(16))
                    }
                    filesRef.element = paths
                } else {
                    filesRef.element = ArrayList()
                }
            } else {
                var temp = File(Environment.getExternalStorageDirectory().toString() + "/RecoveryApp/WhatsApp Status/")
                if (!temp.exists()) {
                    // The folder is created if missing, so the following exists check fails only
                    // when mkdirs could not create it.
                    temp.mkdirs()
                }
                if (temp.exists()) {
                    var files = temp.listFiles(MediaTypeFilter(1))
                    // listFiles returns null when the directory cannot be read, which is treated
                    // like an empty folder.
                    if (files != null && files.isNotEmpty()) {
                        if (files.size > 1) {
                            files.sortWith(SortComparator(17))
                        }
                        paths = ArrayList()
                        paths.addAll(files)
                        filesRef.element = paths
                    } else {
                        filesRef.element = ArrayList()
                    }
                } else {
                    filesRef.element = ArrayList()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            filesRef.element = ArrayList()
        }
        withContext(Dispatchers.Main) {
            statusRefreshCoroutine(fragment, filesRef.element)
        }
    }
}
