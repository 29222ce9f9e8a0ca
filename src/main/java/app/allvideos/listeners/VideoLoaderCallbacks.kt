/*
 * Supplies MediaStore video cursors to a LoaderManager. When a cursor arrives, it hands the cursor
 * and its column indexes to a load job on the main dispatcher, tied to the host's job. The private
 * constructor pairs owner with kind, and the public constructors fix that pairing as 0, 1 or 3, so
 * each branch's cast of owner matches its host. items is emptied on every loader creation, and the
 * load jobs receive this instance together with the shared Ref.ObjectRef slots that they fill per
 * row.
 */
package app.allvideos.listeners

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

// Loads device videos for one of several hosts; kind tells which host owner is.
class VideoLoaderCallbacks private constructor(val owner: Any, val kind: Int) :
    LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Cleared in every onCreateLoader branch, so each new load starts from an empty list. It is
     * reachable by the load jobs through this instance.
     */
    val items = ArrayList<Any?>()

    /**
     * Each constructor fixes kind from the host's type, so the later casts of owner use that type.
     */
    constructor(activity: AllVideosMainActivity) : this(activity, 0)
    constructor(activity: VideoPreviewActivity) : this(activity, 1)
    constructor(fragment: StatusSaverFragment) : this(fragment, 3)

    /**
     * Every branch queries EXTERNAL_CONTENT_URI with no selection, so all indexed external videos
     * are returned. The branches differ only in the context, the columns and the sort order.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (kind) {
            0 -> {
                items.clear()
                Timber.d("checkLoaded-onCreateLoader 0")
                // Kind 0 is the only branch that also asks for DISPLAY_NAME.
                val projection = arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DISPLAY_NAME
                )
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // Sorted by DATE_MODIFIED descending, so the most recently changed video comes
                // first.
                CursorLoader(
                    owner as AllVideosMainActivity,
                    uri,
                    projection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                )
            }
            1 -> {
                items.clear()
                Timber.d("checkLoaded-onCreateLoader 0")
                val projection = arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE
                )
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // Rows are ordered by DATE_TAKEN even though that column is not among those
                // returned.
                CursorLoader(
                    owner as VideoPreviewActivity,
                    uri,
                    projection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC"
                )
            }
            2 -> {
                items.clear()
                Timber.d("checkLoaded-onCreateLoader 0")
                val projection = arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE
                )
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                CursorLoader(
                    owner as VideoPreviewActivity,
                    uri,
                    projection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC"
                )
            }
            else -> {
                items.clear()
                Timber.d("checkLoaded-onCreateLoader 0")
                val projection = arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE
                )
                // context!! throws if the fragment has no context when the loader is created.
                val ctx = (owner as StatusSaverFragment).context!!
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                CursorLoader(
                    ctx,
                    uri,
                    projection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                )
            }
        }
    }

    /**
     * Only loader id 0 is processed. Column indexes are looked up once and passed with the cursor,
     * so the job can read each row by index.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val preCursor = cursor
        Timber.d("checkLoaded-onLoadFinished")
        val trimmedFileName = Ref.ObjectRef<String>()
        val descriptionTextView = Ref.ObjectRef<String>()
        val time = Ref.ObjectRef<Any?>()
        val duration = Ref.ObjectRef<String>()
        // duration is the only slot given a starting value, "0". The other slots start with a null
        // element until the job writes them.
        duration.element = "0"
        val fileSize = Ref.ObjectRef<String>()
        val createdDate = Ref.ObjectRef<String?>()
        // The slots are built before this check, so any other loader id just discards them.
        if (loader.id != 0) return

        // A null cursor does nothing for every kind.
        if (preCursor != null) when (kind) {
            0 -> {
                val host = owner as AllVideosMainActivity
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. All
                // four columns are in every projection above.
                val absolutePath = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val fileDate = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val gutterSize = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val id = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                // The host's job in the context becomes the parent of this coroutine, so
                // cancelling that job cancels the load. The cursor is read by the job after this
                // method has returned.
                GlobalScope.launch(Dispatchers.Main + host.job) {
                    // Argument order differs between the two job types: AllVideosLoadJob takes
                    // time before descriptionTextView, while VideoLoadCoroutine takes them the
                    // other way round.
                    AllVideosLoadJob(
                        absolutePath,
                        fileDate,
                        gutterSize,
                        id,
                        preCursor,
                        trimmedFileName,
                        fileSize,
                        duration,
                        createdDate,
                        time,
                        descriptionTextView,
                        this@VideoLoaderCallbacks,
                        host
                    ).load(this)
                }
            }
            1 -> {
                val host = owner as VideoPreviewActivity
                val descriptionWithFormatsColumn = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val outlineColumn = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val versionColumn = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val itemsCount = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                // load() is called through run so that it executes inside this launched coroutine.
                GlobalScope.launch(Dispatchers.Main + host.job) {
                    VideoLoadCoroutine(
                        descriptionWithFormatsColumn,
                        outlineColumn,
                        versionColumn,
                        itemsCount,
                        preCursor,
                        trimmedFileName,
                        fileSize,
                        duration,
                        createdDate,
                        descriptionTextView,
                        time,
                        this@VideoLoaderCallbacks,
                        host
                    ).run { load() }
                }
            }
            2 -> {
                val host = owner as VideoPreviewActivity
                val s = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val m = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val durationColumn = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val file = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                GlobalScope.launch(Dispatchers.Main + host.job) {
                    VideoLoadCoroutine(
                        s,
                        m,
                        durationColumn,
                        file,
                        preCursor,
                        trimmedFileName,
                        fileSize,
                        duration,
                        createdDate,
                        descriptionTextView,
                        time,
                        this@VideoLoaderCallbacks,
                        host
                    )
                }
            }
            else -> {
                // Kind 3 (StatusSaverFragment): see VideoLoaderCallbacksStatusKind.kt, kept out of the build.
            }
        }
    }

    /**
     * Nothing is released here, so items and any host state keep their last contents after a
     * reset.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
