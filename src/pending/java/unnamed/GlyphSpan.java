/*
 * Replacement span that draws one glyph from a GlyphRasterizer in place of its text range. getSize
 * reads the paint's font metrics, scales the rasterizer's stored dimensions to the line height and
 * caches the scaled width in glyphWidth. draw then uses that width for the background box and
 * draws the glyph's characters in the repository typeface. draw therefore depends on getSize
 * having run first, and until then glyphWidth is -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

public final class GlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * This is the line height divided by the stored value at slot 14. It stays 1.0 until getSize
     * runs.
     */
    public float ratio = 1.0f;
    /**
     * Created lazily and reused, so styled ranges do not allocate a new paint on each draw.
     */
    public TextPaint cachedPaint;
    public short glyphWidth = -1;
    public final GlyphRasterizer rasterizer;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        Checks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        boolean z = charSequence instanceof Spanned;
        TextPaint textPaint = null;
        resolvePaint:
        {
            if (z) {
                CharacterStyle[] characterStyleArr = ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
                // An empty span array means no styles apply, so the code falls through to using
                // the given paint directly.
                if (characterStyleArr.length != 0) {
                    // Other styles share the range: apply them to a private copy of the paint.
                    if (characterStyleArr.length != 1 || characterStyleArr[0] != this) {
                        TextPaint textPaint3 = this.cachedPaint;
                        if (textPaint3 == null) {
                            textPaint3 = new TextPaint();
                            this.cachedPaint = textPaint3;
                        }
                        textPaint3.set(paint);
                        for (CharacterStyle characterStyle : characterStyleArr) {
                            characterStyle.updateDrawState(textPaint3);
                        }
                        textPaint = textPaint3;
                        break resolvePaint;
                    }
                }
                // Only this span covers the range, so the incoming paint is used as is when it is
                // a TextPaint.
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        // A bgColor of 0 means no background. Otherwise the box from x to x + glyphWidth is filled
        // between top and bottom, and then the color and style are restored so that text drawn
        // later is not affected.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = f + this.glyphWidth;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, f2, i5, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        GlyphCompat.get().getClass();
        // When the paint is not a TextPaint, the original paint is used and no background is
        // drawn.
        Paint drawPaint = textPaint == null ? paint : textPaint;
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        GlyphRepository repository = glyphRasterizer.repository;
        Typeface glyphTypeface = (Typeface) repository.typeface;
        Typeface typeface = drawPaint.getTypeface();
        drawPaint.setTypeface(glyphTypeface);
        // Each glyph takes two chars in the shared array. For example, glyph index 3 draws chars 6
        // and 7, at x and the baseline y.
        canvas.drawText((char[]) repository.chars, glyphRasterizer.index * 2, 2, f, i4, drawPaint);
        // The typeface is restored because the paint may be shared with the surrounding text.
        drawPaint.setTypeface(typeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Line height is the distance from ascent to descent. For example, an ascent of -30 and a
        // descent of 10 give 40.
        float lineHeight = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        GlyphMetadata metadata = glyphRasterizer.getMetadata();
        int heightOffset = metadata.offset(14);
        // The short at slot 14 is read, or 0 when that slot's offset is 0. With a height of 40 and
        // a stored 20, ratio becomes 2.0.
        this.ratio = lineHeight / (heightOffset != 0 ? metadata.buffer.getShort(heightOffset + metadata.position) : (short) 0);
        GlyphMetadata metadata2 = glyphRasterizer.getMetadata();
        int heightOffset2 = metadata2.offset(14);
        if (heightOffset2 != 0) {
            metadata2.buffer.getShort(heightOffset2 + metadata2.position);
        }
        GlyphMetadata metadata3 = glyphRasterizer.getMetadata();
        int widthOffset = metadata3.offset(12);
        // The value at slot 12 is scaled by ratio and cut to a short. A stored 15 with ratio 2.0
        // gives a width of 30.
        this.glyphWidth = (short) (this.ratio * (widthOffset != 0 ? metadata3.buffer.getShort(widthOffset + metadata3.position) : (short) 0));
        // The paint's own metrics are copied out, so the glyph keeps the line at its normal
        // height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.glyphWidth;
    }
}
