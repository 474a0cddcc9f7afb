// Stand-in for the host's API: the world point that the host reads from a map icon.
package net.runelite.api.coords;

/**
 * Equality here is identity, unlike RuneLite's value-based WorldPoint.
 */
public class WorldPoint {

    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }
}
