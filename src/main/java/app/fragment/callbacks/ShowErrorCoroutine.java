/*
 * Reports a failed StatusDownloadFragment operation. It prints the exception's stack trace, shows
 * a short toast with the "something went wrong" string resource and dismisses the loading dialog
 * through LoadingDialogHelper. create rebuilds the instance with the same exception and fragment,
 * and invoke runs invokeSuspend right away without suspending.
 */
package app.fragment.callbacks;

import android.widget.Toast;

import app.dialog.LoadingDialogHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Exception exception;
    public final StatusDownloadFragment fragment;

    public ShowErrorCoroutine(Exception exc, StatusDownloadFragment statusDownloadFragment, Continuation completion) {
        super(2, completion);
        this.exception = exc;
        this.fragment = statusDownloadFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowErrorCoroutine(exception, fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((ShowErrorCoroutine) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        exception.printStackTrace();
        StatusDownloadFragment statusDownloadFragment = fragment;
        // requireContext throws IllegalStateException if the fragment is detached. The duration 0
        // is Toast.LENGTH_SHORT, and the toast must be made on a thread with a Looper, such as the
        // main thread.
        Toast.makeText(statusDownloadFragment.requireContext(), statusDownloadFragment.getString(R.string.text_something_went_wrong), 0).show();
        LoadingDialogHelper.dismiss();
        return Unit.INSTANCE;
    }
}
