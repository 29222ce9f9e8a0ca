/*
 * Reads deleted-media folders from disk for the list screens. listDeletedFiles picks the folder
 * from the manage_account preference and from whether scoped storage applies, then keeps only the
 * files that isVisibleFileName accepts. toMediaFile wraps one file together with its audio length.
 * Any failure while listing ends in an empty list rather than an exception.
 */
package app.viewmodel;

import android.media.MediaMetadataRetriever;
import android.os.Environment;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.ads.AdsManager;
import app.media.StatusHelpersKt;
import app.media.StorageFolderPaths;
import app.model.MediaItem;

public final class FileListViewModel extends AdsManagerViewModel {
    public final StorageFolderPaths storageUtils;

    public FileListViewModel(AdsManager dataRepo, StorageFolderPaths storageUtils) {
        super(dataRepo);
        this.storageUtils = storageUtils;
    }

    // Audio files get their duration in seconds, everything else 0.
    public static MediaItem toMediaFile(File file) {
        String name = file.getName();
        String lowerCase = name.toLowerCase(Locale.ROOT);
        // Matches the extension text anywhere in the lower-cased name, so "mp3notes.txt" also
        // counts as audio.
        boolean z = lowerCase.contains("mp3")
                || lowerCase.contains("aac")
                || lowerCase.contains("opus")
                || lowerCase.contains("m4a");
        int i = 0;
        if (z) {
            // A file that the retriever cannot open throws, and the exception is caught, so the
            // duration stays 0.
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a string in milliseconds:
                // "95400" becomes 95 seconds after the integer division below, and a missing value
                // gives 0.
                String metadata = mediaMetadataRetriever.extractMetadata(9);
                mediaMetadataRetriever.release();
                i = (int) ((metadata != null ? Long.parseLong(metadata) : 0L) / 1000);
            } catch (Exception ignored) {
            }
        }
        return new MediaItem(file, i);
    }

    public final List listDeletedFiles() {
        try {
            // Under scoped storage the folders come from StatusHelpersKt and are never created
            // here. listFiles returns null for a missing folder, which falls through to the empty
            // list.
            if (storageUtils.isScopedStorageRequired()) {
                File deletedFolder = StatusHelpersKt.getDeletedMediaFolder();
                Boolean manageAccount = dataRepo.getBooleanPref("manage_account");
                File[] listFiles = (manageAccount ? StatusHelpersKt.getBusinessDeletedMediaFolder() : deletedFolder).listFiles();
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (File file : listFiles) {
                        if (StatusHelpersKt.isVisibleFileName(file.getName())) {
                            arrayList.add(file);
                        }
                    }
                    return arrayList;
                }
            } else {
                Boolean manageAccount = dataRepo.getBooleanPref("manage_account");
                // Otherwise the folder is a fixed path under external storage. It is created on
                // first use, so a fresh install lists nothing instead of failing.
                File folder = manageAccount ? new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp Business/BusinessWA DeletedMedia/") : new File(Environment.getExternalStorageDirectory(), "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (folder.exists()) {
                    File[] listFiles = folder.listFiles();
                    if (listFiles != null) {
                        ArrayList arrayList = new ArrayList();
                        for (File file : listFiles) {
                            if (StatusHelpersKt.isVisibleFileName(file.getName())) {
                                arrayList.add(file);
                            }
                        }
                        return arrayList;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
