/*
 * Event object pairing a media item with the MediaItemList it belongs to; both are kept in public
 * final fields.
 */
package app.adapter;

import app.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;
import app.ui.events.ItemEvent;

public final class CheckedMediaItemHolder extends ItemEvent {

    public final MediaItem item;
    public final MediaItemList mediaAdapter;

    // the index argument is accepted but not stored
    public CheckedMediaItemHolder(MediaItemList mediaItemList, MediaItem mediaItem, int index) {
        // A null item throws a NullPointerException here; the list is not checked.
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        this.mediaAdapter = mediaItemList;
        this.item = mediaItem;
    }
}
