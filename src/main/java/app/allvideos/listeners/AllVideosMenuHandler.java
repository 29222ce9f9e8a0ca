/*
 * Handles two callbacks for AllVideosMainActivity: the result of a delete request and clicks in
 * the sort popup menu. onActivityResult finishes a delete only on RESULT_OK and API 30 or later.
 * It uses the single-delete fields that AllVideosMainObserver stores before calling deleteVideo,
 * or the adapter's selectedVideos for a bulk delete. onMenuItemClick sets a descending SortOption
 * by name, date, size or length and then sorts again.
 */
package app.allvideos.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.databinding.ActivityAllVideoListMainBinding;
import androidx.appcompat.widget.PopupMenu;
import app.videos.pager.SecondVideosAdapter;
import app.videos.pager.SelectionState;
import sortoptions.SortOption;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType;
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortTypeOrder;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

public final class AllVideosMenuHandler implements ActivityResultCallback, PopupMenu.OnMenuItemClickListener {
    public final AllVideosMainActivity activity;

    public AllVideosMenuHandler(AllVideosMainActivity allVideosMainActivity) {
        this.activity = allVideosMainActivity;
    }

    /**
     * isSingleDelete chooses the branch: true means one row was deleted, false means the current
     * selection was deleted.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        AllVideosMainActivity allVideosMainActivity = this.activity;
        Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "it");
        // A cancelled consent leaves every list and the selection unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (allVideosMainActivity.isSingleDelete) {
                // isDeleting makes AllVideosMainObserver skip incoming file lists, so no list
                // update rebuilds the lists while they are edited below.
                allVideosMainActivity.isDeleting = true;
                ArrayList list = null;
                // A delete started from search must be removed from two lists: the main adapter
                // drops the entry given by pendingIndex, and the search adapter drops the one
                // given by pendingPosition.
                if (allVideosMainActivity.fromSearch) {
                    SelectionState selectionState = allVideosMainActivity.videoAdapter;
                    if (selectionState != null) {
                        ArrayList items = selectionState.videos;
                        if (items != null) {
                            Object removed = items.remove(allVideosMainActivity.pendingIndex);
                        }
                    }
                    SelectionState mainAdapter = allVideosMainActivity.videoAdapter;
                    if (mainAdapter != null) {
                        mainAdapter.notifyDataSetChanged();
                    }
                    SecondVideosAdapter secondAdapter = allVideosMainActivity.searchAdapter;
                    if (secondAdapter != null) {
                        ArrayList secondItems = secondAdapter.videos;
                        if (secondItems != null) {
                            Object removed = secondItems.remove(allVideosMainActivity.pendingPosition);
                        }
                    }
                    SecondVideosAdapter secondAdapterToNotify = allVideosMainActivity.searchAdapter;
                    if (secondAdapterToNotify != null) {
                        secondAdapterToNotify.notifyDataSetChanged();
                    }
                    // Search is left once its list is empty. checkNotNull throws here if there is
                    // no search adapter.
                    SecondVideosAdapter checkedSecondAdapter = allVideosMainActivity.searchAdapter;
                    Intrinsics.checkNotNull(checkedSecondAdapter);
                    if (checkedSecondAdapter.videos.size() == 0) {
                        allVideosMainActivity.exitSearch();
                    }
                    // The main adapter's own list, not a copy, is posted to files; if videoAdapter
                    // is null, null is posted.
                    MutableLiveData videoItems = allVideosMainActivity.getProgressViewModel().files;
                    SelectionState currentAdapter = allVideosMainActivity.videoAdapter;
                    if (currentAdapter != null) {
                        list = currentAdapter.videos;
                    }
                    videoItems.setValue(list);
                } else {
                    // Outside search only the main adapter's list changes, at pendingPosition.
                    SelectionState selectionState = allVideosMainActivity.videoAdapter;
                    if (selectionState != null) {
                        ArrayList items = selectionState.videos;
                        if (items != null) {
                            Object removed = items.remove(allVideosMainActivity.pendingPosition);
                        }
                    }
                    SelectionState mainAdapter = allVideosMainActivity.videoAdapter;
                    if (mainAdapter != null) {
                        mainAdapter.notifyDataSetChanged();
                    }
                    MutableLiveData videoItems = allVideosMainActivity.getProgressViewModel().files;
                    SelectionState currentAdapter = allVideosMainActivity.videoAdapter;
                    if (currentAdapter != null) {
                        list = currentAdapter.videos;
                    }
                    videoItems.setValue(list);
                }
            } else {
                // Bulk delete: the remaining list is the adapter's videos minus every entry equal
                // to one in selectedVideos. For example, 10 videos with 3 selected posts a list of
                // 7 to files.
                ArrayList remaining = new ArrayList();
                SelectionState selectionState = allVideosMainActivity.videoAdapter;
                remaining.addAll(selectionState != null ? selectionState.videos : null);
                SelectionState currentState = allVideosMainActivity.videoAdapter;
                remaining.removeAll(currentState != null ? currentState.selectedVideos : null);
                allVideosMainActivity.getProgressViewModel().files.setValue(remaining);
                // files is updated before selection mode ends; the selection is then cleared and
                // the adapter redrawn.
                allVideosMainActivity.exitSelectionMode();
                SelectionState clearedState = allVideosMainActivity.videoAdapter;
                if (clearedState != null) {
                    clearedState.selectedVideos.clear();
                    clearedState.notifyDataSetChanged();
                }
                // isScanning is reset only in the bulk-delete path.
                allVideosMainActivity.getProgressViewModel().isScanning = false;
            }
            // The success toast (0 is Toast.LENGTH_SHORT) is shown for both single and bulk
            // deletes.
            Toast.makeText(allVideosMainActivity, allVideosMainActivity.getString(R.string.text_delete_success), 0).show();
        }
    }

    /**
     * Each known item is checked, sets descending order and points the arrow down before
     * sortVideos(false). Unknown ids return false without changing anything, and handled items
     * also return false.
     */
    @Override // app.listeners.ResultListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AllVideosMainActivity allVideosMainActivity = this.activity;
        Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.name) {
            menuItem.setChecked(true);
            allVideosMainActivity.sortOption = new SortOption(VideoSortType.NAME, VideoSortTypeOrder.DSC);
        } else if (itemId == R.id.date) {
            menuItem.setChecked(true);
            allVideosMainActivity.sortOption = new SortOption(VideoSortType.DATE, VideoSortTypeOrder.DSC);
        } else if (itemId == R.id.size) {
            menuItem.setChecked(true);
            allVideosMainActivity.sortOption = new SortOption(VideoSortType.SIZE, VideoSortTypeOrder.DSC);
        } else if (itemId == R.id.length) {
            menuItem.setChecked(true);
            allVideosMainActivity.sortOption = new SortOption(VideoSortType.LENGTH, VideoSortTypeOrder.DSC);
        } else {
            return false;
        }
        ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).ivArrow.setImageResource(R.drawable.ic_arrow_down);
        allVideosMainActivity.sortVideos(false);
        return false;
    }
}
