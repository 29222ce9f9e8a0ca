/*
 * One-shot coroutine body that wires the SDK 30 screen's repostDialog to three actions. create
 * makes a fresh copy holding the same activity, list and DocumentFile with a new continuation, and
 * invoke runs that copy's body at once. The body hands the dialog and three VideoActionLambda
 * instances to RestoreHelper.setupRepostDialog and completes without suspending.
 */
package app.allvideos.listeners;

import android.app.Dialog;

import java.util.ArrayList;

import app.ads2.RestoreHelper;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.documentfile.provider.DocumentFile;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosListSdk30ChoiceDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The list is passed unchanged to each of the three actions; this class does not read it.
     */
    public final ArrayList list;
    /**
     * Despite its name this holds a DocumentFile, shared by reference with all three actions.
     */
    public final DocumentFile listener;
    public final VideosListActivitySDK30 sdk;

    public VideosListSdk30ChoiceDialogAction(VideosListActivitySDK30 videosListActivitySDK30, ArrayList arrayList, DocumentFile adapterNotifier, Continuation continuation) {
        super(2, continuation);
        this.sdk = videosListActivitySDK30;
        this.list = arrayList;
        this.listener = adapterNotifier;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArrayList arrayList = this.list;
        DocumentFile adapterNotifier = this.listener;
        return new VideosListSdk30ChoiceDialogAction(this.sdk, arrayList, adapterNotifier, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VideosListSdk30ChoiceDialogAction videosListSdk30ChoiceDialogAction = (VideosListSdk30ChoiceDialogAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        videosListSdk30ChoiceDialogAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if result carries a failure, so the dialog is set up only on a
        // successful resume.
        ResultKt.throwOnFailure(result);
        VideosListActivitySDK30 videosListActivitySDK30 = this.sdk;
        Dialog dialog = videosListActivitySDK30.repostDialog;
        // repostDialog must be created before this runs; a null dialog makes checkNotNull throw
        // NullPointerException.
        Intrinsics.checkNotNull(dialog);
        ArrayList arrayList = this.list;
        DocumentFile adapterNotifier = this.listener;
        // The three actions differ only in their first argument, 0, 1 or 2, and share the
        // activity, list and DocumentFile.
        RestoreHelper.setupRepostDialog(dialog, new VideoActionLambda(0, videosListActivitySDK30, arrayList, adapterNotifier), new VideoActionLambda(1, videosListActivitySDK30, arrayList, adapterNotifier), new VideoActionLambda(2, videosListActivitySDK30, arrayList, adapterNotifier));
        return Unit.INSTANCE;
    }
}
