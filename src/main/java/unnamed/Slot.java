package unnamed;

import java.util.HashMap;

public class Slot {

    boolean flagged;
    final HashMap<Integer, Object> values = new HashMap<>();

    /**
     * Returns the value kept under the key, or defaultValue when the slot has none.
     */
    Object getValue(int key, Object defaultValue, byte unused) {
        // A key mapped to null returns null, not defaultValue, since getOrDefault checks for the
        // key.
        return values.getOrDefault(key, defaultValue);
    }
}
