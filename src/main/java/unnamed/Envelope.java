/*
 * Generates a piecewise-linear curve, one value per call. Its points are (time, level)
 * unsigned-short pairs, and each time is a fraction of a caller-supplied total length max, in
 * units of 1/65536. The stepping methods share the cursor fields index, position, remaining, value
 * and step. A reset method must therefore run before the curve is replayed, and max should stay
 * the same through one pass, since each segment end is recomputed from it. The file also carries
 * static helpers that work on a Table and a Counter.
 */
package unnamed;

public class Envelope {
   /**
    * Index of the point whose level the current segment heads toward. It is clamped to pointCount
    * - 1 once the last point is reached.
    */
   int index = 0;
   /**
    * Steps taken since the last reset. Stepping never rewinds it, so it is compared with segment
    * ends as an absolute count.
    */
   int position;
   int loopEnd;
   int dataOffset;
   /**
    * Current level in 15-bit fixed point (level << 15). A level of at most 65535 shifts to
    * 2147450880, which still fits in an int.
    */
   int value;
   int[] levels;
   int[] times = new int[2];
   int loopStart;
   /**
    * Absolute step at which the current segment ends. Starting at 0 forces the first call to load
    * the first segment.
    */
   int remaining = 0;
   int pointCount = 2;
   /**
    * Fixed-point increment added per step. It is kept from the previous segment when a segment has
    * no length.
    */
   int step;

   // Steps through the segments, interpolating linearly between levels in 15-bit fixed point.
   public static int nextValue(Envelope envelope, int max) {
      if(envelope == null) {
         return envelope.nextValueC(max);
      } else {
         if(envelope.position >= envelope.remaining) {
            envelope.value = envelope.levels[envelope.index++] << 15;
            if(envelope.index >= envelope.pointCount) {
               envelope.index = envelope.pointCount - 1;
            }

            envelope.remaining = (int)(envelope.times[envelope.index] / 65536.0D * max);
            if(envelope.remaining > envelope.position) {
               envelope.step = ((envelope.levels[envelope.index] << 15) - envelope.value) / (envelope.remaining - envelope.position);
            }
         }

         envelope.value += envelope.step;
         ++envelope.position;
         return envelope.value - envelope.step >> 15;
      }
   }

   /**
    * Reads a count byte, then that many interleaved (time, level) unsigned-short pairs. Stepping
    * indexes levels[0], so it needs at least one point.
    */
   final void readPoints(Buffer buffer) {
      this.pointCount = buffer.readUnsignedByte(-51114081);
      this.times = new int[this.pointCount];
      this.levels = new int[this.pointCount];

      for(int i = 0; i < this.pointCount; ++i) {
         this.times[i] = Buffer.readUnsignedShort(buffer, (byte)5);
         this.levels[i] = Buffer.readUnsignedShort(buffer, (byte)5);
      }

   }

   /**
    * Default curve: one ramp from level 0 at time 0 to level 65535 at time 65535. pointCount is
    * already 2 from its initializer.
    */
   Envelope() {
      this.levels = new int[2];
      this.times[0] = 0;
      this.times[1] = 65535;
      this.levels[0] = 0;
      this.levels[1] = 65535;
   }

   /**
    * Reads loopEnd as a byte, then dataOffset and loopStart as ints, in that order, then the point
    * list. readHeader and readHeaderC read the same layout.
    */
   final void readHeaderA(Buffer buffer) {
      this.loopEnd = buffer.readUnsignedByte(1666114585);
      this.dataOffset = Buffer.readInt(buffer, 1008504075);
      this.loopStart = Buffer.readInt(buffer, 13426695);
      this.readPoints(buffer);
   }

   /**
    * Rewinds the cursor to the first point and keeps the points. resetState, clearState and
    * resetStatic do the same.
    */
   final void resetCounters() {
      this.remaining = 0;
      this.index = 0;
      this.step = 0;
      this.value = 0;
      this.position = 0;
   }

   /**
    * Zeroes only step; the points and the other cursor fields are kept.
    */
   final void clearPoints() {
      this.step = 0;
   }

   final void readPointsB(Buffer buffer) {
      this.pointCount = buffer.readUnsignedByte(-251708706);
      this.times = new int[this.pointCount];
      this.levels = new int[this.pointCount];

      for(int i = 0; i < this.pointCount; ++i) {
         this.times[i] = Buffer.readUnsignedShort(buffer, (byte)5);
         this.levels[i] = Buffer.readUnsignedShort(buffer, (byte)5);
      }

   }

   /**
    * Same stepping as nextValueA, applied to the given envelope.
    */
   public static int nextValueStatic(Envelope envelope, int max) {
      if(envelope.position >= envelope.remaining) {
         envelope.value = envelope.levels[envelope.index++] << 15;
         if(envelope.index >= envelope.pointCount) {
            envelope.index = envelope.pointCount - 1;
         }

         envelope.remaining = (int)(envelope.times[envelope.index] / 65536.0D * max);
         if(envelope.remaining > envelope.position) {
            envelope.step = ((envelope.levels[envelope.index] << 15) - envelope.value) / (envelope.remaining - envelope.position);
         }
      }

      envelope.value += envelope.step;
      ++envelope.position;
      return envelope.value - envelope.step >> 15;
   }

