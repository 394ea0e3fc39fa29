/*
 * BitmapDrawable that stretches its whole bitmap into its bounds with its own filtered Paint and
 * reports the last bounds size as its intrinsic size. Color filters are copied onto that Paint
 * because draw uses only that Paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public final class ScaledBitmapDrawable extends BitmapDrawable {
   public final Bitmap bitmap;
   /**
    * Smooths the bitmap when it is scaled to the bounds.
    */
   public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
   /**
    * Zero until setBounds(Rect) runs; a positive value then overrides the intrinsic size.
    */
   public int width;
   public int height;
   
   public ScaledBitmapDrawable(Bitmap bitmap) {
      super(bitmap);
      this.bitmap = bitmap;
   }
   
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      
      try {
         // A null source rect scales the entire bitmap to the bounds; any exception from drawing
         // is swallowed.
         canvas.drawBitmap(this.bitmap, null, bounds, this.paint);
      } catch (Exception ignored) {
      }
      
   }
   
   public int getIntrinsicHeight() {
      int height = this.height;
      return height > 0 ? height : super.getIntrinsicHeight();
   }
   
   public int getIntrinsicWidth() {
      int width = this.width;
      return width > 0 ? width : super.getIntrinsicWidth();
   }
   
   public void setBounds(Rect bounds) {        
      this.width = bounds.width();
      this.height = bounds.height();
      // Example: bounds (10, 20, 110, 70) become (0, 0, 100, 50); only the size is kept.
      super.setBounds(new Rect(0, 0, this.width, this.height));
   }
   
   public void setColorFilter(int color, PorterDuff.Mode mode) {
      super.setColorFilter(color, mode);
      PorterDuffColorFilter filter = new PorterDuffColorFilter(color, mode);
      this.paint.setColorFilter(filter);
   }
}
