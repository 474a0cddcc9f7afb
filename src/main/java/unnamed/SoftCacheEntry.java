/*
 * Cache entry that holds its value through a SoftReference, so the garbage collector may clear it.
 * Each accessor returns ref.get(), which is null once the value has been cleared, and each boolean
 * query answers true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheEntry extends CacheEntry {

    SoftReference ref;

    @Override
    Object getValue() {
        return ref.get();
    }

    @Override
    Object get() {
        return ref.get();
    }

    @Override
    boolean isSoftlyHeld() {
        return true;
    }

    @Override
    Object peek() {
        return ref.get();
    }

    @Override
    Object fetch() {
        return ref.get();
    }

    @Override
    boolean isReclaimable() {
        return true;
    }

    @Override
    boolean isCollectable() {
        return true;
    }

    SoftCacheEntry(Object value, int size) {
        super(size);
        ref = new SoftReference<>(value);
    }

    @Override
    boolean isSoft() {
        return true;
    }

    @Override
    boolean isVolatile() {
        return true;
    }
}
