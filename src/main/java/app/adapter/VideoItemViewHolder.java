package app.adapter;

import android.view.View;

import app.ui.callbacks.e1_2;

/**
 * Row holder for MessageLogAdapter that keeps a reference to its adapter.
 */
public final class VideoItemViewHolder extends e1_2 {
    public final MessageLogAdapter adapter;

    public VideoItemViewHolder(MessageLogAdapter messageLogAdapter, View view) {
        super(view);
        this.adapter = messageLogAdapter;
    }
}
