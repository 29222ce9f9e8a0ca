/*
 * Holds the views of one media row for a RecyclerView adapter, looked up once by id in the
 * constructor. It uses the same ids as AudioItemViewHolder and keeps the owning MediaAdapter
 * alongside.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.MediaAdapter;
import androidx.recyclerview.widget.RecyclerView;

import recover.deleted.messages.messagesrestore.R;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder {

    public final MediaAdapter listener;
    public final ImageView statusImage;
    public final ImageView videoIcon;
    public final ConstraintLayout checkItem;
    public final ImageView grayBg;
    public final TextView audioLabel;

    /**
     * A view whose id is missing from the inflated row is stored as null.
     */
    public VideoItemViewHolder(MediaAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
        statusImage = itemView.findViewById(R.id.status_imageView);
        videoIcon = itemView.findViewById(R.id.video_icon_png);
        checkItem = itemView.findViewById(R.id.check_item);
        grayBg = itemView.findViewById(R.id.gray_bg);
        audioLabel = itemView.findViewById(R.id.audioMP3);
    }
}
