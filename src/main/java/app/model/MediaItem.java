package app.model;

import android.net.Uri;

import java.io.File;

/**
 * One entry of a media list: a recovered file (with its duration in seconds, 0 unless audio) or a
 * status found through the document tree (with its last-modified time).
 */
public final class MediaItem {
    public File file;
    public Uri uri;
    public String path;
    public int duration;
    public long lastModified;

    /**
     * The file constructor leaves uri null and lastModified 0. The Uri constructor leaves file
     * null and duration 0. Callers must check which one is set.
     */
    public MediaItem(File file, int duration) {
        this.file = file;
        this.path = file.getPath();
        this.duration = duration;
    }

    public MediaItem(Uri uri, long lastModified) {
        this.uri = uri;
        this.path = uri.getPath();
        this.lastModified = lastModified;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFilePath() {
        return path;
    }

    public String path() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
