package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

public final class LineIterator implements Iterator, mp2 {
   public String nextLine;
   public boolean exhausted;
   public final km0 reader;

   public LineIterator(km0 reader) {
      this.reader = reader;
   }

   @Override
   public final boolean hasNext() {
      try {
         // Reads one line ahead and caches it. Exhausted stops the reader from being read again
         // after the end.
         if (this.nextLine == null && !this.exhausted && (this.nextLine = ((BufferedReader)this.reader.b).readLine()) == null) {
            this.exhausted = true;
         }

         return this.nextLine != null;
      } catch (IOException e) {
         // The IOException is rethrown unchecked because hasNext cannot declare it.
         throw sneakyThrow(e);
      }
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         mw4.f();
         return null;
      } else {
         String line = this.nextLine;
         // Clearing the cached line makes the next hasNext read a new line.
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
