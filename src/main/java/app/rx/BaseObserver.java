/*
 * Base for an observer placed between an upstream source and a downstream observer. onSubscribe
 * accepts only the first disposable, keeps it as a queue when it supports queue operations, then
 * hands this object downstream. dispose, clear and isEmpty delegate to what was stored. Terminal
 * events pass downstream at most once, guarded by done, and fusion is always declined.
 */
package app.rx;

import disposables.Disposable;
import exceptions.StateException;
import fuseable.QueueDisposable;
import plugins.RxJavaPlugins;
import reactive.Observer;

public abstract class BaseObserver implements Observer, QueueDisposable {

    public final Observer downstream;

    public QueueDisposable queue;

    public Disposable upstream;

    public boolean done;

    public BaseObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Disposable current = this.upstream;
        if (disposable == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
        } else if (current != null) {
            // A second disposable is disposed at once so it does not stay live, and the problem
            // goes to the global handler rather than downstream.
            disposable.dispose();
            RxJavaPlugins.onError(new StateException("Disposable already set!"));
        } else {
            upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                queue = (QueueDisposable) disposable;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public int requestFusionMode() {
        return fusionMode();
    }

    public final int fusionMode() {
        return 0;
    }

    @Override
    public final void clear() {
        // Valid only after onSubscribe received a QueueDisposable; otherwise queue is null.
        queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            // An error after termination cannot reach downstream again, so it goes to the global
            // handler.
            RxJavaPlugins.onError(throwable);
        } else {
            done = true;
            downstream.onError(throwable);
        }
    }
}
