package app.allvideos.listeners;

import android.app.Dialog;

import java.util.ArrayList;

import app.ads2.RestoreHelper;
import app.continuation.Continuation;
import app.core.Unit;
import app.coroutine.SuspendLambda;
import app.functions.Function2;
import app.results.CoroutineResults;
import app.scope.CoroutineScope;
import app.support.Intrinsics;
import app.suspend.CoroutineState;
import app.ui.callbacks.AdapterNotifier;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

/**
 * Coroutine body that wires the three buttons of the repost dialog to VideoActionLambda variants
 * 0, 1 and 2 over the same list and notifier.
 */
public final class VideosListSdk30ChoiceDialogAction extends SuspendLambda implements Function2 {

    public final ArrayList list;
    public final AdapterNotifier listener;
    public final VideosListActivitySDK30 sdk;

    public VideosListSdk30ChoiceDialogAction(VideosListActivitySDK30 videosListActivitySDK30, ArrayList arrayList, AdapterNotifier adapterNotifier, Continuation continuation) {
        super(2, continuation);
        this.sdk = videosListActivitySDK30;
        this.list = arrayList;
        this.listener = adapterNotifier;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArrayList arrayList = this.list;
        AdapterNotifier adapterNotifier = this.listener;
        return new VideosListSdk30ChoiceDialogAction(this.sdk, arrayList, adapterNotifier, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is built per call so each run starts in its own state.
        VideosListSdk30ChoiceDialogAction videosListSdk30ChoiceDialogAction = (VideosListSdk30ChoiceDialogAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        videosListSdk30ChoiceDialogAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        VideosListActivitySDK30 videosListActivitySDK30 = this.sdk;
        Dialog dialog = videosListActivitySDK30.repostDialog;
        // repostDialog must be created before this runs, or checkNotNull throws.
        Intrinsics.checkNotNull(dialog);
        ArrayList arrayList = this.list;
        AdapterNotifier adapterNotifier = this.listener;
        RestoreHelper.setupRepostDialog(dialog, new VideoActionLambda(videosListActivitySDK30, arrayList, adapterNotifier, 0), new VideoActionLambda(videosListActivitySDK30, arrayList, adapterNotifier, 1), new VideoActionLambda(videosListActivitySDK30, arrayList, adapterNotifier, 2));
        return Unit.INSTANCE;
    }
}
