/*
 * Finds the status folder for the account kind returned by dataRepo and lists its files through
 * MediaTypeFilter(2). It sorts them with SortComparator(18) and stores the result in
 * listFiles.element. Each account kind has a pair of paths under the external storage root, and
 * the first one is tried first. A missing folder, an empty or null listing, or any exception
 * leaves an empty list, never null.
 */
package statusimages

import android.os.Environment
import sorting.SortComparator
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import app.viewmodel.MediaTypeFilter
import java.io.File

internal suspend fun listStatusFilesCoroutine(
    listFiles: Ref.ObjectRef<ArrayList<File>>,
    fragment: StatusImagesFragment,
) {

    listFiles.element = run {
        var result = ArrayList<File>()
        try {
            val appPackage = fragment.imagesViewModel.dataRepo.getStatusAccounts()
            val rootPath = Environment.getExternalStorageDirectory().toString()

            // Values 1 to 4 from getStatusAccounts pick the listed folder pairs. Any other value,
            // including 0, falls back to the default pair.
            val packagePaths = when (appPackage) {
                1 -> "/WhatsApp Business/Media/.Statuses" to "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                2 -> "/GBWhatsApp/Media/.Statuses" to "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
                3 -> "/parallel_intl/0/WhatsApp/Media/.Statuses" to "/Android/media/parallel_intl/0/WhatsApp/Media/.Statuses"
                4 -> "/parallel_intl/0/WhatsApp Business/Media/.Statuses" to "/Android/media/parallel_intl/0/WhatsApp Business/Media/.Statuses"

                else -> "/WhatsApp/Media/.Statuses" to "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
            }

            var file = File(rootPath + packagePaths.first)
            if (!file.exists()) {
                // The second path of the pair is checked only when the first does not exist.
                file = File(rootPath + packagePaths.second)
            }

            if (!file.exists()) return@run result

            val statusFiles = file.listFiles(MediaTypeFilter(2))

            // listFiles returns null when the folder cannot be read, and that case is handled
            // together with an empty listing.
            if (statusFiles.isNullOrEmpty()) return@run result

            // A single file needs no sorting, so the comparator runs only for two or more files.
            if (statusFiles.size > 1) {
                statusFiles.sortWith(SortComparator(18))
            }


            statusFiles.toCollection(result)

        } catch (e: Exception) {
            e.printStackTrace()
            result = ArrayList()
        }
        result
    }

}
