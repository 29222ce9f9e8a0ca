/*
 * A single Runnable whose kind picks the job. Kind 0 loads the EmojiRegistry singleton inside a
 * trace section. Kind 1 does nothing and reports itself as EmptyRunnable. Every other kind sweeps
 * ExecutorRegistry.executors.
 */
package emoji.processing;

import android.os.Trace;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import scheduling.ExecutorRegistry;
import tracing.TraceSupport;

public final class MaintenanceRunnable implements Runnable {

    public final int kind;

    public MaintenanceRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    int mode = TraceSupport.mode;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // load runs only once a registry instance exists; otherwise the run just
                    // closes its trace section.
                    if (EmojiRegistry.instance != null) {
                        EmojiRegistry.get().load();
                    }
                } catch (Throwable e) {
                    int mode = TraceSupport.mode;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
            case 1:
                return;
            default:
                // Drop executors that were shut down and purge cancelled tasks from the rest
                for (ScheduledThreadPoolExecutor key : new ArrayList<>(ExecutorRegistry.executors.keySet())) {
                    // A shut-down executor is removed instead of purged. The loop walks a copy of
                    // the keys, so removing an entry cannot disturb iteration over the map.
                    if (key.isShutdown()) {
                        ExecutorRegistry.executors.remove(key);
                    } else {
                        key.purge();
                    }
                }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }


}
