/*
 * Caches the preview image, check container and gray overlay of one status grid cell for a
 * RecyclerView, and keeps the adapter that created the holder so the cell can reach it.
 */
package calmerio;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter;

import recover.deleted.messages.messagesrestore.R;

public final class StatusItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView statusImage;
    public final ConstraintLayout checkItem;
    public final ImageView grayBg;
    public final MediaAdapter adapter;

    /**
     * A missing id in the inflated view leaves the matching field null, because a cast of null
     * succeeds.
     */
    public StatusItemViewHolder(MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        statusImage = (ImageView) view.findViewById(R.id.status_imageView);
        checkItem = (ConstraintLayout) view.findViewById(R.id.check_item);
        grayBg = (ImageView) view.findViewById(R.id.gray_bg);
    }
}
