/*
 * Copies the given file into a RecoveryApp/WhatsApp Status folder under external storage, creating
 * the folder if it is absent. The copy keeps the source file's name. If that name is already
 * taken, the already-exists action runs on Dispatchers.Main and nothing is copied; otherwise the
 * new file is passed to ShowSaveResult on Dispatchers.Main.
 */
package app.allvideos.listeners

import android.os.Environment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class CopyStatusCoroutine(
    private val file: File,
    private val activity: VideosListActivity
) {

    suspend fun run() {
        val statusDir = File(Environment.getExternalStorageDirectory().toString() + "//" + "RecoveryApp/WhatsApp Status/")
        if (!statusDir.exists()) {
            statusDir.mkdirs()
        }
        var destination = File(statusDir, file!!.name)
        try {
            if (destination.exists()) {
                withContext(Dispatchers.Main) {
                    (VideosListAlreadyExistsAction(activity, null) as suspend CoroutineScope.() -> Any?).invoke(this)
                }
            } else {
                // The false argument (no overwrite) is passed to copyTo on every call; the
                // destination is already known not to exist.
                file!!.copyTo(destination, false)
                withContext(Dispatchers.Main) {
                    ShowSaveResult(activity, Ref.ObjectRef<File>().apply { element = destination }).run()
                }
            }
        } catch (e: Exception) {
            // Failures from the copy or from either main-thread action are only printed, so the
            // caller gets no error signal.
            e.printStackTrace()
        }
    }
}
