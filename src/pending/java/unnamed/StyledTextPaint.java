/*
 * A TextPaint that caches the last color, brush, draw style, shadow and text decoration it was
 * given. Each setter returns early when the new value matches the cached one, so repeated styling
 * does no redundant work. Some updates go through a PaintDelegate, which is created on first use
 * and wraps this paint. A shader brush's Shader is built lazily and rebuilt only when the brush or
 * its size changes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

public final class StyledTextPaint extends TextPaint {

  /**
   * Created by getPaintHelper on first call and then reused.
   */
  public PaintDelegate paintHelper;

  public TextDecorationStyle textDecoration;
  public Offset shaderSize;
  public Brush brush;
  public LazyValue shaderLazy;
  public RangeHelpers drawStyle;
  public ShadowStyle shadow;
  public int color;

  public StyledTextPaint(int flags) {
    super(flags);
  }

  public final PaintDelegate getPaintHelper() {
    PaintDelegate paintHelper = this.paintHelper;
    return paintHelper != null ? paintHelper : (this.paintHelper = new PaintDelegate(this));
  }

  /**
   * color starts at 0, so setColor2(0) on a new paint changes nothing.
   */
  public final void setColor2(int color) {
    if (color == this.color) return;
    getPaintHelper().setColor(color);
    this.color = color;
  }

  /**
   * A null brush clears all shader state. A solid color is scaled by alpha and applied as a color.
   * A shader brush keeps its cached lazy shader unless the brush or size differs and the size is
   * specified.
   */
  public final void setBrush(Brush brush, long size, float alpha) {
    if (brush == null) {
      shaderLazy = null;
      this.brush = null;
      shaderSize = null;
      setShader(null);
    } else if (brush instanceof SolidColor) {
      applyColor(IconUtils.scaleAlpha(alpha, ((SolidColor) brush).value));
    } else if (brush instanceof ShaderBrush) {
      boolean sameShader =
          Assertions.isEqual(this.brush, brush)
              && (shaderSize == null ? false : Offset.isSameValue(shaderSize.packedValue, size));
      // the packed value 9205357640488583168L marks an unspecified size
      boolean sizeIsSpecified = size != 9205357640488583168L;
      // An unspecified size keeps the previous shader instead of building one.
      if (!sameShader && sizeIsSpecified) {
        this.brush = brush;
        shaderSize = new Offset(size);
        shaderLazy = LazyFactory.create(new App(brush, size));
      }
      LazyValue shaderLazy = this.shaderLazy;
      getPaintHelper().setShader(shaderLazy != null ? (Shader) shaderLazy.getValue() : null);
      // The alpha is applied after the shader is set.
      ViewUtils.applyPaint(this, alpha);
    }
  }

  /**
   * The value 16 leaves the paint unchanged. Any other color drops the cached brush, size and
   * shader, so a later shader brush always builds a fresh one.
   */
  public final void applyColor(long newColor) {
    if (newColor != 16L) {
      setColor(RangeHelpers.toColor(newColor));
      shaderLazy = null;
      brush = null;
      shaderSize = null;
      setShader(null);
    }
  }

  /**
   * Null or unchanged styles are ignored. FILL sets the fill style, and StrokeStyle configures
   * width, miter and path effect. Any other type is only recorded.
   */
  public final void setDrawStyle(RangeHelpers drawStyle) {
    if (drawStyle != null && !Assertions.isEqual(this.drawStyle, drawStyle)) {
      this.drawStyle = drawStyle;
      if (drawStyle.equals(DrawStyles.FILL)) {
        setStyle(Paint.Style.FILL);
      } else if (drawStyle instanceof StrokeStyle) {
        getPaintHelper().setStrokeStyle(1);
        StrokeStyle strokeStyle = (StrokeStyle) drawStyle;
        getPaintHelper().setStrokeWidth(strokeStyle.strokeWidth);
        Paint paint = (Paint) getPaintHelper().paint;
        paint.setStrokeMiter(4.0f);
        getPaintHelper().applyStroke();
        getPaintHelper().setPathEffect(strokeStyle.pathEffect);
      }
    }
  }

  public final void setShadow(ShadowStyle shadowStyle) {
    if (shadowStyle != null && !Assertions.isEqual(this.shadow, shadowStyle)) {
      this.shadow = shadowStyle;
      if (shadowStyle.equals(ShadowStyle.NONE)) {
        clearShadowLayer();
      } else {
        float blurRadius = shadowStyle.blurRadius;
        // a zero radius would remove the shadow layer
        setShadowLayer(
            blurRadius == 0.0f ? Float.MIN_VALUE : blurRadius,
            OffsetUtils.x(shadowStyle.offset),
            OffsetUtils.y(shadowStyle.offset),
            RangeHelpers.toColor(shadowStyle.color));
      }
    }
  }

  public final void setTextDecoration(TextDecorationStyle textDecoration) {
    if (textDecoration != null && !Assertions.isEqual(this.textDecoration, textDecoration)) {
      this.textDecoration = textDecoration;
      // Bit 1 of the mask turns on underline and bit 2 turns on strike-through, so a mask of 3
      // sets both.
      setUnderlineText((textDecoration.mask | 1) == textDecoration.mask);
      setStrikeThruText((this.textDecoration.mask | 2) == this.textDecoration.mask);
    }
  }
}
