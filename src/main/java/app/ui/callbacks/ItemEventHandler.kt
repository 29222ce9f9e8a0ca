/*
 * Routes taps and long presses from list screens to one of seven host screens, chosen by the
 * integer kind given at construction and applied by casting host to that screen's type. Each
 * selection-capable host follows the same rule: while in selection mode a tap toggles the position
 * in the host adapter's selection set and leaves the mode once the set empties, and outside it a
 * tap opens a detail screen or dialog. Before most detail screens open, an interstitial is tried
 * first; when one is shown the method returns at once and a callback object, built from the host,
 * the position and a small mode number, is left attached to the ad. A long press switches a host
 * into selection mode with the pressed row selected, and only when it is not already in that mode.
 * Most branches hand exceptions to ErrorLogger, while the message-list tap drops them without
 * logging.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File
import java.net.URLConnection

import app.callbacks.MessageActionRunner
import app.fragment.callbacks.AdCallback
import app.fragment.callbacks.MediaAdCallback
import app.fragment.callbacks.FullScreenAdCallback as MessageAdCallback
import recover.deleted.messages.messagesrestore.databinding.ActivityAllVideoListMainBinding
import app.cache.MediaCache
import entities.MessageItem
import entities.MessageItem2
import app.ads2.RestoreHelper
import app.ui.events.ItemClickCallback
import app.logging.Analytics
import app.model.ImageItem
import app.model.MediaItem
import app.reporting.ErrorLogger
import statusimages.StatusAdCallback
import app.status.save.AdDismissCallback
import app.types.MediaType
import app.media.getFileType

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

/**
 * Shared callback whose behaviour depends on [kind]. As [ItemClickCallback], kind selects the host:
 * 0 messages activity, 1 all videos, 2 media, 3 message list, 4 saved statuses,
 * 5 status images, otherwise status videos.
 */
