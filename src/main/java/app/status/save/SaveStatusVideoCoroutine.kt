package app.status.save

import app.model.MediaItem
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

/**
 * Copies every selected status video that is not saved yet into the status folder; found is set
 * when a file already exists.
 */
suspend fun StatusVideoFragment.saveStatusVideo(
    fragment:StatusVideoFragment,
    finalFile:Ref.ObjectRef<File?>,
    found:Ref.BooleanRef
) {
    // copy every selected status video that is not saved yet

    val size = fragment.videoAdapter
        .selectedPositions.size
    for (i in  0 until size) {

        // Positions outside the current list are skipped, since the selection can outlive a list
        // change.
        if (fragment.videoAdapter
                .selectedPositions[i] < fragment.videoAdapter.items.size &&
            fragment.videoAdapter
                .selectedPositions[i] > -1) {

            val position = fragment.videoAdapter
                .selectedPositions[i]

            val cursor: Cursor? = fragment.activity?.contentResolver?.query(
                (fragment.videoAdapter.items[position] as MediaItem).uri,
                arrayOf(MediaStore.Images.Media.DISPLAY_NAME),
                null,
                null,
                null
            )

            val nameIndex = cursor?.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            cursor?.moveToFirst()
            // If the query returns no cursor, the name becomes the text "null", so the target file
            // is named "null".
            val sourceImageName = if (nameIndex != null) cursor!!.getString(
                nameIndex
            ) else null
            finalFile.element = java.io.File(
                app.media.getWhatsAppStatusFolder(),
                sourceImageName.toString()
            )
            val storageRoot =
                File(
                    (
                        Environment.getExternalStorageDirectory().toString() +
                        "/RecoveryApp/WhatsApp Status/"
                    )
                )
            // Also checks the app's own status folder, so a file saved earlier under the same name
            // is reported rather than copied again.
            val canFind = (fragment.getPermissionManager().isScopedStorageRequired() && storageRoot.exists() && java.io.File(
                storageRoot,
                sourceImageName.toString()
            ).exists())
            // finalFile keeps only the last target, which the caller then passes to the media
            // scanner.
            val target = finalFile.element
            if (target != null) {
                if (!target.exists() && !canFind) {
                    try {
                        //copy file
                        val `is` =
                            fragment.activity?.contentResolver?.openInputStream((fragment.videoAdapter.items[position] as MediaItem).uri)!!
                        val out = FileOutputStream(target)
                        // Copies in 1 KB blocks until read returns -1 at the end of the stream.
                        val buf = ByteArray(1024)
                        var len: Int
                        while (`is`.read(buf).also { len = it } != -1) {
                            out.write(buf, 0, len)
                        }
                        `is`.close()
                        out.close()
                    } catch (ex: java.lang.Exception) {
                        try {
                            // ex.message may be null; the inner catch stops that from ending the
                            // loop.
                            Log.e("Exception", ex.message!!)
                        } catch (ex_1: java.lang.Exception) {
                            ex_1.printStackTrace()
                        }
                    }
                } else {
                    found.element = true
                }
            }
        }
    }
}
