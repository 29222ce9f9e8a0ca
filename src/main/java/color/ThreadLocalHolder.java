/*
 * Holds one untyped, static ThreadLocal, giving each thread its own value slot.
 */
package color;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