   final void readHeader(Buffer buffer) {
      this.loopEnd = buffer.readUnsignedByte(-55993911);
      this.dataOffset = Buffer.readInt(buffer, -613849520);
      this.loopStart = Buffer.readInt(buffer, -954117389);
      this.readPoints(buffer);
   }

   public static void resetStatic(Envelope envelope) {
      if(envelope == null) {
         envelope.clearPoints();
      }

      envelope.remaining = 0;
      envelope.index = 0;
      envelope.step = 0;
      envelope.value = 0;
      envelope.position = 0;
   }

   final void resetState() {
      this.remaining = 0;
      this.index = 0;
      this.step = 0;
      this.value = 0;
      this.position = 0;
   }

   /**
    * Each call returns the level from before step is added. With the default points and max 100,
    * the first call loads value 0, moves index to 1, sets remaining to (int)(65535 / 65536.0 *
    * 100) = 99 and step to 2147450880 / 99 = 21691423, and returns 0. The call made at position 99
    * reloads value as 65535 << 15 and returns 65535. Every later call does the same, because index
    * stays on the last point.
    */
   final int nextValueA(int max) {
      if(this.position >= this.remaining) {
         this.value = this.levels[this.index++] << 15;
         if(this.index >= this.pointCount) {
            this.index = this.pointCount - 1;
         }

         this.remaining = (int)(this.times[this.index] / 65536.0D * max);
         // The division is skipped when the segment has zero length, which would otherwise divide
         // by zero. The old step is then added once, but value is reloaded on the next call, so it
         // never builds up.
         if(this.remaining > this.position) {
            this.step = ((this.levels[this.index] << 15) - this.value) / (this.remaining - this.position);
         }
      }

      this.value += this.step;
      ++this.position;
      return this.value - this.step >> 15;
   }

   // Swaps the id buffers and re-marks every previously tracked id whose value matches.
   public static void replaceMatching(Table table, int key, Object expected, Object defaultValue) {
      if(table == null) {
         table.refresh();
      }

      int[] oldIds = table.ids;
      // oldSize is the stored count times a fixed int constant. It is read before count is
      // cleared.
      int oldSize = table.count * 117389541;
      // Double-buffer swap: ids takes the spare array with count 0, and the old array becomes the
      // spare, still read through oldIds for the loop.
      table.ids = table.spareIds;
      table.count = 0;
      table.spareIds = oldIds;

      for(int i = 0; i < oldSize; ++i) {
         Slot slot = table.registry.slots[oldIds[i]];
         // An id whose slot is gone is not re-marked.
         if(slot != null) {
            Object currentValue = slot.getValue(key, defaultValue, (byte)40);
            // Matches by identity or equals, so a null expected value matches only a null value.
            if(expected == currentValue || currentValue != null && currentValue.equals(expected)) {
               Table.mark(table, oldIds[i], -425350419);
            }
         }
      }

   }

   final void readHeaderC(Buffer buffer) {
      this.loopEnd = buffer.readUnsignedByte(312187465);
      this.dataOffset = Buffer.readInt(buffer, 1738425297);
      this.loopStart = Buffer.readInt(buffer, -533305854);
      this.readPoints(buffer);
   }

   /**
    * Same stepping as nextValueA.
    */
   final int nextValueScaled(int max) {
      if(this.position >= this.remaining) {
         this.value = this.levels[this.index++] << 15;
         if(this.index >= this.pointCount) {
            this.index = this.pointCount - 1;
         }

         this.remaining = (int)(this.times[this.index] / 65536.0D * max);
         if(this.remaining > this.position) {
            this.step = ((this.levels[this.index] << 15) - this.value) / (this.remaining - this.position);
         }
      }

      this.value += this.step;
      ++this.position;
      return this.value - this.step >> 15;
   }

   public static int getCount(Counter counter) {
      return counter.count * 1071350782;
   }

   /**
    * Same read as readPoints, applied to the given envelope.
    */
   public static void readPointsStatic(Envelope envelope, Buffer buffer) {
      if(envelope == null) {
         envelope.clearState();
         return;
      }

      envelope.pointCount = buffer.readUnsignedByte(-1278779668);
      envelope.times = new int[envelope.pointCount];
      envelope.levels = new int[envelope.pointCount];

      for(int i = 0; i < envelope.pointCount; ++i) {
         envelope.times[i] = Buffer.readUnsignedShort(buffer, (byte)5);
         envelope.levels[i] = Buffer.readUnsignedShort(buffer, (byte)5);
      }

   }

   final void clearState() {
      this.remaining = 0;
      this.index = 0;
      this.step = 0;
      this.value = 0;
      this.position = 0;
   }

   final int nextValueC(int max) {
      if(this.position >= this.dataOffset) {
         this.index = this.dataOffset + 1;
         this.remaining = this.times[this.dataOffset] << 15;
         if(this.value >= this.loopStart) {
            this.position = this.loopEnd - 1;
         }

         this.step = (int)(this.times[this.step] / 65536.0D * max);
         if(this.value > this.step) {
            this.loopEnd = ((this.times[this.value] << 15) - this.step) / (this.remaining - this.loopEnd);
         }
      }

      this.loopStart = this.pointCount + this.step;
      this.value = this.remaining + 1;
      return this.pointCount - this.loopStart >> 15;
   }
}
