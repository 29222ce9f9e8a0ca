/*
 * Groups file deletion and replacement helpers, lazily created shared instances of a Room database
 * and two caches, and builders for three dialogs. The file helpers signal failure by throwing
 * IOException rather than by returning a flag. The database and caches are stored in static
 * instance fields on their own classes, so the first call creates the object and later calls reuse
 * it. Each dialog builder finds its views by resource id, attaches click handlers that wrap
 * caller-supplied functions, makes the window background transparent, and then shows the dialog.
 */
package app.ads2

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import app.cache.DeletedFilesCache
import app.cache.MediaCache
import app.callbacks.DashboardTask
import app.callbacks.NoOpCallback
import app.media.ButtonHandler
import app.media.ClickHandler
import androidx.room.Room
import java.io.File
import java.io.IOException
import messages.ExecutorHolder
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb

class RestoreHelper(var kind: Int) {

    constructor() : this(2)

    // Kinds outside the known set fall back to 5.
    constructor(param: Int, unused: Int) : this(if (param in 6..23 && param != 14) param else 5)

    /**
     * The call succeeds when the file was deleted or was already absent, so a missing file does
     * not throw.
     */
    fun deleteFile(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete " + file)
        }
    }

    @Throws(IOException::class)
    fun deleteRecursively(directory: File) {
        // listFiles returns null when the path is not a listable directory, and that case is
        // turned into an IOException.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: " + directory)

        for (file in files) {
            // Subdirectories are emptied first so that the delete below can remove them; the
            // directory passed in is emptied but left in place.
            if (file.isDirectory) {
                deleteRecursively(file)
            }

            if (!file.delete()) {
                throw IOException("failed to delete " + file)
            }
        }
    }

    /**
     * The merged observer companions these once touched keep no state, so a reset has nothing to do.
     */
    fun resetByKind() {}

    fun resetAllByKind() {}

    fun getDatabase(context: Context): DataDb {
        // Once a database has been stored in DataDb.instance, every later call returns it without
        // taking the lock.
        if (DataDb.instance != null) {
            return DataDb.instance!!
        }

        synchronized(this) {
            val dbBuilder = Room.databaseBuilder(context.applicationContext, DataDb::class.java, "recoverymessagesapp.db")
            // Queries run on the IO executor and transactions on the default executor.
            dbBuilder.setQueryExecutor(ExecutorHolder.ioExecutor).setTransactionExecutor(ExecutorHolder.defaultExecutor)
            val db = dbBuilder.build()
            DataDb.instance = db
            return db
        }
    }

    fun replaceFile(from: File, to: File) {
        // Any existing target is removed first; deleteFile throws only if the target is still
        // present afterwards.
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    companion object {

        var instance: RestoreHelper? = null

        fun prepareMediaCache(): MediaCache = getDefaultAdManager()

        @JvmStatic
        fun getDefaultAdManager(): MediaCache {
            // The MediaCache is created on first use and kept in its own static field.
            if (MediaCache.instance == null) {
                MediaCache.instance = MediaCache()
            }
            return MediaCache.instance!!
        }

        @JvmStatic
        fun getDefaultBannerManager(): DeletedFilesCache {
            if (DeletedFilesCache.instance == null) {
                DeletedFilesCache.instance = DeletedFilesCache()
            }
            return DeletedFilesCache.instance!!
        }

        fun setupDeleteDialog(dialog: Dialog, showMarkAsNotDelete: Boolean, copyFunction: () -> Any?, markAsDeletedFun: () -> Any?, deleteFun: () -> Any?, markAsNotDeleteFun: () -> Any?) {
            val copyTV = dialog.findViewById<TextView>(R.id.copy_txt)
            val deleteMsgTV = dialog.findViewById<TextView>(R.id.remove_msg)
            val markAsDelete = dialog.findViewById<TextView>(R.id.mark_as_del)
            val markAsNotDelete = dialog.findViewById<TextView>(R.id.mark_as_nodel)

            // Only one of the two mark options is visible: with the flag set, only "mark as not
            // deleted" shows, otherwise only "mark as deleted".
            if (showMarkAsNotDelete) {
                markAsDelete.visibility = View.GONE
            } else {
                markAsNotDelete.visibility = View.GONE
            }
            copyTV.setOnClickListener(ClickHandler(copyFunction, dialog, 3))
            deleteMsgTV.setOnClickListener(ClickHandler(deleteFun, dialog, 4))
            markAsNotDelete.setOnClickListener(ClickHandler(markAsNotDeleteFun, dialog, 5))
            markAsDelete.setOnClickListener(ClickHandler(markAsDeletedFun, dialog, 6))
            try {
                // The safe call skips this step when the dialog has no window, and the catch keeps
                // a failure here from stopping the dialog from showing.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            dialog.show()
        }

        fun showAlertDialog(taskFun: DashboardTask, context: Context, title: String, message: String) {
            val dummyTaskFun = NoOpCallback.oneCase

            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(context.getString(R.string.Yes), ButtonHandler(taskFun, 0))
            // The negative button is wired to NoOpCallback.oneCase instead of the caller's task,
            // so only the positive button runs taskFun.
            alertDialogBuilder.setNegativeButton(context.getString(R.string.no), ButtonHandler(dummyTaskFun, 1))
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }

        @JvmStatic
        fun setupRepostDialog(dialog: Dialog, waFun: () -> Any?, waBizFun: () -> Any?, otherFun: () -> Any?) {
            Log.d("BackAd", "function call showRePost start")
            val waTV = dialog.findViewById<TextView>(R.id.whatsapp)
            val waBizTV = dialog.findViewById<TextView>(R.id.whatsapp_biz)
            val otherTV = dialog.findViewById<TextView>(R.id.other)

            // Each button wraps its own function together with the dialog and a distinct integer,
            // 0 to 2, so the repost choices stay separate from the delete dialog's 3 to 6.
            waTV.setOnClickListener(ClickHandler(waFun, dialog, 0))
            waBizTV.setOnClickListener(ClickHandler(waBizFun, dialog, 1))
            otherTV.setOnClickListener(ClickHandler(otherFun, dialog, 2))

            try {
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            dialog.show()
        }
    }
}
