/*
 * Keeps one static list of deleted files; setDeletedFiles replaces the reference under
 * deletedLock, while reads take no lock.
 */
package app.cache;

import java.util.ArrayList;

public final class DeletedFilesCache {
    public static DeletedFilesCache instance;
    public static ArrayList deletedFiles;
    public static final Object deletedLock = new Object();

    public static void setDeletedFiles(ArrayList files) {
        synchronized (deletedLock) {
            deletedFiles = files;
        }
    }
}
