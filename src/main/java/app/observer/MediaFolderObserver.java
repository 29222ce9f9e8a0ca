/*
 * Keeps a shadow copy of each file in one watched media folder so that the file can be recovered
 * after it is deleted. On write-close, move-in or create events, the matching handler copies the
 * file into a hidden reserve folder. On DELETE, it copies that reserved copy into a deleted-media
 * folder, removes it from the reserve and passes the new absolute path to the callback. The kind
 * value picks both the folder in getWatchPath and the branch in onEvent, and a file can only be
 * recovered if it was reserved before its deletion. Each file operation runs in a try block whose
 * exception is only logged.
 */
package app.observer;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;


import java.io.File;

import kotlin.io.FilesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.media.StatusHelpersKt;
import app.types.MediaType;
import app.notify.RecoveryLogConsumer;
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService;

/**
 * FileObserver subclass whose whole behaviour is chosen by kind: kinds 0 to 5 use the Business
 * source and recovery folders, and kinds 6 to 11 use the other tree. As with any FileObserver,
 * events only arrive after startWatching is called on an instance.
 */
public final class MediaFolderObserver extends FileObserver {
    /**
     * Selects the watched folder and the event handler. getWatchPath and onEvent must agree on the
     * numbering, and any value outside 0 to 10 falls to the default branch of both switches.
     */
    public final int kind;
    /**
     * Receives the absolute path of each file that was just moved into a deleted-media folder. It
     * runs on the thread that delivers FileObserver events, and only after the copy and the
     * reserve delete have been done.
     */
    public final Function1 callback;

    public MediaFolderObserver(int i, Function1<? super String, Unit> callback) {
        // getWatchPath is static because it runs inside the super call, before kind is assigned.
        // The mask 4095 is FileObserver.ALL_EVENTS, so every event type reaches onEvent and the
        // handlers do the filtering themselves.
        super(getWatchPath(i), 4095);
        this.kind = i;
        this.callback = callback;
    }

    /**
     * Kind 0 handler. On DELETE (512), it moves the reserved copy into "BusinessWA DeletedMedia".
     * On CLOSE_WRITE (8), MOVED_TO (128) or CREATE (256), it saves a new reserved copy, which
     * replaces an earlier one only on CLOSE_WRITE.
     */
    private final void handleBusinessAudioEvent(int i, String str) {
        // Only names accepted by isVisibleFileName are handled; any other name ignores every
        // event.
        if (StatusHelpersKt.isVisibleFileName(str)) {
            if (i == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    // The reserve copy and the recovered copy share the plain file name, so a
                    // later file with the same name in the watched folder maps to the same
                    // reserved copy.
                    File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                    // Without a reserved copy there is nothing to recover, so the DELETE is
                    // dropped without a log line or callback.
                    if (file.exists()) {
                        // Here the copy is made with true, while the reserve step passes true
                        // only on CLOSE_WRITE. The flag is copyTo's overwrite.
                        FilesKt.copyTo(file, file2, true, 8192);
                        // The reserved copy is removed only after the copy succeeded. If copyTo
                        // throws, the catch skips this line and the callback, and the reserved
                        // copy is kept.
                        file.delete();
                        this.callback.invoke(file2.getAbsolutePath());
                        Log.e("Exception", "copied");
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            // Event codes are compared with ==. A code that carries extra flag bits, for example
            // the directory flag, therefore matches none of these branches.
            if (i == 8 || i == 128 || i == 256) {
                try {
                    File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                    if (!file3.exists()) {
                        file3.mkdir();
                    }
                    // Overwrite is i == 8. A MOVED_TO or CREATE for a name that already has a
                    // reserved copy makes copyTo throw, which is logged below and leaves the older
                    // copy. CLOSE_WRITE replaces it with the finished file.
                    FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Audio/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), i == 8, 8192);
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e2) {
                    Log.e("Exception", e2.toString());
                }
            }
        }
    }

