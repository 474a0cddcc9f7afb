/*
 * Fills in MapIconBase's getters from the values passed to the constructor. getSizeX and getSize
 * return sizeX, and getSizeY and getHeight return sizeY. Every footprint getter returns the one
 * footprint, which is null when none was given, and offset and rotation are 0. getPlane reads the
 * plane of the position Coord back through Coord's decoding.
 */
package unnamed;

/**
 * A world map icon of a fixed size placed at baseX/baseY, with an optional label footprint.
 */
public class MapIcon extends MapIconBase {

    final int typeValue;
    final int sizeX;
    final int sizeY;
    final LabelBounds footprint;

    public MapIcon(Coord origin, Coord position, int typeValue, int baseX, int baseY, int sizeX, int sizeY, LabelBounds footprint) {
        super(origin, position);
        this.typeValue = typeValue;
        // Stored multiplied by a constant; getBaseX multiplies by its inverse, so 100 passed in
        // reads back as 100.
        this.baseX = baseX * 486465835;
        this.baseY = baseY * 1808525725;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.footprint = footprint;
    }

    @Override
    public int getBaseX() {
        return baseX * -1481714301;
    }

    @Override
    public int getPlane() {
        return position.plane * 370217423;
    }

    @Override
    int getSizeX(int salt) {
        return sizeX;
    }

    @Override
    int getSizeY(int salt) {
        return sizeY;
    }

    @Override
    public int getTypeValue(int unused) {
        return typeValue;
    }

    @Override
    LabelBounds getPrimaryFootprint() {
        return footprint;
    }

    @Override
    LabelBounds getSecondaryFootprint() {
        return footprint;
    }

    @Override
    LabelBounds getTertiaryFootprint() {
        return footprint;
    }

    @Override
    int getOffset() {
        return 0;
    }

    @Override
    int getRotation() {
        return 0;
    }

    @Override
    int getHeight() {
        return sizeY;
    }

    @Override
    LabelBounds getFootprint(byte unused) {
        return footprint;
    }

    @Override
    int getSize() {
        return sizeX;
    }
}
