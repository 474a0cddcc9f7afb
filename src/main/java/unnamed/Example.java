/*
 * Mixes ten samples through a mixer holding one enabled and one disabled leaf channel plus a
 * scheduled voice. It then steps a decoded envelope six times, decodes a flat region into tiles,
 * and hit-tests a map icon at points around its edges. LevelChannel adds a constant to each
 * sample, and StepVoice raises that constant when it comes due, so the printed block shows where
 * the voice came due.
 */
package unnamed;

import java.util.Arrays;

/**
 * Runs each part once the way a caller does and prints the results.
 */
public class Example {

    /**
     * A leaf channel handed in by the caller: adds a fixed level to each sample it writes, and
     * counts the samples it has written or skipped.
     */
    static class LevelChannel extends Channel {

        /**
         * Added to each sample written; StepVoice raises it during mixing.
         */
        int level;
        int position;

        LevelChannel(int level) {
            this.level = level;
        }

        @Override
        protected void writeBlockAlt2(int[] samples, int position, int length) {
            for (int index = position; index < position + length; index++) {
                samples[index] += level;
            }
            // The parameter marks where writing starts in the array; this.position is the running
            // sample count.
            this.position += length;
        }

        @Override
        protected void writeStereoAlt(int[] samples, int position, int length) {
            writeBlockAlt2(samples, position, length);
        }

        @Override
        protected void writeMonoAlt(int[] samples, int position, int length) {
            writeBlockAlt2(samples, position, length);
        }

        @Override
        protected void skipSamplesSafe(int length) {
            position += length;
        }

        @Override
        protected void skipSamples(int length) {
            position += length;
        }

        @Override
        protected int getPosition() {
            return position;
        }

        @Override
        protected int getPositionAlt() {
            return position;
        }

        @Override
        protected int getPositionAlt2() {
            return position;
        }

        /**
         * A leaf: every child and sibling getter here returns null.
         */
        @Override
        protected Channel getNextSibling() {
            return null;
        }

        @Override
        protected Channel getAnyChild() {
            return null;
        }

        @Override
        protected Channel getFirstChildAlt() {
            return null;
        }

        @Override
        protected Channel getFirstChild() {
            return null;
        }

        @Override
        protected Channel getFirstChildAlt2() {
            return null;
        }

        @Override
        protected Channel getNextSiblingAlt() {
            return null;
        }

        @Override
        protected Channel getNextSiblingAlt2() {
            return null;
        }

        @Override
        protected Channel getNextChild() {
            return null;
        }
    }

    /**
     * A voice handed in by the caller: each time it comes due it raises its channel's level by one
     * and is due again after period samples, ending on its last update.
     */
    static class StepVoice extends Voice {

        final LevelChannel channel;
        final int period;
        final int updates;
        int updated;
        boolean finished;

        StepVoice(LevelChannel channel, int delay, int period, int updates) {
            this.channel = channel;
            this.delay = delay;
            this.period = period;
            this.updates = updates;
        }

        @Override
        protected int update(Mixer mixer) {
            channel.level++;
            updated++;
            // With updates 2 and period 4, the first call returns 4 and the second returns -1,
            // which ends the voice.
            return updated < updates ? period : -1;
        }

        @Override
        protected void finish() {
            finished = true;
        }
    }

    public static void main(String[] args) {
        Mixer mixer = new Mixer();
        LevelChannel leaf = new LevelChannel(1);
        LevelChannel muted = new LevelChannel(100);
        // A disabled child writes nothing, but its position still advances by the samples mixed.
        muted.enabled = false;
        mixer.addChild(leaf);
        mixer.addChild(muted);
        StepVoice voice = new StepVoice(leaf, 3, 4, 2);
        // Queues the voice from the first node of the mixer's child list; it comes due 3 samples
        // in.
        Mixer.insertSorted(mixer, mixer.childList.sentinel.next, voice);
        int[] block = new int[10];
        // Samples 0 to 2 get level 1; the voice raises it to 2 at sample 3 and to 3 at sample 7,
        // then ends. The block prints 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, and muted's position is 10.
        mixer.writeTo(block, 0, block.length);
        System.out.println("mixed block: " + Arrays.toString(block));
        System.out.println("disabled child skipped: " + muted.position + ", voice finished: " + voice.finished);

        // Loop end byte, two ints, then two points of (time, level).
        byte[] envelopeData = {0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, 0x10, 0};
        Envelope envelope = new Envelope();
        envelope.readHeader(new Buffer(envelopeData));
        int[] steps = new int[6];
        for (int step = 0; step < steps.length; step++) {
            steps[step] = Envelope.nextValue(envelope, 4);
        }
        System.out.println("envelope steps: " + Arrays.toString(steps));

        // Four planes of 64 by 64 one-byte records, then one trailing byte left 0, so no extra
        // records follow.
        byte[] regionData = new byte[4 * 64 * 64 + 1];
        // Records go plane, then x, then y, 64 to a column, so index 64 + 5 is tile (0, 1, 5) and
        // prints 7.
        regionData[64 + 5] = 7;
        RegionData region = new RegionData(64, 64);
        region.collisionMaps = new CollisionMap[4];
        for (int plane = 0; plane < 4; plane++) {
            region.collisionMaps[plane] = new CollisionMap(64, 64);
        }
        region.collisionMaps[0].setFlag(2, 3, 0x100, 0);
        ShapeType.decodeRegion(region, regionData, 0, 0, 0, 0, (byte) 0);
        System.out.println("tile (0, 1, 5): " + region.tiles[0][1][5]
                + ", collision flag (0, 2, 3): 0x" + Integer.toHexString(region.collisionMaps[0].flags[2][3]));

        // Under type 5's centred default, the 20 by 10 icon covers x 90 to 110 and y 45 to 55;
        // MapTest finds the 40 by 12 footprint reaching x 120 and y 62.
        MapIcon icon = new MapIcon(new Coord(3200, 3200, 0), new Coord(3210, 3220, 1), 5, 100, 50, 20, 10, new LabelBounds(40, 12));
        int[][] points = {{100, 50}, {110, 55}, {111, 50}, {120, 62}, {121, 62}};
        for (int[] point : points) {
            System.out.println("icon hit at (" + point[0] + ", " + point[1] + "): " + MapIconBase.containsTile(icon, point[0], point[1]));
        }
        // The coordinate is the position, 3210, 3220 on plane 1, not the origin.
        System.out.println("icon coordinate: " + icon.getCoordinate().getX() + ", " + icon.getCoordinate().getY()
                + ", plane " + icon.getCoordinate().getPlane() + "; type " + icon.getType());
    }
}
