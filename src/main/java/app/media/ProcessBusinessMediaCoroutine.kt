/*
 * Runs the business folder scan on the IO dispatcher and waits for it. It then saves each folder's
 * URI string in PrefsStore, assigns the DocumentFile objects to the matching AdsManager fields,
 * and calls onStatusFetchComplete. The refs carry the scan's results to these steps, so every read
 * must come after the await.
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

internal suspend fun processBusinessMedia(
    scope: CoroutineScope,
    prefStore: PrefsStore,
    imagesFolder: Ref.ObjectRef<DocumentFile?>,
    statusFolder: Ref.ObjectRef<DocumentFile?>,
    settings: AdsManager,
    voiceNotesFolder: Ref.ObjectRef<DocumentFile?>,
    documentsFolder: Ref.ObjectRef<DocumentFile?>,
    videoFolder: Ref.ObjectRef<DocumentFile?>,
    audioFolder: Ref.ObjectRef<DocumentFile?>,
    onStatusFetchComplete: () -> Unit,
    context: Context,
    sourceFolder: PlayerViewModel,
) {
    // async followed by await suspends this caller until the listing ends. If the scan fails,
    // await rethrows the error and nothing below runs.
    scope.async(Dispatchers.IO) {
        findBusinessMediaFolders(context, sourceFolder, imagesFolder, voiceNotesFolder, documentsFolder, videoFolder, audioFolder, statusFolder)
    }.await()
    Analytics.debug("processStatusFetch:Done")
    // A folder that was not found leaves element null, and null?.uri.toString() yields the text
    // "null". That text is saved under the key instead of the key being skipped.
    prefStore.addString2("mrWhatsAppBusinessImages", imagesFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessVN", voiceNotesFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessDocs", documentsFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessVideo", videoFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessAudio", audioFolder.element?.uri.toString())
    prefStore.addString2("WhatsAppBusinessStatuses", statusFolder.element?.uri.toString())
    settings.waBusinessImagesDir = imagesFolder.element
    settings.waBusinessVoiceDir = voiceNotesFolder.element
    settings.waBusinessDocsDir = documentsFolder.element
    settings.waBusinessVideosDir = videoFolder.element
    settings.waBusinessAudioDir = audioFolder.element
    settings.waBusinessStatusesDir = statusFolder.element
    onStatusFetchComplete()
}
