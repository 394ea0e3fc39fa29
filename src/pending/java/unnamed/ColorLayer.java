/*
 * Draws a solid rectangle of the model's solidWidth by solidHeight, filled with its solidColor, as
 * a layer. getBounds reports that rectangle mapped through the base layer's boundsMatrix.
 * drawLayer maps the rectangle's four corners through the matrix it is given and fills them as a
 * closed path. The paint alpha is recomputed on every draw from the colour's own alpha, the
 * transform opacity and the parent alpha. A colour filter set up through addValueCallback is
 * applied when present. The paint, corner array and path are reused across draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ColorLayer extends BaseLayer {
   public ValueCallbackAnimation colorFilter;
   public final LayerModel layerData;
   public final RectF bounds;
   public final LayerPaint paint;
   public final float[] points;
   public final Path path;

   public ColorLayer(AnimatedDrawable drawable, LayerModel layer) {
      super(drawable, layer);
      layerData = layer;
      bounds = new RectF();
      paint = new LayerPaint();
      points = new float[8];
      path = new Path();
      // Starts transparent; drawLayer sets the real alpha before each draw.
      paint.setAlpha(0);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(layer.solidColor);
   }

   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(outBounds, parentMatrix, applyParents);
      LayerModel layer = layerData;
      float width = layer.solidWidth;
      float height = layer.solidHeight;
      RectF rect = bounds;
      rect.set(0.0F, 0.0F, width, height);
      boundsMatrix.mapRect(rect);
      outBounds.set(rect);
   }

   @Override
   public final void addValueCallback(ActionDispatcher callback, Object property) {
      super.addValueCallback(callback, property);
      // Only the colour-filter property creates a filter here; other properties are left to the
      // base layer.
      if (property == AnimatableProperty.COLOR_FILTER) {
         colorFilter = new ValueCallbackAnimation(callback, null);
      }

   }

   @Override
   public final void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
      LayerModel layer = layerData;
      int alpha = Color.alpha(layer.solidColor);
      // A fully transparent colour skips drawing entirely.
      if (alpha != 0) {
         KeyframeAnimation opacity = transform.opacity;
         // Opacity is a percentage, 100 when not animated
         int opacityValue = opacity == null ? 100 : ((Integer) opacity.getValue()).intValue();
         // Example: colour alpha 255, opacity 50 and parent alpha 255 give 1 × 0.5 × 1 × 255 =
         // 127.5, which the cast truncates to 127.
         int paintAlpha = (int) (alpha / 255.0F * opacityValue / 100.0F * (parentAlpha / 255.0F) * 255.0F);
         LayerPaint layerPaint = paint;
         layerPaint.setAlpha(paintAlpha);
         ValueCallbackAnimation filter = colorFilter;
         if (filter != null) {
            layerPaint.setColorFilter((ColorFilter) filter.getValue());
         }

         // The product can truncate to 0, in which case nothing is drawn.
         if (paintAlpha > 0) {
            float[] corners = points;
            corners[0] = 0.0F;
            corners[1] = 0.0F;
            corners[2] = layer.solidWidth;
            corners[3] = 0.0F;
            corners[4] = layer.solidWidth;
            corners[5] = layer.solidHeight;
            corners[6] = 0.0F;
            corners[7] = layer.solidHeight;
            // Mapping the corners, rather than a rectangle, keeps rotation and skew, so the fill
            // can come out as any quadrilateral.
            matrix.mapPoints(corners);
            Path outline = path;
            outline.reset();
            outline.moveTo(corners[0], corners[1]);
            outline.lineTo(corners[2], corners[3]);
            outline.lineTo(corners[4], corners[5]);
            outline.lineTo(corners[6], corners[7]);
            outline.lineTo(corners[0], corners[1]);
            outline.close();
            canvas.drawPath(outline, layerPaint);
         }
      }

   }
}
