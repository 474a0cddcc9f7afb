/*
 * An empty class; EntryComparator compares instances of it.
 */
package unnamed;

public class SortableEntry {
}
