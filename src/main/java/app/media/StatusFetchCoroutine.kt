/*
 * Looks for a ".Statuses" folder directly under the request's document tree on the IO dispatcher
 * and waits for that search. It then stores the folder's URI in PrefsStore, sets it on AdsManager,
 * and calls onDone.
 */
package app.media

import android.content.Context
import app.ads.AdsManager
import app.cache.PrefsStore
import app.logging.Analytics
import app.viewmodel.PlayerViewModel
import androidx.documentfile.provider.DocumentFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.statusFetchCoroutine(
    prefs: PrefsStore,
    result: Ref.ObjectRef<DocumentFile?>,
    ads: AdsManager,
    onDone: () -> Unit,
    context: Context,
    request: PlayerViewModel
) {
    val future = launch(Dispatchers.IO) {
        val actionItem = DocumentFile.fromTreeUri(context, request.treeUri!!)!!
        for (parent in actionItem.listFiles()) {
            // If several children end with ".Statuses", the last one listed wins.
            if (parent.name?.endsWith(".Statuses") == true) {
                result.element = parent
            }
        }
    }
    future.join()
    Analytics.log("processStatusFetch:Done")
    // A missing folder is saved as the text "null" here and as null on AdsManager.
    prefs.putString2("WhatsAppParallelStatuses", result.element?.uri.toString())

    ads.parallelStatusesDir = result.element

    onDone()

}
