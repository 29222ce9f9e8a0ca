/*
 * Acts as a no-argument callback for the media viewer, and the constructor's argument order picks
 * the variant: files first gives 0, activity first gives 1. Variant 0 only hands the file at
 * currentPosition to the media scanner, with a MediaScanListener numbered by file type. Variant 1
 * deletes that file itself, rescans its path, refreshes the player state and leaves the screen.
 */
package app.callbacks

import android.media.MediaScannerConnection
import android.util.Log
import app.media.MediaScanCompletedListener
import app.media.getFileType
import app.types.MediaType
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity

/* ----- Deletes or rescans the file at the current position ----- */
internal class DeleteFileAction private constructor(
    private val variant: Int,
    private val activity: ShowImagePlusVideoListActivity,
   private val files: ArrayList<File>,
) : () -> Unit {
   /**
    * Takes the same arguments as the other secondary constructor in swapped order, and only the
    * order tells them apart, so swapping them at a call site changes the behaviour.
    */
   constructor( files: ArrayList<File>,activity: ShowImagePlusVideoListActivity) : this(0,activity, files)

    constructor(activity: ShowImagePlusVideoListActivity,files: ArrayList<File>) : this(1,activity, files)


    override fun invoke() {

        when(variant){
            0 -> {
                Log.d("Check",
                    "deleteStatus: " + "check for delete >= R")
                // An invalid currentPosition leaves nothing to delete; the dialog still closes.
                val file = files.getOrNull(activity.currentPosition) ?: return
                // Listener numbers are 0 for an image, 1 for audio and 2 for any other type.
                if (getFileType(((file).name)) == MediaType.IMAGE) {
                    Log.d("Check", "delete file path ${(file).path}")
                    Log.d("Check", "delete file absolute path ${(file).absolutePath}")
                    MediaScannerConnection.scanFile(activity,
                        arrayOf((file).absolutePath),
                        null,
                        MediaScanListener(activity, 0))
                } else if (getFileType(((file).name)) == MediaType.AUDIO) {
                    MediaScannerConnection.scanFile(activity,
                        arrayOf((file).absolutePath),
                        null,
                        MediaScanListener(activity, 1))
                } else {
                    MediaScannerConnection.scanFile(activity,
                        arrayOf((file).absolutePath),
                        null,
                        MediaScanListener(activity, 2))
                }


            }

            else -> {

                // Does nothing when currentPosition is outside the list, for example -1 or a value
                // equal to files.size.
                if (activity.currentPosition > -1 && activity.currentPosition < (files)!!.size) {

                    // Set before the delete and before onBackPressed, so the flag is already in
                    // place when the back handling runs.
                    activity.exitDirectly = true
                    File((files)!![activity.currentPosition].absolutePath).delete()
                    // The path is scanned after the file is removed so the media store can update
                    // its entry for that path.
                    MediaScannerConnection.scanFile(activity,
                        arrayOf((files)!![activity.currentPosition].absolutePath),
                        null,
                        MediaScanCompletedListener(3))
                    // Tells the shared player state that the media changed before leaving the screen.
                    activity.getPlayerViewModel().refresh()


                    // Going back closes the viewer after the delete, with exitDirectly set
                    // just before.
                    activity.onBackPressed()
                }
            }
        }

    }
}
