/*
 * Abstract base for world map icons, exposed through RuneLite's WorldMapIcon. It stores an origin
 * tile, a position tile and a base point, and answers whether a point hits the icon. Subclasses
 * supply the type value, sizes and a label footprint, and the base turns these into two kinds of
 * test. The anchored-box tests look up the icon definition for the type and place a sizeX by sizeY
 * box around the base point according to its horizontal and vertical anchors. The footprint tests
 * place the label box centred horizontally on the base point and extending down from it. The
 * combined tests try the box first and then the footprint.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class MapIconBase implements WorldMapIcon {

    static TileCache tileCache;
    /**
     * Set once at construction. None of the hit tests here read it; getCoordinate reports position
     * instead.
     */
    public final Coord origin;
    /**
     * Base point of both hit boxes. Wherever baseX or baseY is compared, it is first multiplied by
     * a constant.
     */
    int baseX;
    int baseY;
    public static final int LIMIT = 8192;
    public final Coord position;
    static IconCache iconCache;

    public abstract int getBaseX();

    /**
     * Static form of containsPoint for a non-null icon. The anchored box is tried first and the
     * footprint only on a miss, so a hit on either gives true.
     */
    public static boolean containsTile(MapIconBase icon, int x, int y) {
        if (icon == null) {
            icon.containsPoint(x, x);
        }
        if (icon.inRegion(x, y, 1229583122)) {
            return true;
        }
        if (icon.inBounds(x, y, (byte) 8)) {
            return true;
        }
        return false;
    }

    MapIconBase(Coord origin, Coord position) {
        this.origin = origin;
        this.position = position;
    }

    public abstract int getPlane();

    /**
     * Hit test that also enforces a limit on flag: a hit with flag 1688363826 or more raises
     * IllegalStateException. Because that is thrown inside the try, it leaves wrapped by
     * ErrorReporter like any other runtime failure. A miss returns false whatever the flag.
     */
    public static boolean containsTileChecked(MapIconBase icon, int x, int y, int flag) {
        if (icon == null) {
            return icon.containsTileOrThrow(x, x, x);
        }
        try {
            if (icon.inRegion(x, y, 1582551589)) {
                if (flag >= 1688363826) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (icon.inBounds(x, y, (byte) 44)) {
                if (flag >= 1688363826) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ab(" + ')');
        }
    }

    abstract int getSizeX(int salt);

    abstract int getSizeY(int salt);

    /**
     * Reports only whether the subclass's type value is non-negative, the same test as isTypeSet,
     * hasTypeValue and hasPlane.
     */
    boolean hasBaseX() {
        return getTypeValue(792455801) >= 0;
    }

    /**
     * Anchored-box hit test. An icon whose type value is negative never hits. Otherwise the
     * definition for the type supplies the anchors and the subclass supplies sizeX and sizeY. An
     * anchor value other than 0, 1 or 2 leaves that axis unconstrained, because the switch falls
     * through to the next check without returning.
     */
    boolean inRegion(int x, int y, int flag) {
        try {
            if (!isValid(this, -970546821)) {
                // flag acts as a guard. Every caller shown passes a value above 871988641, so none
                // of the IllegalStateException branches in this method fire for them.
                if (flag <= 871988641) {
                    throw new IllegalStateException();
                }
                return false;
            }
            MapIconDefinition info = MapIconDefinitions.lookup(getTypeValue(1333987997), (byte) 0);
            int sizeX = getSizeX(1815290607);
            int sizeY = getSizeY(-184663833);
            // Horizontal anchor: 0 = centred, 1 = right-aligned, 2 = left-aligned
            switch (-747709277 * info.horizontalAnchor.value) {
            // Centred, with both ends inclusive. If baseX reads as 100 and sizeX is 20, x from 90
            // to 110 hits, which is 21 values.
            case 0:
                if (x >= -1481714301 * baseX - sizeX / 2) {
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                    if (x <= sizeX / 2 + baseX * -1481714301) {
                        break;
                    }
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                }
                return false;
            // The box ends at the base point. With baseX reading as 100 and sizeX 20, x from 81 to
            // 100 hits.
            case 1:
                if (x > baseX * -1481714301 - sizeX) {
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                    if (x <= baseX * -1481714301) {
                        break;
                    }
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                }
                return false;
            // The box starts at the base point. With baseX reading as 100 and sizeX 20, x from 100
            // to 119 hits.
            case 2:
                if (x >= baseX * -1481714301) {
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                    if (x < sizeX + -1481714301 * baseX) {
                        break;
                    }
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                }
                return false;
            }
            // Vertical anchors follow the same pattern. 0 is centred and inclusive. 1 puts the box
            // at and below the base, covering base to base+sizeY-1. 2 puts it above, covering
            // base-sizeY+1 up to the base.
            switch (-1167722475 * info.verticalAnchor.value) {
            case 0:
                if (y >= 915727541 * baseY - sizeY / 2) {
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                    if (y <= sizeY / 2 + baseY * 915727541) {
                        break;
                    }
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                }
                return false;
            case 1:
                if (y >= baseY * 915727541) {
                    if (y < sizeY + baseY * 915727541) {
                        break;
                    }
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                }
                return false;
            case 2:
                if (y > baseY * 915727541 - sizeY) {
                    if (flag <= 871988641) {
                        throw new IllegalStateException();
                    }
                    if (y <= 915727541 * baseY) {
                        break;
                    }
                }
                return false;
            }
            // Reached only when each axis either passed its range check or had an unrecognised
            // anchor.
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ar(" + ')');
        }
    }

    /**
     * Footprint hit test; a missing footprint means no hit. Bounds are inclusive. For example,
     * base (100, 50) with width 40 and height 12 accepts x from 80 to 120 and y from 50 to 62. Odd
     * widths lose half a unit to integer division, so a width of 41 still gives ±20. Every caller
     * shown passes a positive mode, so the branches guarded by mode <= 0 never fire for them.
     */
    boolean inBounds(int x, int y, byte mode) {
        try {
            LabelBounds footprint = getFootprint((byte) 118);
            if (null == footprint) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (x >= baseX * -1481714301 - footprint.width * -1322204423 / 2) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                if (x <= -1481714301 * baseX + footprint.width * -1322204423 / 2) {
                    if (y >= 915727541 * baseY) {
                        if (y <= baseY * 915727541 + -1989742749 * footprint.height) {
                            return true;
                        }
                        if (mode <= 0) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;
                }
                if (mode <= 0) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ah(" + ')');
        }
    }

    /**
     * Same two-stage test as containsTile: anchored box first, footprint second.
     */
    boolean inArea(int x, int y) {
        if (inRegion(x, y, 1351664878)) {
            return true;
        }
        if (inBounds(x, y, (byte) 82)) {
            return true;
        }
        return false;
    }

    public abstract int getTypeValue(int unused);

    abstract LabelBounds getPrimaryFootprint();

    abstract LabelBounds getSecondaryFootprint();

    abstract LabelBounds getTertiaryFootprint();

    abstract int getOffset();

    abstract int getRotation();

    boolean hasTypeValue() {
        return getTypeValue(-1464362593) >= 0;
    }

    @Override
    public WorldPoint getCoordinate() {
        Coord tile = getPosition();
        // Reports position, not origin, as a WorldPoint. Each of x, y and plane is first
        // multiplied by its own constant.
        return new WorldPoint(tile.x * -1931160809, tile.y * -263036313, tile.plane * 370217423);
    }

    abstract int getHeight();

    /**
     * Instance counterpart of containsTile with the same order of tests.
     */
    boolean containsPoint(int x, int y) {
        if (inRegion(x, y, 2081081346)) {
            return true;
        }
        if (inBounds(x, y, (byte) 61)) {
            return true;
        }
        return false;
    }

    /**
     * Same footprint bounds as inBounds but without the mode guard. The byte passed to
     * getFootprint is all that differs from overlapsSize and touchesPoint.
     */
    boolean overlapsRect(int x, int y) {
        LabelBounds footprint = getFootprint((byte) 25);
        if (null == footprint) {
            return false;
        }
        if (x >= baseX * -1481714301 - footprint.width * -1322204423 / 2 && x <= -1481714301 * baseX + footprint.width * -1322204423 / 2) {
            if (y >= 915727541 * baseY && y <= baseY * 915727541 + -1989742749 * footprint.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * For a non-null icon, returns true when the subclass's type value is non-negative. The
     * anchored-box tests call it first so that an icon without a type is rejected before any
     * definition lookup.
     */
    public static boolean isValid(MapIconBase icon, int unused) {
        if (icon == null) {
            return icon.isTypeSet(unused);
        }
        try {
            return icon.getTypeValue(-584058643) >= 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ax(" + ')');
        }
    }

    /**
     * Anchored-box test with no guard flag. It rejects a negative type, looks up the definition,
     * then applies one early-return range check per anchor on each axis.
     */
    boolean fitsSize(int x, int y) {
        if (!isValid(this, -1775524314)) {
            return false;
        }
        MapIconDefinition info = MapIconDefinitions.lookup(getTypeValue(-1900947020), (byte) 0);
        int sizeX = getSizeX(-1352600843);
        int sizeY = getSizeY(-184663833);
        switch (-747709277 * info.horizontalAnchor.value) {
        case 0:
            if (x < -385457259 * baseX - sizeX / 2 || x > sizeX / 2 + baseX * -1481714301) {
                return false;
            }
            break;
        case 1:
            if (x <= baseX * 185687249 - sizeX || x > baseX * -1481714301) {
                return false;
            }
            break;
        case 2:
            if (x < baseX * -1725558805 || x >= sizeX + -1481714301 * baseX) {
                return false;
            }
            break;
        }
        switch (-1145834540 * info.verticalAnchor.value) {
        case 0:
            if (y < 915727541 * baseY - sizeY / 2 || y > sizeY / 2 + baseY * -1778829493) {
                return false;
            }
            break;
        case 1:
            if (y < baseY * 181488943 || y >= sizeY + baseY * 915727541) {
                return false;
            }
            break;
        case 2:
            if (y <= baseY * -1377707767 - sizeY || y > 915727541 * baseY) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * A null return makes every footprint test in this class report a miss.
     */
    abstract LabelBounds getFootprint(byte unused);

    boolean hasPlane() {
        return getTypeValue(1005465983) >= 0;
    }

    boolean overlapsSize(int x, int y) {
        LabelBounds footprint = getFootprint((byte) 61);
        if (null == footprint) {
            return false;
        }
        if (x >= baseX * -1481714301 - footprint.width * -1322204423 / 2 && x <= -1481714301 * baseX + footprint.width * -1322204423 / 2) {
            if (y >= 915727541 * baseY && y <= baseY * 915727541 + -1989742749 * footprint.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    public Coord getPosition() {
        return position;
    }

    /**
     * Applies the same anchor rules as inRegion but takes no guard flag, so it never raises
     * IllegalStateException itself.
     */
    boolean coversPoint(int x, int y) {
        if (!isValid(this, 1843555947)) {
            return false;
        }
        MapIconDefinition info = MapIconDefinitions.lookup(getTypeValue(-442585301), (byte) 0);
        int sizeX = getSizeX(-306513470);
        int sizeY = getSizeY(-184663833);
        switch (-747709277 * info.horizontalAnchor.value) {
        case 0:
            if (x < -1481714301 * baseX - sizeX / 2 || x > sizeX / 2 + baseX * -1481714301) {
                return false;
            }
            break;
        case 1:
            if (x <= baseX * -1481714301 - sizeX || x > baseX * -1481714301) {
                return false;
            }
            break;
        case 2:
            if (x < baseX * -1481714301 || x >= sizeX + -1481714301 * baseX) {
                return false;
            }
            break;
        }
        switch (-1167722475 * info.verticalAnchor.value) {
        case 0:
            if (y < 915727541 * baseY - sizeY / 2 || y > sizeY / 2 + baseY * 915727541) {
                return false;
            }
            break;
        case 1:
            if (y < baseY * 915727541 || y >= sizeY + baseY * 915727541) {
                return false;
            }
            break;
        case 2:
            if (y <= baseY * 915727541 - sizeY || y > 915727541 * baseY) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * Built the same way as coversPoint: reject a negative type, look up the definition, then
     * range-check x and then y by anchor.
     */
    boolean coversPointScaled(int x, int y) {
        if (!isValid(this, 610350075)) {
            return false;
        }
        MapIconDefinition info = MapIconDefinitions.lookup(getTypeValue(-1011819532), (byte) 0);
        int sizeX = getSizeX(-2092330944);
        int sizeY = getSizeY(-184663833);
        switch (1236306139 * info.horizontalAnchor.value) {
        case 0:
            if (x < -1678510156 * baseX - sizeX / 2 || x > sizeX / 2 + baseX * -1481714301) {
                return false;
            }
            break;
        case 1:
            if (x <= baseX * -1481714301 - sizeX || x > baseX * 169134970) {
                return false;
            }
            break;
        case 2:
            if (x < baseX * -1252353215 || x >= sizeX + 1542400336 * baseX) {
                return false;
            }
            break;
        }
        switch (-1552890049 * info.verticalAnchor.value) {
        case 0:
            if (y < 915727541 * baseY - sizeY / 2 || y > sizeY / 2 + baseY * 1718036272) {
                return false;
            }
            break;
        case 1:
            if (y < baseY * 915727541 || y >= sizeY + baseY * 828337950) {
                return false;
            }
            break;
        case 2:
            if (y <= baseY * 915727541 - sizeY || y > 954735704 * baseY) {
                return false;
            }
            break;
        }
        return true;
    }

    /**
     * Footprint test in the same form as overlapsRect, returning false when there is no footprint.
     */
    boolean touchesPoint(int x, int y) {
        LabelBounds footprint = getFootprint((byte) 101);
        if (null == footprint) {
            return false;
        }
        if (x >= baseX * -1481714301 - footprint.width * -1322204423 / 2 && x <= -1481714301 * baseX + footprint.width * -1322204423 / 2) {
            if (y >= 915727541 * baseY && y <= baseY * 915727541 + -1989742749 * footprint.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Footprint test with the same structure as touchesPoint: a horizontal inclusive range around
     * the base, then a vertical range below it.
     */
    boolean touchesPointScaled(int x, int y) {
        LabelBounds footprint = getFootprint((byte) 58);
        if (null == footprint) {
            return false;
        }
        if (x >= baseX * -1481714301 - footprint.width * -1880172720 / 2 && x <= 668662730 * baseX + footprint.width * -1322204423 / 2) {
            if (y >= 190128116 * baseY && y <= baseY * -1120003428 + -1989742749 * footprint.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getType() {
        return getTypeValue(-1022817339);
    }

    abstract int getSize();

    /**
     * Instance form of containsTileChecked. It has the same flag limit, and its
     * IllegalStateException is wrapped by ErrorReporter in the same way.
     */
    boolean containsTileOrThrow(int x, int y, int flag) {
        try {
            if (inRegion(x, y, 1582551589)) {
                if (flag >= 1688363826) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (inBounds(x, y, (byte) 44)) {
                if (flag >= 1688363826) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ab(" + ')');
        }
    }

    /**
     * Returns true when the type value is non-negative. Any runtime failure from getTypeValue is
     * rewrapped by ErrorReporter.
     */
    boolean isTypeSet(int unused) {
        try {
            return getTypeValue(-584058643) >= 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ms.ax(" + ')');
        }
    }
}
