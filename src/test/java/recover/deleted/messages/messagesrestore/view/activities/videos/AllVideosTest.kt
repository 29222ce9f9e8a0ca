/*
 * Exercises the all-videos list, its detail player, and the preview player that takes videos from
 * other apps, all against an in-memory media store. Store is registered under the media authority
 * and keeps inserted ContentValues in a static list, which setUp empties; video() writes a
 * zero-filled file and inserts its row. Screens load and copy on Dispatchers.IO, so tests poll
 * with waitFor while idling the main looper, then lay the list out so view holders exist. System
 * delete prompts come from Store.call, and confirmDelete plays the user's answer back.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.app.PendingIntent
import android.os.Bundle
import android.provider.MediaStore
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Video.Media
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import app.ads.AdsManager
import app.runnables.ActivityRunnable
import java.io.ByteArrayInputStream
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recover.deleted.messages.messagesrestore.R
import java.io.File
import recover.deleted.messages.messagesrestore.forgetFileProviderRoots
import recover.deleted.messages.messagesrestore.asksThenGoesOn
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails

/** The all-videos screen and its detail player, and videos handed over by other apps. */
@RunWith(RobolectricTestRunner::class)
class AllVideosTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /** The device's media store: the video rows the test puts in, newest first, looked up by path. */
    class Store : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "video/mp4"
        // Appends the row and answers with its 1-based position as the id, which query later
        // reports as _ID.
        override fun insert(uri: Uri, v: ContentValues?): Uri? { rows += v!!; return Uri.withAppendedPath(uri, "${rows.size}") }
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            // Without a projection, the cursor offers id, path and name columns.
            val c = MatrixCursor(p ?: arrayOf(Media._ID, Media.DATA, Media.DISPLAY_NAME))
            // Any selection is treated as a path match on its first argument; with no selection,
            // every row passes.
            rows.filter { s == null || it.getAsString(Media.DATA) == a!![0] }
                .sortedByDescending { if (o == null) 0 else it.getAsLong(Media.DATE_MODIFIED) }
                .forEach { r -> c.addRow(c.columnNames.map { if (it == Media._ID) rows.indexOf(r) + 1 else r.get(it) }) }
            return c
        }
        /** The system delete prompt (MediaStore.createDeleteRequest). */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            // Whatever method is called, the answer is a PendingIntent, which the screen launches
            // as its delete prompt.
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent("delete"), PendingIntent.FLAG_IMMUTABLE))
        }
        // The rows are kept in a companion object because Robolectric creates the provider
        // instance itself.
        companion object { val rows = ArrayList<ContentValues>() }
    }

    @Before fun setUp() {
        // Without this clear, rows from an earlier test would stay in the static list.
        Store.rows.clear()
        forgetFileProviderRoots()
        // Registers Store under the media authority, so the MediaStore uris used below resolve to
        // it.
        Robolectric.setupContentProvider(Store::class.java, "media")
        // Grants both the newer per-media permissions and the older storage permissions, so the
        // screens' permission checks pass.
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After fun tearDown() { org.koin.core.context.stopKoin() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A video file of [size] bytes and its media-store row. */
    private fun video(name: String, size: Int, duration: Long, modified: Long): File {
        // The file holds exactly size zero bytes, so its length agrees with the Media.SIZE stored
        // in the row.
        val f = File(Environment.getExternalStorageDirectory(), "Movies/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        ctx.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DATA, f.path); put(Media.DISPLAY_NAME, name); put(Media.SIZE, size.toLong())
            // DATE_ADDED copies DATE_MODIFIED, so the modified value alone decides newest-first
            // order.
            put(Media.DURATION, duration); put(Media.DATE_MODIFIED, modified); put(Media.DATE_ADDED, modified)
        })
        return f
    }

    /** Idles the main looper until [done], for up to 5 s (loads and copies run on Dispatchers.IO). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Gives up after 5 s even if done is still false, leaving the caller's assertion to report
        // the failure.
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    /** Waits for the list to show [n] rows, and lays it out. */
    private fun rows(rv: RecyclerView, n: Int): RecyclerView {
        waitFor { rv.adapter?.itemCount == n }
        // A measure pass and a fixed 1000x2000 layout create the child views and holders that
        // names() and findViewHolderForAdapterPosition read.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return rv
    }

    private fun main(): AllVideosMainActivity = Robolectric.buildActivity(AllVideosMainActivity::class.java).setup().get()

    /**
     * Reads the laid-out children in order, so the result reflects the list's current sort.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvVideoName).text.toString() }

    /**
     * Fires the latest popup menu's listener as if item id had been tapped, then runs the work it
     * posted.
     */
    private fun menu(id: Int) { val p = ShadowPopupMenu.getLatestPopupMenu(); shadowOf(p).onMenuItemClickListener.onMenuItemClick(p.menu.findItem(id)); idle() }

    /** Picks the [index]th entry of the sort menu (name, date, size, length). */
    private fun sortBy(a: AllVideosMainActivity, index: Int) {
        a.binding.rlFilter.performClick(); idle()
        (shadowOf(ctx).latestPopupWindow.contentView as ListView).performItemClick(null, index, 0); idle()
    }

    /**
     * The screens wrap their share intent in a chooser; this returns the intent inside it.
     */
    private fun chooser(a: Activity): Intent = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!

    private fun options(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.rlOptions).performClick()

    /** Answers the system delete prompt the screen launched. */
    private fun confirmDelete(a: ComponentActivity, result: Int = Activity.RESULT_OK) {
        // The delete prompt was launched as an IntentSender request. Dispatching its request code
        // with the result plays back the user's answer.
        val req = shadowOf(a).lastIntentSenderRequest!!
        a.activityResultRegistry.dispatchResult(req.requestCode, result, null); idle()
    }

    @Test
    fun drawerOpensAllVideosWithSortSearchAndOpen() {
        // b.mp4 is the newest and a.mp4 the next. short.mp4, the newest of all, lasts only 500 ms.
        video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000); video("short.mp4", 10, 500, 3000)
        val dash = Robolectric.buildActivity(DashBoardAtivity::class.java, Intent(ctx, DashBoardAtivity::class.java).putExtra("showInterAd", "false")).setup().get()
        dash.findViewById<View>(R.id.llVideos).performClick(); idle()
        // The drawer item's intent is reused, so the list screen starts with exactly what the
        // dashboard sent.
        val start = shadowOf(dash).nextStartedActivity
        val a = Robolectric.buildActivity(AllVideosMainActivity::class.java, start).setup().get()
        val rv = rows(a.binding.rvAllVideos, 2)
        assertEquals(listOf("b.mp4", "a.mp4"), names(rv))                  // newest first; the 0.5 s video is left out
        // Sorting by name first yields b before a; the arrow then flips the order.
        sortBy(a, 0); rows(rv, 2)
        assertEquals(listOf("b.mp4", "a.mp4"), names(rv))
        a.binding.rlArrow.performClick(); idle(); rows(rv, 2)
        assertEquals(listOf("a.mp4", "b.mp4"), names(rv))
        // By size, b.mp4 (300 bytes) lists before a.mp4 (100 bytes).
        sortBy(a, 2); rows(rv, 2)
        assertEquals(listOf("b.mp4", "a.mp4"), names(rv))
        // The query "a.m" matches only a.mp4, and the results show in the separate search list.
        a.binding.rlSearch.performClick(); a.binding.searchView.setQuery("a.m", false); idle()
        val found = rows(a.binding.rvSearchedVideos, 1)
        assertEquals(View.VISIBLE, found.visibility); assertEquals(listOf("a.mp4"), names(found))
        // Back first closes the search and restores the full list, rather than leaving the screen.
        a.onBackPressed(); idle()
        assertEquals(View.GONE, a.binding.searchView.visibility); assertEquals(View.VISIBLE, rv.visibility)
        // A query that matches nothing shows the no-results view; back hides it again.
        a.binding.rlSearch.performClick(); a.binding.searchView.setQuery("zzz", false); idle()
        assertEquals(View.VISIBLE, a.binding.llNoResultsAll.visibility)
        a.onBackPressed(); idle()
        assertEquals(View.VISIBLE, rv.visibility); assertEquals(View.GONE, a.binding.llNoResultsAll.visibility)
        // Tapping row 1 opens the detail screen, passing that adapter position.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rlParent).performClick(); idle()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(AllVideosDetailActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("position", -1))
    }

    @Test
    fun rowMenuSharesRenamesAndDeletes() {
        // a.mp4 is the older video, so it sits at row 1, which share and rename act on.
        val f = video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000)
        val a = main()
        val rv = rows(a.binding.rvAllVideos, 2)
        val options = { i: Int -> options(rv, i) }
        options(1); menu(R.id.itemShare)
        assertEquals(Intent.ACTION_SEND, chooser(a).action)
        options(1); menu(R.id.itemRename)
        val dialog = ShadowDialog.getLatestDialog()
        // The typed name has no extension; the rename adds .mp4, turning "clip" into clip.mp4.
        dialog.findViewById<EditText>(R.id.etInput).setText("clip")
        dialog.findViewById<View>(R.id.btnOk).performClick(); idle()
        assertFalse(f.exists()); assertTrue(File(f.parent, "clip.mp4").exists())
        // Row 0 is b.mp4; once the prompt is confirmed, one row is left and a success toast shows.
        options(0); menu(R.id.itemDelete)
        confirmDelete(a)
        assertEquals(1, a.binding.rvAllVideos.adapter!!.itemCount)
        assertEquals(a.getString(R.string.text_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameRefusesEmptyOrTakenNamesAndRefusedDeleteKeepsTheRow() {
        video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000)
        val a = main()
        val rv = rows(a.binding.rvAllVideos, 2)
        options(rv, 0); menu(R.id.itemRename)
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etInput)
        // Row 0 is b.mp4. An empty name, and the name "a" (taken, since a.mp4 exists), each raise
        // their own toast.
        for ((name, error) in listOf("" to R.string.error_empty_file_name, "a" to R.string.error_empty_file_exists)) {
            input.setText(name); dialog.findViewById<View>(R.id.btnOk).performClick(); idle()
            assertEquals(a.getString(error), ShadowToast.getTextOfLatestToast())
        }
        // After both refusals, the rename dialog stays open for another try.
        assertTrue(dialog.isShowing)
        options(rv, 0); menu(R.id.itemDelete)
        // A cancelled system prompt leaves both rows in the list.
        confirmDelete(a, Activity.RESULT_CANCELED)
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun selectionSharesAndDeletesTheSelected() {
        video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000)
        val a = main()
        val rv = rows(a.binding.rvAllVideos, 2)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val t = SystemClock.uptimeMillis()
        // A down event, then looper time past the long-press timeout, then an up event at the same
        // point make a long press, which starts selection with that row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.left + 10f, row.top + 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.left + 10f, row.top + 10f, 0)); idle()
        // The counter shows one video selected.
        assertEquals("1", a.binding.selectTxt.text.toString())
        a.binding.shareAll.performClick(); idle()
        assertEquals(1, chooser(a).getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        // Sharing ends selection mode, which hides the counter.
        assertEquals(View.GONE, a.binding.selectTxt.visibility)
        // Select all then marks both rows afresh.
        a.binding.selectAll.performClick(); idle()
        assertEquals("2", a.binding.selectTxt.text.toString())
        a.binding.deleteAll.performClick(); idle()
        confirmDelete(a)
        // Both selected videos go after a single confirmed prompt.
        assertEquals(0, a.binding.rvAllVideos.adapter!!.itemCount)
    }

    /** A rename whose move fails (a folder has meanwhile taken the new name) keeps the video and says so. */
    @Test
    fun failedRenameKeepsTheVideo() {
        val f = video("a.mp4", 100, 5000, 1000)
        val a = main()
        rows(a.binding.rvAllVideos, 1)
        // A directory now occupies clip.mp4, so moving the file onto that name fails.
        File(f.parent, "clip.mp4").mkdirs()
        // renameFile is called directly, skipping the dialog, so the failure comes from the move
        // itself.
        a.renameFile(a, a.videoAdapter!!.videos[0], 0, "clip", false); idle()
        assertTrue(f.exists())
        assertEquals(a.getString(R.string.text_rename_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun allSelectedAreShared() {
        video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000)
        val a = main()
        rows(a.binding.rvAllVideos, 2)
        a.binding.selectAll.performClick(); idle()
        a.binding.shareAll.performClick(); idle()
        assertEquals(2, chooser(a).getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    /** The app's own batch delete (below API 30): a video whose file survives stays listed, and the toast says so. */
    @Test
    fun batchDeleteKeepsAVideoWhoseFileSurvives() {
        video("a.mp4", 100, 5000, 1000)
        val b = video("b.mp4", 300, 2000, 2000)
        b.delete(); File(b, "x").mkdirs()                  // a folder that is not empty: its delete fails
        val a = main()
        val rv = rows(a.binding.rvAllVideos, 2)
        a.binding.selectAll.performClick(); idle()
        ActivityRunnable(a, 9).run()                       // what the delete dialog runs below API 30
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // After the reload, only b's row is left, and the error toast reports the file that
        // survived.
        assertEquals(listOf("b.mp4"), names(rows(rv, 1)))
        assertEquals(a.getString(R.string.text_delete_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailPlaysPausesNextResizesAndActs() {
        video("a.mp4", 100, 5000, 1000); video("b.mp4", 300, 2000, 2000); video("c.mp4", 200, 3000, 3000)
        val main = main()
        // Row 0 is c.mp4, the newest video, and the detail screen opens on it.
        rows(main.binding.rvAllVideos, 3).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlParent).performClick(); idle()
        val a = Robolectric.buildActivity(AllVideosDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val vv = shadowOf(a.binding.includeVideoPlayer.videoView)
        assertTrue(vv.videoPath.endsWith("c.mp4"))
        // Firing the prepared callback starts playback and hides the play button.
        vv.onPreparedListener.onPrepared(null); idle()
        assertEquals(ShadowVideoView.START, vv.currentVideoState); assertEquals(View.GONE, a.binding.videoPlayBtn.visibility)
        // The crop button resizes the player container; its width is checked after a layout pass
        // at 1080x1920 and equals the display width less 50.
        a.binding.includeVideoPlayer.cropImage.performClick(); idle()
        a.window.decorView.measure(0, 0); a.window.decorView.layout(0, 0, 1080, 1920)
        assertEquals(a.displayWidth!! - 50, a.binding.includeVideoPlayer.videoContainer.layoutParams.width)
        // The pause is checked after 200 ms of looper time, so the work it posted has run.
        a.binding.videoPauseBtn.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(ShadowVideoView.PAUSE, vv.currentVideoState); assertEquals(View.VISIBLE, a.binding.videoPlayBtn.visibility)
        a.binding.includeVideoPlayer.playImage.performClick()
        assertEquals(ShadowVideoView.START, vv.currentVideoState); assertEquals(View.GONE, a.binding.videoPlayBtn.visibility)
        // Next moves to the following video in the list, b.mp4.
        a.findViewById<View>(R.id.next_icon).performClick()
        assertTrue(vv.videoPath.endsWith("b.mp4"))
        // Completion moves on by itself, to a.mp4.
        vv.onCompletionListener.onCompletion(null); idle()
        assertTrue(vv.videoPath.endsWith("a.mp4"))
        a.binding.shareVideo.performClick(); idle()
        assertEquals(Intent.ACTION_SEND, chooser(a).action)
        a.binding.repostVideo.performClick(); idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.whatsapp).isShown)
        // Saving runs on Dispatchers.IO, so the test waits for its toast before checking for the
        // copy in the save folder under external storage.
        a.binding.saveVideo.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.saved_), ShadowToast.getTextOfLatestToast())
        assertTrue(File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status/a.mp4").exists())
        // Here delete asks through the app's own AlertDialog. Its positive button removes the file
        // from Movies and finishes the screen.
        a.binding.deletePost.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertFalse(File(Environment.getExternalStorageDirectory(), "Movies/a.mp4").exists())
        assertTrue(a.isFinishing)
    }

    /**
     * setPackage limits resolution to this app, so resolveActivity shows which of its activities
     * takes a video view intent.
     */
    private fun viewIntent(uri: Uri) = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4").setPackage(ctx.packageName)

    @Test
    fun videoFromAnotherAppOpensThePreviewPlayer() {
        val f = video("a.mp4", 100, 5000, 1000)
        val view = viewIntent(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, "1"))      // as a gallery hands it over
        assertEquals(VideoPreviewActivity::class.java.name, ctx.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val a = Robolectric.buildActivity(VideoPreviewActivity::class.java, view).setup().get()
        val vv = shadowOf(a.binding.includeVideoPlayer.videoView)
        // The row's _data names an existing file, so the player is given that path directly,
        // without a copy.
        assertEquals(f.absolutePath, vv.videoPath)
        waitFor { a.adsRequested }   // Then the remote images-inter flag makes it ask for its back ad, none filled
        val ads = GlobalContext.get().get<AdsManager>()
        // asksThenGoesOn is true only if backAdLoading rose right after the settings were posted
        // and fell once the looper idled.
        assertTrue(asksThenGoesOn({ ads.mediaLive.value = RemoteAdDetails(true, 0); ads.viewerLive.value = RemoteAdDetails(false, 0) }) { ads.backAdLoading })
        a.binding.playBtn.performClick(); idle()
        assertEquals(ShadowVideoView.START, vv.currentVideoState)
        a.binding.videoPauseBtn.performClick(); idle()
        assertEquals(ShadowVideoView.PAUSE, vv.currentVideoState)
        a.binding.sharePost.performClick(); idle()
        assertEquals(Intent.ACTION_SEND, chooser(a).action)
        a.binding.repost.performClick(); idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.whatsapp).isShown)
        a.binding.savePost.performClick(); idle()
        assertTrue(File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status/a.mp4").exists())
        a.binding.deletePost.performClick(); idle()
        // In this screen, delete goes through the system prompt; once it is answered OK, the
        // screen finishes.
        confirmDelete(a)
        assertTrue(a.isFinishing)
    }

    /** The provider's _data names a file this app cannot see: the video is copied from the uri and played. */
    @Test
    fun videoWhosePathNamesNoFileIsCopiedAndPlayed() {
        // The row's _data names a file that was never written to disk.
        val uri = ctx.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DATA, "/storage/emulated/0/Movies/a.mp4"); put(Media.DISPLAY_NAME, "a.mp4") })!!
        // The 100 bytes are available only as a stream the resolver returns for this uri.
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream(ByteArray(100)))
        // Maps any file descriptor the retriever opens to the data source "copy", so the width and
        // height registered below are found.
        DataSource.setFileDescriptorTransform { _, _ -> "copy" }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("copy"), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("copy"), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        val a = Robolectric.buildActivity(VideoPreviewActivity::class.java, viewIntent(uri)).setup().get()
        val vv = shadowOf(a.binding.includeVideoPlayer.videoView)
        waitFor { vv.videoPath != null }
        // The copy lands in the app's files folder under the row's display name, and is played
        // from there.
        assertEquals(File(a.filesDir, "a.mp4").path, vv.videoPath)
    }

    /** A file manager's content uri names no file: the video is copied into the app's files and played from there. */
    @Test
    fun videoWithoutAFilePathIsCopiedAndPlayed() {
        val f = video("a.mp4", 100, 5000, 1000)
        DataSource.setFileDescriptorTransform { _, _ -> "copy" }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("copy"), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("copy"), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        // A FileProvider uri for a real file; its query offers no _data column, so the screen
        // copies through the stream.
        val uri = FileProvider.getUriForFile(ctx, "recover.deleted.messages.messagesrestore.provider", f)
        val a = Robolectric.buildActivity(VideoPreviewActivity::class.java, viewIntent(uri)).setup().get()
        val vv = shadowOf(a.binding.includeVideoPlayer.videoView)
        waitFor { vv.videoPath != null }
        // The copy takes the file's name, so it plays from filesDir/a.mp4.
        assertEquals(File(a.filesDir, "a.mp4").path, vv.videoPath)
    }
}
