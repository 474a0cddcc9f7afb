/*
 * Callback receiving an int value and a byte flag.
 */
package unnamed;

public interface Listener {

    void handle(int value, byte flag);
}
