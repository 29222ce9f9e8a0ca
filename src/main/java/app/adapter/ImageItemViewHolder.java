/*
 * Holds one item view of a RecyclerView together with the MediaAdapter that created it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter adapter;

    public ImageItemViewHolder(MediaAdapter mediaAdapter, View view) {
        super(view);
        this.adapter = mediaAdapter;
    }
}
