/*
 * Mirrors files in one watched directory into a reserved folder as they are written or moved in.
 * When a file is deleted, it moves the reserved copy into a deleted folder and reports the new
 * path through the owner's onRecovered callback. The owner PictureObserver supplies both folder
 * paths and the callback. Its static restoreHelper is reset on every event whose name passes
 * isVisibleFileName. DirectoryScanCoroutine builds one instance per directory and starts them.
 */
package app.recovery.observers;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import app.ads2.RestoreHelper;
import kotlin.io.FilesKt;
import app.media.StatusHelpersKt;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AudioFileObserver extends FileObserver {
    public final PictureObserver owner;
    public final String path;

    public AudioFileObserver(PictureObserver showImagePlusVideoListBinding, String path) {
        super(path, FileObserver.ALL_EVENTS);
        this.owner = showImagePlusVideoListBinding;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String fileName) {
        // fileName is relative to the watched directory, so for path "/x/music" and name "a.mp3"
        // this gives "/x/music/a.mp3".
        String fullPath = this.path + "/" + fileName;
        Log.i("audio_file", "ConEvent");
        if (StatusHelpersKt.isVisibleFileName(fileName)) {
            RestoreHelper restoreHelper = PictureObserver.restoreHelper;
            restoreHelper.resetAllByKind();
            // 2120 = CLOSE_WRITE | MOVED_FROM | MOVE_SELF
            if (event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO
                    || event == 2120 || event == 1073741856) {
                Log.i("audio_file",  "ConEvent CREATE");
                File fileFrom = new File(fullPath);
                Log.i("audio_file", fullPath);
                // reservedPath is joined to the name with no separator, so it has to end in "/"
                // for the target to land inside that folder.
                File fileTo = new File(Environment.getExternalStorageDirectory(), owner.reservedPath + fileName);
                if (fileFrom.exists()) {
                    // With overwrite false, an existing reserved copy of the same name makes
                    // copyTo throw instead of being replaced. The exists check skips names that
                    // are gone by the time the event is handled.
                    FilesKt.copyTo(fileFrom, fileTo, false, 8192);
                }
            } else {
                // The narrower reset runs only for events that reserve no copy.
                restoreHelper.resetByKind();
                // 3586 = MODIFY | DELETE | DELETE_SELF | MOVE_SELF
                if (event == FileObserver.DELETE || event == FileObserver.DELETE_SELF || event == 3586) {
                    Log.i("audio_file", "ConEvent DELETE");
                    try {
                        File fileFrom = new File(Environment.getExternalStorageDirectory(), owner.reservedPath + fileName);
                        File fileTo1 = new File(Environment.getExternalStorageDirectory(), owner.deletedPath + fileName);
                        if (fileFrom.exists()) {
                            // The move is a copy with overwrite followed by a delete, so a second
                            // deletion of the same name replaces the earlier recovered file.
                            FilesKt.copyTo(fileFrom, fileTo1, true, 8192);
                            fileFrom.delete();

                            Function1 recoveredCallback = owner.onRecovered;
                            String path = fileTo1.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                            // The callback receives the recovered file's absolute path only after
                            // the copy succeeded and the reserved copy's delete was attempted.
                            recoveredCallback.invoke(path);
                        }
                    }catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                }
            }
        }
    }
}