    /**
     * Kind 1 handler. It follows the audio flow but keeps name clashes in the deleted-media folder
     * instead of overwriting them, and it never calls startRecovery.
     */
    private final void handleBusinessDocumentEvent(int i, String str) {
        String str2;
        if (StatusHelpersKt.isVisibleFileName(str)) {
            if (i == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                    if (file.exists()) {
                        // A recovered file with this name already exists, so the new one is named
                        // by the current time in milliseconds plus the old extension. For example,
                        // "a.pdf" at a clock of 1234 becomes "1234.pdf". A name without an
                        // extension yields "1234.", because getExtension returns an empty string.
                        if (file2.exists()) {
                            file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + System.currentTimeMillis() + '.' + FilesKt.getExtension(file2));
                        }
                        // Overwrite is false here. A second deletion that lands on the same
                        // millisecond name makes copyTo throw, and the reserved copy is left in
                        // place.
                        FilesKt.copyTo(file, file2, false, 8192);
                        file.delete();
                        this.callback.invoke(file2.getAbsolutePath());
                        // The log text records which branch ran. The copy and the callback happen
                        // only in the exists branch.
                        str2 = "copied";
                    } else {
                        str2 = "not exists";
                    }
                    Log.e("Exception", str2);
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            // Only the three arrival events reserve a copy. The DELETE branch above never falls
            // through to this one, because 512 is not in this set.
            if (i == 8 || i == 128 || i == 256) {
                try {
                    File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                    if (!file3.exists()) {
                        file3.mkdir();
                    }
                    // As in the audio handler, only CLOSE_WRITE may overwrite an existing reserved
                    // copy.
                    FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Documents/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), i == 8, 8192);
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e2) {
                    Log.e("Exception", e2.toString());
                }
            }
        }
    }

    /**
     * Kind 2 handler. Unlike the audio and document handlers, DELETE does not check whether a
     * reserved copy exists, and most events also call startRecovery.
     */
    private final void handleBusinessGifEvent(int i, String str) {
        if (StatusHelpersKt.isVisibleFileName(str)) {
            if (i == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                    // With no reserved copy, copyTo throws for the missing source. If a recovered
                    // file with this name already exists, it throws because overwrite is false. In
                    // both cases the catch skips the delete and the callback.
                    FilesKt.copyTo(file, file2, false, 8192);
                    file.delete();
                    this.callback.invoke(file2.getAbsolutePath());
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            // Any event other than MOVED_TO or CREATE, including the DELETE just handled, triggers
            // startRecovery. Only CLOSE_WRITE (8) then falls through to the reserve copy. All
            // other codes return here.
            if (i != 128 && i != 256) {
                RecoveryNotificationService.Companion.startRecovery();
                if (i != 8) {
                    return;
                }
            }
            // Reached only for MOVED_TO, CREATE or CLOSE_WRITE. Trace: 128 skips the if above,
            // while 512 calls startRecovery and returns before this block.
            try {
                File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                if (!file3.exists()) {
                    file3.mkdir();
                }
                // CLOSE_WRITE overwrites the reserved copy, while MOVED_TO and CREATE fail if one
                // already exists.
                FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), i == 8, 8192);
                Log.e("Exception", "Save to Reserved");
            } catch (Exception e2) {
                Log.e("Exception", e2.toString());
            }
        }
    }

    /**
     * Kind 3 handler (Business Images). Both the delete step and the CLOSE_WRITE reserve path
     * apply only when the name maps to MediaType.IMAGE.
     */
    private final void handleBusinessImageEvent(int i, String str) {
        // Logged for every event, including names that fail the visibility check.
        Log.d("WhatsAppImageObserver", "WhatsAppImage: business path " + str);
        if (StatusHelpersKt.isVisibleFileName(str)) {
            // A DELETE for a visible name that is not an image skips recovery but still reaches
            // the startRecovery call below.
            if (i == 512 && StatusHelpersKt.getFileType(str) == MediaType.IMAGE) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                    // No exists check on the reserved copy: a missing source or an existing target
                    // makes copyTo throw. The catch then skips the delete and the callback.
                    FilesKt.copyTo(file, file2, false, 8192);
                    file.delete();
                    this.callback.invoke(file2.getAbsolutePath());
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            // DELETE, CLOSE_WRITE and every other code except MOVED_TO and CREATE call
            // startRecovery, whatever the file type.
            if (i != 128 && i != 256) {
                RecoveryNotificationService.Companion.startRecovery();
                // MOVED_TO and CREATE reserve any visible file, whatever its type. CLOSE_WRITE
                // reserves it only when its name is an image type.
                if (i != 8 || StatusHelpersKt.getFileType(str) != MediaType.IMAGE) {
                    return;
                }
            }
            try {
                File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                if (!file3.exists()) {
                    file3.mkdir();
                }
                // The source path is resolved from the watched images folder with the event's
                // name. Only CLOSE_WRITE replaces a reserved copy that already exists.
                FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Images/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), i == 8, 8192);
                Log.e("Exception", "Save to Reserved");
            } catch (Exception e2) {
                Log.e("Exception", e2.toString());
            }
        }
    }

    /**
     * Kind 4 handler (Business Stickers). It only acts on DELETE, CLOSE_WRITE, MOVED_TO and
     * CREATE; other events do nothing and do not call startRecovery.
     */
    private final void handleBusinessStickerEvent(int i, String str) {
        // Trace for code 2 (MODIFY): neither if matches, so nothing is copied or logged.
        if (StatusHelpersKt.isVisibleFileName(str)) {
            if (i == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                    File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                    // As in the gif and image handlers, a missing reserved copy or an existing
                    // recovered file makes copyTo throw. The reserved copy then stays and the
                    // callback is skipped.
                    FilesKt.copyTo(file, file2, false, 8192);
                    file.delete();
                    this.callback.invoke(file2.getAbsolutePath());
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            if (i == 8 || i == 128 || i == 256) {
                try {
                    File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                    if (!file3.exists()) {
                        file3.mkdir();
                    }
                    // Only CLOSE_WRITE passes overwrite true. A repeated CREATE or MOVED_TO for a
                    // reserved name is logged as an exception.
                    FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Stickers/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), i == 8, 8192);
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e2) {
                    Log.e("Exception", e2.toString());
                }
            }
        }
    }

    // Media folder watched by each observer kind
    private static final String getWatchPath(int i) {
        // Each case must name the same folder that the matching onEvent branch uses as its copy
        // source, because events only report names relative to the watched folder.
        switch (i) {
            case 1:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Documents/").toString();
            case 2:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/").toString();
            case 3:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Images/").toString();
            case 4:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Stickers/").toString();
            case 5:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Video/").toString();
            case 6:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Audio/").toString();
            case 7:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Documents/").toString();
            case 8:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Animated Gifs/").toString();
            case 9:
                Log.d("filedellog", "start");
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images/").toString();
            case 10:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Stickers/").toString();
            case 11:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Video/").toString();
            // Kind 0 and any unlisted value, including negatives and values above 11, watch the
            // Business audio folder. onEvent, however, sends unlisted values to its video branch,
            // so for example kind 12 would watch audio files but try to copy them from the video
            // folder.
            default:
                return new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Audio/").toString();
        }
    }

    /**
     * Runs on FileObserver's event thread, so each copy blocks delivery of the next event until it
     * finishes. Kinds 0 to 4 go to the helper methods, and kinds 5 and up are handled inline.
     */
    @Override // android.os.FileObserver
    public final void onEvent(int i, String str) {
        switch (this.kind) {
            case 0:
                handleBusinessAudioEvent(i, str);
                return;
            case 1:
                handleBusinessDocumentEvent(i, str);
                return;
            case 2:
                handleBusinessGifEvent(i, str);
                return;
            case 3:
                handleBusinessImageEvent(i, str);
                return;
            case 4:
                handleBusinessStickerEvent(i, str);
                return;
            case 5:
                // Kind 5 (Business video): the DELETE step has no exists check, so failures from
                // copyTo are caught and logged, and the callback is skipped.
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            File file = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str);
                            File file2 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/" + str);
                            FilesKt.copyTo(file, file2, false, 8192);
                            file.delete();
                            this.callback.invoke(file2.getAbsolutePath());
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Unlike the other kinds, only MOVED_TO bypasses startRecovery here. CREATE
                    // (256) therefore calls startRecovery and returns, and only CLOSE_WRITE and
                    // MOVED_TO reach the reserve copy.
                    if (i != 128) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file3 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/");
                        if (!file3.exists()) {
                            file3.mkdir();
                        }
                        // Overwrite is always false in this branch. A CLOSE_WRITE for a name that
                        // is already reserved throws, is logged, and keeps the older copy.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp Business/Media/WhatsApp Business Video/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/.ReservedMedia/" + str), false, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e2) {
                        Log.e("Exception", e2.toString());
                    }
                    return;
                }
                return;
            // WhatsApp Audio. Same flow as Business Audio, but rooted at "RecoveryApp/WhatsApp",
            // and errors are logged with Log.e under the tag "WhatsAppObserver".
            case 6:
                // Every event is logged with its code and name before any filtering.
                Log.i("WhatsAppObserver", "WhatsAppAudioObserver onEvent " + i + "  path " + str);
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    if (i == 512) {
                        Log.i("WhatsAppObserver", "WhatsAppAudioObserver deleted");
                        try {
                            File file4 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            File file5 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            // Same existence guard and overwrite-true copy as kind 0, but under
                            // the non-Business reserve and deleted-media folders. The callback
                            // runs only when a copy was made.
                            if (file4.exists()) {
                                FilesKt.copyTo(file4, file5, true, 8192);
                                file4.delete();
                                this.callback.invoke(file5.getAbsolutePath());
                            }
                        } catch (Exception e3) {
                            Log.e("WhatsAppObserver", "WhatsAppAudioObserver exception " + e3);
                        }
                    }
                    // Unlike kind 0, every code other than MOVED_TO and CREATE calls
                    // startRecovery. CLOSE_WRITE then continues to the reserve copy and the rest
                    // return.
                    if (i != 128 && i != 256) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file6 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                        if (!file6.exists()) {
                            file6.mkdir();
                        }
                        // Only CLOSE_WRITE overwrites. A failure for MOVED_TO or CREATE on a name
                        // already reserved lands in the catch below.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Audio/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str), i == 8, 8192);
                        Log.i("WhatsAppObserver", "WhatsAppAudioObserver exception Save to Reserved");
                        return;
                    } catch (Exception e4) {
                        Log.e("WhatsAppObserver", "WhatsAppAudioObserver exception " + e4);
                        return;
                    }
                }
                return;
            case 7:
                // Kind 7 (documents): recovery is the kind 1 flow with timestamp renaming, but
                // rooted in the non-Business folders and followed by the startRecovery gate.
                Log.i("WhatsAppObserver", "WhatsAppDocumentsObserver event " + i + " path " + str);
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    if (i == 512) {
                        try {
                            File file7 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            File file8 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            String str2;
                            if (file7.exists()) {
                                if (file8.exists()) {
                                    // Example: deleting "x.doc" when "x.doc" was already recovered
                                    // stores the new copy as "<current millis>.doc". Only the
                                    // original name's extension is kept.
                                    file8 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + System.currentTimeMillis() + '.' + FilesKt.getExtension(file8));
                                }
                                FilesKt.copyTo(file7, file8, false, 8192);
                                file7.delete();
                                this.callback.invoke(file8.getAbsolutePath());
                                str2 = " whatsapp doccc copied";
                            } else {
                                str2 = "not exists";
                            }
                            Log.e("Exception", str2);
                        } catch (Exception e5) {
                            Log.e("Exception", e5.toString());
                        }
                    }
                    // DELETE reaches this gate too, so it calls startRecovery after the recovery
                    // attempt and then returns.
                    if (i != 128 && i != 256) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file9 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                        if (!file9.exists()) {
                            file9.mkdir();
                        }
                        // The reserve folder is created with mkdir, which adds only the last path
                        // segment. copyTo still creates the target's missing parent folders.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Documents/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str), i == 8, 8192);
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e6) {
                        Log.e("Exception", e6.toString());
                        return;
                    }
                }
                return;
            case 8:
                Log.i("WhatsAppObserver", "WhatsAppGifObserver onEvent " + i + "  path " + str);
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    // Kind 8 (gifs): no exists check before the copy, so a missing reserved copy
                    // shows up only as a logged exception.
                    if (i == 512) {
                        Log.i("WhatsAppObserver", "WhatsAppGifObserver deleted path " + str);
                        try {
                            File file10 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            File file11 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            FilesKt.copyTo(file10, file11, false, 8192);
                            file10.delete();
                            this.callback.invoke(file11.getAbsolutePath());
                        } catch (Exception e7) {
                            Log.e("WhatsAppObserver", "WhatsAppGifObserver exception " + e7);
                        }
                    }
                    if (i != 128 && i != 256) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file12 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                        if (!file12.exists()) {
                            file12.mkdir();
                        }
                        // CLOSE_WRITE overwrites the reserved gif, while CREATE and MOVED_TO fail
                        // on an existing one.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Animated Gifs/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str), i == 8, 8192);
                        Log.i("WhatsAppObserver", "WhatsAppGifObserver Save to Reserved");
                        return;
                    } catch (Exception e8) {
                        Log.e("WhatsAppObserver", "WhatsAppGifObserver exception " + e8);
                        return;
                    }
                }
                return;
            case 9:
                Log.i("WhatsAppObserver", "WhatsAppGifObserver11 onEvent " + i + "  path " + str);
                // Kind 9 (images) reverses the order: it reserves first and recovers second, it
                // never calls startRecovery, and it matches deletes with bit tests instead of
                // equality.
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    // CLOSE_WRITE and CREATE reserve any visible file. MOVED_TO reserves it only
                    // when it is an image and not named ".probe".
                    if (i == 8 || i == 256 || (i == 128 && !".probe".equals(str) && StatusHelpersKt.getFileType(str) == MediaType.IMAGE)) {
                        try {
                            File file13 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                            if (!file13.exists()) {
                                // mkdirs also creates the missing parent folders, unlike the mkdir
                                // used by the other kinds.
                                file13.mkdirs();
                            }
                            File file14 = new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images/" + str);
                            File file15 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            Log.i("WhatsAppObserver", "WhatsAppImageObserver onEvent file created copied file " + file15.getAbsolutePath());
                            // Only CLOSE_WRITE may replace a reserved copy. A repeat CREATE throws
                            // inside copyTo and is logged.
                            FilesKt.copyTo(file14, file15, i == 8, 8192);
                        } catch (Exception e9) {
                            Log.e("WhatsAppObserver", "WhatsAppImageObserver exception " + e9);
                        }
                    }
                    // Bit tests match DELETE even when extra flag bits are set. DELETE_SELF (1024)
                    // counts only when the name maps to an image, and the codes 8, 128 and 256
                    // contain neither bit, so they return here.
                    if ((i & 512) != 0 || ((i & 1024) != 0 && StatusHelpersKt.getFileType(str) == MediaType.IMAGE)) {
                        try {
                            // The deleted-media folder and its parents are created before the
                            // exists check, even when no reserved copy turns out to be present.
                            File file16 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
                            if (!file16.exists()) {
                                file16.mkdirs();
                            }
                            File file17 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            Log.i("WhatsAppObserver", "WhatsAppImageObserver deleted srcFile " + file17.getAbsolutePath());
                            File file18 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            // Overwrite is false, so a second deletion of a name that was already
                            // recovered throws. The reserved copy is then kept and the callback is
                            // skipped.
                            if (file17.exists()) {
                                FilesKt.copyTo(file17, file18, false, 8192);
                                file17.delete();
                                this.callback.invoke(file18.getAbsolutePath());
                            }
                        } catch (Exception e10) {
                            Log.e("WhatsAppObserver", "WhatsAppImageObserver exception " + e10);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 10:
                Log.i("WhatsAppObserver", "WhatsAppStickerObserver onEvent " + i + "  path " + str);
                // Kind 10 (stickers): the DELETE step checks the reserved copy first, as kinds 0
                // and 6 do, but copies without overwrite.
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    if (i == 512) {
                        Log.i("WhatsAppObserver", "WhatsAppStickerObserver deleted");
                        try {
                            File file19 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            File file20 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            if (file19.exists()) {
                                FilesKt.copyTo(file19, file20, false, 8192);
                                file19.delete();
                                this.callback.invoke(file20.getAbsolutePath());
                            }
                            // Logged even when no reserved copy existed and nothing was copied.
                            Log.i("WhatsAppObserver", "WhatsAppStickerObserver copied");
                        } catch (Exception e11) {
                            Log.e("WhatsAppObserver", "WhatsAppStickerObserver exception " + e11);
                        }
                    }
                    // Every code other than MOVED_TO and CREATE calls startRecovery, and only
                    // CLOSE_WRITE then reaches the reserve copy.
                    if (i != 128 && i != 256) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file21 = new File(Environment.getExternalStorageDirectory().getPath(), "/RecoveryApp/WhatsApp/.ReservedMedia/");
                        if (!file21.exists()) {
                            file21.mkdir();
                        }
                        // The overwrite rule is the same as in the other sticker and gif branches:
                        // only CLOSE_WRITE replaces an existing reserved copy.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Stickers/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str), i == 8, 8192);
                        Log.i("WhatsAppObserver", "WhatsAppStickerObserver Save to Reserved");
                        return;
                    } catch (Exception e12) {
                        Log.e("WhatsAppObserver", "WhatsAppStickerObserver exception " + e12);
                        return;
                    }
                }
                return;
            default:
                // Default branch: handles kind 11 (video) and every value that no case above
                // matches, with the same startRecovery gate as kind 5.
                Log.i("WhatsAppObserver", "WhatsAppVideoObserver onEvent " + i + "  path " + str);
                if (StatusHelpersKt.isVisibleFileName(str)) {
                    if (i == 512) {
                        Log.i("WhatsAppObserver", "WhatsAppVideoObserver deleted path " + str);
                        try {
                            File file22 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str);
                            File file23 = new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/" + str);
                            if (file22.exists()) {
                                FilesKt.copyTo(file22, file23, false, 8192);
                                file22.delete();
                                this.callback.invoke(file23.getAbsolutePath());
                            }
                            Log.i("WhatsAppObserver", "WhatsAppVideoObserver copied");
                        } catch (Exception e13) {
                            Log.e("WhatsAppObserver", "WhatsAppVideoObserver exception " + e13);
                        }
                    }
                    // Only MOVED_TO skips startRecovery, so CREATE calls it and returns without
                    // reserving the file. CLOSE_WRITE and MOVED_TO go on to the copy.
                    if (i != 128) {
                        RecoveryNotificationService.Companion.startRecovery();
                        if (i != 8) {
                            return;
                        }
                    }
                    try {
                        File file24 = new File(Environment.getExternalStorageDirectory().getPath() + "/MessageRecovery/WhatsApp", ".ReservedMedia");
                        if (!file24.exists()) {
                            file24.mkdir();
                        }
                        // Overwrite is false, so an already reserved name makes this throw, and
                        // the catch logs the exception and returns.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Video/" + str), new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/.ReservedMedia/" + str), false, 8192);
                        Log.i("WhatsAppObserver", "WhatsAppVideoObserver Save to Reserved");
                        return;
                    } catch (Exception e14) {
                        Log.e("WhatsAppObserver", "WhatsAppVideoObserver exception " + e14);
                        return;
                    }
                }
                return;
        }
    }
}
