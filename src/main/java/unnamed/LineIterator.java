/*
 * Iterates the lines of a BufferedReader, reading one line ahead: hasNext reads into nextLine only
 * when it is empty, and next returns that line and clears it. An IOException from the reader is
 * rethrown unchecked.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
   public String nextLine;
   public boolean exhausted;
   // The reader of kotlin.io's lines sequence (its private LinesSequence holds only this).
   public final BufferedReader reader;

   public LineIterator(BufferedReader reader) {
      this.reader = reader;
   }

   @Override
   public final boolean hasNext() {
      try {
         // The null check on nextLine keeps repeated hasNext calls from consuming extra lines, and
         // exhausted stops readLine from being called again after end of stream.
         if (this.nextLine == null && !this.exhausted && (this.nextLine = this.reader.readLine()) == null) {
            this.exhausted = true;
         }

         return this.nextLine != null;
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         String line = this.nextLine;
         this.nextLine = null;
         return line;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
      throw (T)error;
   }
}
