/*
 * Builds a scheduler chosen by an integer type. createScheduler maps 0 to p5.b_2.a, 2, 3 and 4 to
 * the b6 holders, and any other value to b6.d_2.a. call() returns the same result for every type.
 */
package scheduler.android;

import java.util.concurrent.Callable;

import o5.g_2;

@SuppressWarnings("rawtypes")
public final class SchedulerCallable implements Callable {
    public final int type;

    public SchedulerCallable(int type) {
        this.type = type;
    }

    // Type 0 is the default scheduler; the other types come from the shared scheduler holders.
    public g_2 createScheduler() {
        switch (type) {
            case 0:
                return p5.b_2.a;
            case 2:
                return b6.a_2.a;
            case 3:
                return b6.b_2.a;
            case 4:
                return b6.c_2.a;
            default:
                return b6.d_2.a;
        }
    }

    @Override
    public Object call() {
        // Every branch returns createScheduler(), so the switch has no effect on the result.
        switch (type) {
            case 0:
                return createScheduler();
            case 2:
                return createScheduler();
            case 3:
                return createScheduler();
            case 4:
                return createScheduler();
            default:
                return createScheduler();
        }
    }
}
