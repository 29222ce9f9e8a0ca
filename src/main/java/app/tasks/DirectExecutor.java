package app.tasks;

import java.util.concurrent.Executor;

/**
 * An executor that runs tasks immediately in the calling thread.
 */
public final class DirectExecutor implements Executor {

    /**
     * Shared instance; the class holds no state.
     */
    public static final DirectExecutor instance = new DirectExecutor();

    public DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // Runs synchronously, so any exception reaches the caller of execute.
        command.run();
    }
}
