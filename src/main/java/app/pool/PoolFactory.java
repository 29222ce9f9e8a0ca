/*
 * Builds AdEvent objects from a fresh IntPool sized by max, an address and one shared ObjectPool.
 */
package app.pool;

import app.actionmode.AdEvent;
import intpools.IntPool;
import pools.ObjectPool;

public abstract class PoolFactory {

    public static final ObjectPool pool = new ObjectPool(17);

    public static AdEvent create(int max, Address address) {
        return new AdEvent(18, new IntPool(max), address, pool);
    }
}
