/*
 * Checks that both cache entry kinds return their value, that Envelope.replaceMatching keeps only
 * ids whose slot matches, and which bits BitUtils.extractBits takes. The table helper marks ids 0
 * to n-1 live through Table.mark, and liveIds cuts the live array at the decoded count.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class CacheTest {

    private static Table table(Slot... slots) {
        Table table = new Table();
        table.registry = new SlotRegistry();
        table.registry.slots = slots;
        table.ids = new int[slots.length];
        table.spareIds = new int[slots.length];
        for (int id = 0; id < slots.length; id++) {
            Table.mark(table, id, 0);
        }
        return table;
    }

    private static Slot slot(int key, Object value) {
        Slot slot = new Slot();
        slot.values.put(key, value);
        return slot;
    }

    private static int[] liveIds(Table table) {
        return Arrays.copyOf(table.ids, table.count * 117389541);
    }

    @Test
    public void entriesGiveBackTheirValue() {
        Object value = new Object();
        StrongCacheEntry strong = new StrongCacheEntry(value, 3);
        assertSame(value, strong.get());
        assertSame(value, strong.getValue());
        assertSame(value, strong.peek());
        assertSame(value, strong.fetch());
        assertEquals(3, strong.size);

        SoftCacheEntry soft = new SoftCacheEntry(value, 4);
        assertSame(value, soft.get());
        assertSame(value, soft.fetch());
        assertEquals(4, soft.size);
        // What the collector does under memory pressure.
        soft.ref.clear();
        assertNull(soft.get());
        assertNull(soft.getValue());
        assertNull(soft.peek());
    }

    @Test
    public void replaceMatchingMarksTheMatchingIdsAgain() {
        Table table = table(slot(1, "a"), slot(1, "b"), slot(1, "a"));
        int[] live = table.ids;
        Envelope.replaceMatching(table, 1, "a", null);
        // Slots 0 and 2 hold "a" under key 1 and stay; slot 1 holds "b" and drops.
        assertArrayEquals(new int[]{0, 2}, liveIds(table));
        // The array that held the live ids is now the spare one.
        assertSame(live, table.spareIds);
    }

    @Test
    public void goneSlotsDropAndSlotsWithoutTheKeyCompareTheDefault() {
        Table table = table(slot(1, "a"), null, slot(2, "a"), slot(1, "b"));
        Envelope.replaceMatching(table, 1, "b", "b");
        // Slot 1 is null and drops; slot 2 lacks key 1, so its default "b" is compared and
        // matches; slot 0's "a" fails.
        assertArrayEquals(new int[]{2, 3}, liveIds(table));
    }

    @Test
    public void extractBitsStaysWithinThreeBits() {
        // Every expectation fits bits 17 to 19: 0x000A0000 holds 101 there, -1 holds 111,
        // MIN_VALUE 000 and 0xFFE7FFFF 011.
        assertEquals(5, BitUtils.extractBits(0x000A0000, 0));
        assertEquals(7, BitUtils.extractBits(-1, 0));
        assertEquals(0, BitUtils.extractBits(Integer.MIN_VALUE, 0));
        assertEquals(3, BitUtils.extractBits(0xFFE7FFFF, 0));
    }
}
