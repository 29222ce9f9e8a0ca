/*
 * Coroutine body, written as a SuspendLambda, that asks the dashboard's media view model to
 * refresh. create builds a fresh copy bound to the same activity and a new continuation. invoke
 * makes that copy and runs invokeSuspend at once with Unit. The body never suspends, so it
 * completes in a single step.
 */
package app.callbacks;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

import kotlinx.coroutines.CoroutineScope;

public final class DashboardStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, so the refresh is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.activity.getMediaViewModel().refresh();
        return Unit.INSTANCE;
    }
}
