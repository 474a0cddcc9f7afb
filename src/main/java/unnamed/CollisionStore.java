/*
 * Declares a tile store addressed by x, y and plane. It offers blocking, wall, bridge and flag
 * tests, tile and flag-array lookups, adding and removing layers, and reading or writing either
 * the whole store or one indexed entry through a Buffer. A static helper also rotates the vertices
 * of a model.
 */
package unnamed;

public interface CollisionStore {

    boolean isBlockedAt(int x, int y);

    static void setFlag(Session target, boolean enabled) {
        if (target == null) {
            target.setActive(enabled);
        }
    }

    boolean testFlag(int x, int y, int plane, byte mode);

    boolean isOccupied(int x, int y, int plane);

    int[] getFlags(int x, int y, int plane, byte mode);

    void addEntry(MapLayer entry, int index);

    void readEntry(Buffer buffer, int index);

    Coord getTile(int x, int y, int plane);

    void readAll(Buffer buffer);

    boolean isSolid(int x, int y, int plane);

    boolean isBlockedFrom(int x, int y, int plane);

    Coord getTileAt(int x, int y);

    boolean isBlockedEdge(int x, int y, int plane);

    boolean isBlockedPath(int x, int y, int plane);

    boolean hasWall(int x, int y);

    Coord getTileChecked(int x, int y);

    int[] getFlagsAt(int x, int y, int plane);

    boolean isBridge(int x, int y, int plane);

    void addLayer(MapLayer layer);

    Coord getTileOrNull(int x, int y);

    void readLayers(Buffer buffer);

    void removeLayer(MapLayer layer);

    // Turns every vertex a quarter: (x, y) becomes (y, -x)
    static void swapAndNegate(ModelData data) {
        if (data == null) {
            data.prepare();
            return;
        }
        // Only the first vertexCount entries change; for example, vertex (3, 5) becomes (5, -3).
        // temp holds the old x because verticesX is overwritten before verticesY is set.
        for (int index = 0; index < data.vertexCount; index++) {
            int temp = data.verticesX[index];
            data.verticesX[index] = data.verticesY[index];
            data.verticesY[index] = -temp;
        }
        // Bounds computed from the old coordinates no longer match once every vertex has moved, so
        // they are invalidated once after the loop.
        data.invalidateBounds();
    }

    void writeAll(Buffer buffer);
}
