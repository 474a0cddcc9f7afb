/*
 * Cache entry that keeps a plain strong reference to its value. Each accessor returns the stored
 * value directly and each boolean query answers false, the opposite of the soft-reference entry.
 * Two static helpers reset an index state and compare two entries.
 */
package unnamed;

public class StrongCacheEntry extends CacheEntry {

    Object value;

    public static void resetIndices(IndexState state) {
        if (state == null) {
            state.reset();
        }
        // For a non-null state, start, end and cursor are set to -1 and count is set to 0.
        state.start = -1;
        state.end = -1;
        state.cursor = -1;
        state.count = 0;
    }

    @Override
    Object getValue() {
        return value;
    }

    @Override
    Object get() {
        return value;
    }

    public static int compare(EntryComparator comparator, Object first, Object second) {
        if (comparator == null) {
            comparator.compareObjects(first, first);
        }
        // Both objects are cast to SortableEntry, so passing anything else throws
        // ClassCastException before the comparator is called.
        return comparator.compare((SortableEntry) first, (SortableEntry) second, -1161103436);
    }

    @Override
    boolean isSoft() {
        return false;
    }

    @Override
    Object peek() {
        return value;
    }

    @Override
    Object fetch() {
        return value;
    }

    StrongCacheEntry(Object value, int size) {
        super(size);
        this.value = value;
    }

    @Override
    boolean isCollectable() {
        return false;
    }

    @Override
    boolean isReclaimable() {
        return false;
    }

    @Override
    boolean isSoftlyHeld() {
        return false;
    }

    @Override
    boolean isVolatile() {
        return false;
    }
}
