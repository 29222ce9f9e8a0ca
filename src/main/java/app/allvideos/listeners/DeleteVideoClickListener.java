/*
 * Handles the confirm button of a delete dialog for one video. It removes the file from disk, asks
 * the media scanner to rescan its path, then drops the item from the activity's adapter lists and
 * republishes the full list through the progress view model. The disk step and the list step sit
 * in separate try blocks, so a failed delete leaves every list untouched. The lists change only
 * after the file is gone or was already missing. useSecondList decides whether position indexes
 * the full list or the search list.
 */
package app.allvideos.listeners;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.videos.pager.SelectionState;
import app.media.MediaScanCompletedListener;
import app.videos.pager.SecondVideosAdapter;
import app.models.VideoItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

public final class DeleteVideoClickListener implements View.OnClickListener {

    /**
     * The item being deleted; its path drives the disk step, and its own position is used for the
     * full list when the search list is active.
     */
    public final VideoItem selectedFile;
    public final AllVideosMainActivity activity;
    public final AlertDialog dialog;
    public final int position;
    public final boolean useSecondList;

    public DeleteVideoClickListener(AlertDialog deleteDialog, VideoItem videoItem, AllVideosMainActivity allVideosMainActivity, boolean useSecondList, int position) {
        this.dialog = deleteDialog;
        this.selectedFile = videoItem;
        this.activity = allVideosMainActivity;
        this.useSecondList = useSecondList;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoItem selectedFile = this.selectedFile;
        AllVideosMainActivity activity = this.activity;
        // The dialog is closed before any work, so it is gone even when the delete fails and only
        // the toast reports the error.
        this.dialog.dismiss();
        ArrayList list = null;
        try {
            File file = new File(selectedFile.path);
            // A path that no longer exists skips deletion but still goes on to the scan and the
            // list removal, so a file removed elsewhere is dropped from the lists as a success.
            if (file.exists()) {
                file.delete();
                // The second attempt goes through the canonical path, which can differ from
                // selectedFile.path when the path holds relative parts or links.
                file.getCanonicalFile().delete();
                if (file.exists()) {
                    // Context.deleteFile only reaches a file of that name in the app's private
                    // files directory; it is the last attempt before giving up.
                    activity.deleteFile(file.getName());
                }
                // If the file is still present after all three attempts, the IOException jumps to
                // the catch, which shows the error toast and returns before any list is touched.
                if (file.exists()) {
                    throw new IOException("File could not be deleted");
                }
            }
            String[] paths = {selectedFile.path};
            MediaScanCompletedListener scanListener = new MediaScanCompletedListener(0);
            // Rescanning the deleted path lets the media store drop its entry for it.
            MediaScannerConnection.scanFile(activity, paths, null, scanListener);
            activity.filesChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.text_delete_error), 0).show();
            return;
        }
        try {
            // Without the search list, position indexes the full list held by videoAdapter
            // directly.
            if (!this.useSecondList) {
                SelectionState allAdapter = activity.videoAdapter;
                if (allAdapter != null && allAdapter.videos != null) {
                    allAdapter.videos.remove(this.position);
                }
                if (activity.videoAdapter != null) {
                    activity.videoAdapter.notifyDataSetChanged();
                }
            } else {
                // The item is removed from the full list by its own index and from the second list by the clicked position
                SelectionState allAdapter = activity.videoAdapter;
                if (allAdapter != null && allAdapter.videos != null) {
                    allAdapter.videos.remove(selectedFile.position);
                }
                if (activity.videoAdapter != null) {
                    activity.videoAdapter.notifyDataSetChanged();
                }
                SecondVideosAdapter secondAdapter = activity.searchAdapter;
                if (secondAdapter != null && secondAdapter.videos != null) {
                    secondAdapter.videos.remove(this.position);
                }
                if (activity.searchAdapter != null) {
                    activity.searchAdapter.notifyDataSetChanged();
                }
                SecondVideosAdapter currentSecondAdapter = activity.searchAdapter;
                Intrinsics.checkNotNull(currentSecondAdapter);
                // checkNotNull throws when searchAdapter is null, which lands in the catch below;
                // a search list emptied by this removal makes the activity leave search.
                if (currentSecondAdapter.videos.size() == 0) {
                    activity.exitSearch();
                }
            }
            // The view model's files is set to the full list after removal, or to null when
            // videoAdapter is null.
            MutableLiveData liveData = activity.getProgressViewModel().files;
            if (activity.videoAdapter != null) {
                list = activity.videoAdapter.videos;
            }
            liveData.setValue(list);
            Toast.makeText(activity, activity.getString(R.string.text_delete_success), 0).show();
        } catch (Exception e) {
            // A failure in the list step shows the delete error toast even though the file is
            // already gone from disk.
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.text_delete_error), 0).show();
        }
    }
}
