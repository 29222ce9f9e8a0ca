/*
 * Matches files by exact, case-sensitive name for File.listFiles. The observer uses it to find the
 * reserved copy of a deleted media file.
 */
package app.observer;

import java.io.File;
import java.io.FileFilter;

import app.recovery.observers.VoiceNoteFileObserver;
import app.recovery.observers.WhatsAppMediaObserver;

/**
 * Holds one file name and a kind, and accepts only the files whose name equals that name.
 */
public final class NameFilter implements FileFilter {
    /**
     * The kind selects a branch, but every branch runs the same comparison, so any value gives the
     * same result.
     */
    public final int kind;
    public final String fileName;

    public NameFilter(final String fileName, final int kind) {
        this.kind = kind;
        this.fileName = fileName;
    }

    @Override
    public final boolean accept(final File file) {
        // Each case and the default compare getName() with equals. A null fileName therefore
        // matches no file, and a file whose name differs only in letter case does not match.
        switch (this.kind) {
            case 0: {
                return file.getName().equals(this.fileName);
            }
            case 1: {
                return file.getName().equals(this.fileName);
            }
            case 2: {
                return file.getName().equals(this.fileName);
            }
            case 3: {
                return file.getName().equals(this.fileName);
            }
            case 4: {
                return file.getName().equals(this.fileName);
            }
            case 5: {
                return file.getName().equals(this.fileName);
            }
            case 6: {
                return file.getName().equals(this.fileName);
            }
            case 7: {
                return file.getName().equals(this.fileName);
            }
            case 8: {
                return file.getName().equals(this.fileName);
            }
            case 9: {
                return file.getName().equals(this.fileName);
            }
            case 10: {
                return file.getName().equals(this.fileName);
            }
            case 11: {
                return file.getName().equals(this.fileName);
            }
            case 12: {
                return file.getName().equals(this.fileName);
            }
            default: {
                return file.getName().equals(this.fileName);
            }
        }
    }
}
