/*
 * Holds one pending object, which flush drops by nulling it.
 */
package unnamed;

public class PendingQueue {

    Object pending;

    void flush() {
        pending = null;
    }
}
