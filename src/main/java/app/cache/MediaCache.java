/*
 * Keeps process-wide static file lists, and each setter replaces a whole list inside a
 * synchronized block on one of three lock objects. The fields themselves are public and are read
 * without any lock. The four status setters hold no state of their own and forward to another
 * setter, so each shares that setter's field and lock.
 */
package app.cache;

import java.util.ArrayList;

public final class MediaCache {
    public static MediaCache instance;
    public static ArrayList statusFiles;
    public static final Object statusLock = new Object();
    public static ArrayList imageFiles;
    /**
     * Shared by imageFiles and recoveredFiles, so writes to those two lists wait on each other.
     */
    public static final Object mediaLock = new Object();
    public static ArrayList videoFiles;
    public static ArrayList audioFiles;
    public static final Object listLock = new Object();
    public static ArrayList recoveredFiles;

    public static void setAudioFiles(ArrayList files) {
        synchronized (listLock) {
            audioFiles = files;
        }
    }

    public static void setImageFiles(ArrayList files) {
        synchronized (mediaLock) {
            imageFiles = files;
        }
    }

    public static void setRecoveredFiles(ArrayList files) {
        synchronized (mediaLock) {
            recoveredFiles = files;
        }
    }

    public static void setStatusFiles(ArrayList files) {
        synchronized (statusLock) {
            statusFiles = files;
        }
    }

    public static void setStatusImages(ArrayList files) { setVideoFiles(files); }

    public static void setStatusImagesSdk30(ArrayList files) { setAudioFiles(files); }

    public static void setStatusVideos(ArrayList files) { setRecoveredFiles(files); }

    public static void setStatusVideosSdk30(ArrayList files) { setImageFiles(files); }

    public static void setVideoFiles(ArrayList files) {
        synchronized (listLock) {
            videoFiles = files;
        }
    }
}
