/*
 * Keeps one int of flag bits per x, y cell; setFlag ORs bits in, and isFlagged reports whether any
 * bit is set.
 */
package unnamed;

public class CollisionMap {

    final int[][] flags;

    CollisionMap(int width, int height) {
        flags = new int[width][height];
    }

    boolean isFlagged(int x, int y, int unused) {
        return flags[x][y] != 0;
    }

    void setFlag(int x, int y, int flag, int unused) {
        flags[x][y] |= flag;
    }
}
