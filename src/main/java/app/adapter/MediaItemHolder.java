package app.adapter;

import app.model.MediaItem;

import app.ui.events.ItemEvent;

/**
 * Event carrying a media item and its list. The index is not kept.
 */
public final class MediaItemHolder extends ItemEvent {

    public final MediaItem item;
    public final MediaItemList mediaAdapter;

    // the index argument is accepted but not stored
    public MediaItemHolder(MediaItemList mediaItemList, MediaItem mediaItem, int index) {
        this.mediaAdapter = mediaItemList;
        this.item = mediaItem;
    }
}
