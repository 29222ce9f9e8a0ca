package recover.deleted.messages.messagesrestore.view.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.widget.Button
import android.widget.LinearLayout
import android.content.ContentProvider
import android.content.ContentValues
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

/** The status saver (J3-J8) on statuses made in the account's folder of the test's external storage. */
@RunWith(RobolectricTestRunner::class)
class StatusSaverTest {
    /** The device's external-storage documents (document ids "primary:<path>"), on the test's external storage. */
    class StorageDocuments : ContentProvider() {
        private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.substringAfter(':'))
        override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, order: String?): Cursor {
            val id = DocumentsContract.getDocumentId(uri)
            val ids = if (uri.path!!.endsWith("/children")) file(id).list()!!.map { "$id/$it" } else listOf(id)
            val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)
            return MatrixCursor(columns).apply {
                ids.forEach { d -> addRow(columns.map { when (it) {
                    Document.COLUMN_DOCUMENT_ID -> d; Document.COLUMN_DISPLAY_NAME -> file(d).name
                    Document.COLUMN_LAST_MODIFIED -> file(d).lastModified(); Document.COLUMN_SIZE -> file(d).length()
                    Document.COLUMN_MIME_TYPE -> if (file(d).isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                    else -> 0 } }) }
            }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val media = "Android/media/com.whatsapp/WhatsApp/Media"

    @After fun tearDown() { org.koin.core.context.stopKoin() }

    private fun idle(ms: Long = 3000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun dump(v: android.view.View, d: Int) {
        if (v.visibility != 0) return
        val id = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("JOB10 " + "  ".repeat(d) + v.javaClass.simpleName + " #" + id + (if (v is android.widget.TextView) " '" + v.text + "'" else ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    private fun tap(rv: androidx.recyclerview.widget.RecyclerView, pos: Int) {
        val c = rv.layoutManager!!.findViewByPosition(pos)!!
        val x = c.left + c.width / 2f; val y = c.top + c.height / 2f; val t = android.os.SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test fun grantTheStatusFolder() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        Robolectric.setupContentProvider(StorageDocuments::class.java, AUTHORITY)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            android.content.pm.ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = AUTHORITY } })
        val statuses = File(Environment.getExternalStorageDirectory(), "$media/.Statuses").apply { mkdirs() }
        File(statuses, "a.jpg").writeBytes(byteArrayOf(1)); File(statuses, "b.mp4").writeBytes(byteArrayOf(2))
        File(statuses, "a.jpg").setLastModified(1000)
        shadowOf(app.contentResolver).registerInputStreamSupplier(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:$media"), "primary:$media/.Statuses/a.jpg")) { File(Environment.getExternalStorageDirectory(), "$media/.Statuses/a.jpg").inputStream() }
        shadowOf(app.contentResolver).registerInputStreamSupplier(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:$media"), "primary:$media/.Statuses/b.mp4")) { File(Environment.getExternalStorageDirectory(), "$media/.Statuses/b.mp4").inputStream() }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val dash = Robolectric.buildActivity(DashBoardAtivity::class.java).setup().get()
        idle(500)
        val dialog = ShadowDialog.getLatestDialog()
        println("JOB10 dialog " + dialog + " showing " + dialog?.isShowing)
        val buttons = (((dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)) as LinearLayout).getChildAt(2) as LinearLayout)
        (buttons.getChildAt(1) as Button).performClick()
        idle(500)
        var pick: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        while (true) { val p = shadowOf(dash).nextStartedActivityForResult ?: break; println("JOB10 pick " + p.intent + " code " + p.requestCode); if (p.requestCode == 12124) pick = p }
        println("JOB10 toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:$media")
        shadowOf(dash).receiveResult(pick!!.intent, Activity.RESULT_OK, Intent().setData(tree))
        idle(5000)
        println("JOB10 latest dialog " + ShadowDialog.getLatestDialog())
        val frag = dash.supportFragmentManager.findFragmentById(recover.deleted.messages.messagesrestore.R.id.status_fragment) as StatusSaverFragment
        val images = frag.childFragmentManager.findFragmentById(recover.deleted.messages.messagesrestore.R.id.image_fragment) as recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
        println("JOB10 images " + images.statusAdapter.files)
        val videos = frag.childFragmentManager.findFragmentById(recover.deleted.messages.messagesrestore.R.id.video_fragment) as recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment
        println("JOB10 videos " + videos.videoAdapter.currentItems + " " + videos.videoAdapter.pendingFiles+ " " + videos.videoAdapter.files)
        val rv = images.binding!!.statusImageRecycler
        println("JOB10 rv children " + rv.childCount + " vis " + rv.visibility + " h " + rv.height)
        tap(rv, 0)
        idle(500)
        val open = shadowOf(dash).nextStartedActivity
        println("JOB10 open " + open + " pos " + open?.getIntExtra("position", -9))
        val pager = Robolectric.buildActivity(recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30::class.java, open).setup().get()
        idle(500)
        val pb = org.robolectric.shadows.ShadowActivity::class.java
        println("JOB10 pager adapter count " + pager.findViewById<androidx.viewpager.widget.ViewPager>(recover.deleted.messages.messagesrestore.R.id.images_viewpager)?.adapter?.count)
        pager.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutDownload).performClick()
        idle(1500)
        println("JOB10 saved " + File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status").list()?.toList())
        pager.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutDownload).performClick()
        idle(500)
        println("JOB10 toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        pager.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutShare).performClick()
        println("JOB10 share " + shadowOf(pager).nextStartedActivity)
        pager.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutRepost).performClick()
        println("JOB10 repost dialog " + ShadowDialog.getLatestDialog())
        val down = frag.childFragmentManager.findFragmentById(recover.deleted.messages.messagesrestore.R.id.download_fragment) as StatusDownloadFragment
        down.refreshStatuses(); idle(1500)
        println("JOB10 saved tab " + down.adapter.files)
        val vrv = videos.binding!!.statusVideoRecycler
        println("JOB10 vrv children " + vrv.childCount + " h " + vrv.height)
        tap(vrv, 0); idle(500)
        val vopen = shadowOf(dash).nextStartedActivity
        println("JOB10 vopen " + vopen)
        val vp = Robolectric.buildActivity(recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30::class.java, vopen).setup().get()
        idle(1000)
        val R_ = recover.deleted.messages.messagesrestore.R.id::class.java
        vp.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.play_btn_list).performClick(); idle(300)
        val vv = vp.findViewById<android.widget.VideoView>(recover.deleted.messages.messagesrestore.R.id.video_preview_list)
        println("JOB10 playing " + vv.isPlaying + " state " + shadowOf(vv).currentVideoState)
        vp.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.video_pause_btn).performClick(); idle(300)
        println("JOB10 after pause " + vv.isPlaying + " state " + shadowOf(vv).currentVideoState)
        vp.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutDownload).performClick(); idle(1500)
        println("JOB10 v saved " + File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status").list()?.toList() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        vp.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutShare).performClick(); idle(1000)
        println("JOB10 v share " + shadowOf(vp).nextStartedActivity)
        vp.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.layoutRepost).performClick(); idle(1000)
        println("JOB10 v repost " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog()?.isShowing)
        // grid: select all + download all
        File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status").listFiles()!!.forEach { it.delete() }
        dash.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.select_all).performClick(); idle(300)
        println("JOB10 selected " + images.statusAdapter.selectedPositions)
        dash.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.status_download_all).performClick(); idle(1500)
        println("JOB10 all saved " + File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status").list()?.toList() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        dash.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.select_all).performClick(); idle(300)
        dash.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.select_all).performClick(); idle(300)
        dash.findViewById<android.view.View>(recover.deleted.messages.messagesrestore.R.id.status_share_all).performClick(); idle(1500)
        while (true) { val i = shadowOf(dash).nextStartedActivity ?: break; println("JOB10 share all " + i + " " + i.extras?.keySet()) }
        // saved tab
        down.refreshStatuses(); idle(1500)
        println("JOB10 saved tab " + down.adapter.files)
        frag.binding!!.viewPager.currentItem = 2; idle(300)
        val drv = down.binding!!.statusDownRecycler
        println("JOB10 drv children " + drv.childCount)
        tap(drv, 0); idle(500)
        val sopen = shadowOf(dash).nextStartedActivity
        println("JOB10 sopen " + sopen + " " + sopen?.extras?.keySet())
        val sp = Robolectric.buildActivity(recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity::class.java, sopen).setup().get()
        idle(1000)
        dump(sp.window.decorView, 0)
    }

    companion object { const val AUTHORITY = "com.android.externalstorage.documents" }
}
