/*
 * Turns a tap in a video row's popup menu into a VideoListRowActionsDetail posted to the owning
 * adapter's view model selectedFiles. The share, delete and rename items map to SHARE_FILE,
 * DELETE_FILE and RENAME_FILE. The mode fixes the owner and holder types: 0 casts them to
 * SelectionState and VideoViewHolder and posts with false, while any other value casts them to
 * SecondVideosAdapter and VideoRowHolder and posts with true. Every tap is reported as handled,
 * including items with no action.
 */
package app.videos.pager;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.models.VideoItem;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowAction;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowActionsDetail;

public final class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RecyclerView.ViewHolder holder;

    public final VideoItem videoModel;

    public final RecyclerView.Adapter owner;

    public final int mode;

    /**
     * The mode must match the real types of owner and holder. A mismatch is not caught here but
     * throws ClassCastException on the first menu click.
     */
    public VideoMenuListener(RecyclerView.Adapter owner, VideoItem videoModel, RecyclerView.ViewHolder view, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.videoModel = videoModel;
        this.holder = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.mode) {
            case 0: {
                SelectionState selectionState = (SelectionState) this.owner;
                VideoItem videoItem = this.videoModel;
                VideoViewHolder videoViewHolder = (VideoViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(selectionState, "this$0");
                Intrinsics.checkNotNullParameter(videoItem, "$videoModel");
                Intrinsics.checkNotNullParameter(videoViewHolder, "this$1");
                if (item.getItemId() == R.id.itemShare) {
                    try {
                        // The position is read at click time and is -1 (NO_POSITION) if the row
                        // has left the adapter since the menu opened.
                        selectionState.viewModel.selectedFiles.setValue(new VideoListRowActionsDetail(VideoListRowAction.SHARE_FILE, videoItem, videoViewHolder.getAdapterPosition(), false));
                        return true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return true;
                    }
                } else if (item.getItemId() == R.id.itemDelete) {
                    try {
                        selectionState.viewModel.selectedFiles.setValue(new VideoListRowActionsDetail(VideoListRowAction.DELETE_FILE, videoItem, videoViewHolder.getAdapterPosition(), false));
                        return true;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        return true;
                    }
                } else if (item.getItemId() == R.id.itemRename) {
                    // Unlike share and delete, rename is not wrapped in a try, so an exception
                    // here reaches the caller.
                    selectionState.viewModel.selectedFiles.setValue(new VideoListRowActionsDetail(VideoListRowAction.RENAME_FILE, videoItem, videoViewHolder.getAdapterPosition(), false));
                    return true;
                } else {
                    // Returning true marks the click as consumed even for items that post nothing.
                    return true;
                }
            }
            default: {
                SecondVideosAdapter adapter = (SecondVideosAdapter) this.owner;
                VideoItem videoItem2 = this.videoModel;
                VideoRowHolder videoRowHolder = (VideoRowHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(videoItem2, "$videoModel");
                Intrinsics.checkNotNullParameter(videoRowHolder, "this$1");
                if (item.getItemId() == R.id.itemShare) {
                    try {
                        // The last argument is true here and false in mode 0, which is the only
                        // difference between what the two lists post.
                        adapter.viewModel.selectedFiles.setValue(
                                new VideoListRowActionsDetail(
                                        VideoListRowAction.SHARE_FILE,
                                        videoItem2,
                                        videoRowHolder.getAdapterPosition(),
                                        true
                                )
                        );
                        return true;
                    } catch (Exception exception3) {
                        exception3.printStackTrace();
                        return true;
                    }
                } else if (item.getItemId() == R.id.itemDelete) {
                    try {
                        adapter.viewModel.selectedFiles.setValue(
                                new VideoListRowActionsDetail(
                                        VideoListRowAction.DELETE_FILE,
                                        videoItem2,
                                        videoRowHolder.getAdapterPosition(),
                                        true
                                )
                        );
                        return true;
                    } catch (Exception exception4) {
                        exception4.printStackTrace();
                        return true;
                    }
                } else if (item.getItemId() == R.id.itemRename) {
                    // As in mode 0, rename is the one action posted without a try.
                    adapter.viewModel.selectedFiles.setValue(new VideoListRowActionsDetail(VideoListRowAction.RENAME_FILE, videoItem2, videoRowHolder.getAdapterPosition(), true));
                    return true;
                } else {
                    return true;
                }
            }
        }
    }
}
