package app.allvideos.listeners

import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import app.media.getWhatsAppStatusFolder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

/**
 * Copies the video behind a content Uri into the WhatsApp status folder, unless a file with the
 * same display name already exists there or under RecoveryApp/WhatsApp Status.
 */
class SaveVideoFromUri(
    private val activity: VideosListActivitySDK30,
    private val uri: Uri) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var cursor: Cursor? = null
        try {
            //gets the row display name of selected data
            cursor = activity.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor?.moveToFirst()
            var name: String? = null
            if (cursor != null && nameIndex != null) {
                // Only the last path segment of the display name is kept, so a name containing
                // slashes cannot point outside the destination folder.
                name = cursor.getString(nameIndex)?.let { File(it).name }

            }

            // If no name was read, name.toString() yields the text "null", which then becomes the
            // file name.
            val destination = File(getWhatsAppStatusFolder(), name.toString())
            var fileExist = false
            // A second location is checked so a video saved by the older path-based flow also
            // counts as already present.
            val externalRecovery = File(Environment.getExternalStorageDirectory().toString() + "/" + "RecoveryApp/WhatsApp Status/")
            if (externalRecovery.exists()) {
                val fileNew = File(externalRecovery, name.toString())
                fileExist = fileNew.exists()
            }

            // Checking if file already exist.
            if (destination.exists() || fileExist) {
                withContext(Dispatchers.Main) {
                    VideosListSdk30AlreadyExistsAction(activity, null).invoke(this, null)
                }
                // The cursor is closed on both branches: here for the duplicate case and in the
                // finally block for the copy case.
                cursor?.close()
            } else {
                try {
                    var inputStream = activity.contentResolver.openInputStream(uri)!!
                    // saves the selected video into our created directory WhatsApp Status.
                    val outputStream = FileOutputStream(destination)
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream; stopping on 0 as well ends the copy early
                    // if a read returns no bytes.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                    inputStream.close()
                    outputStream.close()
                    withContext(Dispatchers.Main) {
                        ShowSavedStatusTask(activity, destination, null).invoke(this, null)
                    }
                }
                catch (e: Exception) {
                    // e.message!! throws when the exception has no message; the outer catch then
                    // absorbs that.
                    Log.e("Exception", e.message!!)
                }
                finally {
                    cursor?.close()
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
