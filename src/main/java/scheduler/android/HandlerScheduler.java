/*
 * Schedules work onto the thread of an Android Handler. a() hands out a HandlerWorker with
 * asynchronous messages off. c() wraps the action in a d_2, posts it as a message, and returns the
 * d_2.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import o.k_2;

import o5.d_2;
import o5.f_2;
import o5.g_2;
import q5.b_2;

public final class HandlerScheduler extends g_2 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public f_2 a() {
        return new HandlerWorker(handler, false);
    }

    @Override
    public b_2 c(k_2 action, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        d_2 scheduled = new d_2(handler, action);

        // unit.toMillis(0) is always 0, so the message is sent with no delay whatever unit is
        // given.
        handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(0));

        return scheduled;
    }
}
