/*
 * Holds the views of one status grid cell for a RecyclerView, which are the preview image, the
 * check container and the gray overlay, each found once by id when the holder is built, along with
 * the adapter that created it.
 */
package calmerio;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter;

import recover.deleted.messages.messagesrestore.R;

public final class StatusItemHolder extends RecyclerView.ViewHolder {
    public final ImageView statusImage;
    public final ConstraintLayout checkItem;
    public final ImageView grayBg;
    public final MediaAdapter adapter;

    /**
     * If the inflated layout lacks one of the three ids, findViewById returns null and that field
     * stays null; the cast does not fail.
     */
    public StatusItemHolder(MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        statusImage = (ImageView) view.findViewById(R.id.status_imageView);
        checkItem = (ConstraintLayout) view.findViewById(R.id.check_item);
        grayBg = (ImageView) view.findViewById(R.id.gray_bg);
    }
}
