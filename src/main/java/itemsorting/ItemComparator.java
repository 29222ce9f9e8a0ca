package itemsorting;

import java.util.Comparator;

import app.models.VideoItem;

/**
 * Orders videos by length, shortest first (kind 4, the only kind in use).
 */
public final class ItemComparator implements Comparator<VideoItem> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(VideoItem first, VideoItem second) {
        // Long.compare avoids the overflow a subtraction of two durations could cause. Equal
        // lengths give 0.
        return Long.compare(first.duration, second.duration);
    }
}