class ItemEventHandler(
    val host: Any,
    val kind: Int
) : ItemClickCallback {

    /**
     * Kinds 0, 1, 2, 3 and 5 go to private helpers, while 4 and every other value are handled
     * inline. The host must be of the type the kind names, because the cast is the only check;
     * kind 4 and the fallback branch cast outside their try blocks, so a wrong host type there
     * propagates to the caller instead of being logged.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            0 -> onMessageItemClick(view, position)
            1 -> onVideoItemClick(position)
            2 -> onMediaItemClick(view, position)
            3 -> onTextItemClick(view, position)
            4 -> {
                // The cast and the preference write both run before the try block opens, so a
                // failure in either one is not caught by the handler at the end of this branch.
                val fragment = host as StatusDownloadFragment
                // Records the tapped position in preferences under the "currentPlayingPosition"
                // name before any range check, so a position of -1 is written as well.
                fragment.prefs.tinyDb.putInt(position, "currentPlayingPosition")
                Analytics.logger.tag("MediaMsg_ItemClick")
                Analytics.logger.debug("MediaMsg_ItemClick")
                // A position of -1 or lower does nothing beyond the preference write above.
                if (position > -1) {
                    try {
                        // An index at or past the adapter's count is ignored without any feedback,
                        // so a tap reported for a row that is no longer in the adapter changes
                        // nothing.
                        if (position < fragment.downloadsAdapter.countItems()) {
                            // Toggle example: with {2, 5} checked, tapping 5 leaves {2}, tapping 2
                            // then leaves {} and ends selection mode, and tapping 7 instead would
                            // give {2, 7}.
                            if (fragment.isSelectionMode) {
                                if (fragment.downloadsAdapter.getCheckedPositions().contains(position)) {
                                    fragment.downloadsAdapter.getCheckedPositions().remove(position)
                                    // Removing the last checked position turns selection mode off,
                                    // and the count sent to the dashboard just below is then 0.
                                    if (fragment.downloadsAdapter.getCheckedPositions().size == 0) {
                                        fragment.isSelectionMode = false
                                    }
                                } else {
                                    fragment.downloadsAdapter.getCheckedPositions().add(position)
                                }
                                (fragment.context as? DashBoardAtivity)
                                    ?.updateSelectedCount(fragment.downloadsAdapter.getCheckedPositions().size)
                                // The saved-status list redraws every row after a toggle, whereas
                                // the status image and video lists redraw only the tapped row.
                                fragment.downloadsAdapter.refreshAll()
                            } else {
                                Analytics.logger.tag("ItemClickSV")
                                Analytics.logger.debug("Status video or image click")
                                // The ad manager is read again on every tap, so an interstitial
                                // that finished loading after an earlier tap is seen on this one.
                                val adManager = StatusDownloadFragment.getViewModel(fragment).adManager
                                val intent: Intent
                                // The primary interstitial is shown only when the remote details
                                // exist and allow showing. When it is shown, this method returns
                                // and AdCallback carries the navigation, with mode 0 here
                                // and mode 1 for the secondary ad.
                                if (adManager.interstitialAd != null) {
                                    // The value is cast to a nullable RemoteAdDetails; a null
                                    // value counts as not allowed, exactly like show being false.
                                    val details = adManager.adDetails.value as RemoteAdDetails?
                                    if (details != null && details.show) {
                                        // The callback is attached before show() so that the ad's
                                        // full-screen events reach it from the very start.
                                        adManager.interstitialAd?.setFullScreenContentCallback(
                                            AdCallback(fragment, position, 0)
                                        )
                                        adManager.interstitialAd?.show(fragment.requireActivity())
                                        // Returning here skips both the cache setup and
                                        // startActivityForResult below; nothing else in this
                                        // method runs once the ad is shown.
                                        return
                                    }
                                    // Reached when a primary ad is loaded but not allowed; the
                                    // secondary ad is not consulted in that case, so the viewer
                                    // opens straight away.
                                    intent = Intent(
                                        fragment.context, ShowImagePlusVideoListActivity::class.java
                                    )
                                    // The list itself is handed over through MediaCache rather
                                    // than the intent: the cache is prepared first and then filled
                                    // with the adapter's status files, and the intent carries only
                                    // the start index and isFromSaved set to true.
                                    RestoreHelper.prepareMediaCache()
                                    MediaCache.setStatusFiles(fragment.downloadsAdapter.statusFiles)
                                    intent.putExtra("position", position)
                                    intent.putExtra("isFromSaved", true)
                                } else {
                                    // With no primary ad the secondary one needs no remote details
                                    // check; being loaded is enough for it to be shown.
                                    if (adManager.secondaryInterstitialAd != null) {
                                        adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                            AdCallback(fragment, position, 1)
                                        )
                                        adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                                        return
                                    }
                                    // Same viewer launch as the branch above, with the same cache
                                    // preparation, cache contents and extras.
                                    intent = Intent(
                                        fragment.context, ShowImagePlusVideoListActivity::class.java
                                    )
                                    RestoreHelper.prepareMediaCache()
                                    MediaCache.setStatusFiles(fragment.downloadsAdapter.statusFiles)
                                    intent.putExtra("position", position)
                                    intent.putExtra("isFromSaved", true)
                                }
                                // activity is null when the fragment is no longer attached, and
                                // the launch is then skipped without notice. Every launch in this
                                // class uses request code 1001001.
                                fragment.activity?.startActivityForResult(intent, 1001001)
                            }
                        }
                    } catch (ex: Exception) {
                        // Failures from the adapter, the cache or the ad calls are logged and the
                        // tap is dropped; this message and tag are shared by nearly every handler
                        // in the class.
                        ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                    }
                }
            }
            5 -> onStatusImageItemClick(position)
            else -> {
                // Every kind outside 0 to 5 lands here and is handled as a StatusVideoFragment
                // host.
                val fragment = host as StatusVideoFragment
                // Here the preference is written on prefs directly rather than through tinyDb, and
                // again before the range checks, so -1 is stored too.
                fragment.prefs.putInt(position, "currentPlayingPosition")
                Analytics.logger.tag("MediaMsg_ItemClick")
                Analytics.logger.debug("MediaMsg_ItemClick")
                try {
                    val intent: Intent
                    // Scoped storage decides which adapter backs the list. documentAdapter holds
                    // MediaItem entries and fileAdapter holds File entries, and the ad callback
                    // modes differ (0/1 versus 2/3).
                    if (fragment.getPermissionManager().isScopedStorageRequired()) {
                        // Tap rejection rule: the tap is ignored when the position is negative,
                        // the adapter is empty, or the position is at or past the count. Example:
                        // with a count of 3 only 0, 1 and 2 pass, and with a count of 0 every tap
                        // is rejected.
                        if (position <= -1 || fragment.documentAdapter.countItems() <= 0 ||
                            position >= fragment.documentAdapter.countItems()
                        ) {
                            return
                        }
                        // In selection mode a tap only toggles the checked position and redraws
                        // that row, then returns without opening anything or trying an ad.
                        if (fragment.isSelectionMode) {
                            if (fragment.documentAdapter.getCheckedPositions().contains(position)) {
                                fragment.documentAdapter.getCheckedPositions().remove(position)
                                // Emptying the checked set ends selection mode; the count sent to
                                // the dashboard below is then 0.
                                if (fragment.documentAdapter.getCheckedPositions().size == 0) {
                                    fragment.isSelectionMode = false
                                }
                            } else {
                                fragment.documentAdapter.getCheckedPositions().add(position)
                            }
                            (fragment.context as? DashBoardAtivity)
                                ?.updateSelectedCount(fragment.documentAdapter.getCheckedPositions().size)
                            // Only the tapped row is redrawn, unlike the saved-status list, which
                            // redraws all rows.
                            fragment.documentAdapter.refreshItem(position)
                            return
                        }
                        // Entries whose MediaItem has an empty path cannot be opened and are
                        // ignored. The cast assumes the document adapter holds only MediaItem
                        // entries; any other entry throws and is logged by the catch below.
                        if ((fragment.documentAdapter.getVideoItems()[position] as MediaItem).path == "") {
                            return
                        }
                        Analytics.logger.tag("ItemClickSV")
                        Analytics.logger.debug("Status video or image click")
                        // This branch reaches the ad manager through getAdsViewModel(), while the
                        // saved-status branch goes through StatusDownloadFragment.getViewModel.
                        val adManager = fragment.getAdsViewModel().adManager
                        if (adManager.interstitialAd != null) {
                            val details = adManager.adDetails.value as RemoteAdDetails?
                            if (details != null && details.show) {
                                // AdDismissCallback receives the fragment, the position and mode
                                // 0, meaning scoped storage with the primary ad; 1 is scoped with
                                // the secondary ad, and 2 and 3 are the file-backed equivalents.
                                adManager.interstitialAd?.setFullScreenContentCallback(
                                    AdDismissCallback(fragment, position, 0)
                                )
                                adManager.interstitialAd?.show(fragment.requireActivity())
                                return
                            }
                            // The scoped path opens VideosListActivitySDK30 and fills the cache
                            // with MediaItem entries through setStatusVideosSdk30; isFromSaved is
                            // false here, whereas the saved-status branch passes true.
                            intent = Intent(fragment.context, VideosListActivitySDK30::class.java)
                            RestoreHelper.prepareMediaCache()
                            MediaCache.setStatusVideosSdk30(fragment.documentAdapter.getVideoItems())
                            intent.putExtra("position", position)
                            intent.putExtra("isFromSaved", false)
                        } else {
                            if (adManager.secondaryInterstitialAd != null) {
                                adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                    AdDismissCallback(fragment, position, 1)
                                )
                                adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                                return
                            }
                            // Same launch as the primary-ad fallback above, used when neither ad
                            // is available.
                            intent = Intent(fragment.context, VideosListActivitySDK30::class.java)
                            RestoreHelper.prepareMediaCache()
                            MediaCache.setStatusVideosSdk30(fragment.documentAdapter.getVideoItems())
                            intent.putExtra("position", position)
                            intent.putExtra("isFromSaved", false)
                        }
                    } else {
                        // Same rejection rule as the scoped path, applied to the File-backed
                        // adapter that is used when scoped storage is not required.
                        if (position <= -1 || fragment.fileAdapter.countItems() <= 0 ||
                            position >= fragment.fileAdapter.countItems()
                        ) {
                            return
                        }
                        // Selection toggling mirrors the scoped path exactly, but operates on the
                        // file adapter's checked set.
                        if (fragment.isSelectionMode) {
                            if (fragment.fileAdapter.getCheckedPositions().contains(position)) {
                                fragment.fileAdapter.getCheckedPositions().remove(position)
                                if (fragment.fileAdapter.getCheckedPositions().size == 0) {
                                    fragment.isSelectionMode = false
                                }
                            } else {
                                fragment.fileAdapter.getCheckedPositions().add(position)
                            }
                            (fragment.context as? DashBoardAtivity)
                                ?.updateSelectedCount(fragment.fileAdapter.getCheckedPositions().size)
                            fragment.fileAdapter.refreshItem(position)
                            return
                        }
                        // File entries with an empty path are ignored; the cast assumes the file
                        // adapter holds only File entries.
                        if ((fragment.fileAdapter.getVideoItems()[position] as File).path == "") {
                            return
                        }
                        Analytics.logger.tag("ItemClickSV")
                        Analytics.logger.debug("Status video or image click")
                        // The ad decision matches the scoped path; only the callback modes and the
                        // target screen differ.
                        val adManager = fragment.getAdsViewModel().adManager
                        if (adManager.interstitialAd != null) {
                            val details = adManager.adDetails.value as RemoteAdDetails?
                            if (details != null && details.show) {
                                // Mode 2 marks the file-backed list with the primary ad.
                                adManager.interstitialAd?.setFullScreenContentCallback(
                                    AdDismissCallback(fragment, position, 2)
                                )
                                adManager.interstitialAd?.show(fragment.requireActivity())
                                return
                            }
                            // Without scoped storage the list opens VideosListActivity, and the
                            // cache takes File entries through setStatusVideos.
                            intent = Intent(fragment.context, VideosListActivity::class.java)
                            RestoreHelper.prepareMediaCache()
                            MediaCache.setStatusVideos(fragment.fileAdapter.getVideoItems())
                            intent.putExtra("position", position)
                            intent.putExtra("isFromSaved", false)
                        } else {
                            if (adManager.secondaryInterstitialAd != null) {
                                // Mode 3 marks the file-backed list with the secondary ad.
                                adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                    AdDismissCallback(fragment, position, 3)
                                )
                                adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                                return
                            }
                            // Same launch as above, used when neither ad is available.
                            intent = Intent(fragment.context, VideosListActivity::class.java)
                            RestoreHelper.prepareMediaCache()
                            MediaCache.setStatusVideos(fragment.fileAdapter.getVideoItems())
                            intent.putExtra("position", position)
                            intent.putExtra("isFromSaved", false)
                        }
                    }
                    // Reached only from the four paths that did not show an ad; every ad path
                    // returns first, so intent is always assigned by this point.
                    fragment.activity?.startActivityForResult(intent, 1001001)
                } catch (ex: Exception) {
                    // Logged under the same message and tag as the other handlers in the class.
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
        }
    }

    /**
     * For every kind a long press can only start selection mode; a press made while a host is
     * already selecting changes nothing, and long presses never remove a selection.
     */
    override fun onItemLongPress(position: Int) {
        when (kind) {
            0 -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val activity = host as MessagesActivity
                    // Three conditions must all hold: the activity is not already selecting, and
                    // the position lies from 0 up to but not including countItems.
                    if (!activity.isSelectionMode && position > -1 &&
                        position < activity.messagesAdapter.countItems()
                    ) {
                        // The order runs as follows: the flag is set, the position is added, the
                        // new count is pushed, every row is redrawn, and finally the header views
                        // are shown.
                        activity.isSelectionMode = true
                        activity.messagesAdapter.getSelectedPositions().add(position)
                        // updateSelection receives the size of the selected set after the add.
                        activity.updateSelection(activity.messagesAdapter.getSelectedPositions().size)
                        activity.messagesAdapter.refreshAll()
                        // showHeaderViews is a helper called on the class, with the activity
                        // passed in as its argument.
                        MessagesActivity.showHeaderViews(activity)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            1 -> {
                Analytics.logger.tag("VideoList_longItemPress")
                Analytics.logger.debug("VideoList_longItemPress")
                try {
                    val activity = host as AllVideosMainActivity
                    // The view model's showDialog value is read as a Boolean?; while it is null or
                    // true the long press does nothing, and only an explicit false lets it
                    // through.
                    val loading = activity.getVideosViewModel().showDialog.value as Boolean?
                    if (loading != null && !loading) {
                        // A null adapter or an empty list also blocks the long press.
                        val filesList = activity.videosAdapter?.videos
                        if (filesList != null && filesList.size > 0 &&
                            !activity.getVideosViewModel().isScanning &&
                            position > -1 && position < filesList.size
                        ) {
                            // The view model's isScanning flag serves as this screen's selection
                            // flag: it is set here, onVideoItemClick toggles only while it is
                            // true, and that method clears it when the selection empties.
                            activity.getVideosViewModel().isScanning = true
                            // The selection stores the file object itself, not its index, so later
                            // contains and remove calls compare entries by value.
                            activity.videosAdapter?.selectedVideos?.add(filesList[position])
                            // Only the pressed row is redrawn before enterSelectionMode switches
                            // the screen's controls.
                            activity.videosAdapter?.notifyItemChanged(position)
                            AllVideosMainActivity.enterSelectionMode(activity)
                        }
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            2 -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val fragment = host as MediaFragment
                    // The index is checked against mediaItems before the entry is read, so -1 or a
                    // stale index does nothing.
                    if (position < fragment.mediaAdapter.mediaItems.size && position > -1) {
                        // The entry is cast to MediaItem, and its file path must be non-empty for
                        // the row to become selectable.
                        val url: String = (fragment.mediaAdapter.mediaItems[position] as MediaItem).file.path
                        if (url != "") {
                            // When the fragment is already selecting, the press adds nothing.
                            if (!fragment.isSelectionMode) {
                                fragment.isSelectionMode = true
                                // Integer.valueOf boxes the index explicitly, so the stored value
                                // is the position itself.
                                fragment.mediaAdapter.selectedPositions.add(Integer.valueOf(position))
                                // The whole list is redrawn here, not just the pressed row.
                                fragment.mediaAdapter.notifyDataSetChanged()
                                (fragment.context as? DashBoardAtivity)
                                    ?.enterSelectionMode()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            3 -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val fragment = host as MessageFragment
                    // When selectionDisabled is true, every long press on this list is ignored.
                    if (!fragment.isSelectionMode && !fragment.selectionDisabled) {
                        // The flag is set before the range and package checks, so a press on an
                        // out-of-range row, or on one with an empty packageName, still turns
                        // selection mode on with no row added; the redraw and the dashboard call
                        // still run in that case.
                        fragment.isSelectionMode = true
                        if (position < fragment.messagesAdapter.getItems().size && position > -1) {
                            if ((fragment.messagesAdapter.getItems()[position] as MessageItem2).packageName != "") {
                                fragment.messagesAdapter.getSelectedPositions().add(position)
                            }
                        }
                        fragment.messagesAdapter.refreshAll()
                        (fragment.context as? DashBoardAtivity)
                            ?.enterSelectionMode()
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            4 -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val fragment = host as StatusDownloadFragment
                    // The flag and range test match the message screen's; the dashboard is then
                    // told to enter selection mode with argument 3.
                    if (!fragment.isSelectionMode && position > -1 &&
                        position < fragment.downloadsAdapter.countItems()
                    ) {
                        fragment.isSelectionMode = true
                        // The checked set stores the position, and all rows are redrawn.
                        fragment.downloadsAdapter.getCheckedPositions().add(position)
                        // The dashboard call happens after the redraw, through a safe cast that
                        // does nothing when the context is not DashBoardAtivity.
                        fragment.downloadsAdapter.refreshAll()
                        (fragment.context as? DashBoardAtivity)
                            ?.enterSelectionModeAt(3)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            5 -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val fragment = host as StatusImagesFragment
                    // Scoped storage selects the document adapter, and otherwise the file adapter
                    // is used; both are held to the same checks.
                    if (fragment.statusManager.isScopedStorageRequired()) {
                        // Returning here skips the dashboard call below, so
                        // enterSelectionModeAt(0) runs only when selection mode actually starts.
                        if (fragment.isSelectionMode || position <= -1 ||
                            position >= fragment.documentAdapter.countItems()
                        ) {
                            return
                        }
                        // The flag is set before the position is added, and only the pressed row
                        // is redrawn.
                        fragment.isSelectionMode = true
                        fragment.documentAdapter.getCheckedPositions().add(position)
                        fragment.documentAdapter.refreshItem(position)
                    } else {
                        // Same rejection rule for the file adapter: a press while selecting, a
                        // negative index or an index at or past the count all return.
                        if (fragment.isSelectionMode || position <= -1 ||
                            position >= fragment.fileAdapter.countItems()
                        ) {
                            return
                        }
                        fragment.isSelectionMode = true
                        fragment.fileAdapter.getCheckedPositions().add(position)
                        fragment.fileAdapter.refreshItem(position)
                    }
                    (fragment.context as? DashBoardAtivity)
                        ?.enterSelectionModeAt(0)
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
            else -> {
                Analytics.logger.tag("MediaMsg_longItemPress")
                Analytics.logger.debug("MediaMsg_longItemPress")
                try {
                    val fragment = host as StatusVideoFragment
                    // The status video screen asks getPermissionManager() the scoped-storage
                    // question, where the status image screen asks statusManager.
                    if (fragment.getPermissionManager().isScopedStorageRequired()) {
                        // Same early return as the status images branch, which leaves both the
                        // adapter and the dashboard untouched.
                        if (fragment.isSelectionMode || position <= -1 ||
                            position >= fragment.documentAdapter.countItems()
                        ) {
                            return
                        }
                        fragment.isSelectionMode = true
                        fragment.documentAdapter.getCheckedPositions().add(position)
                        fragment.documentAdapter.refreshItem(position)
                    } else {
                        // Same rule for the file adapter; a rejected press also skips the
                        // dashboard call.
                        if (fragment.isSelectionMode || position <= -1 ||
                            position >= fragment.fileAdapter.countItems()
                        ) {
                            return
                        }
                        fragment.isSelectionMode = true
                        fragment.fileAdapter.getCheckedPositions().add(position)
                        fragment.fileAdapter.refreshItem(position)
                    }
                    (fragment.context as? DashBoardAtivity)
                        ?.enterSelectionModeAt(0)
                } catch (ex: Exception) {
                    ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
                }
            }
        }
    }

    /**
     * A tap on the messages activity either toggles selection or opens a detail dialog for the
     * tapped message.
     */
    private fun onMessageItemClick(view: View, position: Int) {
        Analytics.logger.tag("MediaMsg_ItemClick")
        Analytics.logger.debug("MediaMsg_ItemClick")
        try {
            val activity = host as MessagesActivity
            // In selection mode a tap toggles the position, and the count update and redraw below
            // follow every tap.
            if (activity.isSelectionMode) {
                if (activity.messagesAdapter.getSelectedPositions().contains(position)) {
                    // Removal happens only for an in-range position; the set must be emptied by
                    // removals for selection mode to end.
                    if (position < activity.messagesAdapter.countItems() && position > -1) {
                        activity.messagesAdapter.getSelectedPositions().remove(position)
                        if (activity.messagesAdapter.getSelectedPositions().size == 0) {
                            activity.isSelectionMode = false
                        }
                    }
                } else {
                    if (position < activity.messagesAdapter.countItems() && position > -1) {
                        // Only messages with a non-empty msg can be added; a tap on an empty one
                        // leaves the set unchanged but still triggers the update below.
                        if ((activity.messagesAdapter.getItems()[position] as MessageItem).msg != "") {
                            activity.messagesAdapter.getSelectedPositions().add(position)
                        }
                    }
                }
                // The count is pushed and all rows are redrawn even when the tap changed nothing.
                activity.updateSelection(activity.messagesAdapter.getSelectedPositions().size)
                activity.messagesAdapter.refreshAll()
            } else {
                // The dialog is created from the tapped view's context and given its layout before
                // the range check; for an out-of-range position it is created but never passed to
                // setupDeleteDialog.
                val deleteDialog = Dialog(view.context)
                deleteDialog.setContentView(R.layout.detail_message_dailog)
                if (position < activity.messagesAdapter.countItems() && position > -1) {
                    // setupDeleteDialog receives the entry's isDeleted flag and four
                    // MessageActionRunner objects for the same activity and position that differ
                    // only in mode, 0 to 3; which dialog action uses which runner is decided
                    // inside RestoreHelper.
                    RestoreHelper.setupDeleteDialog(
                        deleteDialog,
                        (activity.messagesAdapter.getItems()[position] as MessageItem).isDeleted,
                        MessageActionRunner(activity, position, 0),
                        MessageActionRunner(activity, position, 1),
                        MessageActionRunner(activity, position, 2),
                        MessageActionRunner(activity, position, 3)
                    )
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
        }
    }

    /**
     * A tap on the all-videos screen acts only while isScanning is true, the state a long press
     * sets; otherwise the tap does nothing here.
     */
    private fun onVideoItemClick(position: Int) {
        Analytics.logger.tag("VideoList_ItemClick")
        Analytics.logger.debug("MediaMsg_ItemClick")
        try {
            val activity = host as AllVideosMainActivity
            val filesList = activity.videosAdapter?.videos
            // The tap needs a non-null, non-empty list, an index inside it, and isScanning set to
            // true.
            if (filesList != null && filesList.size > 0 && position > -1 && filesList.size > 0 &&
                position < filesList.size && activity.getVideosViewModel().isScanning
            ) {
                // The comparison with true treats a null adapter or a null selection set as not
                // selected, so the add branch runs.
                if (activity.videosAdapter?.selectedVideos?.contains(filesList[position]) == true) {
                    activity.videosAdapter?.selectedVideos?.remove(filesList[position])
                    // When the last file is removed, isScanning is cleared and the screen leaves
                    // selection mode, so later taps are ignored until another long press.
                    if (activity.videosAdapter?.selectedVideos?.size == 0) {
                        activity.getVideosViewModel().isScanning = false
                        activity.exitSelectionMode()
                    }
                } else {
                    // The file object is added, matching what the long press stores.
                    activity.videosAdapter?.selectedVideos?.add(filesList[position])
                }
                // Only the tapped row is redrawn, and the binding's selectTxt label is then set to
                // the number of selected files.
                activity.videosAdapter?.notifyItemChanged(position)
                (activity.getBinding() as ActivityAllVideoListMainBinding).selectTxt?.text =
                    activity.videosAdapter?.selectedVideos?.size.toString()
            }
        } catch (ex: Exception) {
            ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
        }
    }

    /**
     * A tap on the message list either toggles selection or opens the MessagesActivity for the
     * tapped conversation, usually behind an interstitial.
     */
    private fun onTextItemClick(view: View, position: Int) {
        Analytics.logger.tag("MediaMsg_ItemClick")
        Analytics.logger.debug("MediaMsg_ItemClick")
        // Exceptions in this method are caught and dropped without any logging, unlike the other
        // handlers.
        try {
            val fragment = host as MessageFragment
            // The range check covers both the selection path and the open path; an index of -1 or
            // past the count does nothing.
            if (position < fragment.messagesAdapter.countItems() && position > -1) {
                if (fragment.isSelectionMode) {
                    // Selection toggling works as in the other lists, except that only rows with a
                    // non-empty packageName can be added.
                    if (fragment.messagesAdapter.getSelectedPositions().contains(position)) {
                        fragment.messagesAdapter.getSelectedPositions().remove(position)
                        if (fragment.messagesAdapter.getSelectedPositions().size == 0) {
                            fragment.isSelectionMode = false
                        }
                    } else {
                        // Rows with an empty packageName are never added; the count update and
                        // full redraw still follow.
                        if ((fragment.messagesAdapter.getItems()[position] as MessageItem2).packageName != "") {
                            fragment.messagesAdapter.getSelectedPositions().add(position)
                            Log.i("text_adapter:", "position|:$position")
                        }
                    }
                    (fragment.context as? DashBoardAtivity)
                        ?.updateSelectedCount(fragment.messagesAdapter.getSelectedPositions().size)
                    fragment.messagesAdapter.refreshAll()
                } else if ((fragment.messagesAdapter.getItems()[position] as MessageItem2).packageName != "") {
                    // The ad decision matches the other lists: the primary ad is shown if loaded
                    // and allowed, the secondary only when no primary is loaded, and otherwise the
                    // screen opens directly.
                    val adManager = fragment.getAdsViewModel().adManager
                    val intent: Intent
                    if (adManager.interstitialAd != null) {
                        val details = adManager.adDetails.value as RemoteAdDetails?
                        if (details != null && details.show) {
                            // MessageAdCallback, the import alias for FullScreenAdCallback,
                            // receives the tapped view as well as the fragment, the position and
                            // mode 0.
                            adManager.interstitialAd?.setFullScreenContentCallback(
                                MessageAdCallback(fragment, view, position, 0)
                            )
                            adManager.interstitialAd?.show(fragment.requireActivity())
                            return
                        }
                        // MessagesActivity receives the name and package extras, both read from
                        // the tapped MessageItem2 entry.
                        intent = Intent(view.context, MessagesActivity::class.java)
                        intent.putExtra(
                            "name", (fragment.messagesAdapter.getItems()[position] as MessageItem2).name
                        )
                        intent.putExtra(
                            "package",
                            (fragment.messagesAdapter.getItems()[position] as MessageItem2).packageName
                        )
                    } else {
                        // Mode 1 marks the secondary ad for the same launch.
                        if (adManager.secondaryInterstitialAd != null) {
                            adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                MessageAdCallback(fragment, view, position, 1)
                            )
                            adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                            return
                        }
                        // Same launch as above, used when neither ad is available.
                        intent = Intent(view.context, MessagesActivity::class.java)
                        intent.putExtra(
                            "name", (fragment.messagesAdapter.getItems()[position] as MessageItem2).name
                        )
                        intent.putExtra(
                            "package",
                            (fragment.messagesAdapter.getItems()[position] as MessageItem2).packageName
                        )
                    }
                    // The launch runs through the hosting activity, with the class's shared
                    // request code.
                    fragment.activity?.startActivityForResult(intent, 1001001)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * A tap on the media list either toggles selection or opens the file according to its type.
     */
    private fun onMediaItemClick(view: View, position: Int) {
        Analytics.logger.tag("MediaMsg_ItemClick")
        Analytics.logger.debug("MediaMsg_ItemClick")
        try {
            val fragment = host as MediaFragment
            // Selection toggling: removal ends selection mode once the set is empty, and adding
            // requires a non-empty file path.
            if (fragment.isSelectionMode) {
                if (fragment.mediaAdapter.selectedPositions.contains(position)) {
                    // The index is boxed with Integer.valueOf, so the stored position value is
                    // removed, matching how it was added.
                    fragment.mediaAdapter.selectedPositions.remove(Integer.valueOf(position))
                    if (fragment.mediaAdapter.selectedPositions.size == 0) {
                        fragment.isSelectionMode = false
                    }
                } else {
                    if (position > -1) {
                        val url: String = (fragment.mediaAdapter.mediaItems[position] as MediaItem).file.path
                        // Entries with an empty file path are not selectable.
                        if (url != "") {
                            fragment.mediaAdapter.selectedPositions.add(Integer.valueOf(position))
                        }
                    }
                }
                (fragment.context as? DashBoardAtivity)
                    ?.updateSelectedCount(fragment.mediaAdapter.selectedPositions.size)
                // The count goes to the dashboard first, and then the whole list is redrawn.
                fragment.mediaAdapter.notifyDataSetChanged()
            } else {
                // The open path reads the entry by index and acts only when its file path is
                // non-empty.
                val url: String = (fragment.mediaAdapter.mediaItems[position] as MediaItem).file.path
                if (url != "") {
                    // item2 is the File held by the tapped MediaItem; its absolute path decides
                    // the file type.
                    val item2 = (fragment.mediaAdapter.mediaItems[position] as MediaItem).file
                    Log.e(
                        "media_fragment", "file ${item2.absolutePath} type ${item2.absolutePath.getFileType()}"
                    )
                    // There are three outcomes by type: DOCUMENT opens in an outside app through a
                    // chooser with no ad, IMAGE and VIDEO open preview screens behind the ad
                    // check, and every other type returns without action.
                    if (item2.absolutePath.getFileType() == MediaType.DOCUMENT) {
                        Log.e("adapter_doc_item_cl", "Yes")
                        // guessContentTypeFromName works from the file name alone; for an
                        // extension it does not know it returns null, and the intent then carries
                        // no MIME type.
                        val mimeType =
                            URLConnection.guessContentTypeFromName(item2.absolutePath)
                        val newIntent = Intent(Intent.ACTION_VIEW)
                        // The read grant lets the chosen app open the content URI produced below.
                        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // FileProvider maps the file to a content URI under the given authority,
                        // and it throws for a file outside the provider's configured paths; that
                        // exception reaches the outer catch and is logged.
                        val contentUri = FileProvider.getUriForFile(
                            view.context,
                            "recover.deleted.messages.messagesrestore.provider",
                            item2
                        )
                        newIntent.setDataAndType(contentUri, mimeType)
                        // NEW_TASK is added alongside the read grant on the intent that is wrapped
                        // in the chooser.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            // Starting the chooser is wrapped separately, so a failure to start
                            // shows a long Toast to the user instead of reaching the outer log.
                            fragment.context!!.startActivity(
                                Intent.createChooser(
                                    newIntent,
                                    "Select Application"
                                )
                            )
                        } catch (ex: Exception) {
                            // The Toast uses the fragment's context and the
                            // no_program_to_open_this_file string.
                            Toast.makeText(
                                fragment.context,
                                fragment.getString(R.string.no_program_to_open_this_file),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        val i: Intent
                        // Images go to ImagePreviewActivity; the ad decision matches the other
                        // lists.
                        if (item2.absolutePath.getFileType() == MediaType.IMAGE) {
                            val adManager = fragment.getAdsViewModel().adManager
                            if (adManager.interstitialAd != null) {
                                val details = adManager.adDetails.value as RemoteAdDetails?
                                if (details != null && details.show) {
                                    // MediaAdCallback receives the File and the view; modes 0 and
                                    // 1 mark an image with the primary or secondary ad, and 2 and
                                    // 3 mark a video.
                                    adManager.interstitialAd?.setFullScreenContentCallback(
                                        MediaAdCallback(fragment, item2, view, 0)
                                    )
                                    adManager.interstitialAd?.show(fragment.requireActivity())
                                    return
                                }
                                i = Intent(view.context, ImagePreviewActivity::class.java)
                                // The preview receives the absolute path wrapped in an ImageItem,
                                // under the "file" extra.
                                i.putExtra("file", ImageItem(1, 1, item2.absolutePath, 0L))
                            } else {
                                // Mode 1 marks an image shown after the secondary ad.
                                if (adManager.secondaryInterstitialAd != null) {
                                    adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                        MediaAdCallback(fragment, item2, view, 1)
                                    )
                                    adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                                    return
                                }
                                i = Intent(view.context, ImagePreviewActivity::class.java)
                                i.putExtra("file", ImageItem(1, 1, item2.absolutePath, 0L))
                            }
                        } else {
                            // Any type other than DOCUMENT, IMAGE or VIDEO stops here, so no ad is
                            // shown and no screen opens.
                            if (item2.absolutePath.getFileType() != MediaType.VIDEO) {
                                return
                            }
                            val adManager = fragment.getAdsViewModel().adManager
                            if (adManager.interstitialAd != null) {
                                val details = adManager.adDetails.value as RemoteAdDetails?
                                if (details != null && details.show) {
                                    // Mode 2 marks a video with the primary ad.
                                    adManager.interstitialAd?.setFullScreenContentCallback(
                                        MediaAdCallback(fragment, item2, view, 2)
                                    )
                                    adManager.interstitialAd?.show(fragment.requireActivity())
                                    return
                                }
                                i = Intent(view.context, VideoPreviewActivity::class.java)
                                // Videos go to VideoPreviewActivity with the same ImageItem
                                // wrapper and extra name that the image preview uses.
                                i.putExtra("file", ImageItem(1, 1, item2.absolutePath, 0L))
                            } else {
                                if (adManager.secondaryInterstitialAd != null) {
                                    // Mode 3 marks a video with the secondary ad.
                                    adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                                        MediaAdCallback(fragment, item2, view, 3)
                                    )
                                    adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                                    return
                                }
                                i = Intent(view.context, VideoPreviewActivity::class.java)
                                i.putExtra("file", ImageItem(1, 1, item2.absolutePath, 0L))
                            }
                        }
                        // Reached only on the image and video paths that showed no ad, so i is
                        // assigned on every path that gets here.
                        fragment.activity?.startActivityForResult(i, 1001001)
                    }
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
        }
    }

    /**
     * A tap on the status images list toggles selection or opens an image list viewer, and chooses
     * between the document and file adapters by scoped storage.
     */
    private fun onStatusImageItemClick(position: Int) {
        Analytics.logger.tag("MediaMsg_ItemClick")
        Analytics.logger.debug("MediaMsg_ItemClick")
        try {
            val fragment = host as StatusImagesFragment
            val intent: Intent
            // statusManager decides whether the document adapter (MediaItem entries) or the file
            // adapter (File entries) backs this list.
            if (fragment.statusManager.isScopedStorageRequired()) {
                // The tap is ignored when the position is negative, the adapter is empty, or the
                // position is at or past the count.
                if (position <= -1 || !(fragment.documentAdapter.countItems() > 0) ||
                    !(position < fragment.documentAdapter.countItems())
                )
                    return
                // In selection mode the tap toggles the checked position, redraws that row and
                // returns.
                if (fragment.isSelectionMode) {
                    if (fragment.documentAdapter.getCheckedPositions().contains(position)) {
                        fragment.documentAdapter.getCheckedPositions().remove(position)
                        if (fragment.documentAdapter.getCheckedPositions().size == 0) {
                            fragment.isSelectionMode = false
                        }
                    } else {
                        fragment.documentAdapter.getCheckedPositions().add(position)
                    }
                    (fragment.context as DashBoardAtivity)
                        .updateSelectedCount(fragment.documentAdapter.getCheckedPositions().size)
                    // The dashboard cast just above is a plain as, so a context other than
                    // DashBoardAtivity raises an exception that the catch logs, and this refresh
                    // does not run.
                    fragment.documentAdapter.refreshItem(position)
                    return
                }
                // The status image screen reads its entries through getItems(), where the status
                // video screen uses getVideoItems(); entries with an empty path are ignored.
                if ((fragment.documentAdapter.getItems()[position] as MediaItem).path == "") {
                    return
                }
                Analytics.logger.tag("StatusImage_itemClick")
                Analytics.logger.debug("Live status images item clicked")

                Log.d("Check", "onItemClick: check for 1")
                // The ad decision matches the other lists: the primary ad is shown when loaded and
                // allowed, and the secondary only when no primary is loaded.
                val adManager = fragment.getAdsViewModel().adManager
                if (adManager.interstitialAd != null) {
                    val details = adManager.adDetails.value as RemoteAdDetails?
                    if (details != null && details.show) {
                        // StatusAdCallback modes are 0 for the scoped list with the primary ad, 1
                        // for scoped with the secondary, 2 for the file list with the primary, and
                        // 3 for the file list with the secondary.
                        adManager.interstitialAd?.setFullScreenContentCallback(
                            StatusAdCallback(fragment, position, 0)
                        )
                        adManager.interstitialAd?.show(fragment.requireActivity())
                        return
                    }
                    // The scoped path opens ImagesListActivitySDK30 and fills the cache through
                    // setStatusImagesSdk30; only the position extra is set, with no isFromSaved
                    // flag.
                    intent = Intent(
                        fragment.requireContext(),
                        ImagesListActivitySDK30::class.java
                    )
                    RestoreHelper.prepareMediaCache()
                    MediaCache.setStatusImagesSdk30(fragment.documentAdapter.getItems())
                    intent.putExtra("position", position)
                } else {
                    // Mode 1 marks the scoped list shown after the secondary ad.
                    if (adManager.secondaryInterstitialAd != null) {
                        adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                            StatusAdCallback(fragment, position, 1)
                        )
                        adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                        return
                    }
                    intent = Intent(
                        fragment.requireContext(),
                        ImagesListActivitySDK30::class.java
                    )
                    RestoreHelper.prepareMediaCache()
                    MediaCache.setStatusImagesSdk30(fragment.documentAdapter.getItems())
                    intent.putExtra("position", position)
                }
            } else if (position <= -1 || !(fragment.fileAdapter.countItems() > 0) ||
                !(position < fragment.fileAdapter.countItems())
            ) {
                // The file-backed path rejects taps by the same rule as the scoped path.
                return
            } else {
                // Selection toggling here uses the safe dashboard cast, so a different context
                // does not stop the row refresh.
                if (fragment.isSelectionMode) {
                    if (fragment.fileAdapter.getCheckedPositions().contains(position)) {
                        fragment.fileAdapter.getCheckedPositions().remove(position)
                        if (fragment.fileAdapter.getCheckedPositions().size == 0) {
                            fragment.isSelectionMode = false
                        }
                    } else {
                        fragment.fileAdapter.getCheckedPositions().add(position)
                    }
                    (fragment.context as? DashBoardAtivity)
                        ?.updateSelectedCount(fragment.fileAdapter.getCheckedPositions().size)
                    fragment.fileAdapter.refreshItem(position)
                    return
                }
                // File entries with an empty path are ignored.
                if ((fragment.fileAdapter.getItems()[position] as File).path == "") {
                    return
                }

                Log.d("Check", "onItemClick: check for 2")
                Analytics.logger.tag("StatusImage_itemClick")
                Analytics.logger.debug("Live status images item clicked")
                val adManager = fragment.getAdsViewModel().adManager
                if (adManager.interstitialAd != null) {
                    val details = adManager.adDetails.value as RemoteAdDetails?
                    if (details != null && details.show) {
                        // Mode 2 marks the file-backed list with the primary ad.
                        adManager.interstitialAd?.setFullScreenContentCallback(
                            StatusAdCallback(fragment, position, 2)
                        )
                        adManager.interstitialAd?.show(fragment.requireActivity())
                        return
                    }
                    // Without scoped storage the list opens ImagesListActivity and fills the cache
                    // with File entries through setStatusImages.
                    intent = Intent(
                        fragment.requireContext(), ImagesListActivity::class.java
                    )
                    RestoreHelper.prepareMediaCache()
                    MediaCache.setStatusImages(fragment.fileAdapter.getItems())
                    intent.putExtra("position", position)
                } else {
                    if (adManager.secondaryInterstitialAd != null) {
                        // Mode 3 marks the file-backed list with the secondary ad.
                        adManager.secondaryInterstitialAd?.setFullScreenContentCallback(
                            StatusAdCallback(fragment, position, 3)
                        )
                        adManager.secondaryInterstitialAd?.show(fragment.requireActivity())
                        return
                    }
                    intent = Intent(
                        fragment.requireContext(), ImagesListActivity::class.java
                    )
                    RestoreHelper.prepareMediaCache()
                    MediaCache.setStatusImages(fragment.fileAdapter.getItems())
                    intent.putExtra("position", position)
                }
            }
            // Every path that reaches this line has assigned intent, because each ad path and each
            // rejection returns earlier.
            fragment.activity?.startActivityForResult(intent, 1001001)
        } catch (ex: Exception) {
            // Logged under the same message and tag as the other handlers in the class.
            ErrorLogger.logException("onItemLongClick exception ", ex, "setRecyclerviewImage")
        }
    }
}

/** The name the list taps use for [ErrorLogger.logError]. */
private fun ErrorLogger.logException(message: String, e: Exception, tag: String) = logError(message, e, tag)
