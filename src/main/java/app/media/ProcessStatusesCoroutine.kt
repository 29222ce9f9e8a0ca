/*
 * Waits for the status-folder scan on the IO dispatcher, then saves the folder's URI string under
 * its preference key, assigns the folder to gbStatusesDir and calls onStatusFetchComplete. The ref
 * is read only after await, once the scan has filled it.
 */
package app.media

import android.content.Context
import app.ads.AdsManager
import app.cache.PrefsStore
import androidx.documentfile.provider.DocumentFile
import app.logging.Analytics
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun processStatuses(
    scope: CoroutineScope,
    prefStore: PrefsStore,
    statusFolder: Ref.ObjectRef<DocumentFile?>,
    settings: AdsManager,
    onStatusFetchComplete: () -> Unit,
    context: Context,
    sourceFolder: PlayerViewModel,
) {
    scope.async(Dispatchers.IO) {
        findStatusFolder(context, sourceFolder, statusFolder)
    }.await()
    Analytics.debug("processStatusFetch:Done")

    prefStore.addString2(
        "GBWhatsAppStatuses",
        statusFolder.element?.uri.toString(),
    )
    settings.gbStatusesDir = statusFolder.element
    onStatusFetchComplete()
}
