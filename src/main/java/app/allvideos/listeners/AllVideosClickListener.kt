/*
 * Routes every tap on the all-videos screen to one of several actions, picked by the integer
 * `action` fixed when each listener is made. Most branches read or change state held on
 * `AllVideosMainActivity`: its binding views, `progressViewModel`, `sortOption`, `sortPopup` and
 * the adapter's `selectedVideos`. Search mode is tracked in `progressViewModel.showDialog`: the
 * search branch sets it, and the back branch reads it to decide between leaving search and leaving
 * the screen. Sort changes write a new `SortOption` and then call `refreshVideos`. Delete and
 * share work on the adapter's current selection and end in a system delete request, an older-API
 * dialog, or a share chooser.
 */
package app.allvideos.listeners

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import app.allvideos.listeners.AllVideosMenuHandler
import app.callbacks.BaseActivityCallback
import app.logging.Analytics
import app.media.showDeleteFilesDialog
import app.runnables.ActivityRunnable
import sortoptions.SortOption
import app.models.VideoItem
import java.io.File
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortTypeOrder
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity

/**
 * One instance is made per control, with `action` picking the branch in `onClick`. Any value not
 * matched below falls through to `clearSelection`.
 */
class AllVideosClickListener(val activity: AllVideosMainActivity, val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // Action 0 only asks the activity to check storage permission. What follows from
                // that is left to the activity.
                activity.checkStoragePermission()
            }
            // Action 1 is the back control. The `as Boolean` cast assumes `showDialog` already
            // holds a value, which action 2 sets to true on entering search.
            1 -> {
                (activity.progressViewModel.showDialog.value as Boolean).let {isSelected->
                    if (isSelected){
                        // While search is open, back only leaves search and stays on this screen.
                        activity.exitSearch()

                    }else{
                        // Dismisses the sort popup first, so it is not left open over the screen
                        // being closed.
                        activity.sortPopup?.isShowing!!.let { isMenuVisible->
                            if (isMenuVisible){
                                activity.sortPopup?.dismiss()
                            }
                        }

                        // Clearing `selectedFiles` before going back leaves no stale selection in
                        // the shared view model.
                        activity.progressViewModel.selectedFiles.value = null

                        // Stores a persistent flag in the ads manager's store before the screen
                        // closes.
                        activity.adsManager.tinyDb.putBoolean("IsVideoScreenOpened",true)
                        activity.onBackPressed()
                    }

                }
            }
            // Action 2 opens search: it hides the header arrow, title, search and filter views and
            // shows the search view in their place.
            2 -> {
                activity.getBinding().ivArrow?.visibility =View.GONE
                activity.getBinding().plHeaderTxt?.visibility =View.GONE
                activity.getBinding().rlSearch?.visibility =View.GONE
                activity.getBinding().rlFilter?.visibility =View.GONE

                activity.getBinding().searchView?.visibility =View.VISIBLE

                // Marks search mode, so the next press of action 1 leaves search instead of
                // closing the screen.
                activity.progressViewModel.showDialog.value = true
                try {
                    val imm: InputMethodManager =
                        activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Forces the soft keyboard to show. Focusing and un-iconifying the view then
                    // direct typing into the query field.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    activity.getBinding().searchView?.visibility = View.VISIBLE
                    activity.getBinding().searchView.requestFocus()
                    activity.getBinding().searchView.setIconified(false)
                    activity.getBinding().searchView.isClickable = true
                    // Query text changes are handled by `BaseActivityCallback` with mode 1,
                    // attached each time search opens.
                    activity.getBinding().searchView.setOnQueryTextListener(BaseActivityCallback(activity, 1))
                } catch (e: Exception) {
                    // Any failure while showing the keyboard or setting up the search view is only
                    // printed, and search mode stays set.
                    e.printStackTrace()
                }
            }
            // Action 3 wires the rows of `sortPopup` and then shows a separate `PopupMenu`. The
            // `!!` lookups require the popup's content view to hold all eight ids.
            3 -> {
                val rlByName : RelativeLayout = activity.sortPopup?.contentView?.findViewById(R.id.rlByName)!!
                val rlByDate : RelativeLayout = activity.sortPopup?.contentView?.findViewById(R.id.rlByDate)!!
                val rlBySize : RelativeLayout = activity.sortPopup?.contentView?.findViewById(R.id.rlBySize)!!
                val rlByLength : RelativeLayout = activity.sortPopup?.contentView?.findViewById(R.id.rlByLength)!!
                val ivByName : ImageView = activity.sortPopup?.contentView?.findViewById(R.id.ivByName)!!
                val ivByDate : ImageView = activity.sortPopup?.contentView?.findViewById(R.id.ivByDate)!!
                val ivBySize : ImageView = activity.sortPopup?.contentView?.findViewById(R.id.ivBySize)!!
                val ivByLength : ImageView = activity.sortPopup?.contentView?.findViewById(R.id.ivByLength)!!


                // Each row gets a `SortOptionClickListener` with the four icons in a fixed order,
                // then the three other rows, then its own row last, and finally its index (name 0,
                // date 1, size 2, length 3).
                rlByName.setOnClickListener(
                    SortOptionClickListener(
                        ivByName,
                        ivByDate,
                        ivBySize,
                        ivByLength,
                        rlByDate,
                        rlBySize,
                        rlByLength,
                        rlByName,
                        activity,
                        0
                    )
                )
                rlByDate.setOnClickListener(
                    SortOptionClickListener(
                        ivByName,
                        ivByDate,
                        ivBySize,
                        ivByLength,
                        rlByName,
                        rlBySize,
                        rlByLength,
                        rlByDate,
                        activity,
                        1
                    )
                )
                rlBySize.setOnClickListener(
                    SortOptionClickListener(
                        ivByName,
                        ivByDate,
                        ivBySize,
                        ivByLength,
                        rlByDate,
                        rlByName,
                        rlByLength,
                        rlBySize,
                        activity,
                        2
                    )
                )
                rlByLength.setOnClickListener(
                    SortOptionClickListener(
                        ivByName,
                        ivByDate,
                        ivBySize,
                        ivByLength,
                        rlByDate,
                        rlBySize,
                        rlByName,
                        rlByLength,
                        activity,
                        3
                    )
                )

                // The theme wrapper styles the popup menu, and `rlFilter` is its anchor.
                val themedContext = ContextThemeWrapper(activity, R.style.ThemePDFViewPopup)
                val popupMenu = PopupMenu(themedContext, activity.getBinding().rlFilter)
                // `menu` is fetched before `inflate`, but `PopupMenu.inflate` fills this same menu
                // object, so the `findItem` calls below find the inflated items.
                val menu = popupMenu.menu //menu which is set
                popupMenu.inflate(R.menu.sort_menu) //passing the menuitem to inflate


                (activity.sortOption.type as VideoSortType).let {type ->
                    if (type == VideoSortType.NAME){
                        // Only the item for the current sort type is checked. A type outside these
                        // four leaves every item unchecked.
                        menu.findItem(R.id.name).isChecked = true
                    }else if (type == VideoSortType.DATE){
                        menu.findItem(R.id.date).isChecked = true
                    }else if (type == VideoSortType.SIZE){
                        menu.findItem(R.id.size).isChecked = true
                    }else if (type == VideoSortType.LENGTH){
                        menu.findItem(R.id.length).isChecked = true
                    }
                }


                // The menu choice is handled by `AllVideosMenuHandler`, and the popup shows only
                // after the checked state is set.
                popupMenu.setOnMenuItemClickListener(AllVideosMenuHandler( activity))
                popupMenu.show()
            }
            // Action 4 flips the order of the current sort type and sets the arrow to up for
            // ascending or down for descending. For example, NAME+DSC becomes NAME+ASC with an up
            // arrow and one refresh.
            4 -> {
                activity.sortOption.let {
                    // Each block reads `activity.sortOption` again, after any earlier block has
                    // replaced it. The type never changes, so at most one block matches and only
                    // one flip happens per tap.
                    if ((it.type == VideoSortType.NAME) && (it.order == VideoSortTypeOrder.DSC)) {
                        activity.sortOption = SortOption(VideoSortType.NAME, VideoSortTypeOrder.ASC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_up)
                        activity.refreshVideos(isSelection = false)
                    } else if (it.type == VideoSortType.NAME && it.order == VideoSortTypeOrder.ASC) {
                        activity.sortOption = SortOption(VideoSortType.NAME, VideoSortTypeOrder.DSC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_down)
                        activity.refreshVideos(isSelection = false)
                    }
                }
                activity.sortOption.let {
                    if ((it.type == VideoSortType.DATE) && (it.order == VideoSortTypeOrder.DSC)) {
                        activity.sortOption = SortOption(VideoSortType.DATE, VideoSortTypeOrder.ASC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_up)
                        activity.refreshVideos(isSelection = false)
                    } else if (it.type == VideoSortType.DATE && it.order == VideoSortTypeOrder.ASC) {
                        activity.sortOption = SortOption(VideoSortType.DATE, VideoSortTypeOrder.DSC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_down)
                        activity.refreshVideos(isSelection = false)
                    }
                }
                activity.sortOption.let {
                    if ((it.type == VideoSortType.SIZE) && (it.order == VideoSortTypeOrder.DSC)) {
                        activity.sortOption = SortOption(VideoSortType.SIZE, VideoSortTypeOrder.ASC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_up)
                        activity.refreshVideos(isSelection = false)
                    } else if (it.type == VideoSortType.SIZE && it.order == VideoSortTypeOrder.ASC) {
                        activity.sortOption = SortOption(VideoSortType.SIZE, VideoSortTypeOrder.DSC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_down)
                        activity.refreshVideos(isSelection = false)
                    }
                }
                // This last block differs from the others. If the type is not LENGTH it returns
                // from `onClick`, and for LENGTH the single refresh happens after the if/else.
                activity.sortOption.let {
                    if ((it.type == VideoSortType.LENGTH) && (it.order == VideoSortTypeOrder.DSC)) {
                        activity.sortOption = SortOption(VideoSortType.LENGTH, VideoSortTypeOrder.ASC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_up)

                    } else if (it.type == VideoSortType.LENGTH && it.order == VideoSortTypeOrder.ASC) {
                        activity.sortOption = SortOption(VideoSortType.LENGTH, VideoSortTypeOrder.DSC)
                        activity.getBinding().ivArrow.setImageResource(R.drawable.ic_arrow_down)

                    } else {
                        return
                    }
                    activity.refreshVideos(isSelection = false)
                }
            }
            // Action 5 toggles select-all, keeping its state in the `selectAll` view's tag string.
            5 -> {
                if (activity.getBinding().selectAll.tag.equals("state_unselected")) {
                    activity.getBinding().selectAll.tag = "state_selected"
                    activity.videosAdapter?.apply {
                        // Clearing before `addAll` keeps each video in the selection only once,
                        // even if some were already selected.
                        selectedVideos.clear()
                        selectedVideos.addAll(videos)
                        notifyDataSetChanged()
                    }

                    // `isScanning` is set and selection mode shown after the adapter is updated,
                    // and the filter control is hidden while everything is selected.
                    activity.progressViewModel.isScanning = true
                    activity.showSelectionMode()
                    activity.getBinding().rlFilter?.visibility =View.GONE

                    val selectedVideoCount:String = activity.videosAdapter?.selectedVideos?.size.toString()
                } else {
                    // The second tap resets the tag and lets `clearSelection` undo the selection
                    // state.
                    activity.getBinding().selectAll.tag = "state_unselected"
                    activity.clearSelection()

                }
            }
            // Action 6 deletes the selection. On Android 11 and later it asks the system to
            // confirm a MediaStore delete request, and older versions use the app's own dialog.
            6 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    activity.videosAdapter?.let {
                        // An empty or null selection does nothing on this path.
                        val array = it.selectedVideos?.let { it }
                        if (!(array.isNullOrEmpty())) {
                            val _uriArrayList = ArrayList<Uri?>()


                            // Builds one MediaStore content URI per selected file. Items whose
                            // file is missing, has no MediaStore row, or throws during lookup are
                            // skipped instead of stopping the whole delete.
                            for (position in 0 until array.size) {
                                Log.i("adapter:",  "1position|:$position"
                                )
                                val absolutePath = (array[position] as VideoItem).path
                                val uri: Uri? = try {
                                    // The flag is reset to false before each item's lookup.
                                    activity.isFileDeleted = false
                                    val file: File = File(absolutePath)
                                    Analytics.log("checkDelete- $file")
                                    // first media store entry found for this file
                                    var fileUri: Uri? = null
                                    if (file.exists()) {
                                        val contentResolver = activity.contentResolver
                                        val filePath = file.absolutePath

                                        // The row is matched on the `DATA` column equal to the
                                        // file's absolute path, passed as a bound argument instead
                                        // of being joined into the query.
                                        val where = MediaStore.Video.Media.DATA + "=?"
                                        val selectionArgs = arrayOf(filePath)
                                        val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
                                        val cursor: Cursor? = contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, null)
                                        if (cursor != null) {
                                            while (cursor.moveToNext()) {
                                                val videoColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                                                // `_ID` is read as a string and parsed. A value that
                                                // will not parse throws to the outer catch, and the
                                                // item then counts as not found.
                                                val id = cursor.getString(videoColumn).toLong()
                                                Analytics.log("checkFileID- $id")

                                                try {
                                                    val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                                                    fileUri = contentUri
                                                    break

                                                } catch (e: SecurityException) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                        val recoverableSecurityException = e as? RecoverableSecurityException
                                                            ?: throw e
                                                        recoverableSecurityException.userAction.actionIntent.intentSender
                                                    } else {
                                                        throw e
                                                    }
                                                }
                                            }
                                            // The cursor is closed once the loop ends.
                                            cursor.close()
                                        }
                                    }
                                    fileUri


                                } catch (e: Exception) {
                                    // Any exception inside the lookup is logged and turns into a
                                    // null URI, so that file is left out of the request.
                                    Analytics.log("checkDeleteExxxx- $e")
                                    null
                                }
                                if (uri != null) {
                                    _uriArrayList.add(uri)
                                }
                            }
                            // If no selected file resolved to a URI, no request is made and
                            // nothing happens.
                            if (!_uriArrayList.isNullOrEmpty()) {
                                var intentSender: IntentSender? = null
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) intentSender =
                                    MediaStore.createDeleteRequest(activity.contentResolver, _uriArrayList).intentSender
                                if (intentSender != null) {
                                    // The flag is set before launching, so it is already in place
                                    // when `storageIntentLauncher` reports the result.
                                    activity.isSingleDelete = false
                                    activity.storageIntentLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                                }
                            }
                        }
                    }
                } else {
                    // Below Android 11 the confirmation is `showDeleteFilesDialog`, which gets the
                    // `run` of `ActivityRunnable` with mode 9.
                    val myRunnable: Runnable = ActivityRunnable(activity, 9)
                    showDeleteFilesDialog(activity, myRunnable::run)
                }
            }
            // Action 7 shares the selected videos through a chooser, using FileProvider URIs.
            7 -> {
                val uriSharingList = ArrayList<Uri>()

                activity.videosAdapter?.selectedVideos?.let { arraySelected ->

                activity.videosAdapter?.videos?.let { array ->
                    if (array.isNotEmpty() && (arraySelected!= null)  && arraySelected.size > 0 &&
                        arraySelected.size <= array.size
                    ) {

                            for (i in 0 until arraySelected.size) {
                                val path = (arraySelected[i] as VideoItem).path
                                val file = File(path)
                                if (file.exists()) {
                                    // Each existing file is given a content URI under the app's
                                    // provider authority. Files no longer on disk are skipped
                                    // silently.
                                    val uri = FileProvider.getUriForFile(
                                        activity,
                                        "recover.deleted.messages.messagesrestore.provider", file
                                    )
                                    uriSharingList.add(uri)
                                }
                            }
                            if (uriSharingList.isNotEmpty()) {
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND_MULTIPLE
                                sendIntent.type = "application/octet-stream"
                                sendIntent.type = "video/mp4"
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    activity.getString(R.string.share_txt) + activity.getString(
                                        R.string.app_share_link
                                    )
                                )
                                // The read grant allows the receiving app to open the provider
                                // URIs in `EXTRA_STREAM`.
                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //passing the sharing flags
                                sendIntent.putParcelableArrayListExtra( //passing the array list of multiple files
                                    Intent.EXTRA_STREAM, uriSharingList
                                )
                                // The chooser lists the apps that can take `ACTION_SEND_MULTIPLE`
                                // for this type, along with the share text and link.
                                val chooser = Intent.createChooser(sendIntent, activity.getString(R.string.send))
                                activity.startActivity(chooser) //starting the sharing activity
                            }
                            // The selection is cleared whenever the size check passed, even when
                            // no file still existed and so nothing was shared.
                            activity.clearSelection()
                        }
                    }
                }
            }

            else -> {
                activity.clearSelection()
            }
        }



    }
}
