/*
 * A Sink that drops every byte written to it by skipping them in the source buffer; close and
 * flush do nothing and timeout returns the shared Timeout.NONE.
 */
package unnamed;

public final class DiscardingSink implements Sink {

   @Override
   public final void write(Buffer2 source, long byteCount) {
      // Throws NullPointerException on a null source before anything is skipped.
      source.getClass();
      source.skip(byteCount);
   }

   @Override
   public final void close() {}

   @Override
   public final void flush() {}

   @Override
   public final Timeout timeout() {
      return Timeout.NONE;
   }
}
