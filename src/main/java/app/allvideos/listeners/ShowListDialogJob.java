/*
 * Coroutine body that wires up the videos list screen's repost dialog for a given list of videos.
 * invoke builds a fresh job from the scope and continuation and runs invokeSuspend at once, which
 * never suspends. It hands the dialog to RestoreHelper.setupRepostDialog along with three click
 * handlers, VideoListClickLambda modes 0, 1 and 2, each bound to the same activity and list.
 */
package app.allvideos.listeners;

import android.app.Dialog;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.ads2.RestoreHelper;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class ShowListDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosListActivity activity;
    /**
     * The videos the dialog actions work on. The same list reference is handed to all three
     * handlers.
     */
    public final ArrayList list;

    public ShowListDialogJob(VideosListActivity videosListActivity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = videosListActivity;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowListDialogJob(this.activity, this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowListDialogJob showListDialogJob = (ShowListDialogJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showListDialogJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any UI work.
        ResultKt.throwOnFailure(obj);
        VideosListActivity videosListActivity = this.activity;
        Dialog dialog = videosListActivity.repostDialog;
        // repostDialog must already exist. A null dialog throws NullPointerException here, and the
        // dialog is left unset.
        Intrinsics.checkNotNull(dialog);
        ArrayList arrayList = this.list;
        RestoreHelper.setupRepostDialog(dialog, new VideoListClickLambda(0, videosListActivity, arrayList), new VideoListClickLambda(1, videosListActivity, arrayList), new VideoListClickLambda(2, videosListActivity, arrayList));
        return Unit.INSTANCE;
    }
}
