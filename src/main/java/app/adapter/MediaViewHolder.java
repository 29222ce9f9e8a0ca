package app.adapter;

import android.view.View;

import app.ui.callbacks.BaseViewHolder;

/**
 * Holds the Cleanable it was built with so bound views can reach that owner.
 */
public final class MediaViewHolder extends BaseViewHolder {
    public final Cleanable adapter;
    public static final int defaultViewType = 0;

    public MediaViewHolder(Cleanable cleanable, View view) {
        super(view);
        this.adapter = cleanable;
    }
}
