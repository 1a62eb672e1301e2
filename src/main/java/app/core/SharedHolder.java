/*
 * Stores the shared ProviderConfig lazily on the first get. compareAndSet lets only one thread set
 * it, so callers that race still read the same instance.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedHolder {
    private static final SharedHolder instance = new SharedHolder();
    private final AtomicReference<ProviderConfig> holder = new AtomicReference<>();

    SharedHolder() { }

    public ProviderConfig get() {
        if (holder.get() == null) {
            holder.compareAndSet(null, ProviderConfig.getShared());
        }
        return holder.get();
    }

    public static SharedHolder getInstance() {
        return instance;
    }
}
