/*
 * Pairs a timestamp with an IntValued payload; both fields are final.
 */
package unnamed;

public final class TimedEntry {
   public final long timestamp;
   public final IntValued payload;

   public TimedEntry(long timestamp, IntValued payload) {
      this.timestamp = timestamp;
      this.payload = payload;
   }
}
