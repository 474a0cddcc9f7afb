/*
 * Holds the slot array that a Table's ids index into.
 */
package unnamed;

public class SlotRegistry {

    Slot[] slots;
}
