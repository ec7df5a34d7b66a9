package unnamed;

import androidx.core.util.Pools;

/**
 * acquire and release hold the same lock, so the base pool's state is never changed by two threads
 * at once.
 */
public final class SynchronizedPool extends Pools.SimplePool {

    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object instance) {
        boolean released;
        // A null instance is rejected before the lock is taken.
        java.util.Objects.requireNonNull(instance, "instance");
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }
}
