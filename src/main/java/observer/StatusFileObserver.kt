package observer

import android.os.FileObserver
import app.media.isVisibleFileName
import java.io.File

/**
 * Watches one status folder and hands the name of each status that appears in it (written or
 * moved in) to [onStatus].
 */
@Suppress("DEPRECATION")
class StatusFileObserver(path: String, private val onStatus: (String) -> Unit) :
    FileObserver(File(path).path, CLOSE_WRITE or MOVED_TO) {
    /**
     * Runs on the observer's own thread. The path is relative to the watched folder.
     */
    override fun onEvent(event: Int, path: String?) {
        // A null path or a name that isVisibleFileName rejects is dropped.
        if (path != null && isVisibleFileName(path)) {
            onStatus(path)
        }
    }
}
