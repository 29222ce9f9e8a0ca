package utils

import android.content.Context
import android.graphics.Bitmap
import app.media.getFileType
import app.types.MediaType
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers of the notification listener: chat avatars and recovered media.
 */
object FileUtils {

    /**
     * Saves a chat avatar as a PNG named after the sender in the app's files, replacing the one
     * saved before, and returns its path.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, sender: String): String {
        val dir = File(context.filesDir, "profile")
        dir.mkdirs()
        // Separators become underscores so the name stays one file inside profile, e.g. " Ann/Bo "
        // gives Ann_Bo.png. The same sender always maps to the same file, which is overwritten.
        val file = File(dir, sender.trim().replace(File.separatorChar, '_') + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** An image, a video or an audio file, by its extension. */
    fun isMediaFile(path: String): Boolean = getFileType(path) != MediaType.DOCUMENT
}
