/*
 * Finds the text segment after or before an index, at one of two granularities, using a
 * BreakIterator over the text passed to setText. Granularity 0 returns the span between two
 * adjacent iterator boundaries; any other granularity returns only spans that run from the start
 * of a letter-or-digit run to where that run ends. Results come from getRange as a start and end,
 * or null when the text is empty, the index is out of range or no segment exists. breakIterator
 * must be assigned before use; every access without it throws through
 * Assertions.throwUninitialized("impl").
 */
package unnamed;

import java.text.BreakIterator;

public final class TextSegmenter extends TextSegmentIteratorBase {

   public static TextSegmenter wordSegmenter;
   public static TextSegmenter characterSegmenter;
   public BreakIterator breakIterator;
   public final int granularity;


   public TextSegmenter( int granularity) {
      this.granularity = granularity;
   }

   /**
    * Negative indexes are clamped to 0, while an index at or past the end gives null.
    */
   @Override
   public final int[] findNextSegment( int index) {
      switch(this.granularity) {
      case 0:
         if(this.getText().length() <= 0 || index >= this.getText().length()) {
            return null;
         } else {
            if(index < 0) {
               index = 0;
            }

            // Moves forward until index sits on a boundary. With boundaries 0, 2, 3, 8 and index
            // 1: following(1) = 2, which is a boundary, so the result is 2 to 3.
            do {
               BreakIterator iterator = this.breakIterator;
               if(iterator == null) {
                  Assertions.throwUninitialized("impl");
                  throw null;
               }

               boolean boundary = iterator.isBoundary(index);
               BreakIterator current = this.breakIterator;
               if(boundary) {
                  if(current == null) {
                     Assertions.throwUninitialized("impl");
                     throw null;
                  }

                  int following = current.following(index);
                  if(following == -1) {
                     return null;
                  }

                  return this.getRange(index, following);
               }

               if(current == null) {
                  Assertions.throwUninitialized("impl");
                  throw null;
               }

               index = current.following(index);
            } while(index != -1);

            return null;
         }
      default:
         if(this.getText().length() <= 0 || index >= this.getText().length()) {
            return null;
         } else {
            if(index < 0) {
               index = 0;
            }

            // Moves forward through boundaries until the character at index is a letter or digit,
            // then returns the span to the next boundary only if that boundary ends a word. In "hi
            // there" from index 2 (the space): following(2) = 3, 't' is a letter, following(3) =
            // 8, and 8 ends a word, so the result is 3 to 8.
            do {
               boolean letterOrDigit = this.isLetterOrDigitAt(index);
               BreakIterator iterator;
               if(!letterOrDigit && (!this.isLetterOrDigitAt(index) || index != 0 && this.isLetterOrDigitAt(index - 1))) {
                  iterator = this.breakIterator;
                  if(iterator == null) {
                     Assertions.throwUninitialized("impl");
                     throw null;
                  }

                  index = iterator.following(index);
               } else {
                  iterator = this.breakIterator;
                  if(iterator == null) {
                     Assertions.throwUninitialized("impl");
                     throw null;
                  }

                  int following = iterator.following(index);
                  if(following == -1 || !this.isWordEnd(following)) {
                     return null;
                  }

                  return this.getRange(index, following);
               }
            } while(index != -1);

            return null;
         }
      }
   }

   /**
    * An index past the end is clamped to the text length, while an index of 0 or less gives null.
    */
   @Override
   public final int[] findPreviousSegment( int index) {
      switch(this.granularity) {
      case 0:
         if(this.getText().length() <= 0 || index <= 0) {
            return null;
         } else {
            if(index > this.getText().length()) {
               index = this.getText().length();
            }

            // A boundary index returns the span back to the previous boundary; otherwise index
            // first steps back to a boundary. With boundaries 0, 2, 3, 8: index 8 gives 3 to 8;
            // index 5 steps to 3, and the result is 2 to 3.
            do {
               BreakIterator iterator = this.breakIterator;
               if(iterator == null) {
                  Assertions.throwUninitialized("impl");
                  throw null;
               }

               boolean boundary = iterator.isBoundary(index);
               BreakIterator current = this.breakIterator;
               if(boundary) {
                  if(current == null) {
                     Assertions.throwUninitialized("impl");
                     throw null;
                  }

                  int preceding = current.preceding(index);
                  if(preceding == -1) {
                     return null;
                  }

                  return this.getRange(preceding, index);
               }

               if(current == null) {
                  Assertions.throwUninitialized("impl");
                  throw null;
               }

               index = current.preceding(index);
            } while(index != -1);

            return null;
         }
      default:
         if(this.getText().length() <= 0 || index <= 0) {
            return null;
         } else {
            if(index > this.getText().length()) {
               index = this.getText().length();
            }

            // Steps back until the character before index is a letter or digit, or index ends a
            // word, then accepts the previous boundary only if a word starts there. In "hi there"
            // index 3 steps to 2, preceding(2) = 0, and 'h' starts a word, so the result is 0 to
            // 2.
            do {
               if(index <= 0 || this.isLetterOrDigitAt(index - 1) || this.isWordEnd(index)) {
                  BreakIterator iterator = this.breakIterator;
                  if(iterator == null) {
                     Assertions.throwUninitialized("impl");
                     throw null;
                  }

                  int preceding = iterator.preceding(index);
                  if(preceding != -1 && this.isLetterOrDigitAt(preceding) && (preceding == 0 || !this.isLetterOrDigitAt(preceding - 1))) {
                     return this.getRange(preceding, index);
                  }

                  return null;
               }

               BreakIterator iterator = this.breakIterator;
               if(iterator == null) {
                  Assertions.throwUninitialized("impl");
                  throw null;
               }

               index = iterator.preceding(index);
            } while(index != -1);

            return null;
         }
      }
   }

   /**
    * Both granularities store the text and reset the iterator to it; the text field is assigned
    * even when the missing iterator then throws.
    */
   public final void setText( String text) {
      switch(this.granularity) {
      case 0: {
         this.text = text;
         BreakIterator iterator = this.breakIterator;
         if(iterator == null) {
            Assertions.throwUninitialized("impl");
            throw null;
         }
         iterator.setText(text);
         return;
      }
      default: {
         this.text = text;
         BreakIterator iterator = this.breakIterator;
         if(iterator == null) {
            Assertions.throwUninitialized("impl");
            throw null;
         }
         iterator.setText(text);
         return;
      }
      }
   }

   /**
    * True when i is from 1 to the length, the character before i is a letter or digit, and i is
    * the end or a non-letter. In "hi there" this holds for 2 and 8 but not for 3.
    */
   public boolean isWordEnd( int i) {
      return i > 0 && this.isLetterOrDigitAt(i - 1) && (i == this.getText().length() || !this.isLetterOrDigitAt(i));
   }

   /**
    * An out-of-range index gives false instead of throwing; codePointAt reads a whole surrogate
    * pair when i points at its high half.
    */
   public boolean isLetterOrDigitAt( int i) {
      return i >= 0 && i < this.getText().length() ? Character.isLetterOrDigit(this.getText().codePointAt(i)) : false;
   }
}
