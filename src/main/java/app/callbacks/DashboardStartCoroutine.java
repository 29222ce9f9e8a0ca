package app.callbacks;

import app.coroutine.SuspendLambda;

import core.Unit;

import continuations.Continuation;

import intrinsics.CoroutineState;

import results.CoroutineResults;

import functions.Function2;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

import scope.CoroutineScope;

/**
 * Coroutine that refreshes the dashboard media view model once; the body has no suspension points.
 */
public final class DashboardStartCoroutine extends SuspendLambda implements Function2 {
    public final DashBoardAtivity activity;

    public DashboardStartCoroutine(DashBoardAtivity dashBoardAtivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dashBoardAtivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DashboardStartCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DashboardStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        this.activity.mediaViewModel.refresh();
        return Unit.INSTANCE;
    }
}
