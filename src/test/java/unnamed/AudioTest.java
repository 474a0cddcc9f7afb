/*
 * Runs Mixer through whole scenarios with Example's LevelChannel and StepVoice, then reads the
 * mixed blocks, leaf positions and finished flags. Other tests step an Envelope built from
 * hand-made bytes, decode Config fields, and close a Bank's sources, one of which fails.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AudioTest {

    @Test
    public void mixesChildrenAndNestedMixersUntilReleased() {
        Mixer mixer = new Mixer();
        Mixer nested = new Mixer();
        mixer.addChild(new Example.LevelChannel(1));
        mixer.register(nested);
        nested.appendChild(new Example.LevelChannel(10));
        int[] block = new int[3];
        mixer.writeTo(block, 0, 3);
        // Each sample sums 1 from the direct leaf and 10 through the nested mixer.
        assertArrayEquals(new int[]{11, 11, 11}, block);

        mixer.releaseChild(nested);
        Channel.write(mixer, block, 1, 2);
        // Once nested is released, only the level-1 leaf writes: indexes 1 and 2 go from 11 to 12,
        // and index 0 keeps 11.
        assertArrayEquals(new int[]{11, 12, 12}, block);
    }

    @Test
    public void disabledChildSkipsTheBlockLength() {
        Mixer mixer = new Mixer();
        Example.LevelChannel muted = new Example.LevelChannel(5);
        muted.enabled = false;
        mixer.insertChild(muted);
        int[] block = new int[7];
        mixer.writeBlock(block, 2, 5);
        assertArrayEquals(new int[7], block);
        // Nothing is written into the block, yet the disabled child's position moves by the full
        // 5.
        assertEquals(5, muted.getPosition());
    }

    @Test
    public void voicesUpdateAtTheirDueSamplesAndEnd() {
        Mixer mixer = new Mixer();
        Example.LevelChannel leaf = new Example.LevelChannel(0);
        mixer.addChild(leaf);
        Example.StepVoice first = new Example.StepVoice(leaf, 3, 4, 2);
        Example.StepVoice second = new Example.StepVoice(leaf, 5, 10, 1);
        Mixer.insertSorted(mixer, mixer.childList.sentinel.next, second);
        // Inserted in reverse due order; the block still follows the delays.
        Mixer.insertSorted(mixer, mixer.childList.sentinel.next, first);
        int[] block = new int[10];
        mixer.writeTo(block, 0, 10);
        // first comes due at 3 and again at 3 + 4 = 7, where it ends; second comes due at 5 and
        // ends, so the level steps at indexes 3, 5 and 7.
        assertArrayEquals(new int[]{0, 0, 0, 1, 1, 2, 2, 3, 3, 3}, block);
        assertTrue(first.finished && second.finished);
        // With every voice ended, pendingLimit is -1 and childList holds nothing.
        assertEquals(-1, mixer.pendingLimit);
        assertEquals(null, mixer.childList.first());
    }

    @Test
    public void skippingKeepsTheSameSchedule() {
        Mixer mixer = new Mixer();
        Example.LevelChannel leaf = new Example.LevelChannel(0);
        mixer.addChild(leaf);
        Mixer.insertSorted(mixer, mixer.childList.sentinel.next, new Example.StepVoice(leaf, 3, 4, 2));
        mixer.skipSamples(5);
        // Skipping 5 samples still runs the update due at 3, raising the level to 1, but writes
        // nothing.
        assertEquals(1, leaf.level);
        assertEquals(5, leaf.getPosition());
        int[] block = new int[5];
        mixer.writeTo(block, 0, 5);
        // The block starts at sample 5, so the update due at 3 + 4 = 7 lands on index 2.
        assertArrayEquals(new int[]{1, 1, 2, 2, 2}, block);
    }

    @Test
    public void envelopeStepsThroughItsPointsAndReplays() {
        // Loop end byte, two ints, then three points of (time, level).
        byte[] data = {9, 0, 0, 0, 1, 0, 0, 0, 2, 3, 0, 0, 0, 0, (byte) 0x80, 0, 0x10, 0, (byte) 0xff, (byte) 0xff, 0, 0};
        Envelope envelope = new Envelope();
        envelope.readHeader(new Buffer(data));
        // Byte 9 is the point count, 3, for the twelve point bytes after it.
        assertEquals(9, envelope.loopEnd);
        assertEquals(1, envelope.dataOffset);
        assertEquals(2, envelope.loopStart);
        int[] steps = new int[5];
        for (int step = 0; step < 5; step++) {
            steps[step] = Envelope.nextValue(envelope, 4);
        }
        // The third step reaches 4096, the 0x1000 level of the middle point.
        assertArrayEquals(new int[]{0, 2048, 4096, 0, 0}, steps);

        envelope.resetCounters();
        // resetCounters restarts the sequence, and each of the three other step methods takes its
        // next value.
        assertEquals(0, envelope.nextValueA(4));
        assertEquals(2048, envelope.nextValueScaled(4));
        assertEquals(4096, Envelope.nextValueStatic(envelope, 4));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void envelopeWithoutPointsThrowsOnItsFirstStep() {
        Envelope envelope = new Envelope();
        envelope.readPoints(new Buffer(new byte[]{0}));
        Envelope.nextValue(envelope, 10);
    }

    @Test
    public void configDecodesEachKnownField() {
        byte[] data = {1, '0', 'x', '1', 'F', 0, 2, 0, 0, 0, 3, 4, 5, (byte) 0xfe, 0};
        Config config = new Config();
        // Field 1 reads text up to its 0 byte, and 0x1F gives 31. Field 2 reads the int 3, field 4
        // reads nothing and clears active, and field 5 reads 0xfe as -2.
        config.decode(new Buffer(data));
        assertEquals(31, config.value);
        // size is kept encoded, so the int 3 is expected times that constant.
        assertEquals(3 * -1805436692, config.size);
        assertFalse(config.active);
        assertEquals(-2, config.flag);
    }

    @Test
    public void unknownConfigFieldLeavesTheConfigUnchanged() {
        Config config = new Config();
        Buffer buffer = new Buffer(new byte[]{7, 7, 7, 7});
        Mixer.configure(config, buffer, 3);
        assertEquals(0, config.value);
        assertEquals(0, config.size);
        assertTrue(config.active);
        assertEquals(0, config.flag);
        assertEquals(0, buffer.offset);
    }

    @Test
    public void closingABankClosesBothSources() {
        boolean[] closed = new boolean[2];
        Bank bank = new Bank();
        bank.sources[0] = new Source(() -> closed[0] = true);
        bank.sources[1] = new Source(() -> closed[1] = true);
        Mixer.closeAll(bank);
        assertArrayEquals(new boolean[]{true, true}, closed);
    }

    @Test
    public void failingFirstSourceIsLoggedAndLeavesTheSecondOpen() {
        boolean[] closed = new boolean[1];
        Bank bank = new Bank();
        bank.sources[0] = new Source(() -> {
            throw new IOException("first source failed");
        });
        bank.sources[1] = new Source(() -> closed[0] = true);
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream standardError = System.err;
        // Captures standard error; finally restores it even if stop throws.
        System.setErr(new PrintStream(errors, true, StandardCharsets.UTF_8));
        try {
            bank.stop();
        } finally {
            System.setErr(standardError);
        }
        assertFalse(closed[0]);
        assertTrue(errors.toString(StandardCharsets.UTF_8).contains("first source failed"));
    }
}
