/*
 * Waits for the business status-folder scan on the IO dispatcher, then saves the folder's URI
 * string under its own preference key. It also stores the DocumentFile on AdsManager and calls
 * onStatusFetchComplete. With no match, the text "null" is saved.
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

internal suspend fun processBusinessStatuses(
    scope: CoroutineScope,
    prefStore: PrefsStore,
    statusFolder: Ref.ObjectRef<DocumentFile?>,
    settings: AdsManager,
    onStatusFetchComplete: () -> Unit,
    context: Context,
    sourceFolder: PlayerViewModel,
) {
    scope.async(Dispatchers.IO) {
        findBusinessStatusFolder(context, sourceFolder, statusFolder)
    }.await()
    Analytics.debug("processStatusFetch:Done")
    prefStore.addString2("WhatsAppBusinessParallelStatuses", statusFolder.element?.uri.toString())
    settings.businessParallelStatusesDir = statusFolder.element
    onStatusFetchComplete()
}
