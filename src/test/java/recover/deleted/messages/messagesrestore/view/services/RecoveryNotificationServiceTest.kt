/*
 * Checks that the notification listener turns posted chat notifications into message rows and one
 * chat row per sender and package. post hands a built StatusBarNotification straight to the
 * service, which saves on an IO thread, so each check first polls the DAO through await. db runs
 * DAO calls on Dispatchers.IO, with the DAO taken from the global Koin container. tearDown clears
 * the database singleton and Koin after every test.
 */
package recover.deleted.messages.messagesrestore.view.services

import android.app.Notification
import android.graphics.Bitmap
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messages.MessagesDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecoveryNotificationServiceTest {

    @After fun tearDown() {
        // Closing and nulling the shared instance makes the next test open its own database
        // instead of reusing this test's.
        DataDb.instance?.close(); DataDb.instance = null
        // Stopping Koin lets the next test's container start without finding one already running.
        org.koin.core.context.stopKoin()
    }

    /**
     * Lazy: the service is created, with its onCreate run, on a test's first post.
     */
    private val service by lazy { Robolectric.buildService(RecoveryNotificationService::class.java).create().get() }
    private val room get() = GlobalContext.get().get<MessagesDao>()
    /** The DAO, off the main thread as Room requires. */
    private fun <T> db(call: MessagesDao.() -> T): T = runBlocking(Dispatchers.IO) { room.call() }

    private fun post(pkg: String, title: CharSequence?, text: CharSequence?, icon: Bitmap? = null) {
        val n = Notification.Builder(RuntimeEnvironment.getApplication(), "chats")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setContentText(text).setLargeIcon(icon).build()
        // Every post has id 1, no tag, uid 0 and the current time, and it skips
        // NotificationManager entirely.
        service.onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis())
        )
    }

    /** Waits (bounded, 5 s) until the IO save shows [done]. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs work the service posts back to the main thread; on timeout the loop just
            // ends and the next assertion fails.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /**
     * Null when no chat row exists for that name and package.
     */
    private fun lastMsg(name: String, pkg: String) = db { getMessageLog(name, pkg) }?.lastMsg

    @Test
    fun postedChatStoredOncePerSenderRepeatNot() {
        post("com.whatsapp", "Alice", "hello", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        await { db { getMessages("Alice", "com.whatsapp", 50, 0) }.size == 1 }
        post("com.whatsapp", "Alice", "3 new messages")   // a summary: the chat row shows it, no text row
        await { lastMsg("Alice", "com.whatsapp") == "3 new messages" }
        post("com.whatsapp", "Alice", "hello")            // a repeat of the last stored text
        // Only the chat row's text goes back; the message count checked next shows the repeat
        // added no row.
        await { lastMsg("Alice", "com.whatsapp") == "hello" }
        post("com.whatsapp", "Alice", "how are you")
        await { db { getMessages("Alice", "com.whatsapp", 50, 0) }.size == 2 }

        // Newest first: the summary and the repeat left only two text rows.
        assertEquals(listOf("how are you", "hello"), db { getMessages("Alice", "com.whatsapp", 50, 0) }.map { it.msg })
        val chats = db { getMsgLogsByPackage("com.whatsapp") }
        assertEquals(1, chats.size)
        assertEquals("how are you", chats[0].lastMsg)
        // the given update statement sets the chat's text and time, and keeps the avatar of its first post
        assertEquals(db { getMessages("Alice", "com.whatsapp", 50, 0) }[0].time, chats[0].time)
        // The avatar file saved from the first post still exists, though the later posts had no
        // icon.
        assertTrue(File(chats[0].profilePic!!).exists())
    }

    @Test
    fun styledTitleAndTextStored() {
        post("com.whatsapp", SpannableString("Eve"), SpannableString("see you"))
        await { lastMsg("Eve", "com.whatsapp") != null }
        assertEquals("see you", lastMsg("Eve", "com.whatsapp"))
    }

    @Test
    fun avatarSavedAndOtherAppsOrEmptyIgnored() {
        post("com.other.app", "Carol", "hi")
        post("com.whatsapp", "Dan", "")
        post("com.whatsapp.w4b", "Bob", "hi", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // Only Bob's save can be waited on; the two ignored posts leave no row, so their nulls are
        // checked after this wait.
        await { lastMsg("Bob", "com.whatsapp.w4b") != null }

        val chat = db { getMessageLog("Bob", "com.whatsapp.w4b") }!!
        assertTrue(File(chat.profilePic!!).exists())
        assertEquals(null, lastMsg("Carol", "com.other.app"))
        assertEquals(null, lastMsg("Dan", "com.whatsapp"))
    }
}
