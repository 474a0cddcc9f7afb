package unnamed;

/**
 * A cached value together with the size it was made with.
 */
public abstract class CacheEntry {

    /**
     * Set once at construction and kept for the entry's life.
     */
    final int size;

    CacheEntry(int size) {
        this.size = size;
    }

    abstract Object getValue();

    abstract Object get();

    abstract Object peek();

    abstract Object fetch();

    abstract boolean isSoft();

    abstract boolean isSoftlyHeld();

    abstract boolean isReclaimable();

    abstract boolean isCollectable();

    abstract boolean isVolatile();
}
