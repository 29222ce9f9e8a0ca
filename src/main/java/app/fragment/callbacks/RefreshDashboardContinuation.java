/*
 * A coroutine body that finishes a media update on the UI. It dismisses the loading dialog,
 * redraws the whole adapter, and passes position to the dashboard's updateSelectedCount when the
 * host is DashBoardAtivity. create builds a fresh instance with the same fragment and position for
 * each launch, and invoke runs it once with Unit.
 */
package app.fragment.callbacks;

import android.content.Context;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.dialog.LoadingDialogHelper;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

public final class RefreshDashboardContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaFragment fragment;
    /**
     * Passed unchanged to updateSelectedCount; it is not used to index the adapter.
     */
    public final int position;

    public RefreshDashboardContinuation(MediaFragment fragment, int position, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshDashboardContinuation(this.fragment, this.position, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshDashboardContinuation copy = (RefreshDashboardContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is dismissed before any fragment access, so it closes even when no dashboard
        // is found below.
        LoadingDialogHelper.dismiss();
        MediaFragment fragment = this.fragment;
        // The whole list is redrawn because the changed rows are not known here.
        fragment.adapter.notifyDataSetChanged();
        Context context = fragment.getContext();
        DashBoardAtivity dashboard = null;
        // A detached fragment returns a null context, so instanceof fails and the count update is
        // skipped.
        if (context instanceof DashBoardAtivity) {
            dashboard = (DashBoardAtivity) context;
        }
        if (dashboard != null) {
            dashboard.updateSelectedCount(this.position);
        }
        return Unit.INSTANCE;
    }
}
