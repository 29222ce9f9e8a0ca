/*
 * Holds one scheduler, made at class load by SchedulerCallable(0) and returned by getScheduler.
 */
package scheduler.android;

import o5.g_2;

public abstract class Schedulers {

    public static final g_2 scheduler;

    // Created once through the callable; any failure is rethrown as an unchecked exception.
    static {
        SchedulerCallable callable = new SchedulerCallable(0);
        g_2 created;
        try {
            created = (g_2) callable.call();
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // An exception here fails class initialization, and later uses of the class then get
            // NoClassDefFoundError.
            throw a6.b_2.a(e);
        }
        scheduler = created;
    }

    public static g_2 getScheduler() {
        g_2 s = scheduler;
        // The static block never stores null, so this check only matters if the field is read
        // before initialization finishes.
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }
        return s;
    }
}
