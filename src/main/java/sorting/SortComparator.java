package sorting;

import java.io.File;
import java.util.Comparator;

import app.model.MediaItem;
import app.models.VideoItem;

/**
 * Orders the all-videos list; the kind picks the field and the order: 8 size ascending, 9 name
 * ascending, 10 size descending, 11 name descending. The status lists are ordered newest first:
 * 13 and 14 the documents of a granted status folder (MediaItem), 15 to 19 status and saved files (File).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 13:
            case 14:
                // Comparing second against first puts the newest first.
                return Long.compare(((MediaItem) second).lastModified, ((MediaItem) first).lastModified);
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
        }
        // Kinds other than 13 to 19 expect VideoItems. Any other object throws ClassCastException.
        VideoItem a = (VideoItem) first;
        VideoItem b = (VideoItem) second;
        switch (kind) {
            case 8:
                return Long.compare(a.size, b.size);
            case 9:
                // Case is ignored, so "a" and "A" compare as equal.
                return a.name.compareToIgnoreCase(b.name);
            case 10:
                return Long.compare(b.size, a.size);
            default:
                // Kind 11 and every unlisted kind sort by name, descending.
                return b.name.compareToIgnoreCase(a.name);
        }
    }
}
