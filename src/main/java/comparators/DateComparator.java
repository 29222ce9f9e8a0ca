package comparators;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import app.models.VideoItem;

/**
 * Orders videos by their date text, read with the given pattern, newest first for kind 2 and oldest
 * first for any other kind; a date that cannot be read counts as the earliest.
 */
public final class DateComparator implements Comparator<VideoItem> {
    public final SimpleDateFormat format;
    public final int kind;

    public DateComparator(SimpleDateFormat format, int kind) {
        this.format = format;
        this.kind = kind;
    }

    @Override
    public int compare(VideoItem first, VideoItem second) {
        int order = parse(first.date).compareTo(parse(second.date));
        // Date.compareTo yields only -1, 0 or 1, so negating it cannot overflow.
        return kind == 2 ? -order : order;
    }

    private Date parse(String date) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            // The epoch stands for unreadable dates, so they sort first in ascending order and
            // last when kind is 2.
            return new Date(0L);
        }
    }
}
