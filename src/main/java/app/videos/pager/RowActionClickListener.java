/*
 * Handles taps on a row of the selectable video list, with the constructor's argument order
 * choosing the behaviour. Mode 0 (owner, item, holder) opens the video, and mode 1 (owner, holder,
 * item) opens the row's options menu. Both do nothing while the owner's view model reports
 * isScanning. Opening posts a VIEW_FILE VideoListRowActionsDetail to selectedFiles, and the menu's
 * choices are handled by a VideoMenuListener built in mode 0.
 */
package app.videos.pager;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import app.models.VideoItem;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowAction;
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowActionsDetail;

public final class RowActionClickListener implements View.OnClickListener {

    public final VideoViewHolder holder;

    public final VideoItem videoModel;

    public final SelectionState owner;

    /**
     * Only 0 and 1 are set by the constructors; any value other than 0 takes the menu path.
     */
    public final int mode;

    public RowActionClickListener(SelectionState selectionState, VideoItem videoModel, VideoViewHolder videoViewHolder) {
        super();
        this.mode = 0;
        this.owner = selectionState;
        this.videoModel = videoModel;
        this.holder = videoViewHolder;
    }

    public RowActionClickListener(SelectionState selectionState, VideoViewHolder videoViewHolder, VideoItem videoModel) {
        super();
        this.mode = 1;
        this.owner = selectionState;
        this.holder = videoViewHolder;
        this.videoModel = videoModel;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Row tapped: open the video
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.videoModel, "$videoModel");
                Intrinsics.checkNotNullParameter(this.holder, "this$1");
                if (!this.owner.viewModel.isScanning) {
                    // The position is read with getAdapterPosition at tap time. It follows moves
                    // made since binding, but it is -1 (NO_POSITION) if the row is no longer in
                    // the adapter.
                    this.owner.viewModel.selectedFiles.setValue(new VideoListRowActionsDetail(VideoListRowAction.VIEW_FILE, this.videoModel, this.holder.getAdapterPosition(), false));
                }
                break;
            }
            default: {
                // Options tapped: show the row's popup menu
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.holder, "this$1");
                Intrinsics.checkNotNullParameter(this.videoModel, "$videoModel");

                if (!this.owner.viewModel.isScanning) {
                    // The tapped view is the popup's anchor, so a null view throws here before any
                    // menu is built.
                    Intrinsics.checkNotNull(view);
                    Context context = this.holder.owner.context;
                    try {
                        PopupMenu popupMenu;
                        // Wrapping the adapter's context applies the given style to the popup
                        // instead of the context's own theme.
                        Context ct = new ContextThemeWrapper(context, R.style.ThemePDFViewPopup);
                        popupMenu = new PopupMenu(ct, view);
                        popupMenu.inflate(R.menu.menu_video_row_options);
                        popupMenu.getMenu();
                        popupMenu.setOnMenuItemClickListener(new VideoMenuListener(this.holder.owner, this.videoModel, this.holder, 0));
                        popupMenu.show();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
