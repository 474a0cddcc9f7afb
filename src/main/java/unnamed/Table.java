package unnamed;

/**
 * Live and spare id lists over a slot registry. count is stored encoded and read back as count *
 * 117389541.
 */
public class Table {

    SlotRegistry registry;
    int[] ids;
    int[] spareIds;
    int count;

    /**
     * Appends the id to the live list and counts it.
     */
    static void mark(Table table, int id, int unused) {
        // Writes at the decoded count; ids must have room for one more.
        table.ids[table.count * 117389541] = id;
        // Adding 1341506797 raises the decoded count by exactly one.
        table.count += 1341506797;
    }

    /**
     * Empties the live list.
     */
    void refresh() {
        // Zero decodes to zero, so no factor is needed here.
        count = 0;
    }
}
