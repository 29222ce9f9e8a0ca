package app.media

import android.content.Context
import app.ads.AdsManager
import app.cache.PrefsStore
import app.files.ActionItem
import app.logging.Analytics
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun BottomSheetPermissions.processBusinessMedia(
    scope: CoroutineScope,
    prefStore: PrefsStore,
    imagesFolder: Ref.ObjectRef<ActionItem?>,
    statusFolder: Ref.ObjectRef<ActionItem?>,
    settings: AdsManager,
    voiceNotesFolder: Ref.ObjectRef<ActionItem?>,
    documentsFolder: Ref.ObjectRef<ActionItem?>,
    videoFolder: Ref.ObjectRef<ActionItem?>,
    audioFolder: Ref.ObjectRef<ActionItem?>,
    onStatusFetchComplete: () -> Unit,
    context: Context,
    sourceFolder: PlayerViewModel,
) {
    scope.async(Dispatchers.IO) {
        findBusinessMediaFolders(context, sourceFolder, imagesFolder, voiceNotesFolder, documentsFolder, videoFolder, audioFolder, statusFolder)
    }.await()
    Analytics.debug("processStatusFetch:Done")
    // Each missing folder is saved as the text null rather than left out.
    prefStore.addString2("mrWhatsAppBusinessImages", imagesFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessVN", voiceNotesFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessDocs", documentsFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessVideo", videoFolder.element?.uri.toString())
    prefStore.addString2("mrWhatsAppBusinessAudio", audioFolder.element?.uri.toString())
    prefStore.addString2("WhatsAppBusinessStatuses", statusFolder.element?.uri.toString())
    // Settings hold the folder objects while preferences keep their uri text; both come from the
    // same search.
    settings.waBusinessImagesDir = imagesFolder.element
    settings.waBusinessVoiceDir = voiceNotesFolder.element
    settings.waBusinessDocsDir = documentsFolder.element
    settings.waBusinessVideosDir = videoFolder.element
    settings.waBusinessAudioDir = audioFolder.element
    settings.waBusinessStatusesDir = statusFolder.element
    // Called only once every folder is saved.
    onStatusFetchComplete()
}
