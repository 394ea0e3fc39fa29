/*
 * Text foreground style backed by one packed color value, refusing the unspecified color when
 * built. Alpha and color come straight from the stored long, no brush is supplied, and merging
 * uses the interface's default unchanged. Equality compares the stored longs through Color's
 * comparison, and the hash uses the raw long.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.style.TextForegroundStyle;
import kotlin.jvm.functions.Function0;

/**
 * Compose ui-text's ColorStyle. Members of the Color value class are called by their Kotlin names;
 * their JVM names carry suffixes Java cannot spell: getColor-0d7_KjU, Color.getAlpha-impl,
 * Color.equals-impl0, Color.toString-impl.
 */
public final class ColorStyleValue implements TextForegroundStyle
{
    public final long value;
    
    public ColorStyleValue(final long value) {
        // The field is set before the check, but the exception still keeps the object from ever
        // reaching the caller.
        this.value = value;
        // 16L marks an unspecified color.
        if (value == 16L) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }
    
    @Override
    public final float getAlpha() {
        return Color.getAlpha(this.value);
    }
    
    @Override
    public final long getColor() {
        return this.value;
    }
    
    @Override
    public final TextForegroundStyle merge(final TextForegroundStyle other) {
        return TextForegroundStyle.super.merge(other);
    }
    
    @Override
    public final TextForegroundStyle takeOrElse(final Function0 fallback) {
        // Returns this style unless it equals the shared unspecified style, in which case the
        // fallback supplies the replacement.
        if (!this.equals(UnspecifiedValue.UNSPECIFIED)) {
            return this;
        }
        return (TextForegroundStyle)fallback.invoke();
    }
    
    @Override
    public final Brush getBrush() {
        // Returns null because this style is defined by a color alone, not by a brush.
        return null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorStyleValue)) {
            return false;
        }
        return Color.equals(this.value, ((ColorStyleValue)o).value);
    }
    
    @Override
    public final int hashCode() {
        // Equal stored longs give equal hashes, which keeps hashCode consistent with equals.
        return Long.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return "ColorStyle(value=" + Color.toString(this.value) + ')';
    }
}
