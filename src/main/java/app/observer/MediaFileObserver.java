/*
 * Watches one media folder, chosen by an integer type, and keeps recoverable copies of files that
 * appear there. When a file arrives, the handler builds a document URI from the folder's tree URI
 * and the file name and passes it to StatusHelpersKt.saveStatusFile. When a file is deleted, it
 * looks for a copy with the same name in the reserved media folder, copies it into a deleted-media
 * folder, removes the reserved copy and reports the new absolute path through the constructor's
 * callback. The document tree for each type is read from AdsManager on the first event and cached
 * in mediaFolder. Below API 30 the default type copies files directly by File path instead of
 * through the document tree.
 */
package app.observer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;

import app.ads.AdsManager;
import app.media.StatusHelpersKt;
import app.notify.RecoveryLogConsumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.documentfile.provider.DocumentFile;
import kotlin.io.FilesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.types.MediaType;

import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService;

/**
 * One instance watches one folder. The type value selects both the path handed to FileObserver and
 * the branch that onEvent runs, and types 0 through 8 pair each folder with its matching branch.
 */
public final class MediaFileObserver extends FileObserver {

    /**
     * Document tree of the watched folder. It stays null until the first event copies it from the
     * matching adsManager field. While that field is still null, every event retries the copy and
     * arrivals are not saved, because each save block checks this field first.
     */
    public DocumentFile mediaFolder;

    /**
     * Selects both the watched path in pathFor and the branch in onEvent, and is fixed for the
     * observer's lifetime.
     */
    public final int type;

    public final AdsManager adsManager;

    public final Context context;

    /**
     * Receives the absolute path of each file restored into a deleted-media folder. It is called
     * from onEvent, which FileObserver runs on its own background thread, so the callback runs
     * there too.
     */
    public final Function1 onFileRecovered;

    public MediaFileObserver(AdsManager adsManager, Context context, Function1<? super String, Unit> recoveryLogConsumer, int type) {
        // 4095 is FileObserver.ALL_EVENTS, so every event kind reaches onEvent, and filtering
        // happens there by exact equality on the event value. pathFor is static because it runs
        // before any field is assigned, and its null check on adsManager fails before the observer
        // is built.
        super(pathFor(adsManager, type), 4095);
        this.type = type;
        this.adsManager = adsManager;
        this.context = context;
        this.onFileRecovered = recoveryLogConsumer;
        // Only the type 3 observer logs its start.
        if (type == 3) {
            Log.d("filedellog", "start");
        }
    }

    // Picks the watched WhatsApp media folder for the given observer type.
    private static String pathFor(AdsManager dataRepository, int type) {
        // Types 1 to 5 select the business tree's documents, gifs, images, stickers and video
        // folders. Types 6 to 8 select the other package's audio, documents and video folders.
        // Type 0 and any other value fall to the business audio folder.
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        switch (type) {
            case 1:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents/").toString();
            case 2:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Animated Gifs/").toString();
            case 3:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/").toString();
            case 4:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers/").toString();
            case 5:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/").toString();
            case 6:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/").toString();
            case 7:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/").toString();
            case 8:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/").toString();
            default:
                return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio/").toString();
        }
    }

