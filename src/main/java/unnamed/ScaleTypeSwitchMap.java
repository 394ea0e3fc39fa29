/*
 * Maps each ImageView.ScaleType ordinal to a fixed case number from 1 to 7, so switches that use
 * this table don't depend on the enum's ordinal order.
 */
package unnamed;

import android.widget.ImageView;

// Ordinal lookup table for switches over ImageView.ScaleType.
public abstract class ScaleTypeSwitchMap {
   public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

   static {
      // Sized to the enum as it exists at run time; any constant not assigned below, such as
      // MATRIX, keeps 0, which no case number uses.
      int[] table = new int[ImageView.ScaleType.values().length];
      // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
      // leaves only its own slot at 0.
      try {
         table[ImageView.ScaleType.CENTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.FIT_START.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.FIT_END.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         table[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$android$widget$ImageView$ScaleType = table;
   }
}
