/*
 * Holds a block of 16-bit samples with start and end indices, a count, and looping and closed
 * flags, all set once by the constructor. resetContext is a separate static helper that zeroes a
 * context's position.
 */
package unnamed;

public class Sample extends Owner {
   boolean closed = false;
   public int startIndex;
   public boolean looping;
   public int endIndex;
   public short[] samples;
   int count;

   public static void resetContext(Context context) {
      if(context == null) {
         context.clear();
         return;
      }

      context.position = 0;
   }

   boolean isClosed() {
      return this.closed;
   }

   boolean isOpen() {
      return this.closed;
   }

   Sample(int startIndex, short[] samples, int endIndex, int count, boolean looping, boolean closed) {
      this.startIndex = startIndex;
      this.samples = samples;
      this.endIndex = endIndex;
      this.count = count;
      this.looping = looping;
      this.closed = closed;
   }
}
