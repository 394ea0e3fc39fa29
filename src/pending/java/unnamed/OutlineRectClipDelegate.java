/*
 * Draws the shape with its cutoutBounds rectangle excluded, using clipOutRect from API 26 and
 * clipRect with Region.Op.DIFFERENCE before that; with empty bounds it draws unclipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class OutlineRectClipDelegate extends ClipDrawerBase {

  public OutlineRectClipDelegate(ShapeDrawableState view) {
    super(view);
  }

  @Override
  public final void drawShape(Canvas canvas) {
    if (this.drawableState.cutoutBounds.isEmpty()) {
      super.drawShape(canvas);
      return;
    }
    // save and restore bracket the clip so it does not carry over to whatever the canvas draws
    // next.
    canvas.save();
    if (Build.VERSION.SDK_INT >= 26) {
      canvas.clipOutRect(this.drawableState.cutoutBounds);
    } else {
      canvas.clipRect(this.drawableState.cutoutBounds, Region.Op.DIFFERENCE);
    }
    super.drawShape(canvas);
    canvas.restore();
  }
}
