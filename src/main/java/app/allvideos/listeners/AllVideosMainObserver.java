/*
 * Routes LiveData updates from the all-videos screen to AllVideosMainActivity, and eventType,
 * fixed at construction, decides what kind of value onChanged expects and what it does with it.
 * Case 0 drops the selected position from a copy of the list, and case 1 rebuilds the shown list
 * and the empty state. Case 2 runs a row action, cases 3 and 4 drive search, case 5 shows an
 * interstitial, and any other value loads a bottom native ad. Every branch reads or writes fields
 * of the owner activity, so all instances built for one activity share its state.
 */
package app.allvideos.listeners;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import java.util.ArrayList;

import ads2.NativeAdManager;
import recover.deleted.messages.messagesrestore.databinding.ActivityAllVideoListMainBinding;
import app.models.VideoItem;
import app.videos.pager.SelectionState;
import app.viewmodel.PlayerViewModel;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowAction;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowActionsDetail;
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

/**
 * Holds no state beyond its two final fields, so one instance is needed for each kind of event,
 * because eventType cannot change after construction.
 */
public final class AllVideosMainObserver implements Observer {
    /**
     * Selects the branch of onChanged: 0 to 5 have their own handling, and any other value is
     * treated as RemoteAdDetails.
     */
    public final int eventType;
    public final AllVideosMainActivity owner;

    public AllVideosMainObserver(AllVideosMainActivity allVideosMainActivity, int eventType) {
        this.eventType = eventType;
        this.owner = allVideosMainActivity;
    }

