/*
 * Resolves, for one of several account variants, the storage folder to request access to, the
 * preference key that holds the granted folder URI, and whether that permission is already
 * recorded. Each lookup takes an account type. Type 0 uses the saved status_accounts choice (0 to
 * 4), and type 1 uses the manage_account flag to choose between variants 1 and 0. All state is
 * read from the PrefsStore on each call, so answers follow preference changes at once. The five
 * document URIs are built once, in the constructor.
 */
package app.media;

import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import app.cache.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

public final class StorageFolderPaths {

    /**
     * Document URIs under the external storage provider, one for each status_accounts value from 0
     * to 4. The last two use the same media folders as the first two, under a parallel_intl/0
     * prefix.
     */
    public final Uri androidUriWA;
    public final Uri androidUriWAB;
    public final Uri androidUriWAGB;
    public final Uri androidUriWAPS;
    public final Uri androidUriWABPS;
    public final PrefsStore tinyDB;

    public StorageFolderPaths(PrefsStore tinyDB) {
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.tinyDB = tinyDB;
        this.androidUriWA = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.whatsapp/WhatsApp/Media/");
        this.androidUriWAB = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/");
        this.androidUriWAGB = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.gbwhatsapp/GBWhatsApp/Media/");
        this.androidUriWAPS = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/");
        this.androidUriWABPS = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/");
    }

    /**
     * Returns a tree URI string, not the document URI from getFolderUri. Type 0 with an unknown
     * status_accounts value returns an empty string, while any type other than 0 or 1 gets the
     * variant 0 path.
     */
    public final String getFolderPath(int accountType) {
        switch (accountType) {
            case 0:
                switch (tinyDB.getInt("status_accounts")) {
                    // For example, type 0 with status_accounts 2 returns the third variant's tree
                    // path, and type 0 with 7 returns an empty string.
                    case 0: return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
                    case 1: return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia";
                    case 2: return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia";
                    case 3: return "content://com.android.externalstorage.documents/tree/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
                    case 4: return "content://com.android.externalstorage.documents/tree/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia";
                    default: return "";
                }
            case 1:
                // manage_account true gives the same path as status_accounts 1 and false gives the
                // same as status_accounts 0; status_accounts is not read here.
                if (tinyDB.getBoolean("manage_account")) { // WhatsApp Business
                    return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia";
                } else {
                    return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
                }

            default:
                return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
        }
    }

    /**
     * Reads the stored flag once to log it and again to return it.
     */
    public final boolean isScopedStorageRequired() {
        Log.e("isScopedStorageRequired", "isScopedStorageRequired: "+tinyDB.getBoolean("IsScopedStorageRequired")+" ");
        return tinyDB.getBoolean("IsScopedStorageRequired");
    }

    /**
     * Reads the permission flag for the same variant that getFolderPath picks. Any type other than
     * 0 or 1, and an unknown status_accounts value, give false.
     */
    public final boolean isPermissionDone(int accountType) {
        switch (accountType) {
            case 0:
                switch (tinyDB.getInt("status_accounts")) {
                    case 0: return tinyDB.getBoolean("PermissionsDoneWA");
                    case 1: return tinyDB.getBoolean("PermissionsDoneWAB");
                    case 2: return tinyDB.getBoolean("PermissionsDoneWAGB");
                    case 3: return tinyDB.getBoolean("PermissionsDoneWAPS");
                    case 4: return tinyDB.getBoolean("PermissionsDoneWABPS");
                    default: return false;
                }
            case 1:
                if (tinyDB.getBoolean("manage_account")) { // WhatsApp Business
                    return tinyDB.getBoolean("PermissionsDoneWAB");
                } else {
                    return tinyDB.getBoolean("PermissionsDoneWA");
                }
            default:
                return false;
        }
    }

    /**
     * Sets the flag that isPermissionDone reads for the same inputs. An unknown status_accounts
     * value writes the variant 0 flag, while isPermissionDone returns false for that value. Types
     * other than 0 and 1 write nothing.
     */
    public final void markPermissionDone(int accountType) {
        switch (accountType) {
            case 0:
                switch (tinyDB.getInt("status_accounts")) {
                    case 0: tinyDB.putBoolean("PermissionsDoneWA", true); break;
                    case 1: tinyDB.putBoolean("PermissionsDoneWAB", true); break;
                    case 2: tinyDB.putBoolean("PermissionsDoneWAGB", true); break;
                    case 3: tinyDB.putBoolean("PermissionsDoneWAPS", true); break;
                    case 4: tinyDB.putBoolean("PermissionsDoneWABPS", true); break;
                    default: tinyDB.putBoolean("PermissionsDoneWA", true); break;
                }
                break;
            case 1:
                if (tinyDB.getBoolean("manage_account")) { // WhatsApp Business
                    tinyDB.putBoolean("PermissionsDoneWAB", true);
                } else {
                    tinyDB.putBoolean("PermissionsDoneWA", true);
                }
                break;
        }
    }

    /**
     * Returns the preference key under which the variant's granted folder URI is stored. Type 0
     * with an unknown status_accounts value returns an empty key, and any type other than 0 or 1
     * gets the variant 0 key.
     */
    public final String getFolderUriKey(int accountType) {
        switch (accountType) {
            case 0:
                switch (tinyDB.getInt("status_accounts")) {
                    case 0: return "FOLDER_URI_WA";
                    case 1: return "FOLDER_URI_WAB";
                    case 2: return "FOLDER_URI_WAGB";
                    case 3: return "FOLDER_URI_WAPS";
                    case 4: return "FOLDER_URI_WABPS";
                    default: return "";
                }

            case 1:
                if (tinyDB.getBoolean("manage_account")) { // WhatsApp Business
                    return "FOLDER_URI_WAB";
                } else {
                    return "FOLDER_URI_WA";
                }

            default:
                return "FOLDER_URI_WA";
        }
    }

    /**
     * Returns one of the prebuilt document URIs and never null, because every unmatched case,
     * including an unknown status_accounts value, falls back to variant 0.
     */
    public final Uri getFolderUri(int accountType) {
        switch (accountType) {
            case 0:
                switch (tinyDB.getInt("status_accounts")) {
                    case 0: return this.androidUriWA;
                    case 1: return this.androidUriWAB;
                    case 2: return this.androidUriWAGB;
                    case 3: return this.androidUriWAPS;
                    case 4: return this.androidUriWABPS;
                    default: return this.androidUriWA;
                }

            case 1:
                if (tinyDB.getBoolean("manage_account")) { // WhatsApp Business
                    return this.androidUriWAB;
                } else {
                    return this.androidUriWA;
                }

            default:
                return this.androidUriWA;
        }
    }
}
