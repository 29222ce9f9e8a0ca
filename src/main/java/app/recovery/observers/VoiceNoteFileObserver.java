/*
 * Watches one voice-note directory and acts only on names ending in ".opus" that pass
 * isVisibleFileName. A newly written or moved-in note is handed to saveStatusFile through a
 * document URI. That URI is built from the owner's tree, its document ID prefix and the watched
 * folder's last path segment. For a deleted note, the match in the reserved media folder is moved
 * to the owner's deleted folder and reported through onRecovered. The document tree and
 * currentFolderName live on the shared DocumentObserver, so every observer with that owner reads
 * and writes the same fields.
 */
package app.recovery.observers;

import android.net.Uri;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.util.Log;

import app.ads2.RestoreHelper;
import kotlin.io.FilesKt;
import app.media.StatusHelpersKt;
import app.observer.NameFilter;
import kotlin.text.StringsKt;


import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceNoteFileObserver extends FileObserver {
    public final DocumentObserver owner;
    public final String path;

    public static final int KIND = 0;

    public VoiceNoteFileObserver(DocumentObserver owner, String path) {
        super(path, FileObserver.ALL_EVENTS);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String fileName) {
        DocumentObserver rc = this.owner;
        // The tree is fetched lazily and asked for again on each event while voiceNotesDir keeps
        // returning null.
        if (rc.documentFile == null) {
            rc.documentFile = rc.voiceNotesDir();
        }
        StringBuilder builder = new StringBuilder("WhatsAppVoiceObserver11 SingleFileObserver event path ").append(fileName).append(" mPath ");
        Log.i("WhatsAppObserver", builder.append(this.path).toString());
        // fileName can be null for some events, which is why it is checked before any name test.
        if (fileName != null && StatusHelpersKt.isVisibleFileName(fileName)) {
            if (!StringsKt.endsWith(fileName, ".opus", false)) {
                // For other names, currentFolderName becomes the full watched path. An ".opus"
                // creation event below overwrites it before it is used.
                rc.currentFolderName = path;
            }
            if (StringsKt.endsWith(fileName, ".opus", false)) {
                RestoreHelper helper = DocumentObserver.restoreHelper;
                // The wider reset runs for every ".opus" event, while the narrower one below runs
                // only for events that trigger no save.
                helper.resetAllByKind();
                // Events are compared by exact value, so a value with extra flag bits set matches
                // none of these.
                if (event == FileObserver.CREATE
                        || event == FileObserver.MOVED_TO
                        || event == 1073741856
                        || event == FileObserver.CLOSE_WRITE) {
                    // Only the last segment is kept: for "/s/Notes/ab" it is "ab", and a path with
                    // no "/" is kept whole.
                    rc.currentFolderName = StringsKt.substringAfterLast(path, "/", path);
                    Log.d(rc.logTag, "voiceRecovery: event path " + fileName
                            + " currentVNFolderName " + rc.currentFolderName);
                    // The folder name is empty when the watched path ends with "/", and then
                    // nothing is saved.
                    if (!Intrinsics.areEqual(rc.currentFolderName, "")) {
                        // With folder "ab" and name "v.opus", the ID is the prefix followed by
                        // "ab/v.opus".
                        String documentId = rc.documentIdPrefix
                                + rc.currentFolderName + "/" + fileName;
                        // Saving is skipped when the document tree is not yet available.
                        if (rc.documentFile != null) {
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(
                                    rc.documentFile.getUri(),
                                    documentId);
                            StatusHelpersKt.saveStatusFile(
                                    rc.context,
                                    uri,
                                    fileName);
                        }
                        // Clearing the field afterwards keeps a later event from reusing this
                        // folder name.
                        rc.currentFolderName = "";
                    }
                } else {
                    helper.resetByKind();
                    // 3586 = MODIFY | DELETE | DELETE_SELF | MOVE_SELF
                    if (event == FileObserver.DELETE
                            || event == FileObserver.DELETE_SELF
                            || event == 3586) {
                        Log.d(rc.logTag, "voiceRecovery: SingleFileObserver DELETE");
                        try {
                            // The reserved copy is found by name through NameFilter, and only the
                            // first match is moved.
                            File[] found = StatusHelpersKt.getReservedMediaFolder()
                                    .listFiles(new NameFilter(fileName, 13));
                            if (found != null && found.length != 0) {
                                File fileFrom = found[0];
                                File fileTo1 = new File(rc.deletedFolder(), fileName);
                                if (fileFrom.exists()) {
                                    // Overwrite is true here, so an earlier recovered file with
                                    // the same name is replaced. A copy that throws is only
                                    // logged, and the callback is skipped.
                                    FilesKt.copyTo(fileFrom, fileTo1, true, 8192);
                                    fileFrom.delete();
                                    Function1 cb = rc.onRecovered;
                                    String absolutePath = fileTo1.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                    cb.invoke(absolutePath);
                                }
                            }
                        }catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                    }
                }
            }
        }
    }
}
