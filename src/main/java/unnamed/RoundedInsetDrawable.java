/*
 * Wraps another drawable with zero inset and clips its drawing to a rounded rectangle.
 * onBoundsChange rebuilds the clip path from the new bounds and cornerRadius, and draw applies
 * that path around the wrapped drawable's drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class RoundedInsetDrawable extends InsetDrawable {
   public final Path clipPath;
   public final float cornerRadius;

   public RoundedInsetDrawable(Drawable drawable, float cornerRadius) {
      super(drawable, 0);
      this.cornerRadius = cornerRadius;
      this.clipPath = new Path();
   }

   @Override
   public final void draw(Canvas canvas) {
      // Saving first and restoring to that count afterwards keeps the clip from affecting later
      // drawing on the same canvas.
      int saveCount = canvas.save();
      canvas.clipPath(this.clipPath);
      super.draw(canvas);
      canvas.restoreToCount(saveCount);
   }

   @Override
   public final void onBoundsChange(Rect bounds) {
      // the super constructor may report bounds before the path exists
      if (this.clipPath != null) {
         this.clipPath.reset();
         RectF rect = new RectF(bounds);
         this.clipPath.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
      }

      super.onBoundsChange(bounds);
   }
}
