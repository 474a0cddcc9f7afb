package unnamed;

public class RegionLoader {

    /**
     * A tile's record is one byte, stored at region.tiles[plane][x][y].
     */
    static void decodeTile(RegionData region, Buffer buffer, int plane, int x, int y, int worldX, int worldY, int rotation, int unused) {
        // x and y must fit region.tiles, or this throws after the byte is consumed.
        region.tiles[plane][x][y] = (byte) buffer.readValue(0);
    }
}
