/*
 * Keeps a view at its recorded layout top plus verticalOffset and pulls any horizontal drift back
 * to layoutLeft.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
   public final View view;
   public int layoutTop;
   public int layoutLeft;
   public int verticalOffset;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }

   public void applyOffsets() {
      // Offsets are applied relative to where the view sits now: layoutTop 100, top 110 and
      // verticalOffset 30 give 30 − 10 = 20.
      ViewCompatCache.setTopOffset(this.view, this.verticalOffset - (this.view.getTop() - this.layoutTop));
      ViewCompatCache.setLeftOffset(this.view, 0 - (this.view.getLeft() - this.layoutLeft));
   }

   public boolean setVerticalOffset(int offset) {
      if (this.verticalOffset != offset) {
         this.verticalOffset = offset;
         this.applyOffsets();
         return true;
      } else {
         return false;
      }
   }
}
