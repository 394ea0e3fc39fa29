/*
 * Lazily yields the IndexRange pieces of input.text that lie between matches found by
 * input.nextMatch, as a split does. state is -1 while the next piece is not computed, 1 while
 * nextRange holds it and 0 once the sequence is done. hasNext and next compute only from -1, and
 * next sets state back to -1 after handing out the range. A negative nextSearchIndex marks that
 * the final piece has already been produced.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchIterator implements Iterator, ImmutableIteratorMarker {
   public final DelimitedSequence input;
   public int matchCount;
   public IndexRange nextRange;
   public int nextSearchIndex;
   public int searchStart;
   public int state;

   public RegexMatchIterator(DelimitedSequence input) {
      this.input = input;
      state = -1;
      nextSearchIndex = searchStart = RangeHelpers.coerceIn(0, 0, input.text.length());
   }

   public final void computeNext() {
      DelimitedSequence input = this.input;
      CharSequence text = input.text;
      int nextSearchIndex = this.nextSearchIndex;
      if (nextSearchIndex < 0) {
         state = 0;
         nextRange = null;
         return;
      }

      int limit = input.limit;
      // matchCount is only incremented when limit is positive. With limit 2, the second call takes
      // the rest of the text as the last piece, so at most limit pieces come out.
      if (limit > 0 && ++matchCount >= limit || nextSearchIndex > text.length()) {
         nextRange = new IndexRange(searchStart, text.length() - 1, 1);
         this.nextSearchIndex = -1;
      } else {
         // Example: text "a,b" with a match at 1 of length 1 first yields the piece from 0 up to 1
         // and sets searchStart to 2. The next call finds no match and yields the rest from 2.
         FocusSortItem match = (FocusSortItem) input.nextMatch.invoke(text, this.nextSearchIndex);
         if (match == null) {
            nextRange = new IndexRange(searchStart, text.length() - 1, 1);
            this.nextSearchIndex = -1;
         } else {
            int start = ((Number) match.first).intValue();
            int length = ((Number) match.second).intValue();
            nextRange = RangeHelpers.until(searchStart, start);
            // Step past an empty match so the search advances
            this.nextSearchIndex = (searchStart = start + length) + (length == 0 ? 1 : 0);
         }
      }

      state = 1;
   }

   @Override
   public final boolean hasNext() {
      if (state == -1) {
         computeNext();
      }

      return state == 1;
   }

   @Override
   public final Object next() {
      if (state == -1) {
         computeNext();
      }

      if (state != 0) {
         IndexRange range = nextRange;
         nextRange = null;
         state = -1;
         return range;
      }

      // Reached only when state is 0, that is, after the last piece has been handed out.
      ExceptionThrower.throwNoSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
