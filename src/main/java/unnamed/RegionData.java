package unnamed;

/**
 * Decoded tiles of a region, indexed by plane, x and y. collisionMaps stays null unless a caller
 * sets it.
 */
public class RegionData {

    CollisionMap[] collisionMaps;
    final byte[][][] tiles;

    RegionData(int width, int height) {
        // Always four planes; width and height bound x and y on each plane.
        tiles = new byte[4][width][height];
    }
}
