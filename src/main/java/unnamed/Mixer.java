/*
 * Mixes a set of child channels while running a schedule of voices against the sample clock.
 * children holds the channels that each block is rendered to or skipped through, and childList
 * holds voices in ascending order of delay. The render and skip methods count processed samples in
 * pending. When pending would reach pendingLimit (the head voice's delay, or -1 when no voice is
 * queued), they split the block there, subtract pending from every delay, and ask the head voice
 * for its next delay, then requeue or retire it. Mutators and render methods synchronize on the
 * mixer, so children cannot change during a pass.
 */
package unnamed;

public class Mixer extends Channel {
   /**
    * Voices in ascending order of delay; the head comes due first.
    */
   NodeList childList;
   /**
    * Channels rendered or skipped on each block, in the order they were added.
    */
   NodeList children;
   /**
    * Samples processed since the delays were last rebased.
    */
   int pending;
   /**
    * Delay of the head voice counted from the last rebase, or -1 when childList is empty, which
    * turns chunking off.
    */
   int pendingLimit;

   /**
    * Appends under the mixer lock, so the child joins at the next pass and renders after all
    * earlier children.
    */
   public final synchronized void attachChild(Channel child) {
      NodeList.addLast(this.children, child);
   }

   public final synchronized void pushChild(Channel child) {
      NodeList.addLast(this.children, child);
   }

   /**
    * Moves past each voice whose delay is at most entry's, so voices with equal delays keep their
    * arrival order. It then sets pendingLimit to the head's delay.
    */
   void insertOrderedB(Node node, Voice entry) {
      while(node != this.childList.sentinel && ((Voice)node).delay <= entry.delay) {
         node = node.next;
      }

      NodeList.insertBefore(entry, node);
      this.pendingLimit = ((Voice)this.childList.sentinel.next).delay;
   }

   /**
    * Unlinks under the mixer lock, so the removal cannot interleave with a pass over children.
    */
   public final synchronized void releaseChild(Channel child) {
      child.unlink();
   }

   // Shifts every voice's delay back by the samples mixed since the last rebase.
   void rebaseTimes() {
      if(this.pending > 0) {
         for(Voice entry = (Voice)this.childList.first(); entry != null; entry = (Voice)this.childList.next()) {
            entry.delay -= this.pending;
         }

         // pendingLimit shifts by the same amount, so it still equals the head's delay, and
         // pending restarts at 0 for the next chunk.
         this.pendingLimit -= this.pending;
         this.pending = 0;
      }

   }

   void insertOrderedC(Node node, Voice entry) {
      while(node != this.childList.sentinel && ((Voice)node).delay <= entry.delay) {
         node = node.next;
      }

      NodeList.insertBefore(entry, node);
      this.pendingLimit = ((Voice)this.childList.sentinel.next).delay;
   }

   @Override
   protected Channel getNextSibling() {
      // Continues the walk over children from where the last first() or next() call on that list
      // left it.
      return (Channel)this.children.next();
   }

   /**
    * Each child goes through writeTo, so a disabled child is skipped for the same length instead
    * of rendered.
    */
   void writeAll(int[] samples, int position, int length) {
      for(Channel child = (Channel)this.children.first(); child != null; child = (Channel)this.children.next()) {
         child.writeTo(samples, position, length);
      }

   }

   /**
    * Walks children from last to first and calls skipSamples rather than skipSamplesSafe.
    */
   void skipAllReverse(int count) {
      for(Channel child = (Channel)this.children.last(); child != null; child = (Channel)this.children.previous()) {
         child.skipSamples(count);
      }

   }

   public final synchronized void insertChild(Channel child) {
      NodeList.addLast(this.children, child);
   }

