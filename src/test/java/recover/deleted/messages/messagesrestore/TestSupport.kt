package recover.deleted.messages.messagesrestore

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf

/** FileProvider keeps the storage roots it first saw, while each Robolectric test has a new storage folder. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Waits (bounded, 5 s) for work on Dispatchers.IO to show [done], running the main looper meanwhile. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs [post] (remote ad settings arriving) and tells whether the screen asked for its ad ([loading] rose at once) and
 * went on when the stand-in answered no fill ([loading] fell again).
 */
fun asksThenGoesOn(post: () -> Unit, loading: () -> Boolean): Boolean {
    post()
    val asked = loading()
    shadowOf(Looper.getMainLooper()).idle()
    return asked && !loading()
}
