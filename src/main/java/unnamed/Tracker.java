/*
 * Callback with a single no-argument update method.
 */
package unnamed;

public interface Tracker {

    void update();
}
