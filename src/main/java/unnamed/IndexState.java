/*
 * Holds start, end, cursor and count; reset delegates to StrongCacheEntry.resetIndices.
 */
package unnamed;

public class IndexState {

    int start;
    int end;
    int cursor;
    int count;

    void reset() {
        StrongCacheEntry.resetIndices(this);
    }
}
