/*
 * Decodes flat region byte arrays into RegionData, checking where tile records land and how
 * collision flags change. It then checks ShapeType's lookup table, MapIcon hit tests and
 * ModelData's vertex swap. Regions are 80 by 80, so a base of up to 16 plus 63 stays inside. Each
 * test uses its own icon type, because definitions live in a static map and an anchor change would
 * reach any other test using the same type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.runelite.api.coords.WorldPoint;
import org.junit.Test;

public class MapTest {

    private static final int TILES = 4 * 64 * 64;

    private static byte[] regionData(int extra) {
        byte[] data = new byte[TILES + extra];
        for (int index = 0; index < TILES; index++) {
            // index % 101 makes neighbouring records differ, so a misplaced record shows.
            data[index] = (byte) (index % 101);
        }
        return data;
    }

    private static RegionData region(boolean withCollision) {
        RegionData region = new RegionData(80, 80);
        if (withCollision) {
            region.collisionMaps = new CollisionMap[4];
            for (int plane = 0; plane < 4; plane++) {
                region.collisionMaps[plane] = new CollisionMap(80, 80);
            }
        }
        return region;
    }

    private static MapIcon icon(int type, LabelBounds footprint) {
        return new MapIcon(new Coord(0, 0, 0), new Coord(3210, 3220, 2), type, 100, 50, 20, 10, footprint);
    }

    @Test
    public void decodesTilesAtTheBaseAndFlagsCollidingTiles() {
        RegionData region = region(true);
        region.collisionMaps[2].setFlag(16, 20, 0x100, 0);
        region.collisionMaps[2].setFlag(8, 16, 0x2, 0);
        byte[] data = regionData(1 + 64 * 64);
        // A trailing 1 makes decodeRegion read 64 * 64 extra records, which the extra bytes
        // supply.
        data[TILES] = 1;
        ShapeType.decodeRegion(region, data, 8, 16, 3, 4, (byte) 0);
        // With planes of 4096 and columns of 64, this is record (2, 5, 7), landing at base (8, 16)
        // plus (5, 7).
        int index = 2 * 4096 + 5 * 64 + 7;
        assertEquals(data[index], region.tiles[2][8 + 5][16 + 7]);
        // The last record, x 63 and y 63 of plane 3, lands at (71, 79).
        assertEquals(data[TILES - 1], region.tiles[3][8 + 63][16 + 63]);
        // Cells flagged before decoding gain 0x40000000 beside their own bit; the unflagged (9,
        // 16) stays 0.
        assertEquals(0x40000100, region.collisionMaps[2].flags[16][20]);
        assertEquals(0x40000002, region.collisionMaps[2].flags[8][16]);
        assertEquals(0, region.collisionMaps[2].flags[9][16]);
    }

    @Test
    public void trailingFlagsDecideWhetherExtraRecordsAreRead() {
        RegionData region = region(false);
        byte[] data = regionData(0);
        // With no trailing byte at all, decoding ends after the tile records.
        ShapeType.decodeRegion(region, data, 0, 0, 0, 0, (byte) 0);
        assertEquals(data[4096 + 64 + 1], region.tiles[1][1][1]);

        // Only 100 of the 4096 extra bytes are present, so the overrun comes out wrapped in a
        // RuntimeException.
        byte[] truncated = regionData(1 + 100);
        truncated[TILES] = 1;
        try {
            ShapeType.decodeRegion(region(false), truncated, 0, 0, 0, 0, (byte) 0);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ArrayIndexOutOfBoundsException);
        }
    }

    @Test
    public void modeFifteenThrowsWrapped() {
        try {
            // A last argument of 15 makes decodeRegion throw an IllegalStateException wrapped with
            // a fixed tag.
            ShapeType.decodeRegion(region(false), regionData(0), 0, 0, 0, 0, (byte) 15);
            fail();
        } catch (RuntimeException e) {
            assertEquals("my.an()", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }

    @Test
    public void lookupFindsEachShapeTypeByWidth() {
        ShapeType[] all = ShapeType.getAll();
        assertEquals(8, all.length);
        for (ShapeType type : all) {
            // Decoded, each width indexes its own type, so the eight widths differ and 20 is none
            // of them.
            assertSame(type, ShapeType.LOOKUP[type.width * -890434147]);
        }
        assertSame(ShapeType.SHAPE_21, ShapeType.LOOKUP[21]);
        assertNull(ShapeType.LOOKUP[20]);
    }

    @Test
    public void centredIconHitsWithinItsEdgesAndReportsToTheHost() {
        MapIcon icon = icon(11, null);
        // Centred on (100, 50), the icon covers x 90 to 110 and y 45 to 55, ends included; each
        // miss lies one past an edge.
        int[][] hits = {{90, 45}, {110, 55}, {100, 50}};
        int[][] misses = {{89, 50}, {111, 50}, {100, 44}, {100, 56}};
        for (int[] point : hits) {
            assertTrue(MapIconBase.containsTile(icon, point[0], point[1]));
            assertTrue(MapIconBase.containsTileChecked(icon, point[0], point[1], 0));
            assertTrue(icon.inArea(point[0], point[1]));
            assertTrue(icon.containsPoint(point[0], point[1]));
            assertTrue(icon.coversPoint(point[0], point[1]));
        }
        for (int[] point : misses) {
            assertFalse(MapIconBase.containsTile(icon, point[0], point[1]));
            assertFalse(icon.coversPoint(point[0], point[1]));
        }
        WorldPoint point = icon.getCoordinate();
        // The coordinate is the position Coord, not the origin (0, 0, 0).
        assertArrayEquals(new int[]{3210, 3220, 2}, new int[]{point.getX(), point.getY(), point.getPlane()});
        assertEquals(11, icon.getType());
    }

    @Test
    public void eachAnchorSideBoundsItsAxis() {
        MapIconDefinition right = MapIconDefinitions.lookup(12, (byte) 0);
        right.horizontalAnchor = new HorizontalAnchor(1);
        right.verticalAnchor = new VerticalAnchor(1);
        MapIcon first = icon(12, null);
        // Anchor 1: x runs 81 to 100, ending at baseX, and y runs 50 to 59, starting at baseY,
        // each one cell narrower than centred.
        assertTrue(MapIconBase.containsTile(first, 81, 50));
        assertTrue(MapIconBase.containsTile(first, 100, 59));
        assertFalse(MapIconBase.containsTile(first, 80, 50));
        assertFalse(MapIconBase.containsTile(first, 101, 50));
        assertFalse(MapIconBase.containsTile(first, 90, 49));
        assertFalse(MapIconBase.containsTile(first, 90, 60));

        MapIconDefinition left = MapIconDefinitions.lookup(13, (byte) 0);
        left.horizontalAnchor = new HorizontalAnchor(2);
        left.verticalAnchor = new VerticalAnchor(2);
        MapIcon second = icon(13, null);
        // Anchor 2 mirrors it: x 100 to 119, y 41 to 50.
        assertTrue(MapIconBase.containsTile(second, 100, 41));
        assertTrue(MapIconBase.containsTile(second, 119, 50));
        assertFalse(MapIconBase.containsTile(second, 99, 45));
        assertFalse(MapIconBase.containsTile(second, 120, 45));
        assertFalse(MapIconBase.containsTile(second, 110, 40));
        assertFalse(MapIconBase.containsTile(second, 110, 51));
    }

    @Test
    public void negativeTypeNeverHitsAndFootprintAloneHits() {
        LabelBounds footprint = new LabelBounds(40, 12);
        assertFalse(MapIconBase.containsTile(icon(-1, null), 100, 50));
        MapIcon labelled = icon(14, footprint);
        // The 40 by 12 footprint reaches x 80 to 120 and y 62, so x 121 and y 63 miss.
        assertTrue(MapIconBase.containsTile(labelled, 80, 62));
        assertTrue(MapIconBase.containsTile(labelled, 120, 60));
        assertFalse(MapIconBase.containsTile(labelled, 121, 60));
        assertFalse(MapIconBase.containsTile(labelled, 100, 63));
        assertTrue(MapIconBase.containsTile(icon(-1, footprint), 120, 60));
    }

    @Test
    public void checkedHitThrowsForALargeFlag() {
        MapIcon icon = icon(15, null);
        // With this flag, a miss still returns false; only the hit at the base throws.
        assertFalse(MapIconBase.containsTileChecked(icon, 0, 0, 1688363826));
        try {
            MapIconBase.containsTileChecked(icon, 100, 50, 1688363826);
            fail();
        } catch (RuntimeException e) {
            assertEquals("ms.ab()", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }

    @Test
    public void swapAndNegateTurnsOnlyTheCountedVertices() {
        ModelData model = new ModelData();
        model.vertexCount = 2;
        model.verticesX = new int[]{3, 1, 7};
        model.verticesY = new int[]{5, -2, 7};
        model.prepare();
        // Only the first two vertices count: x 3 and 1, y 5 and -2.
        assertArrayEquals(new int[]{1, 3, -2, 5}, model.bounds);
        CollisionStore.swapAndNegate(model);
        assertArrayEquals(new int[]{5, -2, 7}, model.verticesX);
        // Counted vertices get x = old y and y = minus old x; the third entries keep 7, and bounds
        // are cleared.
        assertArrayEquals(new int[]{-3, -1, 7}, model.verticesY);
        assertNull(model.bounds);
    }
}