    /**
     * Events use the FileObserver bit values: 512 DELETE, 128 MOVED_TO, 256 CREATE, 8 CLOSE_WRITE,
     * and 1073741856 OPEN with the directory flag. The path is
     * relative to the watched folder and may be null for events on the folder itself.
     */
    @Override // android.os.FileObserver
    public final void onEvent(int event, final String path) {
        // Every case ends in a return, so no branch falls through into the next type's handling.
        switch (this.type) {
            case 0:
                // Lazy one-time pickup of the tree. A non-null value is kept even if the manager's
                // field changes later.
                if (this.mediaFolder == null) {
                    this.mediaFolder = this.adsManager.waBusinessAudioDir;
                }
                // Events on the folder itself come with a null path and are dropped here, as are
                // names rejected by isVisibleFileName and non-audio files. The code below can
                // therefore use path without further null checks.
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.AUDIO) {
                    return;
                }
                // 512 is DELETE. This branch restores the copy that an earlier arrival event saved
                // into the reserved folder.
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        // NameFilter matches the file name exactly. listFiles returns null when
                        // the reserved folder is missing or cannot be read, which the next check
                        // handles.
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 0));
                        // The XOR with true is a plain length != 0 test, so an empty match list
                        // skips the restore.
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                // Only this type and type 6 pass overwrite true, which replaces an
                                // earlier recovered file of the same name. With false, Kotlin's
                                // copyTo throws FileAlreadyExistsException instead, the catch
                                // below logs it, and the reserved copy stays in place.
                                FilesKt.copyTo(reserved, deleted, true, 8192);
                                // Deleting after a successful copy consumes the reserved copy, so
                                // a later DELETE for the same name finds no match.
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                // Reached only when the copy did not throw, so the callback never
                                // reports a file that was not written.
                                callback.invoke(absolutePath);
                            }
                            // Logged whenever a match was found, even if the matched file vanished
                            // before the exists check.
                            Log.e("Exception", "copied");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }
                // Arrival is MOVED_TO (128), CLOSE_WRITE or the open event, excluding the .probe
                // name. CREATE alone does not save here, and a DELETE fails every test and returns
                // below. This type never refreshes the notification.
                if (event == 128 || event == FileObserver.CLOSE_WRITE || (event == 1073741856 && !Intrinsics.areEqual(path, ".probe"))) {
                    try {
                        if (this.mediaFolder != null) {
                            // Example: for path a.opus the id becomes the audio folder prefix
                            // ending in "/a.opus". The primary: prefix is the external-storage
                            // provider's id form for the primary volume.
                            String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio/".concat(path);
                            DocumentFile folder = this.mediaFolder;
                            Intrinsics.checkNotNull(folder);
                            // buildDocumentUriUsingTree places the document id under the granted
                            // tree URI, so access goes through that tree's permission rather than
                            // direct file paths. saveStatusFile also gets the bare name.
                            StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                        }
                        // Logged even when mediaFolder is null and nothing was saved.
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                return;
            case 1:
                // Documents follow the same steps as type 0: lazy folder, type filter, restore on
                // DELETE, save on arrival. The only difference is that restores here never
                // overwrite.
                if (this.mediaFolder == null) {
                    this.mediaFolder = this.adsManager.waBusinessDocsDir;
                }
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.DOCUMENT) {
                    return;
                }
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 1));
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                // Overwrite false: if the deleted-media folder already has this
                                // name, the exception is caught below, the reserved copy is kept
                                // and no callback fires.
                                FilesKt.copyTo(reserved, deleted, false, 8192);
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                callback.invoke(absolutePath);
                            }
                            Log.e("Exception", "copied");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }
                // As for audio, CREATE does not trigger a save and no event refreshes the
                // notification.
                if (event == 128 || event == FileObserver.CLOSE_WRITE || (event == 1073741856 && !Intrinsics.areEqual(path, ".probe"))) {
                    try {
                        if (this.mediaFolder != null) {
                            String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents/".concat(path);
                            DocumentFile folder = this.mediaFolder;
                            Intrinsics.checkNotNull(folder);
                            StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                        }
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                return;
            case 2:
                if (this.mediaFolder == null) {
                    // Gifs are not filtered by file type or checked for null up front, so every
                    // visible name goes on, and null is checked separately in the delete and save
                    // steps.
                    this.mediaFolder = this.adsManager.waBusinessGifsDir;
                }
                if (StatusHelpersKt.isVisibleFileName(path)) {
                    // The null check is needed here because path was not screened above.
                    if (event == 512 && path != null) {
                        try {
                            // Restored files from this type get no "copied" log, unlike types 0,
                            // 1, 3 and 5.
                            File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 2));
                            if (matches != null && true ^ (matches.length == 0)) {
                                File reserved = matches[0];
                                File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                                if (reserved.exists()) {
                                    FilesKt.copyTo(reserved, deleted, false, 8192);
                                    reserved.delete();
                                    Function1 callback = this.onFileRecovered;
                                    String absolutePath = deleted.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                    callback.invoke(absolutePath);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Any event other than MOVED_TO or CREATE refreshes the notification. Only
                    // CLOSE_WRITE then goes on to save; everything else stops here.
                    if (event != 128 && event != 256) {
                        RecoveryNotificationService.Companion.refresh();
                        if (event != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        // Path is checked again because no earlier null check covers the save
                        // step. MOVED_TO and CREATE reach here directly, without a refresh.
                        if (this.mediaFolder != null && path != null) {
                            String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Animated Gifs/".concat(path);
                            DocumentFile folder = this.mediaFolder;
                            Intrinsics.checkNotNull(folder);
                            StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                        }
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                return;
            case 3:
                if (this.mediaFolder == null) {
                    this.mediaFolder = this.adsManager.waBusinessImagesDir;
                }
                // Image flow: filter by type, restore on DELETE, then refresh and save depending
                // on the event.
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.IMAGE) {
                    return;
                }
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 3));
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                FilesKt.copyTo(reserved, deleted, false, 8192);
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                callback.invoke(absolutePath);
                            }
                            Log.e("Exception", "copied");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }
                // Worked cases: DELETE (512) refreshes and then returns, because it is neither
                // CLOSE_WRITE nor the open event. CREATE (256) also refreshes and returns.
                // MOVED_TO skips the refresh and saves. CLOSE_WRITE refreshes and saves.
                if (event != 128) {
                    RecoveryNotificationService.Companion.refresh();
                    // A non-probe open event also saves, after this repeat of the image check made
                    // at the top of the case.
                    if (event != FileObserver.CLOSE_WRITE && (event != 1073741856 || Intrinsics.areEqual(path, ".probe") || StatusHelpersKt.getFileType(path) != MediaType.IMAGE)) {
                        return;
                    }
                }
                try {
                    // Path is not null here, since the filter at the top of the case returned on
                    // null.
                    if (this.mediaFolder != null) {
                        String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/".concat(path);
                        DocumentFile folder = this.mediaFolder;
                        Intrinsics.checkNotNull(folder);
                        StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                    }
                    Log.e("Exception", "Save to Reserved");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                    return;
                }
            case 4:
                if (this.mediaFolder == null) {
                    this.mediaFolder = this.adsManager.waBusinessStickersDir;
                }
                // Stickers are not filtered by file type, so any visible name goes on, and null is
                // checked inside the delete and save steps.
                if (!StatusHelpersKt.isVisibleFileName(path)) {
                    return;
                }
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    // Without this check, a null path would reach listFiles and the deleted-file
                    // path below.
                    if (path != null) {
                        try {
                            // Restores for stickers log no "copied" line, and no event in this
                            // type refreshes the notification.
                            File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 4));
                            if (matches != null && true ^ (matches.length == 0)) {
                                File reserved = matches[0];
                                File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                                if (reserved.exists()) {
                                    FilesKt.copyTo(reserved, deleted, false, 8192);
                                    reserved.delete();
                                    Function1 callback = this.onFileRecovered;
                                    String absolutePath = deleted.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                    callback.invoke(absolutePath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                }
                try {
                    // Stickers are saved only on MOVED_TO or CLOSE_WRITE. Without a folder or path, the
                    // case returns silently, with no log and no refresh.
                    if ((event == 128 || event == FileObserver.CLOSE_WRITE) && this.mediaFolder != null && path != null) {
                        String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers/".concat(path);
                        DocumentFile folder = this.mediaFolder;
                        Intrinsics.checkNotNull(folder);
                        StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                    return;
                }
            case 5:
                if (this.mediaFolder == null) {
                    // Video in the business tree: filter by type, restore on DELETE, then refresh
                    // and save depending on the event.
                    this.mediaFolder = this.adsManager.waBusinessVideosDir;
                }
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.VIDEO) {
                    return;
                }
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 5));
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            File deleted = new File(StatusHelpersKt.getBusinessDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                FilesKt.copyTo(reserved, deleted, false, 8192);
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                callback.invoke(absolutePath);
                            }
                            Log.e("Exception", "copied");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }
                // Video treats CREATE like any other event: it refreshes and returns unless the
                // event is CLOSE_WRITE or a non-probe open.
                if (event != 128) {
                    RecoveryNotificationService.Companion.refresh();
                    // Worked case: a DELETE refreshes and returns here, while an open on a name
                    // other than .probe refreshes and then falls through to the save.
                    if (event != FileObserver.CLOSE_WRITE && (event != 1073741856 || Intrinsics.areEqual(path, ".probe"))) {
                        return;
                    }
                }
                try {
                    if (this.mediaFolder != null) {
                        // Path is not null here, since the filter at the top of the case returned
                        // on null.
                        String documentId = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/".concat(path);
                        DocumentFile folder = this.mediaFolder;
                        Intrinsics.checkNotNull(folder);
                        StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                    }
                    Log.e("Exception", "Save to Reserved");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                    return;
                }
            case 6:
                // Every raw event is logged before any filtering, including folder events with a
                // null path.
                Log.i("WhatsAppObserver11", "WhatsAppAudioObserver11 onEvent " + event + "  path " + path);
                if (this.mediaFolder == null) {
                    // Type 6 watches the other package's audio folder and restores into
                    // getDeletedMediaFolder rather than the business deleted folder.
                    this.mediaFolder = this.adsManager.waAudioDir;
                }
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.AUDIO) {
                    return;
                }
                if (event == 512) {
                    Log.i("WhatsAppObserver11", "WhatsAppAudioObserver11 event delete");
                    try {
                        // The kind passed to NameFilter does not change how it matches, so any
                        // value finds the same exact name.
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 7));
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            File deleted = new File(StatusHelpersKt.getDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                // Overwrite true, as in type 0: a recovered audio file with the
                                // same name is replaced rather than raising an error.
                                FilesKt.copyTo(reserved, deleted, true, 8192);
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                callback.invoke(absolutePath);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("WhatsAppObserver11", "WhatsAppAudioObserver11 exception " + e);
                    }
                }
                // The .probe check comes after the delete branch, so it only keeps probe files out
                // of the refresh and save steps.
                if (Intrinsics.areEqual(path, ".probe")) {
                    return;
                }
                // MOVED_TO, CREATE and the open event go straight to the save without a refresh.
                // Other events refresh, and only CLOSE_WRITE then saves. For example, a DELETE
                // refreshes and returns.
                if (event != 128 && event != 256 && event != 1073741856) {
                    RecoveryNotificationService.Companion.refresh();
                    if (event != FileObserver.CLOSE_WRITE) {
                        return;
                    }
                }
                try {
                    // Logs the cached tree before saving, which shows whether the save will be
                    // skipped because no tree was picked up.
                    Log.i("WhatsAppObserver11", "WhatsAppAudioObserver11 documentFileWAAudios " + this.mediaFolder);
                    if (this.mediaFolder != null) {
                        String documentId = "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/".concat(path);
                        DocumentFile folder = this.mediaFolder;
                        Intrinsics.checkNotNull(folder);
                        StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                    }
                    Log.i("WhatsAppObserver11", "WhatsAppAudioObserver11 Save to Reserved");
                    return;
                } catch (Exception e) {
                    Log.e("WhatsAppObserver11", "WhatsAppAudioObserver11 exception " + e);
                    return;
                }
            case 7:
                if (this.mediaFolder == null) {
                    // The folder is picked up before the first log, so even filtered-out events
                    // fill mediaFolder.
                    this.mediaFolder = this.adsManager.waDocumentsDir;
                }
                Log.i("WhatsAppObserver11", "WhatsAppDocumentsObserver11 onEvent " + event + "  path " + path);
                if (path == null || !StatusHelpersKt.isVisibleFileName(path) || StatusHelpersKt.getFileType(path) != MediaType.DOCUMENT) {
                    return;
                }
                if (event == 512) {
                    Log.i("WhatsAppObserver11", "WhatsAppDocumentsObserver11 deleted");
                    try {
                        // Kind 8 matches exactly as every other kind does, so the lookup is a
                        // plain name comparison.
                        File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 8));
                        if (matches != null && true ^ (matches.length == 0)) {
                            File reserved = matches[0];
                            // Documents from this folder are restored into getDeletedMediaFolder,
                            // the same target as type 6.
                            File deleted = new File(StatusHelpersKt.getDeletedMediaFolder(), path);
                            if (reserved.exists()) {
                                FilesKt.copyTo(reserved, deleted, false, 8192);
                                reserved.delete();
                                Function1 callback = this.onFileRecovered;
                                String absolutePath = deleted.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                callback.invoke(absolutePath);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("WhatsAppObserver11", "WhatsAppDocumentsObserver11 exception " + e);
                    }
                }
                if (Intrinsics.areEqual(path, ".probe")) {
                    return;
                }
                // Same event split as type 6: MOVED_TO, CREATE and the open event save without a
                // refresh, while CLOSE_WRITE refreshes and saves.
                if (event != 128 && event != 256 && event != 1073741856) {
                    RecoveryNotificationService.Companion.refresh();
                    if (event != FileObserver.CLOSE_WRITE) {
                        return;
                    }
                }
                try {
                    if (this.mediaFolder != null) {
                        String documentId = "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/".concat(path);
                        DocumentFile folder = this.mediaFolder;
                        Intrinsics.checkNotNull(folder);
                        StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                    }
                    Log.i("WhatsAppObserver11", "WhatsAppDocumentsObserver11 Save to Reserved");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("WhatsAppObserver11", "WhatsAppDocumentsObserver11 exception " + e);
                    return;
                }
            default:
                // Runs for type 8 and for any type value outside 0 to 7.
                if (this.mediaFolder == null) {
                    this.mediaFolder = this.adsManager.waVideosDir;
                }
                Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 onEvent " + event + "  path " + path);
                // isVisibleFileName runs before any null check, and on API 30 or later path is
                // then checked separately.
                if (!StatusHelpersKt.isVisibleFileName(path)) {
                    return;
                }
                // From API 30 the branch works through the document tree. Below it, the code
                // copies directly by File paths under external storage.
                if (Build.VERSION.SDK_INT >= 30) {
                    // Only video files go on, the same filter that types 5 and 6 apply to their
                    // own media.
                    if (path == null || StatusHelpersKt.getFileType(path) != MediaType.VIDEO) {
                        return;
                    }
                    if (event == 512) {
                        Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 deleted VIDEO path ".concat(path));
                        try {
                            // Restores go to getDeletedMediaFolder, and the "copied" log runs
                            // whenever a match was found.
                            File[] matches = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(path, 12));
                            if (matches != null && true ^ (matches.length == 0)) {
                                File reserved = matches[0];
                                File deleted = new File(StatusHelpersKt.getDeletedMediaFolder(), path);
                                if (reserved.exists()) {
                                    FilesKt.copyTo(reserved, deleted, false, 8192);
                                    reserved.delete();
                                    Function1 callback = this.onFileRecovered;
                                    String absolutePath = deleted.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                    callback.invoke(absolutePath);
                                }
                                Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 copied");
                            }
                        } catch (Exception e) {
                            Log.e("WhatsAppObserver", "WhatsAppVideoObserver11 exception " + e);
                        }
                    }
                    if (Intrinsics.areEqual(path, ".probe")) {
                        return;
                    }
                    // CREATE is not treated as an arrival here, so a video is saved on move-in, on
                    // a non-probe open, or on CLOSE_WRITE only.
                    if (event != 128 && event != 1073741856) {
                        RecoveryNotificationService.Companion.refresh();
                        if (event != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        if (this.mediaFolder != null) {
                            String documentId = "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/".concat(path);
                            DocumentFile folder = this.mediaFolder;
                            Intrinsics.checkNotNull(folder);
                            StatusHelpersKt.saveStatusFile(this.context, DocumentsContract.buildDocumentUriUsingTree(folder.getUri(), documentId), path);
                        }
                        Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 Save to Reserved-");
                        return;
                    } catch (Exception e) {
                        Log.e("WhatsAppObserver", "WhatsAppVideoObserver11 exception " + e);
                        return;
                    }
                }
                // Below API 30 there is no file-type filter or null check. The reserved and
                // deleted locations are fixed paths under the external storage root rather than
                // the getReservedMediaFolder and getDeletedMediaFolder helpers.
                if (event == 512) {
                    try {
                        File reserved = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + path);
                        File deleted = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + path);
                        // If no reserved copy exists, nothing is copied or reported, but "copied"
                        // is still logged.
                        if (reserved.exists()) {
                            // With overwrite false, a recovered file of the same name already
                            // present makes copyTo throw. The catch below logs it and the reserved
                            // copy is kept.
                            FilesKt.copyTo(reserved, deleted, false, 8192);
                            reserved.delete();
                            Function1 callback = this.onFileRecovered;
                            String absolutePath = deleted.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            callback.invoke(absolutePath);
                        }
                        Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 copied");
                    } catch (Exception e) {
                        Log.e("WhatsAppObserver", "WhatsAppVideoObserver11 exception " + e);
                    }
                }
                // Below API 30, only MOVED_TO and CLOSE_WRITE lead to a save. Every other event refreshes
                // the notification and returns.
                if (event != 128) {
                    RecoveryNotificationService.Companion.refresh();
                    if (event != FileObserver.CLOSE_WRITE) {
                        return;
                    }
                }
                try {
                    // mkdir creates only the last directory level and returns false if its parent
                    // does not exist. Either way the step carries on to the copy.
                    File reservedDir = new File(Environment.getExternalStorageDirectory().getPath() + "/MessageRecovery/WhatsApp", ".ReservedMedia");
                    if (!reservedDir.exists()) {
                        reservedDir.mkdir();
                    }
                    // The live file in the watched video folder is copied into the reserved
                    // folder, from which a later DELETE restores it. Kotlin's copyTo creates the
                    // target's parent directories, and with overwrite false it throws if a
                    // reserved copy already exists, which the catch logs.
                    FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/" + path), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + path), false, 8192);
                    Log.i("WhatsAppObserver", "WhatsAppVideoObserver11 Save to Reserved");
                    return;
                } catch (Exception e) {
                    Log.e("WhatsAppObserver", "WhatsAppVideoObserver11 exception " + e);
                    return;
                }
        }
    }
}
