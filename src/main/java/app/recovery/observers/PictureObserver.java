/*
 * Starts and stops file observers over a voice notes tree found by a path relative to external
 * storage. The public constructor fixes the non-business paths, and SentMediaObserver passes its
 * own through the package-private one. startWatching stops any earlier observers, recreates the
 * list, and seeds a stack with the root path. It then launches DirectoryScanCoroutine on an IO
 * scope with the stack and this instance. stopWatching stops each AudioFileObserver in observers
 * and clears the list.
 */
package app.recovery.observers;

import android.os.Environment;

import app.ads2.RestoreHelper;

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
 * Watches the voice notes folder of the messenger app in the legacy storage layout and every
 * subfolder in it: DirectoryScanCoroutine walks the tree and starts one AudioFileObserver per
 * folder. SentMediaObserver is the same for the business app.
 */
public class PictureObserver {
    /**
     * Static, so all instances and SentMediaObserver share one RestoreHelper.
     */
    public static final RestoreHelper restoreHelper = new RestoreHelper();

    public final Function1 onRecovered;
    /**
     * Begins with "/" and is joined under the external storage directory in startWatching.
     */
    public final String rootPath;
    public final String reservedPath;
    public final String deletedPath;
    /**
     * Null before the first start; stopWatching checks for that.
     */
    public ArrayList observers;
    public CoroutineScope scope;

    public PictureObserver(Function1<? super String, Unit> onRecovered) {
        this(onRecovered, "/WhatsApp/Media/WhatsApp Voice Notes", "/RecoveryApp/WhatsApp/.ReservedMedia//", "/RecoveryApp/WhatsApp/WhatsApp DeletedMedia//");
    }

    PictureObserver(Function1 onRecovered, String rootPath, String reservedPath, String deletedPath) {
        this.onRecovered = onRecovered;
        this.rootPath = rootPath;
        this.reservedPath = reservedPath;
        this.deletedPath = deletedPath;
    }

    public void startWatching() {
        // Stopping first keeps observers from an earlier start from running alongside the new
        // ones.
        stopWatching();
        observers = new ArrayList();
        Stack stack = new Stack();
        stack.push(new File(Environment.getExternalStorageDirectory(), rootPath).getPath());
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectoryScanCoroutine(stack, this, null));
    }

    public void stopWatching() {
        if (observers != null) {
            for (Object observer : observers) {
                ((AudioFileObserver) observer).stopWatching();
            }
            observers.clear();
        }
    }
}
