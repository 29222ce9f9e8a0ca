package app.fragment.callbacks;

import android.content.Context;

import app.coroutine.SuspendLambda;
import continuation.Continuation;
import intrinsics.CoroutineState;
import results.CoroutineResults;
import functions.Function2;
import coroutines.CoroutineScope;
import core.Unit;
import loading.LoadingIndicator;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment;

/**
 * Hides the loader, redraws the list and pushes position to the dashboard's selected count.
 */
public final class RefreshDashboardContinuation extends SuspendLambda implements Function2 {
    public final MediaFragment fragment;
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
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        LoadingIndicator.hide();
        MediaFragment fragment = this.fragment;
        fragment.adapter.notifyDataSetChanged();
        Context context = fragment.getContext();
        // The count is updated only when the host context is a DashBoardAtivity.
        DashBoardAtivity dashboard = null;
        if (context instanceof DashBoardAtivity) {
            dashboard = (DashBoardAtivity) context;
        }
        if (dashboard != null) {
            dashboard.updateSelectedCount(this.position);
        }
        return Unit.INSTANCE;
    }
}
