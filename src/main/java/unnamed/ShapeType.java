/*
 * Fixed set of shape-type constants plus a lookup table filled at class load. Each constant is
 * built from two ints, which the constructor stores multiplied by constants. The static block
 * creates the constants, then places each entry returned by ShapeTypeRegistry.all at the index its
 * width field yields. decodeRegion is a separate routine that reads a 64 by 64 block of tiles on
 * four planes from a byte array into a region through RegionLoader.
 */
package unnamed;

public class ShapeType implements Enumerated {

    public static final ShapeType SHAPE_15;
    public static final ShapeType SHAPE_16;
    public static final ShapeType SHAPE_18;
    /**
     * Initialised at its declaration, which comes before the static block in the source, so it
     * already exists when the block runs.
     */
    public static final ShapeType SHAPE_14 = new ShapeType(14, 0);
    public static final ShapeType SHAPE_19;
    public static final ShapeType SHAPE_21;
    static final ShapeType SHAPE_27;
    public static final ShapeType SHAPE_32;
    static final ShapeType[] LOOKUP;
    public final int width;
    public final int height;
    static final int ID_LIMIT = 46;

    static {
        SHAPE_15 = new ShapeType(15, 20);
        SHAPE_16 = new ShapeType(16, -2);
        SHAPE_18 = new ShapeType(18, -2);
        SHAPE_19 = new ShapeType(19, -2);
        SHAPE_21 = new ShapeType(21, 37);
        SHAPE_27 = new ShapeType(27, 0);
        SHAPE_32 = new ShapeType(32, 66);
        // Has 33 slots. An entry whose index comes out at 33 or more, or negative, throws during
        // class initialisation.
        LOOKUP = new ShapeType[33];
        ShapeType[] all = ShapeTypeRegistry.all(-1591361979);
        for (int i = 0; i < all.length; i++) {
            // When two entries give the same index, the later one in the registry's order keeps
            // the slot.
            LOOKUP[all[i].width * -890434147] = all[i];
        }
    }

    ShapeType(int width, int height) {
        this.width = width * 967631029;
        this.height = -128366499 * height;
    }

    /**
     * Returns a new array on every call holding all eight constants, not sorted by id.
     */
    static ShapeType[] getAll() {
        return new ShapeType[]{SHAPE_15, SHAPE_32, SHAPE_21, SHAPE_14, SHAPE_27, SHAPE_18, SHAPE_16, SHAPE_19};
    }

    /**
     * Loads one 64 by 64 block starting at (baseX, baseY) on planes 0 to 3. Passing mode 15 raises
     * IllegalStateException at the first check reached, wrapped by ErrorReporter; the check inside
     * the plane loop is always reached. No other mode value changes the decode.
     */
    static final void decodeRegion(RegionData region, byte[] data, int baseX, int baseY, int dx, int dy, byte mode) {
        try {
            if (null != region.collisionMaps) {
                if (mode == 15) {
                    throw new IllegalStateException();
                }
                for (int plane = 0; plane < 4; plane++) {
                    if (mode == 15) {
                        throw new IllegalStateException();
                    }
                    // Requires collisionMaps to have at least four entries, one per plane.
                    CollisionMap layer = region.collisionMaps[plane];
                    for (int x = baseX; x < baseX + 64; x++) {
                        if (mode == 15) {
                            throw new IllegalStateException();
                        }
                        for (int y = baseY; y < baseY + 64; y++) {
                            // In each collision map, every flagged tile of the block is passed to
                            // setFlag before any tile data is read.
                            if (layer.isFlagged(x, y, -286048574)) {
                                if (mode == 15) {
                                    throw new IllegalStateException();
                                }
                                layer.setFlag(x, y, 1073741824, -921764187);
                            }
                        }
                    }
                }
            }
            // Tile records are consumed in sequence, by plane, then x, then y, so the data must be
            // laid out in that exact order.
            Buffer buffer = new Buffer(data);
            for (int plane = 0; plane < 4; plane++) {
                if (mode == 15) {
                    throw new IllegalStateException();
                }
                for (int x = 0; x < 64; x++) {
                    if (mode == 15) {
                        throw new IllegalStateException();
                    }
                    for (int y = 0; y < 64; y++) {
                        if (mode == 15) {
                            throw new IllegalStateException();
                        }
                        int tileX = baseX + x;
                        int tileY = y + baseY;
                        // Each tile receives both its own coordinates and the same coordinates
                        // shifted by dx and dy.
                        RegionLoader.decodeTile(region, buffer, plane, tileX, tileY, tileX + dx, tileY + dy, 0, 2120297876);
                    }
                }
            }
            // An optional trailing flags byte follows the tile data
            int flags;
            // If the read position is still before the end of the array after the 4 × 64 × 64
            // records, one flags byte is read; otherwise the flags are 0.
            if (buffer.offset * 2108391709 < buffer.array.length) {
                if (mode == 15) {
                    throw new IllegalStateException();
                }
                flags = buffer.readUnsignedByte(583516362);
            } else {
                flags = 0;
            }
            // With bit 0 set, a further 64 by 64 set of tile records follows. These are read past
            // one by one with TileDecoder.skipTile and never applied.
            if ((flags & 1) != 0) {
                if (mode == 15) {
                    return;
                }
                for (int x = 0; x < 64; x++) {
                    if (mode == 15) {
                        throw new IllegalStateException();
                    }
                    for (int y = 0; y < 64; y++) {
                        TileDecoder.skipTile(buffer, (byte) 110);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "my.an(" + ')');
        }
    }
}
