/*
 * Static helpers that read values from other objects: an axis's x or y times a fixed multiplier, a
 * slot's flagged state, and the three-bit field at bits 17 to 19 of an int. Two of the helpers
 * rewrap runtime failures through ErrorReporter with a short label.
 */
package unnamed;

public class BitUtils {

    static ClientConfig cachedConfig;
    static final int BIT_LIMIT = 32;
    public static final int REGION_SIZE = 256;
    static Slot cachedSlot;
    static final int FLAG_BIT = 1;
    public static final int MAX_SHIFT = 5;

    public static int getAxisX(AxisValue axis) {
        if (axis == null) {
            axis.refresh();
        }
        return axis.x * 1076175705;
    }

    public static int getAxisY(AxisValue axis) {
        return 1327275491 * axis.y;
    }

    static boolean getSlotFlag(Slot slot, byte mode) {
        try {
            return slot.flagged;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mt.oy(" + ')');
        }
    }

    /**
     * Any attempt to create an instance throws Error, so only the static members can be used.
     */
    BitUtils() throws Throwable {
        throw new Error();
    }

    // Three-bit field stored at bit 17
    public static int extractBits(int value, int unused) {
        try {
            // Shifting right by 17 and masking with 7 keeps bits 17 to 19. For example, 393216
            // (bits 17 and 18 set) gives 3.
            return value >> 17 & 7;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mt.at(" + ')');
        }
    }
}
