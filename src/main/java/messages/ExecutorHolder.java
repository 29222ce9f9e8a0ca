package messages;

import dispatch.DispatcherFactory;

/**
 * Shared dispatchers created once when the class loads.
 */
public abstract class ExecutorHolder {
    public static final DispatcherFactory ioDispatcher = new DispatcherFactory(7);
    public static final DispatcherFactory defaultDispatcher = new DispatcherFactory(8);
}
