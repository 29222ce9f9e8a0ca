package recover.deleted.messages.messagesrestore.view.fragments

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.cache.PrefsStore
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdsManager
import entities.MessageItem
import entities.MessageItem2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService
import java.time.Duration
import recover.deleted.messages.messagesrestore.await

@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    /**
     * Closes and clears the database singleton, then stops Koin, so the next test's app opens a
     * fresh database and can start Koin again; Koin refuses a second start while one is running.
     */
    @After fun tearDown() {
        DataDb.instance?.close(); DataDb.instance = null
        org.koin.core.context.stopKoin()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Looked up on every use because each test starts a new Koin context, and a kept instance
     * would belong to an earlier test's app.
     */
    private val repo get() = GlobalContext.get().get<AdsManager>()
    /**
     * Runs only the main-looper tasks that are already due; the looper clock is not moved.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Sets the enabled listeners; NotificationManagerCompat keeps the last value it read while the setting is unset. */
    private fun listeners(enabled: Boolean) = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        if (enabled) ComponentName(app, RecoveryNotificationService::class.java).flattenToString() else "")

    /**
     * Every test starts with no listener enabled, so the permission gate shows unless the test
     * calls grantAll.
     */
    @Before fun noListener() { listeners(false) }

    /**
     * Everything the gate asks for: the media and notification permissions plus the enabled
     * listener.
     */
    private fun grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        listeners(true)
    }

    /**
     * The same message goes into both logs: the MessageItem2 log feeds the messages tab and the
     * MessageItem log feeds the chat screen.
     */
    private fun chat(name: String, text: String, time: Long, pkg: String = "com.whatsapp") = runBlocking {
        repo.addNotificationLog(MessageItem2(0, name, text, time, pkg, "empty"))
        repo.addAllDataMessagesLog(MessageItem(0, name, text, time, pkg, false, false))
    }

    /** The dashboard, switched to the recovery page by its bottom navigation, and its messages tab. */
    private lateinit var dashboard: ActivityController<DashBoardAtivity>

    private fun openMessagesTab(): Pair<DashBoardAtivity, MessageFragment> {
        dashboard = Robolectric.buildActivity(DashBoardAtivity::class.java).setup()
        val activity = dashboard.get()
        // Idling after the click lets the navigation's fragment transactions commit before the
        // fragments are looked up.
        activity.findViewById<View>(R.id.recovery).performClick()
        idle()
        val recovery = activity.supportFragmentManager.findFragmentById(R.id.recovery_fragment) as RecoveryFragment
        return activity to recovery.childFragmentManager.findFragmentById(R.id.textmsg_fragment) as MessageFragment
    }

    /** The system's answer to the screen's last permission request, through the permission screen it started. */
    private fun answer(activity: DashBoardAtivity, granted: Boolean) {
        // The request is answered through the permission screen it started, with the names and
        // results extras the platform sends back. A grant is also applied to the app so that later
        // permission checks agree with the answer.
        val names = shadowOf(activity).lastRequestedPermission.requestedPermissions
        if (granted) shadowOf(app).grantPermissions(*names)
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
    }

    /**
     * Only rows that are laid out as children are read, not every adapter item.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<android.widget.TextView>(R.id.name).text.toString() }

    /** The selection mark of the row at [position], laid out. */
    private fun RecyclerView.selectionMark(position: Int) = layoutManager!!.findViewByPosition(position)!!
        .findViewById<View>(R.id.selection_view).also { assertEquals(View.VISIBLE, it.visibility) }

    /** A tap, or a long press, on the row at [position], through the list's touch handling. */
    private fun RecyclerView.touch(position: Int, long: Boolean = false) {
        val row = layoutManager!!.findViewByPosition(position)!!
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The paused looper clock is moved past the long-press timeout, plus a 100 ms margin, so
        // the long-press callback fires before ACTION_UP.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // The up event has the same coordinates, so it counts as a tap or a held press and not as
        // a drag.
        dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun chatsNewestFirstPagedAndSearched() {
        grantAll()
        // Times run from 1000 to 1059, so "Chat 59" is the newest, and only "Chat 57" contains
        // "pizza".
        for (i in 0 until 60) chat("Chat $i", if (i == 57) "pizza tonight?" else "text $i", 1_000L + i)
        // Also mentions pizza and is newer than every other chat, but it belongs to another
        // package, so it must stay out of the list and out of the search.
        chat("Other app", "pizza", 5_000L, "com.whatsapp.w4b")
        val (activity, fragment) = openMessagesTab()
        val list = fragment.binding!!.textMsgRecycler
        // The first page holds 50 of the 60 chats.
        await { fragment.messageAdapter.itemCount == 50 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, fragment.binding!!.allowPermission.visibility)
        assertEquals("Chat 59", list.names().first())

        // Scrolling far past the end loads the next page: 50 + 10 = 60.
        list.scrollBy(0, 100_000)                       // the end of the first page loads the next
        await { fragment.messageAdapter.itemCount == 60 }
        assertEquals("Chat 0", (fragment.messageAdapter.items.last() as MessageItem2).name)

        val swipe = fragment.binding!!.textMsgSwipe           // pull to refresh: the first page again
        // Setting isRefreshing only shows the spinner and never calls the listener, so the
        // listener is read from the private mListener field and called as a pull would call it.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads only the first page, so 60 drops back to 50, and the spinner is
        // cleared.
        await { fragment.messageAdapter.itemCount == 50 && !fragment.binding!!.textMsgSwipe.isRefreshing }

        activity.findViewById<View>(R.id.search_message).performClick()
        // An upper-case query checks that matching ignores case.
        activity.findViewById<SearchView>(R.id.searchView_message).setQuery("PIZZA", false)
        idle()
        assertEquals(listOf("Chat 57"), list.names())
    }

    @Test
    fun tapOpensTheChatWithItsMessages() {
        grantAll()
        chat("Alice", "hello", 1_000L)
        chat("Alice", "how are you", 2_000L)
        val (activity, fragment) = openMessagesTab()
        val list = fragment.binding!!.textMsgRecycler
        await { fragment.messageAdapter.itemCount == 1 }

        list.touch(0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, intent.component!!.className)
        assertEquals("Alice", intent.getStringExtra("name"))
        assertEquals("com.whatsapp", intent.getStringExtra("package"))

        // The recorded intent is not started by itself, so the chat screen is built from it here.
        val chat = Robolectric.buildActivity(MessagesActivity::class.java, intent).setup().get()
        await { chat.messageAdapter.itemCount == 2 }
        // Messages are listed oldest first: 1000, then 2000.
        assertEquals(listOf("hello", "how are you"), chat.messageAdapter.items.map { (it as MessageItem).msg })
        assertEquals("Alice", chat.binding.subtitleText.text.toString())

        val messages = chat.binding.recyclerView
        // With a message selected, the back button asks before deleting, and the positive button
        // removes the message.
        messages.touch(0, long = true)                  // a selected message is marked, deleted after "Yes"
        assertTrue(messages.selectionMark(0).height > 0)
        chat.binding.backImage.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { chat.messageAdapter.itemCount == 1 }
        assertEquals(listOf("how are you"), chat.messageAdapter.items.map { (it as MessageItem).msg })
        assertEquals(1, messages.childCount)
        // The deletion also reaches the stored log: one of the two messages is left.
        assertEquals(1, runBlocking { repo.getMessages("Alice", "com.whatsapp", 50, 0) }.size)
    }

    /** Alice's chat in WhatsApp, opened as the messages tab opens it, with its first page listed. */
    private fun openAliceChat(count: Int) = Robolectric.buildActivity(MessagesActivity::class.java, Intent(app, MessagesActivity::class.java)
        .putExtra("name", "Alice").putExtra("package", "com.whatsapp")).setup().get().also { chat -> await { chat.messageAdapter.itemCount == count } }

    /** "Mark as deleted" in the dialog of the message at [position], then the screen's short wait. */
    private fun MessagesActivity.markAsDeleted(position: Int, left: Int) {
        binding.recyclerView.touch(position)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mark_as_del).performClick()
        // Each evaluation of the condition moves the looper 50 ms, so the screen's delayed removal
        // runs, until the count reaches [left].
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); messageAdapter.itemCount == left }
    }

    @Test
    fun messageMarkedAsDeletedLeavesTheChat() {
        grantAll()
        chat("Alice", "hello", 1_000L)
        chat("Alice", "how are you", 2_000L)
        val chat = openAliceChat(2)
        chat.markAsDeleted(0, left = 1)
        assertEquals(listOf("how are you"), chat.messageAdapter.items.map { (it as MessageItem).msg })
        assertEquals(1, chat.binding.recyclerView.childCount)
    }

    @Test
    fun olderPageCompleteAfterAMessageMarkedAsDeleted() {
        grantAll()
        // 51 messages, timed 1000 to 1050. The first page holds the 50 newest ("text 1" to "text
        // 50"), and "text 0" is left for the older page.
        for (i in 0..50) chat("Alice", "text $i", 1_000L + i)   // a page of 50 and one older message
        val chat = openAliceChat(50)
        // The list is oldest first, so 49 is the last row.
        chat.markAsDeleted(49, left = 49)                        // the newest, where the chat opens
        chat.binding.recyclerView.scrollBy(0, -100_000)          // the top loads the older page
        // 49 remaining plus the one older message makes 50, with "text 0" first, so the older page
        // is neither skipped nor repeated.
        await { chat.messageAdapter.itemCount == 50 }
        assertEquals("text 0", (chat.messageAdapter.items.first() as MessageItem).msg)
    }

    @Test
    fun selectedChatsDeletedAfterConfirmation() {
        grantAll()
        chat("Alice", "hello", 1_000L)
        chat("Bob", "hi", 2_000L)
        val (activity, fragment) = openMessagesTab()
        val list = fragment.binding!!.textMsgRecycler
        await { fragment.messageAdapter.itemCount == 2 }

        list.touch(0, long = true)                      // long press selects
        assertEquals(listOf(0), fragment.messageAdapter.getSelectedPositions())
        assertTrue(list.selectionMark(0).height > 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.delete_all).visibility)
        activity.findViewById<View>(R.id.select_all).performClick()
        // Select all adds every row to the long-pressed one.
        assertEquals(listOf(0, 1), fragment.messageAdapter.getSelectedPositions())

        activity.findViewById<View>(R.id.delete_all).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until both the list and the stored log are empty, because the deletion finishes
        // after the click.
        await { fragment.messageAdapter.itemCount == 0 && runBlocking { repo.getMsgLogsPage("com.whatsapp", 50, 0) }.isEmpty() }
        assertEquals(0, fragment.messageAdapter.itemCount)
        assertEquals(0, runBlocking { repo.getMessages("Alice", "com.whatsapp", 50, 0) }.size)
    }

    @Test
    fun gateUntilEveryAccessIsGranted() {
        // No grantAll, so the gate shows and the list is hidden.
        val (activity, fragment) = openMessagesTab()
        val tab = fragment.binding!!
        assertEquals(View.VISIBLE, tab.allowPermission.visibility)
        assertEquals(View.GONE, tab.textMsgRecycler.visibility)

        tab.allowPermission.performClick()                 // media first; refused, the gate stays
        answer(activity, granted = false)
        assertEquals(View.VISIBLE, tab.allowPermission.visibility)

        val dialog = fragment.permissionDialog!!            // the combined dialog the recovery page opened
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.allow_media).performClick()
        answer(activity, granted = true)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.media_allowed).visibility)
        dialog.findViewById<View>(R.id.allow_notification).performClick()
        // Listener access has no runtime permission to request, so after notifications the
        // listener settings screen is opened.
        answer(activity, granted = true)                    // notifications, then the listener settings
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        listeners(true)
        // The listener is enabled while the settings screen is "open"; the resume is what
        // re-checks access and closes the dialog.
        dashboard.pause().resume()                          // back from the settings
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, tab.allowPermission.visibility)
        assertEquals(View.VISIBLE, tab.textMsgRecycler.visibility)
        assertTrue(PrefsStore(app).getBoolean("all_permission_dialog_shown"))
    }

    @Test
    fun bellSheetAndRestartServiceOpenListenerSettings() {
        // Only the notification permission is granted, and the listener stays off, so the bell
        // sheet offers to enable it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(DashBoardAtivity::class.java).setup().get()
        activity.findViewById<View>(R.id.notification).performClick()
        val sheet = activity.bottomSheetDialog!!
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_enable_notification)!!.performClick()
        // The button closes the sheet before it opens the settings.
        assertFalse(sheet.isShowing)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The restart asks first; only the positive button opens the listener settings.
        activity.findViewById<View>(R.id.restart_service).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun autoStartPromptThenConfirmation() {
        // Build.MANUFACTURER is set for this test only; Robolectric restores it afterwards.
        ShadowBuild.setManufacturer("xiaomi")               // a maker whose phones stop background apps
        grantAll()
        // The prompt is checked with the first-launch flag already set.
        PrefsStore(app).putBoolean("first_time_launch_done", true)
        val (_, fragment) = openMessagesTab()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()                                              // the dialog hands the click on through the looper
        assertTrue(fragment.autoStartPending)

        // Only on resume does the pending flag lead to the confirmation dialog, whose positive
        // button stores "auto_start".
        dashboard.pause().resume()                          // back from the maker's auto-start screen
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PrefsStore(app).getBoolean("auto_start"))
    }
}
