/*
 * Starts and stops a set of file observers over one app's voice notes tree in shared storage. The
 * constructor fixes the business flag, which picks the document ID prefix, the repository folder
 * in voiceNotesDir and the deleted-media folder in deletedFolder. startWatching stops any earlier
 * observers and recreates the list. It then seeds a stack with the root path and launches
 * VoiceNoteDirectoryScanCoroutine on an IO scope, passing it the stack and this instance.
 * stopWatching stops each VoiceNoteFileObserver held in observers and empties the list.
 */
package app.recovery.observers;

import android.content.Context;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import app.ads.AdsManager;
import app.ads2.RestoreHelper;
import app.media.StatusHelpersKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Watches the voice notes folder of the messenger app under Android/media and every subfolder in
 * it: VoiceNoteDirectoryScanCoroutine walks the tree and starts one VoiceNoteFileObserver per
 * folder. PrivateMediaObserver is the same for the business app.
 */
public class DocumentObserver {
    /**
     * Static, so every instance and subclass shares this one RestoreHelper.
     */
    public static final RestoreHelper restoreHelper = new RestoreHelper();

    public final AdsManager dataRepository;
    public final Context context;
    public final Function1 onRecovered;
    /**
     * Fixed at construction; it picks between the two apps' folders in documentIdPrefix,
     * voiceNotesDir and deletedFolder.
     */
    public final boolean business;
    public final String logTag = "voiceRecovery";
    /**
     * A storage document ID in "primary:relative/path/" form; startWatching drops the "primary:"
     * part and resolves the rest against external storage.
     */
    public final String documentIdPrefix;
    public DocumentFile documentFile;
    public String currentFolderName = "";
    /**
     * Null until the first startWatching, which is why stopWatching checks for null; it is a raw
     * list, so entries are cast when stopped.
     */
    public ArrayList observers;
    public CoroutineScope scope;

    /**
     * Watches the non-business app; PrivateMediaObserver passes true through the package-private
     * constructor.
     */
    public DocumentObserver(AdsManager dataRepository, Context context, Function1<? super String, Unit> onRecovered) {
        this(dataRepository, context, onRecovered, false);
    }

    DocumentObserver(AdsManager dataRepository, Context context, Function1 onRecovered, boolean business) {
        this.dataRepository = dataRepository;
        this.context = context;
        this.onRecovered = onRecovered;
        this.business = business;
        this.documentIdPrefix = business
                ? "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes/"
                : "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/";
    }

    public DocumentFile voiceNotesDir() {
        return business ? dataRepository.waBusinessVoiceDir : dataRepository.waVoiceNotesDir;
    }

    public File deletedFolder() {
        return business ? StatusHelpersKt.getBusinessDeletedMediaFolder() : StatusHelpersKt.getDeletedMediaFolder();
    }

    public void startWatching() {
        // Stopping first means a repeated start does not leave the earlier observers running next
        // to the new ones.
        stopWatching();
        observers = new ArrayList();
        Stack stack = new Stack();
        // "primary:" is 8 characters, so substring(8) leaves "Android/media/.../" and File joins
        // it under the external storage root; getPath drops the trailing slash.
        stack.push(new File(Environment.getExternalStorageDirectory(), documentIdPrefix.substring("primary:".length())).getPath());
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Walking the folder tree runs on the IO dispatcher, so the caller's thread is not
        // blocked.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceNoteDirectoryScanCoroutine(stack, this, null));
    }

    public void stopWatching() {
        if (observers != null) {
            // Each entry must be a VoiceNoteFileObserver; any other type throws ClassCastException
            // here.
            for (Object observer : observers) {
                ((VoiceNoteFileObserver) observer).stopWatching();
            }
            // Cleared, so a second stopWatching finds nothing left to stop.
            observers.clear();
        }
    }
}
