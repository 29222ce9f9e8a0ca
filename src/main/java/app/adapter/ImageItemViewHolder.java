package app.adapter;

import android.view.View;

import app.ui.callbacks.e1_2;

/**
 * Grid or list holder for MediaAdapter that keeps a reference to its adapter.
 */
public final class ImageItemViewHolder extends e1_2 {
    public final MediaAdapter adapter;

    public ImageItemViewHolder(MediaAdapter mediaAdapter, View view) {
        super(view);
        this.adapter = mediaAdapter;
    }
}
