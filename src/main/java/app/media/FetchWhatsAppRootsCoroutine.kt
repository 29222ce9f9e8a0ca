/*
 * Scans the chosen document tree for WhatsApp media folders on the IO dispatcher, then records the
 * results on the caller's coroutine. The directories found come back through the Ref holders,
 * whose elements are filled in during the scan and read after the join. They are then saved in
 * PrefsStore and copied onto AdsManager. onDone is called only after both steps finish.
 */
package app.media

import android.content.Context
import android.util.Log
import app.ads.AdsManager
import app.cache.PrefsStore
import app.logging.Analytics
import app.viewmodel.PlayerViewModel
import androidx.documentfile.provider.DocumentFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each Ref holder is written only when a matching child is found, so a holder keeps whatever it
 * held on entry if that folder is absent.
 */
suspend fun CoroutineScope.fetchWhatsAppRootsCoroutine(
    prefs: PrefsStore,
    imagesDir: Ref.ObjectRef<DocumentFile?>,
    statusesDir: Ref.ObjectRef<DocumentFile?>,
    adsManager: AdsManager,
    voiceNotesDir: Ref.ObjectRef<DocumentFile?>,
    documentsDir: Ref.ObjectRef<DocumentFile?>,
    videoDir: Ref.ObjectRef<DocumentFile?>,
    audioDir: Ref.ObjectRef<DocumentFile?>,
    onDone: () -> Unit,
    context: Context,
    request: PlayerViewModel
) {
    // The scan runs in a child job, and join suspends until it ends, so the reads below never see
    // a half-finished scan.
    val future = launch(Dispatchers.IO) {
        // Both non-null assertions throw if request.treeUri is null or the tree cannot be opened,
        // failing the IO job before any holder is set.
        val actionItem = DocumentFile.fromTreeUri(context, request.treeUri!!)!!
        // Only direct children of the tree root are checked, and a later match overwrites an
        // earlier one for the same holder.
        for (parent in actionItem.listFiles()) {
            when {
                // The suffix match accepts any prefix, so "Sent WhatsApp Images" would also be
                // taken as the images folder.
                parent.name?.endsWith("WhatsApp Images") == true -> {
                    imagesDir.element = parent
                }
                parent.name?.endsWith("WhatsApp Voice Notes") == true -> {
                    voiceNotesDir.element = parent
                }
                parent.name?.endsWith("WhatsApp Documents") == true -> {
                    documentsDir.element = parent
                }
                parent.name?.endsWith("WhatsApp Video") == true -> {
                    videoDir.element = parent
                }
                parent.name?.endsWith("WhatsApp Audio") == true -> {
                    audioDir.element = parent
                }
                parent.name?.endsWith(".Statuses") == true -> {
                    statusesDir.element = parent
                }
            }
        }
    }
    future.join()
    Analytics.log("processStatusFetch:Done")
    // For a null holder, the safe call yields null, and toString on null gives the text "null",
    // which is what gets stored.
    prefs.putString2("mrWhatsAppImages", imagesDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppVN", voiceNotesDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppDocs", documentsDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppVideo", videoDir.element?.uri.toString())
    prefs.putString2("mrWhatsAppAudio", audioDir.element?.uri.toString())
    prefs.putString2("WhatsAppStatuses", statusesDir.element?.uri.toString())

    // These assignments copy the same DocumentFile objects, or null, onto the AdsManager fields.
    adsManager.waImagesDir = imagesDir.element
    adsManager.waVoiceNotesDir = voiceNotesDir.element
    adsManager.waDocumentsDir = documentsDir.element
    adsManager.waVideosDir = videoDir.element
    adsManager.waAudioDir = audioDir.element
    adsManager.waStatusesDir = statusesDir.element

    Log.d("statusBug", "fetchWhatsAppRootURIs: whats app init : value ${statusesDir.element}")
    // The callback runs last, after prefs and AdsManager both reflect the scan.
    onDone()
}
