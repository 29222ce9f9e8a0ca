/*
 * Watches one of three media folders on shared storage, chosen by kind, and saves files as they
 * arrive. When a file is deleted, it moves the matching reserved copy into the deleted media
 * folder and passes its absolute path to onRecovered. onEvent dispatches to one handler per kind,
 * and each handler filters names with isVisibleFileName. Handlers save new files through
 * saveStatusFile, using a document URI built from a DocumentFile tree held by the AdsManager. The
 * image handler alone branches on the platform level: before API 30 it copies with plain File
 * paths and never uses the tree. The sticker and GIF handlers also reset
 * RecoveryNotificationService's shared restoreHelper on most events.
 */
package app.recovery.observers;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.util.Log;

import app.ads.AdsManager;
import androidx.documentfile.provider.DocumentFile;
import kotlin.io.FilesKt;
import app.media.StatusHelpersKt;
import app.types.MediaType;
import app.notify.RecoveryLogConsumer;
import app.observer.NameFilter;


import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService;

public final class WhatsAppMediaObserver extends FileObserver {
    public final Context context;
    /**
     * Filled lazily from the AdsManager on the first event that finds it null. Until then,
     * tree-based saves are skipped.
     */
    public DocumentFile documentFile;
    public final AdsManager dataRepository;
    public final Function1 onRecovered;
    public final String logTag;
    /**
     * Selects both the watched folder and the handler, and stays fixed for the life of the
     * observer.
     */
    public final int kind;

    public static final int KIND_IMAGE = 1;
    public static final int KIND_STICKER = 2;
    public static final int KIND_GIF = 0;

    /**
     * @param kind KIND_GIF (default), KIND_IMAGE or KIND_STICKER
     */
    public WhatsAppMediaObserver(AdsManager dataRepository, Context context,
                                  Function1<? super String, Unit> onRecovered, int kind) {
        // The path comes from a static helper because instance fields cannot be read before super
        // runs, and FileObserver takes its path in the constructor.
        super(observedPath(dataRepository, kind), FileObserver.ALL_EVENTS);
        this.kind = kind;
        this.dataRepository = dataRepository;
        this.context = context;
        this.onRecovered = onRecovered;

        // Only the image kind logs at construction. Any kind other than 1 or 2 gets the GIF tag.
        if (kind == KIND_IMAGE) {
            this.logTag = "abcdRecovery";
            Log.d(this.logTag, "WhatsAppImage: OBSERVER INIT");
        } else if (kind == KIND_STICKER) {
            this.logTag = "stickerRecovery";
        } else {
            this.logTag = "gifRecovery";
        }
    }

    /**
     * Any kind other than KIND_IMAGE and KIND_STICKER watches the animated GIF folder, as in the
     * constructor's default tag branch.
     */
    private static String observedPath(AdsManager dataRepository, int kind) {
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        if (kind == KIND_IMAGE) {
            return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/").toString();
        }
        if (kind == KIND_STICKER) {
            return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/").toString();
        }
        return new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/").toString();
    }

    @Override
    public void onEvent(int event, String fileName) {
        // Kind 1 goes to the image handler and kind 0 to the GIF handler. Kind 2 and every other
        // value go to the sticker handler.
        switch (this.kind) {
            case KIND_IMAGE:
                handleImageEvent(event, fileName);
                break;
            case KIND_GIF:
                handleGifEvent(event, fileName);
                break;
            default:
                handleStickerEvent(event, fileName);
                break;
        }
    }

