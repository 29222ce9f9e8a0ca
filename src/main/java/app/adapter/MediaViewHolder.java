/*
 * Keeps a row view together with the MessageLogAdapter that created it, so bound code can read
 * that adapter's state.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final MessageLogAdapter adapter;
    public static final int defaultViewType = 0;

    public MediaViewHolder(MessageLogAdapter cleanable, View view) {
        super(view);
        this.adapter = cleanable;
    }
}
