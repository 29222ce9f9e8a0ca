/*
 * Holds the views of one row in SelectionState's list, found once by id in the same row layout
 * SecondVideosAdapter inflates. It adds the check mark and gray overlay that show selection. owner
 * is the adapter whose selectedVideos and view model the row's listeners use.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import recover.deleted.messages.messagesrestore.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public final SelectionState owner;

    public final ImageView thumbnail;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView dateText;

    public final TextView sizeText;

    public final ImageView checkItem;

    public final RelativeLayout optionsLayout;

    public final RelativeLayout parentLayout;

    public final ImageView grayBg;

    public VideoViewHolder(SelectionState selectionState, View view) {
        super(view);
        this.owner = selectionState;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivVideoThumbnail);
        this.timeText = (TextView) view.findViewById(R.id.tvTime);
        this.nameText = (TextView) view.findViewById(R.id.tvVideoName);
        this.dateText = (TextView) view.findViewById(R.id.tvDate);
        this.sizeText = (TextView) view.findViewById(R.id.tvSize);
        this.optionsLayout = (RelativeLayout) view.findViewById(R.id.rlOptions);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.rlParent);
        // These two views are looked up only here. If the layout lacks them, their setVisibility
        // calls in binding throw, and the exception is only printed.
        this.checkItem = (ImageView) view.findViewById(R.id.check_item);
        this.grayBg = (ImageView) view.findViewById(R.id.gray_bg);
    }
}
