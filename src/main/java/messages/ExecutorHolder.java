/*
 * Wraps the coroutine IO and Default dispatchers as plain Executors once, at class load, for APIs
 * that take an Executor.
 */
package messages;

import java.util.concurrent.Executor;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public abstract class ExecutorHolder {
    public static final Executor ioExecutor = ExecutorsKt.asExecutor(Dispatchers.getIO());
    public static final Executor defaultExecutor = ExecutorsKt.asExecutor(Dispatchers.getDefault());
}
