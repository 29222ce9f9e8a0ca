/*
 * Observer that forwards each item to a CallbackDispatcher and holds its upstream Disposable in
 * itself, with the DISPOSED marker meaning terminated. The error, completion and subscribe actions
 * are library defaults. A throw from the item callback disposes the upstream and becomes onError.
 * A throw from the error callback is reported together with the original error as a
 * CompositeException. After a terminal event or dispose, later items are dropped.
 */
package app.rx;

import app.media.CallbackDispatcher;
import app.support.Intrinsics;
import consumers.SuccessListener;
import disposables.Disposable;
import disposal.DisposableHelper;
import exceptions.CompositeException;
import functions.Action;
import functions.Functions;
import plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import reactive.Observer;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable {

    public final SuccessListener onNextAction;
    public final SuccessListener onErrorAction;
    public final Action onCompleteAction;

    public final SuccessListener onSubscribeAction;

    public CallbackObserver(CallbackDispatcher callbackDispatcher) {
        onNextAction = callbackDispatcher;
        onErrorAction = Functions.ON_ERROR_MISSING;
        onCompleteAction = Functions.EMPTY_ACTION;
        onSubscribeAction = Functions.EMPTY_CONSUMER;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onNext(Object value) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                onNextAction.accept(value);
            } catch (Throwable error) {
                Intrinsics.throwIfFatal(error);
                ((Disposable) get()).dispose();
                // Upstream is disposed before onError so no more items arrive while the error is
                // handled.
                onError(error);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (get() != DisposableHelper.DISPOSED) {
            // The state is marked disposed before the callback runs, so a second terminal event
            // takes the else branch to the global handler.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(error);
            } catch (Throwable throwable) {
                Intrinsics.throwIfFatal(throwable);
                RxJavaPlugins.onError(new CompositeException(Arrays.asList(error, throwable)));
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);

            try {
                onCompleteAction.getClass();
            } catch (Throwable error) {
                Intrinsics.throwIfFatal(error);
                RxJavaPlugins.onError(error);
            }

        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscribe action runs only when setOnce reports that it stored this disposable.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable error) {
                Intrinsics.throwIfFatal(error);
                disposable.dispose();
                this.onError(error);
            }
        }
    }
}
