/*
 * Forwards both callbacks to delegate: x for a failure and y for a result. Each then shuts the
 * executor down in a finally block, so the executor stops even when the delegate throws.
 */
package emoji.processing;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends y1.b_2 {

    public final y1.b_2 delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(y1.b_2 delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void x(Throwable e) {
        try {
            delegate.x(e);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void y(e3.h_2 result) {
        try {
            delegate.y(result);
        } finally {
            executor.shutdown();
        }
    }



}
