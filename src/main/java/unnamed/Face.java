/*
 * The four compass directions in clockwise order, starting at north.
 */
package unnamed;

public enum Face {
    NORTH,
    EAST,
    SOUTH,
    WEST
}