   // Mixes the children in chunks, updating the voice that comes due at each chunk boundary.
   @Override
   public final synchronized void writeBlockAlt2(int[] samples, int position, int length) {
      while(true) {
         // With no voice queued, the whole block is rendered in one pass.
         if(this.pendingLimit < 0) {
            this.writeAll(samples, position, length);
            return;
         }

         // The comparison is strict, so a voice due exactly at the block's end takes the chunk
         // path and is updated within this call.
         if(this.pending + length < this.pendingLimit) {
            this.pending += length;
            this.writeAll(samples, position, length);
            return;
         }

         // Example: with pending 0, pendingLimit 300 and length 512, a 300-sample chunk is
         // rendered, position moves on 300 and length drops to 212. If update then returns 100 and
         // no earlier voice is queued, the next pass renders 100 more. A head delay of 0 gives
         // chunk 0, so that voice is updated again at the same sample.
         int chunk = this.pendingLimit - this.pending;
         this.writeAll(samples, position, chunk);
         position += chunk;
         length -= chunk;
         this.pending += chunk;
         // The rebase sets pendingLimit and pending to 0 and brings the head's delay to 0, so all
         // later delays count from this sample.
         this.rebaseTimes();
         Voice childEntry = (Voice)this.childList.first();
         synchronized(childEntry) {
            // The voice is locked while it computes its next delay. A negative result retires it;
            // otherwise it is requeued that many samples ahead.
            int nextDelta = childEntry.update(this);
            if(nextDelta < 0) {
               childEntry.delay = 0;
               this.resetPending(childEntry);
            } else {
               childEntry.delay = nextDelta;
               // The search starts at the voice's successor.
               insertSorted(this, childEntry.next, childEntry);
            }
         }

         // Zero here means the block ended exactly on a chunk boundary; otherwise the loop
         // continues with the rest.
         if(length == 0) {
            return;
         }
      }
   }

   void writeAllSync(int[] samples, int position, int length) {
      for(Channel child = (Channel)this.children.first(); child != null; child = (Channel)this.children.next()) {
         child.writeTo(samples, position, length);
      }

   }

   void writeAllSafe(int[] samples, int position, int length) {
      for(Channel child = (Channel)this.children.first(); child != null; child = (Channel)this.children.next()) {
         child.writeTo(samples, position, length);
      }

   }

   @Override
   protected int getPositionAlt2() {
      return 0;
   }

   public static String[] getSessionNames(Session session) {
      if(session == null) {
         session.getSession();
      }

      return null;
   }

   public final synchronized void shutdownChild(Channel child) {
      child.unlink();
   }

   @Override
   protected Channel getFirstChild() {
      return (Channel)this.children.first();
   }

   /**
    * Closes the sources for types 0 and 1, skipping null entries. An exception from either close
    * is logged and ends the loop, so type 1 is not closed if type 0 throws.
    */
   public static void closeAll(Bank bank) {
      if(bank == null) {
         bank.stop();
      }

      try {
         for(int type = 0; type < 2; ++type) {
            Source source = bank.sources[type];
            if(source != null) {
               source.close(327716789);
            }
         }
      } catch (Exception e) {
         Log.error(null, e, -926288320);
      }

   }

   /**
    * Advances every child by count samples via skipSamplesSafe; no level is changed.
    */
   public static void setAllLevel(Mixer mixer, int count) {
      for(Channel child = (Channel)mixer.children.first(); child != null; child = (Channel)mixer.children.next()) {
         child.skipSamplesSafe(count);
      }

   }

   void writeAllAlt(int[] samples, int position, int length) {
      for(Channel child = (Channel)this.children.first(); child != null; child = (Channel)this.children.next()) {
         child.writeTo(samples, position, length);
      }

   }

   @Override
   protected int getPositionAlt() {
      return 0;
   }

   /**
    * Field 1 decodes a string into value, 2 sets size from a scaled int, 4 clears active and 5
    * reads flag. Any other field number changes nothing.
    */
   public static void configure(Config config, Buffer buffer, int field) {
      if(config == null) {
         config.decode(buffer);
      } else {
         if(1 == field) {
            config.value = Codec.decode(Buffer.readString(buffer, (byte)72), -1080655214);
         } else if(field == 2) {
            config.size = Buffer.readInt(buffer, -112264033) * -1805436692;
         } else if(4 == field) {
            config.active = false;
         } else if(5 == field) {
            config.flag = buffer.readValue(-1276600796);
         }

      }
   }

   /**
    * Retires a voice: it is unlinked and finished, then pendingLimit is taken from the new head.
    * When the sentinel links to itself, the list is empty and pendingLimit becomes -1.
    */
   void resetPending(Voice voice) {
      voice.unlink();
      voice.finish();
      Node sentinel = this.childList.sentinel;
      Node head = sentinel.next;
      if(head == sentinel) {
         this.pendingLimit = -1;
      } else {
         this.pendingLimit = ((Voice)head).delay;
      }

   }

   /**
    * Same steps as resetPending.
    */
   void removeVoice(Voice voice) {
      voice.unlink();
      voice.finish();
      Node sentinel = this.childList.sentinel;
      Node head = sentinel.next;
      if(head == sentinel) {
         this.pendingLimit = -1;
      } else {
         this.pendingLimit = ((Voice)head).delay;
      }

   }

