/*
 * Node subclass holding render data for one entry: position, scale, offsets, edge bounds, timing
 * and four object references. Each of the four reset methods nulls those same references and
 * leaves every int field as it was. Two static helpers return a scaled count and a new list of
 * faces.
 */
package unnamed;

public class RenderState extends Node {

    Sample sample;
    int x;
    int y;
    int plane;
    int scale;
    int offsetX;
    int offsetY;
    RenderTarget target;
    int frame;
    int depth;
    int index;
    int rotation;
    RenderStatus state;
    static final int CACHE_LIMIT = 1048576;
    int left;
    int top;
    int right;
    int bottom;
    int phase;
    RenderCache cache;
    int level;
    int delay;
    public static final int FLAG_ACTIVE = 1;

    /**
     * Drops the sample, target, state and cache references. The ints keep their values, so
     * anything reading them after a reset still sees the old geometry.
     */
    void reset() {
        state = null;
        sample = null;
        target = null;
        cache = null;
    }

    /**
     * Same effect as reset. Any runtime failure is rewrapped by ErrorReporter with a short label.
     */
    void resetWithLog(int logLevel) {
        try {
            state = null;
            sample = null;
            target = null;
            cache = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "nd.av(" + ')');
        }
    }

    public static void clearPending(PendingQueue pending) {
        if (pending == null) {
            pending.flush();
            return;
        }
        pending.pending = null;
    }

    public static int getCount(CountSource source) {
        // Returns the source's count multiplied by a fixed constant.
        return -430111663 * source.count;
    }

    void clearCache() {
        state = null;
        sample = null;
        target = null;
        cache = null;
    }

    RenderState() {
    }

    void clearRefs() {
        state = null;
        sample = null;
        target = null;
        cache = null;
    }

    /**
     * Builds a new four-element array on every call, in the order north, east, south, west, so
     * callers never share one array.
     */
    public static Face[] getFaces(byte mode) {
        try {
            return new Face[]{
                    Face.NORTH,
                    Face.EAST,
                    Face.SOUTH,
                    Face.WEST
            };
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "nd.ae(" + ')');
        }
    }
}
