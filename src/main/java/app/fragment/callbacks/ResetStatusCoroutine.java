/*
 * Returns a StatusDownloadFragment to its idle state. It refreshes the statuses, clears the
 * adapter's selection, sets dialogShown to false and dismisses the loading dialog through
 * LoadingDialogHelper. create only rebuilds the instance around the same fragment, and invoke runs
 * invokeSuspend immediately without suspending.
 */
package app.fragment.callbacks;

import app.dialog.LoadingDialogHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class ResetStatusCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StatusDownloadFragment fragment;

    public ResetStatusCoroutine(StatusDownloadFragment statusDownloadFragment, Continuation completion) {
        super(2, completion);
        this.fragment = statusDownloadFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetStatusCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ResetStatusCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StatusDownloadFragment statusDownloadFragment = fragment;
        statusDownloadFragment.refreshStatuses();
        statusDownloadFragment.adapter.clearSelection();
        // dialogShown is reset before the loading dialog is dismissed, on the same thread, in this
        // order.
        statusDownloadFragment.dialogShown = false;
        LoadingDialogHelper.dismiss();
        return Unit.INSTANCE;
    }
}
