/*
 * Compares two entries; compareObjects hands plain objects and this comparator to
 * StrongCacheEntry.compare.
 */
package unnamed;

public interface EntryComparator {

    int compare(SortableEntry first, SortableEntry second, int unused);

    default int compareObjects(Object first, Object second) {
        return StrongCacheEntry.compare(this, first, second);
    }
}
