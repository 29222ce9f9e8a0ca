/*
 * Checks whether the adapter item at sdk.currentPosition has already been saved, and updates the
 * activity's save state on the main thread. invoke resolves the item's uri to a document file and
 * queries its display name. It then looks for a file with that name in the WhatsApp status folder
 * and in RecoveryApp/WhatsApp Status under external storage. If the document file is missing or
 * reading the name fails, the progress is hidden instead, and other errors are ignored.
 */
package app.allvideos.listeners

import android.os.Environment
import android.provider.MediaStore
import app.media.getDocumentFile
import app.media.getWhatsAppStatusFolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30
import java.io.File

//Loader
class VideosSdk30LoaderCoroutine(private val sdk: VideosListActivitySDK30) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            var currentItem = sdk.adapter.items
            // A null or empty item list returns without touching the screen, so no progress is
            // hidden.
            if (currentItem == null || currentItem.size <= 0) return

            //Current Position
            val path: String = currentItem[sdk.currentPosition].uri.toString()
            val file = getDocumentFile(sdk, path)
            val fileName: String?
            val cursor = sdk.contentResolver.query(currentItem[sdk.currentPosition].uri, arrayOf<String>(
                MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)

            if (file != null && file.exists()) {
                try {
                    val nameIndex: Int? = cursor?.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    cursor?.moveToFirst()

                    // A null cursor or a null name makes the file name text "null" in both lookups
                    // below.
                    fileName = if (nameIndex != null) cursor?.getString(nameIndex) else null

                    val statusFile = File(getWhatsAppStatusFolder(), "$fileName")
                    val statusFolder = File(Environment.getExternalStorageDirectory().toString() + "/RecoveryApp/WhatsApp Status/")

                    var isAlreadySaved = false
                    if (statusFolder.exists()) {
                        val statusFile1 = File(statusFolder, fileName.toString())
                        isAlreadySaved = statusFile1.exists()
                    }
                    // A match in either folder counts as downloaded, and SDK30SaveStateUpdate
                    // receives the combined result.
                    val hasDownloaded = statusFile.exists() || isAlreadySaved
                    withContext(Dispatchers.Main) {
                        SDK30SaveStateUpdate(hasDownloaded, sdk, null).invoke(this, null)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        SDK30HideProgress(sdk, null).invoke(this, null)
                    }
                    e.printStackTrace()
                } finally {
                    // Closes the cursor on both the success and the failure path of this branch.
                    if (cursor != null) cursor.close()
                }
            } else {
                // Closed here because the finally above covers only the existing-file branch.
                cursor?.close()
                withContext(Dispatchers.Main) {
                    SDK30HideProgress(sdk, null).invoke(this, null)
                }
                return
            }
        } catch (e: Exception) {
            // failures while looking up the current item are ignored
        }
    }

}