    /**
     * Each branch casts obj to its own type before any try block, so a value of the wrong type is
     * not caught by that branch's catch.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AllVideosMainActivity allVideosMainActivity = this.owner;
        switch (this.eventType) {
            case 0: {
                Integer position = (Integer) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                PlayerViewModel playerViewModel = allVideosMainActivity.getViewModel();
                try {
                    // Acts only when the emitted position equals the view model's selectedPosition
                    // and is not -1. Example: with position 3 and selectedPosition 3, the
                    // adapter's videos are copied, index 3 is removed, and the shorter copy is
                    // posted to files; any other pair does nothing.
                    if (Intrinsics.areEqual(position, playerViewModel.selectedPosition.getValue()) && (position == null || position.intValue() != -1)) {
                        // Works on a new list, so the adapter's own videos list is not changed by
                        // this branch.
                        ArrayList list = new ArrayList();
                        SelectionState selectionState = allVideosMainActivity.videoAdapter;
                        list.addAll(selectionState != null ? selectionState.videos : null);
                        Intrinsics.checkNotNull(position);
                        // intValue() yields a primitive, so remove(int) removes by index rather
                        // than by value.
                        list.remove(position.intValue());
                        allVideosMainActivity.getProgressViewModel().files.setValue(list);
                        // selectedCount is reset to -1 only after the shortened list has been
                        // posted.
                        playerViewModel.selectedCount.setValue(-1);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                ArrayList newList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                // While isDeleting is set (AllVideosMenuHandler sets it for a single delete),
                // incoming lists are ignored completely, including the loader and the empty-state
                // views.
                if (allVideosMainActivity.isDeleting) {
                    return;
                }
                View loadingView = ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).pbLoader;
                if (loadingView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE in the calls below.
                    loadingView.setVisibility(8);
                }
                ArrayList videoList = allVideosMainActivity.allVideos;
                // Only a non-null empty list takes the empty branch; every other value goes to the
                // rebuild branch.
                if (newList != null && newList.size() == 0) {
                    View emptyView = ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).llNoResultsAll;
                    if (emptyView != null) {
                        emptyView.setVisibility(0);
                    }
                    View progressView = ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).pbLoader;
                    if (progressView != null) {
                        progressView.setVisibility(8);
                    }
                    // Clears both allVideos and the adapter's list, so neither keeps items from
                    // the previous result.
                    if (videoList != null) {
                        videoList.clear();
                    }
                    SelectionState selectionState = allVideosMainActivity.videoAdapter;
                    if (selectionState != null) {
                        ArrayList items = selectionState.videos;
                        if (items != null) {
                            items.clear();
                        }
                    }
                } else {
                    // allVideos is refilled first and then copied into the adapter's list, so both
                    // hold the same items in the same order before notifyDataSetChanged redraws.
                    videoList.clear();
                    videoList.addAll(newList);
                    View emptyView = ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).llNoResultsAll;
                    if (emptyView != null) {
                        emptyView.setVisibility(8);
                    }
                    View loadingView2 = ((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).pbLoader;
                    if (loadingView2 != null) {
                        loadingView2.setVisibility(8);
                    }
                    SelectionState selectionState = allVideosMainActivity.videoAdapter;
                    if (selectionState != null) {
                        ArrayList items = selectionState.videos;
                        items.clear();
                        items.addAll(videoList);
                        selectionState.notifyDataSetChanged();
                    }
                    Log.d("list", "onBindViewHolder: check new list " + videoList);
                }
                // Sorting runs only when the tinyDb flag IsVideoScreenOpened is true; in that case
                // shouldReload is also cleared if it was set.
                if (allVideosMainActivity.getAdsManager().tinyDb.getBoolean("IsVideoScreenOpened")) {
                    allVideosMainActivity.sortVideos(true);
                    if (allVideosMainActivity.shouldReload) {
                        allVideosMainActivity.shouldReload = false;
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                VideoListRowActionsDetail videoListRowActionsDetail = (VideoListRowActionsDetail) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                // A null detail is ignored; otherwise the row action picks the activity method,
                // and any exception it throws is caught and printed.
                if (videoListRowActionsDetail != null) {
                    try {
                        switch (videoListRowActionsDetail.getVideoListRowAction()) {
                            case VIEW_FILE:
                                allVideosMainActivity.onVideoItemClicked(videoListRowActionsDetail);
                                return;
                            case SHARE_FILE:
                                allVideosMainActivity.shareVideo(videoListRowActionsDetail.getVideoModel());
                                return;
                            case RENAME_FILE:
                                allVideosMainActivity.showRenameDialog(videoListRowActionsDetail.getVideoModel(), videoListRowActionsDetail.getSelectedPosition(), videoListRowActionsDetail.isFromSearch());
                                return;
                            case DELETE_FILE:
                                // Below API 30 the delete goes through a dialog. From API 30 on,
                                // the single-delete fields are stored before deleteVideo runs,
                                // because AllVideosMenuHandler.onActivityResult reads
                                // isSingleDelete, fromSearch, pendingPosition and pendingIndex
                                // when a successful result arrives.
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (sdkInt < 30) {
                                    allVideosMainActivity.showDeleteDialog(videoListRowActionsDetail.getVideoModel(), videoListRowActionsDetail.getSelectedPosition(), videoListRowActionsDetail.isFromSearch());
                                    return;
                                }
                                allVideosMainActivity.isSingleDelete = true;
                                allVideosMainActivity.fromSearch = videoListRowActionsDetail.isFromSearch();
                                allVideosMainActivity.pendingPosition = videoListRowActionsDetail.getSelectedPosition();
                                // pendingIndex comes from the video's own position field, while
                                // pendingPosition comes from the detail's selected position; the
                                // menu handler uses each on a different list.
                                allVideosMainActivity.pendingIndex = videoListRowActionsDetail.getVideoModel().position;
                                VideoItem videoModel = videoListRowActionsDetail.getVideoModel();
                                Intrinsics.checkNotNull(videoModel);
                                allVideosMainActivity.deleteVideo(videoModel.path);
                                return;
                            default:
                                return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 3: {
                String query = (String) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                try {
                    // The value of showDialog is treated as whether search is on. If it is null,
                    // checkNotNull throws and the catch below prints the exception.
                    Boolean searchActive = (Boolean) allVideosMainActivity.getProgressViewModel().showDialog.getValue();
                    Intrinsics.checkNotNull(searchActive);
                    if (searchActive.booleanValue()) {
                        // An empty query shows the empty state instead of running a search.
                        if (!query.equals("")) {
                            allVideosMainActivity.searchVideos(query);
                            return;
                        } else {
                            allVideosMainActivity.showEmptyState();
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                Boolean changed = (Boolean) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                try {
                    Boolean searchActive = (Boolean) allVideosMainActivity.getProgressViewModel().showDialog.getValue();
                    Intrinsics.checkNotNull(searchActive);
                    // The search is reset only when search has been turned off and the
                    // isSearching flag is set. The emitted value itself is not read.
                    if (!searchActive.booleanValue() && allVideosMainActivity.isSearching()) {
                        allVideosMainActivity.showEmptyState();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                Boolean showAd = (Boolean) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                // A null value fails checkNotNull here, and no try block covers it.
                Intrinsics.checkNotNull(showAd);
                if (showAd.booleanValue() && !allVideosMainActivity.adShown) {
                    allVideosMainActivity.showInterstitial();
                    return;
                }
                return;
            }
            default: {
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                // When the remote details ask for the ad, a new NativeAdManager loads the bottom
                // native ad into parentLayout with the priority taken from those details.
                if (remoteAdDetails.getShow()) {
                    new NativeAdManager(((ActivityAllVideoListMainBinding) allVideosMainActivity.getBinding()).parentLayout, allVideosMainActivity.getString(R.string.admob_All_Videos_screen_BottomNative)).loadAdWithPriority("admob_All_Videos_screen_BottomNative", null, remoteAdDetails.getPriority(), false, 0);
                    return;
                }
                return;
            }
        }
    }
}
