/*
 * Copies each selected status entry from the fragment's adapter into the folder from
 * getWhatsAppStatusFolder(). Results go back through two Ref holders that saveDoneCoroutine reads
 * afterwards. For each valid selected position, the code asks the content resolver for the entry's
 * display name and builds the destination path from it. It skips the copy when that file already
 * exists, or when a RecoveryApp copy counts as already saved. At the end, file holds the last
 * destination built, and isFileAlreadyExists is true if any selection was skipped.
 */
package statusimages

import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.media.getWhatsAppStatusFolder
import app.model.MediaItem
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

internal suspend fun copyStatusImagesCoroutine(
    fragment: StatusImagesFragment,
    file: Ref.ObjectRef<File?>,
    isFileAlreadyExists: Ref.BooleanRef,
) {

    var inpt: InputStream
    var out: OutputStream
    var ss = fragment.statusAdapter.selectedPositions

    for (i in 0 until ss.size) {
        // Positions outside 0 until items.size are ignored, so a selection left over after the
        // list shrinks does not throw.
        if (ss[i] < fragment.statusAdapter.items.size && ss[i] > -1) {
            val ppos = ss[i]

            val projection = arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val cursor = fragment.activity?.contentResolver?.query(
                (fragment.statusAdapter.items[ppos] as MediaItem).uri, projection, null, null, null
            )
            var nameIndex: Int? = 0
            nameIndex = cursor?.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
            cursor?.moveToFirst()
            val mediaName = nameIndex?.let { cursor?.getString(it) }
            // If the fragment has no activity, the cursor is null and mediaName stays null.
            // toString() then turns it into the literal name "null".
            val destination = File(getWhatsAppStatusFolder(), mediaName.toString())
            file.element = destination
            val parentDir: File = File(
                Environment.getExternalStorageDirectory().toString() +
                    "/RecoveryApp/WhatsApp Status/"
            )
            // The RecoveryApp folder only counts when isScopedStorageRequired() returns true.
            // Otherwise alreadySaved is false, and only the destination itself is checked.
            val parentDirIsExists = fragment.statusManager.isScopedStorageRequired() && parentDir.exists()

            val fileIsExist = File(parentDir, mediaName.toString()).exists()
            val alreadySaved = parentDirIsExists && fileIsExist

            if (file.element != null && !file.element!!.exists() && !alreadySaved) {
                try {
                    inpt = fragment.activity?.contentResolver?.openInputStream(
                        (fragment.statusAdapter.items[ppos] as MediaItem).uri
                    )!!

                    out = FileOutputStream(file.element)
                    // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
                    // image takes reads of 1024, 1024 and 452 bytes.
                    val buf = ByteArray(1024)
                    var len: Int
                    while ((inpt.read(buf).also { len = it }) != -1) {
                        out.write(buf, 0, len)
                    }
                    inpt.close()
                    out.close()

                } catch (e: Exception) {
                    // A copy error is only logged, and the loop moves on to the next selection.
                    try {
                        Log.e("Exception", e.message!!)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            } else {

                // A single skipped selection is enough for the caller to show the already-exists
                // message instead of the saved one.
                isFileAlreadyExists.element = true
            }
        }
    }
}
