/*
 * Holds one item view of a RecyclerView together with the MessageLogAdapter that created it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder {
    public final MessageLogAdapter adapter;

    public VideoItemViewHolder(MessageLogAdapter messageLogAdapter, View view) {
        super(view);
        this.adapter = messageLogAdapter;
    }
}
