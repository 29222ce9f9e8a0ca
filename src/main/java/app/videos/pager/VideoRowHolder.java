/*
 * Holds the views of one row in SecondVideosAdapter's list, found once by id in the inflated row
 * so binding does not search the view tree again. owner links back to the adapter that created the
 * holder, which its row listeners use.
 */
package app.videos.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import recover.deleted.messages.messagesrestore.R;

public final class VideoRowHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE;

    public final SecondVideosAdapter owner;

    public final TextView nameText;

    public final TextView sizeText;

    public final TextView timeText;

    public final TextView dateText;

    public final RelativeLayout optionsLayout;

    public final ImageView thumbnail;

    public final RelativeLayout parentLayout;

    static {
        VIEW_TYPE = 0;
    }

    /**
     * findViewById returns null for an id missing from the layout, so such a mistake shows up only
     * when binding first uses that field.
     */
    public VideoRowHolder(SecondVideosAdapter secondVideosAdapter, View view) {
        super(view);
        this.owner = secondVideosAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivVideoThumbnail);
        this.timeText = (TextView) view.findViewById(R.id.tvTime);
        this.nameText = (TextView) view.findViewById(R.id.tvVideoName);
        this.dateText = (TextView) view.findViewById(R.id.tvDate);
        this.sizeText = (TextView) view.findViewById(R.id.tvSize);
        this.optionsLayout = (RelativeLayout) view.findViewById(R.id.rlOptions);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.rlParent);
    }
}
