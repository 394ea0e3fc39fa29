/*
 * Surrounds text with Unicode directional marks and embeddings so it displays correctly inside a
 * left-to-right or right-to-left context. LTR and RTL are shared formatters for the two contexts,
 * and getDefaultInstance picks one of them from the default locale's layout direction. unicodeWrap
 * first estimates the text's overall direction. It then prefixes a mark chosen from the entry
 * direction, wraps text of the opposite direction in an embedding, and appends a mark chosen from
 * the exit direction. Both scanners classify characters through DirectionalityEstimator and return
 * -1 for left-to-right, 1 for right-to-left and 0 when undetermined.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {

   public static final String LRM_STRING;
   public static final String RLM_STRING;
   public static final BidiFormatter LTR;
   public static final BidiFormatter RTL;
   public final boolean isRtl;


   static {
      LRM_STRING = Character.toString('\u200e');
      RLM_STRING = Character.toString('\u200f');
      LTR = new BidiFormatter(false);
      RTL = new BidiFormatter(true);
   }

   public BidiFormatter(boolean defaultRtl) {
      this.isRtl = defaultRtl;
   }

   /**
    * Finds the direction of the first strong character, scanning forward from the start. At
    * embedding level 0, an LTR character returns -1 at once, and an RTL or Arabic character
    * returns 1. LRE/LRO (14, 15) push a level with direction -1, RLE/RLO (16, 17) push one with
    * direction 1, and PDF (18) pops a level. The first non-neutral character inside an embedding
    * ends the scan. Example: RLE followed by 'a' reaches level 1, stops at 'a', and returns the
    * pending embedding direction 1.
    */
   public static int getEntryDirection(CharSequence text) {
      DirectionalityEstimator estimator = new DirectionalityEstimator(text);
      estimator.charIndex = 0;
      int firstNonEmptyLevel = 0;
      int embeddingLevelDir = 0;
      int embeddingLevel = 0;

      while(true) {
         int index = estimator.charIndex;
         if(index >= estimator.length || firstNonEmptyLevel != 0) {
            break;
         }

         CharSequence chars = estimator.text;
         boolean highSurrogate = Character.isHighSurrogate(estimator.lastChar = chars.charAt(index));
         int current = estimator.charIndex;
         byte directionality;
         // A supplementary character spans two chars, so the index advances by charCount and the
         // full code point is classified.
         if(highSurrogate) {
            int codePoint = Character.codePointAt(chars, current);
            int start = estimator.charIndex;
            estimator.charIndex = Character.charCount(codePoint) + start;
            directionality = Character.getDirectionality(codePoint);
         } else {
            current++;
            estimator.charIndex = current;
            char last = estimator.lastChar;
            // Characters below U+0700 are looked up in the estimator's precomputed table; all
            // others go through Character.getDirectionality.
            if(last < '\u0700') {
               directionality = DirectionalityEstimator.DIR_TYPE_CACHE[last];
            } else {
               directionality = Character.getDirectionality(last);
            }
         }

         if(directionality != 0) {
            if(directionality != 1 && directionality != 2) {
               // Boundary neutrals (class 9) are skipped and don't count as content.
               if(directionality == 9) {
                  continue;
               }

               switch(directionality) {
                  case 14:
                  case 15:
                     ++embeddingLevel;
                     embeddingLevelDir = -1;
                     continue;
                  case 16:
                  case 17:
                     ++embeddingLevel;
                     embeddingLevelDir = 1;
                     continue;
                  case 18:
                     --embeddingLevel;
                     embeddingLevelDir = 0;
                     continue;
                  default:
                     break;
               }
            } else if(embeddingLevel == 0) {
               return 1;
            }
         } else if(embeddingLevel == 0) {
            return -1;
         }

         // Neutrals, and strong characters inside an embedding, record the current level; once
         // that level is non-zero, the loop ends.
         firstNonEmptyLevel = embeddingLevel;
      }

      if(firstNonEmptyLevel != 0) {
         // If the last embedding command before the content was a push, its direction decides;
         // after a PDF it is 0 and the backward walk below decides instead.
         if(embeddingLevelDir != 0) {
            return embeddingLevelDir;
         }

         // Walks back from the content to the opening command whose level matches the content's
         // level; each PDF met on the way raises the level that has to be matched by one.
         while(estimator.charIndex > 0) {
            switch(estimator.dirTypeBackward()) {
               case 14:
               case 15:
                  if(firstNonEmptyLevel == embeddingLevel) {
                     return -1;
                  }
                  break;
               case 16:
               case 17:
                  if(firstNonEmptyLevel == embeddingLevel) {
                     return 1;
                  }
                  break;
               case 18:
                  ++embeddingLevel;
                  continue;
               default:
                  continue;
            }

            --embeddingLevel;
         }
      }

      return 0;
   }

   /**
    * Finds the direction of the last strong character, scanning backward from the end, with the
    * same -1/1/0 results. Going backward, a PDF raises the level and an embedding start lowers it.
    * An embedding start whose level equals the level of the last content seen returns that
    * embedding's direction. Example: 'a', RLE, 'b', PDF reads the PDF (level 1), then 'b' (records
    * level 1), then the RLE at level 1, and returns 1.
    */
   public static int getExitDirection(CharSequence text) {
      DirectionalityEstimator estimator = new DirectionalityEstimator(text);
      estimator.charIndex = estimator.length;
      int embeddingLevel = 0;
      int lastNonEmptyLevel = 0;

      while(estimator.charIndex > 0) {
         byte directionality = estimator.dirTypeBackward();
         if(directionality != 0) {
            if(directionality != 1 && directionality != 2) {
               if(directionality == 9) {
                  continue;
               }

               switch(directionality) {
                  case 14:
                  case 15:
                     if(lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                     }

                     --embeddingLevel;
                     continue;
                  case 16:
                  case 17:
                     if(lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                     }

                     --embeddingLevel;
                     continue;
                  case 18:
                     ++embeddingLevel;
                     continue;
                  default:
                     // A neutral records the current level only while no level has been recorded
                     // yet.
                     if(lastNonEmptyLevel == 0) {
                        break;
                     }
                     continue;
               }
            } else {
               if(embeddingLevel == 0) {
                  return 1;
               }

               // Inside an embedding, a strong character does not decide the result; only the
               // first one met records its level.
               if(lastNonEmptyLevel != 0) {
                  continue;
               }
            }
         } else {
            if(embeddingLevel == 0) {
               return -1;
            }

            if(lastNonEmptyLevel != 0) {
               continue;
            }
         }

         lastNonEmptyLevel = embeddingLevel;
      }

      return 0;
   }

   public static BidiFormatter getDefaultInstance() {
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; every other value yields the LTR
      // formatter.
      int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
      boolean rtl = true;
      if(direction != 1) {
         rtl = false;
      }

      return rtl ? RTL : LTR;
   }

   /**
    * Returns null for null input. Otherwise it returns a new builder holding an optional leading
    * mark, the text (embedded when its direction differs from the formatter's), and an optional
    * trailing mark.
    */
   public final SpannableStringBuilder unicodeWrap(CharSequence text) {
      Estimator heuristic = EffectHolder.DEFAULT_DIRECTION;
      if(text == null) {
         return null;
      } else {
         boolean isRtlText = heuristic.isRtl(text, text.length());
         SpannableStringBuilder builder = new SpannableStringBuilder();
         boolean entryCheck = (isRtlText ? EffectHolder.EMOJI_CHECKER : EffectHolder.ROOT_TO_BOUND).isRtl(text, text.length());
         String mark = "";
         String rlm = RLM_STRING;
         String lrm = LRM_STRING;
         boolean isRtl = this.isRtl;
         // An LTR context gets a leading LRM when the chosen estimator reports RTL or the text
         // starts RTL. An RTL context gets an RLM when the estimator does not report RTL or the
         // text starts LTR. In every other case nothing is prefixed.
         builder.append(!isRtl && (entryCheck || getEntryDirection(text) == 1) ? lrm : isRtl && (!entryCheck || getEntryDirection(text) == -1) ? rlm : "");
         // Text whose direction differs from the context is opened with RLE (U+202B) or LRE
         // (U+202A) and closed with PDF (U+202C).
         if(isRtlText != isRtl) {
            char embedding;
            if(isRtlText) {
               embedding = '\u202b';
            } else {
               embedding = '\u202a';
            }

            builder.append(embedding);
            builder.append(text);
            builder.append('\u202c');
         } else {
            builder.append(text);
         }

         boolean exitCheck = (isRtlText ? EffectHolder.EMOJI_CHECKER : EffectHolder.ROOT_TO_BOUND).isRtl(text, text.length());
         // The trailing mark follows the same rule as the leading one, using the exit direction
         // instead of the entry direction.
         if(!isRtl && (exitCheck || getExitDirection(text) == 1)) {
            mark = lrm;
         } else if(isRtl && (!exitCheck || getExitDirection(text) == -1)) {
            mark = rlm;
         }

         builder.append(mark);
         return builder;
      }
   }
}
