package recover.deleted.messages.messagesrestore.view.fragments

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.ads.AdsManager
import app.fragment.callbacks.AdCallback
import app.status.save.AdDismissCallback
import app.model.MediaItem
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.asksThenGoesOn
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import statusimages.StatusAdCallback
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity
import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment
import recover.deleted.messages.messagesrestore.forgetFileProviderRoots

/** The status saver on statuses made in the account's folder, granted as a document tree (sdk 35). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StatusSaverTest.Scanner::class])
class StatusSaverTest {
    /** The device's external-storage documents ("primary:<path>") and media store ("content://media/<path>"), on the test's files. */
    class Storage : ContentProvider() {
        /**
         * Maps a document id to a file under external storage by dropping everything up to the
         * first ':', e.g. "primary:Android/x" maps to <storage>/Android/x.
         */
        private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.substringAfter(':'))
        override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, order: String?): Cursor {
            val id = DocumentsContract.getDocumentId(uri)
            // A ".../children" uri lists the folder's entries as "<id>/<name>"; any other uri
            // answers for that single document.
            val ids = if (uri.path!!.endsWith("/children")) file(id).list()!!.map { "$id/$it" } else listOf(id)
            // With no projection, only the document id column is returned.
            val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)
            return MatrixCursor(columns).apply {
                ids.forEach { d -> addRow(columns.map { when (it) {
                    Document.COLUMN_DOCUMENT_ID -> d; Document.COLUMN_DISPLAY_NAME -> file(d).name
                    Document.COLUMN_LAST_MODIFIED -> file(d).lastModified(); Document.COLUMN_SIZE -> file(d).length()
                    // Folders report the directory type, and every file shares one generic type,
                    // so only the name tells images from videos.
                    Document.COLUMN_MIME_TYPE -> if (file(d).isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                    else -> 0 } }) }
            }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = if (File(uri.path!!).delete()) 1 else 0
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
    }

    /** The media scanner answers each path with its media-store uri at once, or with null when there is no such file. */
    @Implements(MediaScannerConnection::class)
    class Scanner {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(c: Context, paths: Array<String>, types: Array<String>?, done: MediaScannerConnection.OnScanCompletedListener?) =
                paths.forEach { done?.onScanCompleted(it, if (File(it).exists()) Uri.parse("content://media$it") else null) }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val media = "Android/media/com.whatsapp/WhatsApp/Media"
    /**
     * The document id of the tree is "primary:" plus the media folder; the statuses sit in its
     * ".Statuses" child.
     */
    private val tree = DocumentsContract.buildTreeDocumentUri(DOCS, "primary:$media")
    /**
     * A getter, so the path is resolved against the storage directory in effect when it is used.
     */
    private val saved get() = File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status")

    @After fun tearDown() { org.koin.core.context.stopKoin() }

    @Before fun forgetStorageRoot() = forgetFileProviderRoots()

    /**
     * Polls in real time, idling the main looper between checks and sleeping 10 ms so background
     * work can progress. The last check runs after a final idle. With a condition that is always
     * false, it is a fixed pause of [ms].
     */
    private fun waitFor(ms: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The dashboard on statuses made in the account's folder (name to last-modified time), before any grant. */
    private fun dashboard(vararg statuses: Pair<String, Long>): DashBoardAtivity {
        // The same provider answers both the document uris and the media-store uris the scanner
        // returns.
        Robolectric.setupContentProvider(Storage::class.java, DOCS)
        Robolectric.setupContentProvider(Storage::class.java, "media")
        // DocumentsContract treats an authority as a documents provider only when a provider
        // answers PROVIDER_INTERFACE under it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = DOCS } })
        // The status pages treat this package as installed; theImagesTabButtons removes it again.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val folder = File(Environment.getExternalStorageDirectory(), "$media/.Statuses").apply { mkdirs() }
        // One byte each; the last-modified time sets the newest-first order.
        statuses.forEach { (name, time) -> File(folder, name).apply { writeBytes(byteArrayOf(1)); setLastModified(time) } }
        return Robolectric.buildActivity(DashBoardAtivity::class.java).setup().get().also { waitFor(500) { false } }
    }

    /** Allows in the access dialog, picks [picked] in the folder picker; returns the screens it started. */
    private fun grant(dash: DashBoardAtivity, picked: Uri = tree): List<Intent> {
        // The dialog's buttons are reached by position: the second child of the last group in its
        // content.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        ((root.getChildAt(root.childCount - 1) as ViewGroup).getChildAt(1) as Button).performClick()
        return pick(dash, picked)
    }

    private fun pick(dash: DashBoardAtivity, picked: Uri): List<Intent> {
        // Drains every started screen. Only the request with code 12124 is answered with [picked];
        // the others are returned unanswered.
        val started = generateSequence { shadowOf(dash).nextStartedActivityForResult }.toList()
        shadowOf(dash).receiveResult(started.first { it.requestCode == 12124 }.intent, Activity.RESULT_OK, Intent().setData(picked))
        return started.map { it.intent }
    }

    private fun statusPage(dash: DashBoardAtivity) = dash.supportFragmentManager.findFragmentById(R.id.status_fragment) as StatusSaverFragment
    private fun images(dash: DashBoardAtivity) = statusPage(dash).childFragmentManager.findFragmentById(R.id.image_fragment) as StatusImagesFragment
    private fun videos(dash: DashBoardAtivity) = statusPage(dash).childFragmentManager.findFragmentById(R.id.video_fragment) as StatusVideoFragment
    private fun savedTab(dash: DashBoardAtivity) = statusPage(dash).childFragmentManager.findFragmentById(R.id.download_fragment) as StatusDownloadFragment
    /** The dashboard on the saved tab, once it lists the saved statuses [names]. */
    private fun onSavedTab(vararg names: String): Pair<DashBoardAtivity, StatusDownloadFragment> {
        saved.mkdirs()
        names.forEach { File(saved, it).writeBytes(byteArrayOf(1)) }
        val dash = dashboard()
        // Page 2 of the status pager is the saved tab.
        statusPage(dash).binding!!.viewPager.currentItem = 2
        val tab = savedTab(dash)
        assertTrue(waitFor { tab.adapter.files.size == names.size })
        return dash to tab
    }

    /** The granted dashboard with its lists loaded. */
    private fun granted(vararg statuses: Pair<String, Long>) = dashboard(*statuses).also { dash ->
        grant(dash)
        // Both lists must fill, so callers need at least one image and one video.
        assertTrue(waitFor { images(dash).statusAdapter.files.isNotEmpty() && videos(dash).videoAdapter.currentItems.isNotEmpty() })
    }

    private fun tap(rv: RecyclerView, pos: Int, hold: Long = 0) {
        val c = rv.layoutManager!!.findViewByPosition(pos)!!
        val x = c.left + c.width / 2f; val y = c.top + c.height / 2f; val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (hold > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
        // The up event is stamped 50 ms after the down; [hold] moves the looper clock in between,
        // so 800 ms gives a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps item [pos] of the grid [rv] and starts the screen it opens. */
    private fun <T : Activity> open(dash: DashBoardAtivity, rv: RecyclerView, pos: Int, type: Class<T>): T {
        tap(rv, pos)
        // Skips any other started screens until one of [type] is found.
        val intent = generateSequence { shadowOf(dash).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { waitFor(300) { false } }
    }

    /**
     * Progress dialogs are the ones whose content view is a ProgressBar.
     */
    private fun progressDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar }
    /**
     * The last path segment of a document uri decodes to the whole id, e.g.
     * "primary:Android/.../a.jpg", so only the text after the last '/' is kept.
     */
    private fun names(items: List<Any?>) = items.map { (it as MediaItem).uri.lastPathSegment!!.substringAfterLast('/') }
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); waitFor(300) { false } }
    /**
     * Shares go through a chooser; the inner intent is its EXTRA_INTENT.
     */
    private fun shared(a: Activity) = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test fun grantTheStatusFolder() {
        val dash = dashboard("a.jpg" to 1000, "b.mp4" to 2000)
        // The first pick is the wrong folder, "Download".
        val started = grant(dash, DocumentsContract.buildTreeDocumentUri(DOCS, "primary:Download"))
        assertEquals(listOf(TransparentActivity::class.java.name, null), started.map { it.component?.className })
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started[1].action)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvExit) != null })
        // The wrong folder leaves no persisted access.
        assertTrue(app.contentResolver.persistedUriPermissions.isEmpty())
        // The exit button on the dialog shown after the wrong pick leads to a second pick, of the
        // right tree.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvExit).performClick()
        pick(dash, tree)
        assertTrue(waitFor { images(dash).statusAdapter.files.isNotEmpty() && videos(dash).videoAdapter.currentItems.isNotEmpty() })
        assertEquals(tree, app.contentResolver.persistedUriPermissions.single().uri)
        assertEquals(listOf("a.jpg"), names(images(dash).statusAdapter.files))
        assertEquals(listOf("b.mp4"), names(videos(dash).videoAdapter.currentItems))
        // The single progress dialog is dismissed once the lists have loaded.
        assertTrue(waitFor { progressDialogs().single().let { !it.isShowing } })
    }

    @Test fun theImagesTabButtons() {
        val dash = dashboard()
        val tab = images(dash).binding!!
        // Clears the screens started while the dashboard was opening.
        generateSequence { shadowOf(dash).nextStartedActivity }.toList()
        tab.allowPermissionImages.performClick()
        assertEquals(setOf(Intent.ACTION_OPEN_DOCUMENT_TREE, null), generateSequence { shadowOf(dash).nextStartedActivity }.map { it.action }.toSet())
        val wa = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // getLaunchIntentForPackage needs an activity with a MAIN/LAUNCHER filter in the package.
        shadowOf(app.packageManager).addActivityIfNotPresent(wa)
        shadowOf(app.packageManager).addIntentFilterForActivity(wa, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tab.goToApp.performClick()
        assertEquals("com.whatsapp", shadowOf(dash).nextStartedActivity.`package`)
        // Once the package is gone, the allow button only shows a toast and starts nothing.
        shadowOf(app.packageManager).deletePackage("com.whatsapp")
        tab.allowPermissionImages.performClick()
        assertEquals("WhatsApp is not installed on this device", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(dash).nextStartedActivity)
    }

    @Test fun listTheStatusesNewestFirstAndRefresh() {
        val dash = granted("a.jpg" to 1000, "c.jpg" to 3000, "b.mp4" to 2000)
        // Images only, newest first: c (3000) before a (1000); b.mp4 goes to the videos tab.
        assertEquals(listOf("c.jpg", "a.jpg"), names(images(dash).statusAdapter.files))
        // Added after the load, so it shows only after the refresh below.
        File(Environment.getExternalStorageDirectory(), "$media/.Statuses/d.mp4").apply { writeBytes(byteArrayOf(1)); setLastModified(4000) }
        // Setting isRefreshing never calls the listener, so it is read from the private mListener
        // field and called directly.
        val swipe = videos(dash).binding!!.swipeVideoStatus
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitFor { videos(dash).videoAdapter.currentItems.size == 2 })
        assertEquals(listOf("d.mp4", "b.mp4"), names(videos(dash).videoAdapter.currentItems))
    }

    @Test fun viewTheStatuses() {
        val dash = granted("a.jpg" to 1000, "c.jpg" to 3000, "b.mp4" to 2000)
        // Position 1 of the newest-first grid is a.jpg, and the pager opens on it.
        val pager = open(dash, images(dash).binding!!.statusImageRecycler, 1, ImagesListActivitySDK30::class.java)
        val imagePager = pager.findViewById<ViewPager>(R.id.images_viewpager)
        assertEquals(2, imagePager.adapter!!.count)
        assertEquals(1, imagePager.currentItem)
        // The remote ad settings make the image viewer ask for its back and save ads (none filled) and refresh its save button
        val ads = GlobalContext.get().get<AdsManager>(); val on = RemoteAdDetails(true, 0)
        assertTrue(asksThenGoesOn({ ads.viewerLive.value = on }) { ads.backAdLoading })
        assertTrue(asksThenGoesOn({ ads.backupProgressLive.value = on }) { ads.saveAdLoading })
        File(Environment.getExternalStorageDirectory(), "$media/.Statuses/a.jpg").copyTo(File(saved, "a.jpg"))   // the shown status, saved meanwhile
        ads.sortLive.value = on
        assertEquals(app.getString(R.string.status_download), pager.binding.saveText.text.toString())
        val player = open(dash, videos(dash).binding!!.statusVideoRecycler, 0, VideosListActivitySDK30::class.java)
        val video = player.findViewById<VideoView>(R.id.video_preview_list)
        // Turns these ads off for the video viewer; waitFor(0) runs the looper once.
        ads.backupProgressLive.value = RemoteAdDetails(true, 0, 0, "off"); ads.viewerLive.value = RemoteAdDetails(false, 0); waitFor(0) { false }
        assertTrue(asksThenGoesOn({ ads.mediaLive.value = on }) { ads.backAdLoading })   // the video viewer's back ad, by the images-inter flag
        player.click(R.id.play_btn_list)
        assertTrue(video.isPlaying)
        player.click(R.id.video_pause_btn)
        assertTrue(!video.isPlaying)
        // The shadow VideoView never prepares on its own; a 9000 ms duration and the prepared
        // callback give the seek bar a length.
        shadowOf(video).setDuration(9000); shadowOf(video).onPreparedListener.onPrepared(null)
        val seek = player.findViewById<SeekBar>(R.id.app_video_seekBar)
        val t = SystemClock.uptimeMillis(); val y = seek.height / 2f
        // A drag from the left edge to the middle, all stamped at t, has to move playback past 0.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to seek.width / 2f, MotionEvent.ACTION_UP to seek.width / 2f)
            .forEach { (action, x) -> seek.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
        assertTrue(video.currentPosition > 0)
        // A tap on the page switches to full screen, tagged "full", and hides the bottom controls.
        player.findViewById<ViewPager>(R.id.video_viewpager).getChildAt(0).performClick()
        assertEquals("full", player.findViewById<View>(R.id.main_layout).tag)
        assertEquals(View.GONE, player.findViewById<View>(R.id.app_video_bottom_box).visibility)
        player.click(R.id.layoutDownload)
        assertTrue(waitFor { File(saved, "b.mp4").exists() })
        player.click(R.id.layoutShare)
        assertTrue(waitFor { shadowOf(player).peekNextStartedActivity() != null })
        assertEquals("video/*", shared(player).type)
    }

    @Test fun saveTheStatuses() {
        val dash = granted("a.jpg" to 1000, "b.mp4" to 2000)
        val pager = open(dash, images(dash).binding!!.statusImageRecycler, 0, ImagesListActivitySDK30::class.java)
        pager.click(R.id.layoutDownload)
        assertTrue(waitFor { File(saved, "a.jpg").exists() })
        // A second save of the same status only shows the "already exists" toast.
        pager.click(R.id.layoutDownload)
        assertEquals(app.getString(R.string.already_exits), ShadowToast.getTextOfLatestToast())
        savedTab(dash).refreshStatuses()
        assertTrue(waitFor { savedTab(dash).adapter.files.map { (it as File).name } == listOf("a.jpg") })
        // With the saved copy removed, select all and download all save it again.
        File(saved, "a.jpg").delete()
        dash.click(R.id.select_all)
        dash.click(R.id.status_download_all)
        assertTrue(waitFor { File(saved, "a.jpg").exists() })
    }

    @Test fun shareAndRepostTheStatuses() {
        val dash = granted("a.jpg" to 1000, "b.mp4" to 2000)
        val pager = open(dash, images(dash).binding!!.statusImageRecycler, 0, ImagesListActivitySDK30::class.java)
        pager.click(R.id.layoutShare)
        assertEquals(Intent.ACTION_SEND, shared(pager).action)
        pager.click(R.id.layoutRepost)
        // The repost dialog's first option targets com.whatsapp; "other" leaves the package unset,
        // so any app can take it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.whatsapp).performClick(); waitFor(300) { false }
        assertEquals("com.whatsapp", shared(pager).`package`)
        pager.click(R.id.layoutRepost)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.other).performClick(); waitFor(300) { false }
        assertEquals(null, shared(pager).`package`)
        dash.click(R.id.select_all)
        dash.click(R.id.status_share_all)
        assertTrue(waitFor { shadowOf(dash).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // Several selected statuses are shared in one ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared(dash).action)
    }

    @Test fun theSavedTab() {
        val (dash, tab) = onSavedTab("s.jpg", "t.jpg")
        val viewer = open(dash, tab.binding!!.statusDownRecycler, 0, ShowImagePlusVideoListActivity::class.java)
        viewer.click(R.id.layoutShare)
        assertEquals(Intent.ACTION_SEND, shared(viewer).action)
        viewer.click(R.id.layoutRepost)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.whatsapp).performClick(); waitFor(300) { false }
        assertEquals("com.whatsapp", shared(viewer).`package`)
        // The file at position 0 is captured before the delete changes the list.
        val shown = (tab.adapter.files[0] as File)
        viewer.click(R.id.layoutDelete)
        // -1 is DialogInterface.BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        assertTrue(waitFor { !shown.exists() })
        tab.refreshStatuses()
        assertTrue(waitFor { tab.adapter.files.size == 1 })
        // An 800 ms hold long-presses the row to select it.
        tap(tab.binding!!.statusDownRecycler, 0, hold = 800)
        dash.click(R.id.delete_all)
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        assertTrue(waitFor { saved.list()!!.isEmpty() && tab.adapter.files.isEmpty() })
        assertTrue(progressDialogs().none { it.isShowing })
        // The selection bar is hidden once everything is deleted.
        assertEquals(View.GONE, dash.findViewById<View>(R.id.select_txt).visibility)
    }

    @Test fun deleteSavedStatusesWhenOneIsAlreadyGone() {
        val (dash, tab) = onSavedTab("s.jpg", "t.jpg")
        tap(tab.binding!!.statusDownRecycler, 0, hold = 800)
        dash.click(R.id.select_all)
        // The selection still lists s.jpg; the delete must remove t.jpg and close its progress
        // dialog.
        File(saved, "s.jpg").delete()                     // removed meanwhile, by another app
        dash.click(R.id.delete_all)
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        assertTrue(waitFor { !File(saved, "t.jpg").exists() })
        assertTrue(waitFor { progressDialogs().none { it.isShowing } })
    }

    @Test fun deleteInTheSavedViewerAtAPositionPastItsListDeletesNothing() {
        val (dash, tab) = onSavedTab("s.jpg")
        tap(tab.binding!!.statusDownRecycler, 0)
        val intent = generateSequence { shadowOf(dash).nextStartedActivity }.first { it.component?.className == ShowImagePlusVideoListActivity::class.java.name }
        // Position 1 is past the single saved status; confirming closes the dialog and the file
        // stays.
        val viewer = Robolectric.buildActivity(ShowImagePlusVideoListActivity::class.java, intent.putExtra("position", 1)).setup().get()
        viewer.click(R.id.layoutDelete)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(-1).performClick(); waitFor(300) { false }
        assertTrue(!dialog.isShowing && File(saved, "s.jpg").exists())
    }

    @Test fun anAdClosedAfterTheTabsAreGoneOpensNothing() {
        val dash = dashboard()
        val (img, vid, down) = Triple(images(dash), videos(dash), savedTab(dash))
        // Creates the view models as the ad loads would, before the status page and its tabs are
        // removed.
        img.imagesViewModel; vid.getMediaViewModel(); StatusDownloadFragment.getViewModel(down)   // as their ads' loads leave them
        dash.supportFragmentManager.beginTransaction().remove(statusPage(dash)).commitNow()
        generateSequence { shadowOf(dash).nextStartedActivity }.toList()
        (0..3).forEach {
            // Every index from 0 to 3 is tried, for all three callbacks, after the tabs are gone.
            StatusAdCallback(img, 0, it).onAdDismissedFullScreenContent()
            AdDismissCallback(vid, 0, it).onAdDismissedFullScreenContent()
            AdCallback(down, 0, it).onAdDismissedFullScreenContent()
        }
        assertEquals(null, shadowOf(dash).nextStartedActivity)
    }

    /**
     * The authority of the platform's external-storage documents provider.
     */
    companion object { const val DOCS = "com.android.externalstorage.documents" }
}
