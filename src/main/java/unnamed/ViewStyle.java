/*
 * Base for a view style that carries a style index, a size index (both starting at -1), a font
 * family and a raw attribute map. Subclasses supply copying, attribute parsing, key collection and
 * reading from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ViewStyle {
   public int styleIndex = -1;
   public int sizeIndex = -1;
   public String fontFamily = null;
   public HashMap attributes;

   public abstract ViewStyle copyStyle();

   public abstract void parseAttributes(HashMap attrs);

   public abstract void collectKeys(HashSet keys);

   public abstract void readAttributes(Context context, AttributeSet attrs);

   public static float toFloat(Number value) {
      // A Float is unboxed directly; any other Number goes through its string form, e.g. Integer 3
      // becomes "3" and then 3.0f.
      return !(value instanceof Float) ? Float.parseFloat(value.toString()) : ((Float) value).floatValue();
   }

   public void applyAttributes(HashMap attrs) {
   }

   public ViewStyle copyFrom(ViewStyle other) {
      this.styleIndex = other.styleIndex;
      this.sizeIndex = other.sizeIndex;
      this.fontFamily = other.fontFamily;
      // Copies the map reference, so both styles then share one attributes map and edits through
      // either are seen by both.
      this.attributes = other.attributes;
      return this;
   }
}
