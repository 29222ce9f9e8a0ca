/*
 * Posts Runnables to a Handler as delayed messages and can cancel all of them at once. Each
 * message is tagged with the worker itself, so b() can remove every pending one in a single call.
 * Once disposed, a() posts nothing and returns c_2.INSTANCE.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import o5.d_2;
import o5.f_2;
import q5.b_2;
import t5.c_2;

public final class HandlerWorker extends f_2 {
    
    public final Handler handler;

    public final boolean async;

    /**
     * volatile makes a dispose done on another thread visible to a() at once.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public b_2 a(Runnable onInvoke, final long period, TimeUnit timeUnit) {
        if (onInvoke == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }

        if (disposed) {
            return c_2.INSTANCE;
        }

        d_2 scheduled = new d_2(handler, onInvoke);

        Message message = Message.obtain(handler, scheduled);
        // Tags the message so that b() can remove everything this worker posted.
        message.obj = this; 
        // Asynchronous messages are not held back by the looper's synchronization barriers.
        if (async) {
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, timeUnit.toMillis(period));

        // A dispose that races with this call may miss the just-sent message, so it is removed
        // here and no handle is returned.
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return c_2.INSTANCE;
        }

        return scheduled;
    }

    @Override
    public void b() {
        disposed = true;
        handler.removeCallbacksAndMessages(this );
    }

}