    private void handleImageEvent(int event, String fileName) {
        // Rechecked on every image event, so a tree that becomes available later is picked up
        // without rebuilding the observer.
        if (this.documentFile == null) {
            this.documentFile = this.dataRepository.waImagesDir;
        }
        Log.i("WhatsAppObserver", "WhatsAppImageObserver11 onEvent " + event + "  path " + fileName);
        if (StatusHelpersKt.isVisibleFileName(fileName)) {
            // From API 30, new images are read through the document tree. Older levels use direct
            // File paths in the else branch.
            if (Build.VERSION.SDK_INT >= 30) {
                // Only names that getFileType classifies as an image are handled in this branch,
                // for both saving and deletion.
                if (fileName != null && StatusHelpersKt.getFileType(fileName) == MediaType.IMAGE) {
                    // 8 is CLOSE_WRITE, 128 is MOVED_TO, and 1073741856 is OPEN on a directory
                    // (IN_ISDIR | OPEN). A file named ".probe" is ignored.
                    if (event == FileObserver.CLOSE_WRITE || event == 128 || (event == 1073741856 && !Intrinsics.areEqual(fileName, ".probe"))) {
                        Log.i("WhatsAppObserver", "WhatsAppImageObserver11 Received");
                        Log.d(this.logTag, "WhatsAppImage: Received documentFileWAImages " + this.documentFile);
                        try {
                            // Without a tree the event is dropped, and nothing is saved for this
                            // file.
                            if (this.documentFile != null) {
                                // The document ID is "primary:" followed by the folder's path
                                // relative to shared storage and the file name.
                                // buildDocumentUriUsingTree then combines it with the tree URI.
                                String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", fileName);
                                DocumentFile actionItem = this.documentFile;
                                Intrinsics.checkNotNull(actionItem);
                                Uri uri = DocumentsContract.buildDocumentUriUsingTree(actionItem.getUri(), documentId);
                                DocumentFile actionItem2 = this.documentFile;
                                Intrinsics.checkNotNull(actionItem2);
                                Log.d(this.logTag, Intrinsics.stringPlus("WhatsAppImage: Copying To Reserved documentFileWAImages!!.uri ", actionItem2.getUri()));
                                StatusHelpersKt.saveStatusFile(this.context, uri, fileName);
                                Log.i("WhatsAppObserver", "WhatsAppImageObserver11 copied  event " + event);
                            }
                        } catch (Exception e) {
                            Log.e("WhatsAppObserver", "WhatsAppImageObserver11 exception " + e);
                        }
                    }
                    // Unlike creation, deletion is tested as a bit mask, so DELETE (512) or
                    // DELETE_SELF (1024) counts even when combined with other flags.
                    if ((event & 512) != 0 || (event & 1024) != 0) {
                        Log.i("WhatsAppObserver", "WhatsAppImageObserver11 WhatsAppImage: deleted  event " + event);
                        try {
                            // The reserved copy is located through NameFilter, and only the first
                            // match is used.
                            File[] files = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(fileName, 10));
                            // The condition reads as "at least one match was found".
                            if (files != null && (files.length == 0 ? 1 : 0) == 0) {
                                File file = files[0];
                                File file2 = new File(StatusHelpersKt.getDeletedMediaFolder(), fileName);
                                if (file.exists()) {
                                    Log.d(this.logTag, "WhatsAppImage: Copying To Deleted");
                                    // Overwrite is false, so if the deleted folder already holds a
                                    // file of that name, copyTo throws. The catch then logs it and
                                    // the reserved copy is left in place.
                                    FilesKt.copyTo(file, file2, false, 8192);
                                    file.delete();
                                    Function1 recoveredCallback = this.onRecovered;
                                    String absolutePath = file2.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                    // The callback runs on FileObserver's event thread with the
                                    // recovered file's absolute path.
                                    recoveredCallback.invoke(absolutePath);
                                    Log.i("WhatsAppObserver", Intrinsics.stringPlus("WhatsAppImageObserver11 Deleting From Reserved ", fileName));
                                }
                            }
                        } catch (Exception e2) {
                            Log.e("WhatsAppObserver", "WhatsAppImageObserver11 e22 " + e2);
                        }
                    }
                }
            } else {
                // Because of operator precedence, a bare CLOSE_WRITE (8) passes without the ".probe"
                // or image-type checks. Those checks apply only to MOVED_TO (128).
                if (event == FileObserver.CLOSE_WRITE || (event == 128 && !Intrinsics.areEqual(fileName, ".probe") && StatusHelpersKt.getFileType(fileName) == MediaType.IMAGE)) {
                    Log.i("WhatsAppObserver", "WhatsAppImageObserver11 created");
                    try {
                        // The reserved folder is created on demand so the copy below has a parent
                        // directory.
                        File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                        if (!file3.exists()) {
                            file3.mkdirs();
                        }
                        // The source is read straight from the watched folder by name. With
                        // overwrite false, a repeat event for a file already reserved throws and
                        // ends in the catch.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", fileName)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/RecoveryApp/WhatsApp/.ReservedMedia/", fileName)), false, 8192);
                    } catch (Exception e3) {
                        Log.e("WhatsAppObserver", "WhatsAppImageObserver11 catch " + e3);
                    }
                }
                // By operator precedence, an event with the DELETE bit passes on its own, and the
                // image-type test applies only to DELETE_SELF.
                if ((event & 512) != 0 || ((event & 1024) != 0 && StatusHelpersKt.getFileType(fileName) == MediaType.IMAGE)) {
                    Log.i("WhatsAppObserver", "WhatsAppImageObserver11 moved");
                    try {
                        File file4 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
                        if (!file4.exists()) {
                            file4.mkdirs();
                        }
                        File file5 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/RecoveryApp/WhatsApp/.ReservedMedia/", fileName));
                        File file6 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/", fileName));
                        // A file with no reserved copy, such as one whose creation was never seen,
                        // is skipped without a callback.
                        if (file5.exists()) {
                            // This copy also runs without overwrite, so a same-named file already
                            // in the deleted folder stops the move at the copy step.
                            FilesKt.copyTo(file5, file6, false, 8192);
                            file5.delete();
                            Function1 recoveredCallback2 = this.onRecovered;
                            String absolutePath2 = file6.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                            recoveredCallback2.invoke(absolutePath2);
                        }
                    } catch (Exception e4) {
                        Log.e("WhatsAppObserver", "WhatsAppImageObserver11 catch " + e4);
                    }
                }
            }
        }
    }

    private void handleStickerEvent(int event, String fileName) {
        Log.d(this.logTag, "stickerRecovery: event " + event + " path " + fileName);
        if (this.documentFile == null) {
            // Filled from the sticker tree on first use and retried on each event while still
            // null.
            this.documentFile = this.dataRepository.waStickersDir;
        }
        Log.i("WhatsAppObserver", "WhatsAppStickerObserver11 onEvent " + event + "  path " + fileName);
        if (StatusHelpersKt.isVisibleFileName(fileName)) {
            // Any event carrying the DELETE (512) or DELETE_SELF (1024) bit moves the reserved
            // copy. The deletion step runs before the reset and the save below.
            if (event == 512 || (event & 512) != 0 || (event & 1024) != 0) {
                try {
                    Log.i("WhatsAppObserver", Intrinsics.stringPlus("WhatsAppStickerObserver11 deleted path ", fileName));
                    if (fileName != null) {
                        // The lookup goes through NameFilter, and only the first match is moved.
                        File[] files = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(fileName, 11));
                        if (files != null && (files.length == 0 ? 1 : 0) == 0) {
                            File file = files[0];
                            File file2 = new File(StatusHelpersKt.getDeletedMediaFolder(), fileName);
                            if (file.exists()) {
                                // Overwrite is false, so a name already in the deleted folder
                                // makes copyTo throw, and the reserved copy stays.
                                FilesKt.copyTo(file, file2, false, 8192);
                                file.delete();
                                Function1 recoveredCallback = this.onRecovered;
                                String absolutePath = file2.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                recoveredCallback.invoke(absolutePath);
                                Log.i("WhatsAppObserver", "WhatsAppStickerObserver11 Deleting From Reserved");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("WhatsAppObserver", "WhatsAppStickerObserver11 exception " + e);
                }
            }
            // The reset is skipped only for MOVED_TO (128) and CREATE (256). A CLOSE_WRITE or a
            // deletion still triggers it.
            if (event != 128 && event != 256) {
                RecoveryNotificationService.restoreHelper.resetAllByKind();
            }
            // Creation is tested by exact value: CREATE (256), MOVED_TO (128) or CLOSE_WRITE (8).
            // A newly written sticker can therefore be saved twice, once on CREATE and again on
            // CLOSE_WRITE.
            if (event == 256 || event == 128 || event == FileObserver.CLOSE_WRITE) {
                try {
                    Log.i("WhatsAppObserver", Intrinsics.stringPlus("WhatsAppStickerObserver11 event CREATE path ", fileName));
                    if (this.documentFile != null && fileName != null) {
                        // The ID scheme is the same as for images: "primary:" plus the sticker
                        // folder's relative path and the name.
                        String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/", fileName);
                        DocumentFile actionItem = this.documentFile;
                        Intrinsics.checkNotNull(actionItem);
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(actionItem.getUri(), documentId);
                        Log.d(this.logTag, Intrinsics.stringPlus("stickerRecovery: Copying To Reserved documentId ", documentId));
                        StatusHelpersKt.saveStatusFile(this.context, uri, fileName);
                    }
                } catch (Exception ex) {
                    Log.d(this.logTag, Intrinsics.stringPlus("stickerRecovery: Exception ", ex));
                    Log.i("WhatsAppObserver", "WhatsAppStickerObserver11 exception e");
                }
            }
        }
    }

    private void handleGifEvent(int event, String fileName) {
        if (this.documentFile == null) {
            // Filled from the animated GIF tree on first use and retried on each event while still
            // null.
            this.documentFile = this.dataRepository.waAnimatedGifsDir;
        }
        Log.i("WhatsAppObserver11", "WhatsAppGifObserver11 onEvent " + event + "  path " + fileName);
        if (StatusHelpersKt.isVisibleFileName(fileName)) {
            // Only an exact DELETE (512) moves a GIF. DELETE_SELF, or DELETE combined with other
            // flags, does not.
            if (event == 512) {
                Log.i("WhatsAppObserver", Intrinsics.stringPlus("WhatsAppGifObserver11 deleted  path ", fileName));
                if (fileName != null) {
                    try {
                        // The reserved copy is located by NameFilter, and only the first match is
                        // moved.
                        File[] files = StatusHelpersKt.getReservedMediaFolder().listFiles(new NameFilter(fileName, 9));
                        if (files != null && (files.length == 0 ? 1 : 0) == 0) {
                            File file = files[0];
                            File file2 = new File(StatusHelpersKt.getDeletedMediaFolder(), fileName);
                            if (file.exists()) {
                                // Without overwrite, a same-named file in the deleted folder makes
                                // copyTo throw. The exception is logged and the reserved copy
                                // remains.
                                FilesKt.copyTo(file, file2, false, 8192);
                                file.delete();
                                Function1 recoveredCallback = this.onRecovered;
                                String absolutePath = file2.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                recoveredCallback.invoke(absolutePath);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("WhatsAppObserver", "WhatsAppGifObserver11 exception " + e);
                    }
                }
            }
            // As for stickers, MOVED_TO and CREATE skip the reset, while every other visible
            // event, including CLOSE_WRITE, runs it.
            if (event != 128 && event != 256) {
                RecoveryNotificationService.restoreHelper.resetAllByKind();
            }
            // A new GIF can be saved on both CREATE and the later CLOSE_WRITE, since each is
            // matched separately.
            if (event == 128 || event == 256 || event == FileObserver.CLOSE_WRITE) {
                try {
                    Log.d(this.logTag, Intrinsics.stringPlus("stickerRecovery: event CREATE path ", fileName));
                    if (this.documentFile != null && fileName != null) {
                        // The document ID is "primary:" plus the GIF folder's relative path and
                        // the file name.
                        String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/", fileName);
                        DocumentFile actionItem = this.documentFile;
                        Intrinsics.checkNotNull(actionItem);
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(actionItem.getUri(), documentId);
                        StatusHelpersKt.saveStatusFile(this.context, uri, fileName);
                        Log.i("WhatsAppObserver", "WhatsAppGifObserver11 save to reserved");
                    }
                } catch (Exception e2) {
                    Log.e("WhatsAppObserver", "WhatsAppGifObserver11 exception " + e2);
                }
            }
        }
    }
}