   /**
    * Goes through attachChild, so it takes the mixer lock.
    */
   public void register(Channel channel) {
      this.attachChild(channel);
   }

   public final synchronized void addChild(Channel child) {
      NodeList.addLast(this.children, child);
   }

   public static void dispatchCheck(Listener listener, int value, byte flag) {
      if(listener == null) {
         listener.handle(value, flag);
      }

   }

   @Override
   protected Channel getFirstChildAlt() {
      return (Channel)this.children.first();
   }

   /**
    * Same scheduling loop as writeBlockAlt2, with children rendered through writeAll.
    */
   @Override
   public final synchronized void writeStereoAlt(int[] samples, int position, int length) {
      while(true) {
         if(this.pendingLimit < 0) {
            this.writeAll(samples, position, length);
            return;
         }

         if(this.pending + length < this.pendingLimit) {
            this.pending += length;
            this.writeAll(samples, position, length);
            return;
         }

         int chunk = this.pendingLimit - this.pending;
         this.writeAll(samples, position, chunk);
         position += chunk;
         length -= chunk;
         this.pending += chunk;
         this.rebaseTimes();
         Voice childEntry = (Voice)this.childList.first();
         synchronized(childEntry) {
            int nextDelta = childEntry.update(this);
            if(nextDelta < 0) {
               childEntry.delay = 0;
               this.resetPending(childEntry);
            } else {
               childEntry.delay = nextDelta;
               insertSorted(this, childEntry.next, childEntry);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same scheduling loop as writeBlockAlt2.
    */
   @Override
   public final synchronized void writeMonoAlt(int[] samples, int position, int length) {
      while(true) {
         if(this.pendingLimit < 0) {
            this.writeAll(samples, position, length);
            return;
         }

         if(this.pending + length < this.pendingLimit) {
            this.pending += length;
            this.writeAll(samples, position, length);
            return;
         }

         int chunk = this.pendingLimit - this.pending;
         this.writeAll(samples, position, chunk);
         position += chunk;
         length -= chunk;
         this.pending += chunk;
         this.rebaseTimes();
         Voice childEntry = (Voice)this.childList.first();
         synchronized(childEntry) {
            int nextDelta = childEntry.update(this);
            if(nextDelta < 0) {
               childEntry.delay = 0;
               this.resetPending(childEntry);
            } else {
               childEntry.delay = nextDelta;
               insertSorted(this, childEntry.next, childEntry);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   void rebaseTimes2() {
      if(this.pending > 0) {
         for(Voice entry = (Voice)this.childList.first(); entry != null; entry = (Voice)this.childList.next()) {
            entry.delay -= this.pending;
         }

         this.pendingLimit -= this.pending;
         this.pending = 0;
      }

   }

   public final synchronized void stopChild(Channel child) {
      child.unlink();
   }

   @Override
   protected Channel getNextSiblingAlt() {
      return (Channel)this.children.next();
   }

   void rebase() {
      if(this.pending > 0) {
         for(Voice entry = (Voice)this.childList.first(); entry != null; entry = (Voice)this.childList.next()) {
            entry.delay -= this.pending;
         }

         this.pendingLimit -= this.pending;
         this.pending = 0;
      }

   }

   /**
    * Static form of rebaseTimes for the given mixer.
    */
   public static void shiftTimes(Mixer mixer) {
      if(mixer.pending > 0) {
         for(Voice entry = (Voice)mixer.childList.first(); entry != null; entry = (Voice)mixer.childList.next()) {
            entry.delay -= mixer.pending;
         }

         mixer.pendingLimit -= mixer.pending;
         mixer.pending = 0;
      }

   }

   void insertOrdered(Node node, Voice entry) {
      while(node != this.childList.sentinel && ((Voice)node).delay <= entry.delay) {
         node = node.next;
      }

      NodeList.insertBefore(entry, node);
      this.pendingLimit = ((Voice)this.childList.sentinel.next).delay;
   }

   void insertOrderedD(Node node, Voice entry) {
      while(node != this.children.sentinel && ((Voice)node).delay <= entry.delay) {
         node = node.previous;
      }

      NodeList.insertBefore(entry, node);
      this.pendingLimit = ((Voice)this.children.sentinel.previous).delay;
   }

   @Override
   protected Channel getAnyChild() {
      return (Channel)this.children.first();
   }

   @Override
   protected Channel getNextSiblingAlt2() {
      return (Channel)this.children.next();
   }

   /**
    * pendingLimit starts at -1 because no voice is queued yet.
    */
   public Mixer() {
      this.children = new NodeList();
      this.childList = new NodeList();
      this.pending = 0;
      this.pendingLimit = -1;
   }

   public final synchronized void appendChild(Channel child) {
      NodeList.addLast(this.children, child);
   }

   /**
    * Returns children, not the voice schedule childList.
    */
   public NodeList getChildList() {
      return this.children;
   }

   void skipAllPlain(int count) {
      for(Channel child = (Channel)this.children.first(); child != null; child = (Channel)this.children.next()) {
         child.skipSamplesSafe(count);
      }

   }

   @Override
   protected Channel getFirstChildAlt2() {
      return (Channel)this.children.first();
   }

   void shiftPending() {
      if(this.pending > 0) {
         for(Voice entry = (Voice)this.childList.first(); entry != null; entry = (Voice)this.childList.next()) {
            entry.delay -= this.pending;
         }

         this.pendingLimit -= this.pending;
         this.pending = 0;
      }

   }

   public final synchronized void closeChild(Channel child) {
      child.unlink();
   }

   @Override
   public final synchronized void skipSamplesSafe(int count) {
      while(true) {
         if(this.pendingLimit < 0) {
            skipAll(this, count);
            return;
         }

         if(this.pending + count < this.pendingLimit) {
            this.pending += count;
            skipAll(this, count);
            return;
         }

         int chunk = this.pendingLimit - this.pending;
         skipAll(this, chunk);
         count -= chunk;
         this.pending += chunk;
         this.rebaseTimes();
         Voice childEntry = (Voice)this.childList.first();
         synchronized(childEntry) {
            int nextDelta = childEntry.update(this);
            if(nextDelta < 0) {
               childEntry.delay = 0;
               this.resetPending(childEntry);
            } else {
               childEntry.delay = nextDelta;
               insertSorted(this, childEntry.next, childEntry);
            }
         }

         if(count == 0) {
            return;
         }
      }
   }

   @Override
   public final synchronized void skipSamples(int count) {
      while(true) {
         if(this.pendingLimit < 0) {
            skipAll(this, count);
            return;
         }

         if(this.pending + count < this.pendingLimit) {
            this.pending += count;
            skipAll(this, count);
            return;
         }

         int chunk = this.pendingLimit - this.pending;
         skipAll(this, chunk);
         count -= chunk;
         this.pending += chunk;
         this.rebaseTimes();
         Voice childEntry = (Voice)this.childList.first();
         synchronized(childEntry) {
            int nextDelta = childEntry.update(this);
            if(nextDelta < 0) {
               childEntry.delay = 0;
               this.resetPending(childEntry);
            } else {
               childEntry.delay = nextDelta;
               insertSorted(this, childEntry.next, childEntry);
            }
         }

         if(count == 0) {
            return;
         }
      }
   }

   @Override
   protected Channel getNextChild() {
      return (Channel)this.children.next();
   }

   // Inserts the voice so that the list stays ordered by delay.
   public static void insertSorted(Mixer mixer, Node node, Voice voice) {
      if(mixer == null) {
         mixer.insertOrderedD(node, voice);
      }

      // Walks past voices whose delay is at most the new voice's, so it goes after any voice with
      // an equal delay. Reaching the sentinel appends it at the end.
      while(node != mixer.childList.sentinel && ((Voice)node).delay <= voice.delay) {
         node = node.next;
      }

      NodeList.insertBefore(voice, node);
      // The head may have changed, so pendingLimit is refreshed from it.
      mixer.pendingLimit = ((Voice)mixer.childList.sentinel.next).delay;
   }

   public static void skipAll(Mixer mixer, int count) {
      if(mixer == null) {
         mixer.skipAllReverse(count);
      }

      // Advances each child, in list order, by count samples via skipSamplesSafe.
      for(Channel child = (Channel)mixer.children.first(); child != null; child = (Channel)mixer.children.next()) {
         child.skipSamplesSafe(count);
      }

   }

   public static void setAllVolume(Mixer mixer, int count) {
      for(Channel child = (Channel)mixer.children.first(); child != null; child = (Channel)mixer.children.next()) {
         child.skipSamplesSafe(count);
      }

   }

   /**
    * The mixer reports 0 for all three of its position queries.
    */
   @Override
   protected int getPosition() {
      return 0;
   }
}
