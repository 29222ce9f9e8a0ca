/*
 * Contract for supplying an Instance on demand through a single method.
 */
package app.pool;

public interface Provider {
    Instance provide();
}
