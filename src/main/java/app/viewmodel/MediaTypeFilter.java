/*
 * A file filter that keeps a file when its type, as StatusHelpersKt.getFileType reports it,
 * matches the mode given at construction. Mode 0 accepts any image, video or audio, 1 accepts
 * image or video, 2 accepts images only, and any other value accepts videos only.
 */
package app.viewmodel;

import java.io.File;
import java.io.FileFilter;

import app.media.StatusHelpersKt;
import app.types.MediaType;

public final class MediaTypeFilter implements FileFilter {
    public final int type;

    public MediaTypeFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        switch (type) {
            case 0:
                // This mode calls file.getPath() without a null check, unlike the other modes,
                // which pass null on to getFileType.
                return StatusHelpersKt.getFileType(file.getPath()) == MediaType.IMAGE || StatusHelpersKt.getFileType(file.getPath()) == MediaType.VIDEO || StatusHelpersKt.getFileType(file.getPath()) == MediaType.AUDIO;

            case 1:
                return StatusHelpersKt.getFileType(file != null ? file.getAbsolutePath() : null) == MediaType.VIDEO || StatusHelpersKt.getFileType(file != null ? file.getAbsolutePath() : null) == MediaType.IMAGE;

            case 2:
                String fileType = file != null ? file.getAbsolutePath() : null;
                return StatusHelpersKt.getFileType(fileType) == MediaType.IMAGE;

            default:
                return StatusHelpersKt.getFileType(file != null ? file.getAbsolutePath() : null) == MediaType.VIDEO;
        }
    }
}
