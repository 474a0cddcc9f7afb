/*
 * Base for nodes that render into an int sample buffer. The final dispatchers and the static write
 * send a block to writeBlockAlt2 while enabled is set, and to skipSamplesSafe otherwise, so a
 * disabled node still advances by the block's length. Subclasses supply these two hooks, along
 * with child and sibling accessors and position queries.
 */
package unnamed;

public abstract class Channel extends Node {
   Owner owner;
   Channel parent;
   /**
    * Volatile, so a change made on another thread is seen by the next dispatch without locking.
    * Each dispatch reads it once and sends the whole block down one path.
    */
   volatile boolean enabled = true;
   int offset;

   final void writeTo(int[] samples, int position, int length) {
      if(this.enabled) {
         this.writeBlockAlt2(samples, position, length);
      } else {
         this.skipSamplesSafe(length);
      }

   }

   /**
    * Enabled-path hook shared by every dispatcher in this class: it renders length samples into
    * samples, starting at position.
    */
   protected abstract void writeBlockAlt2(int[] samples, int position, int length);

   protected Channel() {
   }

   protected abstract void writeStereoAlt(int[] samples, int position, int length);

   protected abstract Channel getNextSibling();

   /**
    * Disabled-path hook: it advances by length samples without touching any buffer.
    */
   protected abstract void skipSamplesSafe(int length);

   protected abstract Channel getAnyChild();

   protected abstract Channel getFirstChildAlt();

   protected abstract Channel getFirstChild();

   final void writeBlockSafe(int[] samples, int position, int length) {
      if(this.enabled) {
         this.writeBlockAlt2(samples, position, length);
      } else {
         this.skipSamplesSafe(length);
      }

   }

   protected abstract void writeMonoAlt(int[] samples, int position, int length);

   protected abstract int getPositionAlt();

   protected abstract int getPosition();

   /**
    * The parameter offset shadows the field offset, which this method does not use.
    */
   final void writeBlock(int[] samples, int offset, int length) {
      if(this.enabled) {
         this.writeBlockAlt2(samples, offset, length);
      } else {
         this.skipSamplesSafe(length);
      }

   }

   public static int getBlockSize(Header header) {
      return header.blockSize * -898886207;
   }

   int getDefaultLevel() {
      return 255;
   }

   protected abstract void skipSamples(int length);

   public static void checkNotNull(Tracker tracker, Integer value) {
      if(tracker == null) {
         tracker.update();
      }

   }

   protected abstract Channel getFirstChildAlt2();

   int getMaxLevel() {
      return 255;
   }

   protected abstract int getPositionAlt2();

   int getTypeCode() {
      return -299791047;
   }

   protected abstract Channel getNextSiblingAlt();

   final void writeToSafe(int[] samples, int position, int length) {
      if(this.enabled) {
         this.writeBlockAlt2(samples, position, length);
      } else {
         this.skipSamplesSafe(length);
      }

   }

   /**
    * Static form of writeTo for the given channel. The channel must be non-null, since its enabled
    * flag is read first.
    */
   public static void write(Channel channel, int[] samples, int position, int length) {
      if(channel.enabled) {
         channel.writeBlockAlt2(samples, position, length);
      } else {
         channel.skipSamplesSafe(length);
      }

   }

   protected abstract Channel getNextSiblingAlt2();

   protected abstract Channel getNextChild();
}
