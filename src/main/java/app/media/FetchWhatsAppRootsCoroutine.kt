package app.media

import android.content.Context
import android.util.Log
import app.ads.AdsManager
import app.cache.PrefsStore
import app.logging.Analytics
import app.viewmodel.PlayerViewModel
import storage.ActionItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchWhatsAppRootsCoroutine(
    prefs: PrefsStore,
    imagesDir: Ref.ObjectRef<ActionItem?>,
    statusesDir: Ref.ObjectRef<ActionItem?>,
    adsManager: AdsManager,
    voiceNotesDir: Ref.ObjectRef<ActionItem?>,
    documentsDir: Ref.ObjectRef<ActionItem?>,
    videoDir: Ref.ObjectRef<ActionItem?>,
    audioDir: Ref.ObjectRef<ActionItem?>,
    onDone: () -> Unit,
    context: Context,
    request: PlayerViewModel
) {
    // Every matching child is assigned inside this job, so nothing below may read the refs before
    // join().
    val future = launch(Dispatchers.IO) {
        val actionItem = ActionItem.fromTree(context, request.playbackUri!!)
        for (parent in actionItem.children()) {
            // Only the first matching suffix applies to each child. A later child with the same
            // suffix overwrites an earlier one.
            when {
                parent.name.endsWith("WhatsApp Images") -> {
                    imagesDir.element = parent
                }
                parent.name.endsWith("WhatsApp Voice Notes") -> {
                    voiceNotesDir.element = parent
                }
                parent.name.endsWith("WhatsApp Documents") -> {
                    documentsDir.element = parent
                }
                parent.name.endsWith("WhatsApp Video") -> {
                    videoDir.element = parent
                }
                parent.name.endsWith("WhatsApp Audio") -> {
                    audioDir.element = parent
                }
                // Checked last, so a name ending in both a folder suffix and ".Statuses" could
                // never reach it. The suffixes shown do not overlap.
                parent.name.endsWith(".Statuses") -> {
                    statusesDir.element = parent
                }
            }
        }
    }
    future.join()
    Analytics.log("processStatusFetch:Done")
    // A directory that was not found is saved as the literal string "null". Refs not found here
    // also keep any value they held before this call.
    prefs.putString2("mrWhatsAppImages", imagesDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppVN", voiceNotesDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppDocs", documentsDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppVideo", videoDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppAudio", audioDir.element?.uri.toString())
    prefs.putString2("WhatsAppStatuses", statusesDir.element?.uri.toString())

    adsManager.waImagesDir = imagesDir.element
    adsManager.waVoiceNotesDir = voiceNotesDir.element
    adsManager.waDocumentsDir = documentsDir.element
    adsManager.waVideosDir = videoDir.element
    adsManager.waAudioDir = audioDir.element
    adsManager.waStatusesDir = statusesDir.element

    // Runs after all prefs and adsManager fields are set, so onDone sees the updated state.
    Log.d("statusBug", "fetchWhatsAppRootURIs: whats app init : value ${statusesDir.element}")
    onDone()
}
