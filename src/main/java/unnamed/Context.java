/*
 * Holds a position that clear sets back to zero.
 */
package unnamed;

public class Context {

    int position;

    void clear() {
        position = 0;
    }
}
