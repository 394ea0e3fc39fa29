package unnamed;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;

public final class ColorStyleValue implements qj5
{
    public final long value;
    
    public ColorStyleValue(final long value) {
        this.value = value;
        // 16L marks an unspecified color.
        if (value == 16L) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }
    
    @Override
    public final float a() {
        return lm0.d(this.value);
    }
    
    @Override
    public final long b() {
        return this.value;
    }
    
    @Override
    public final qj5 c(final qj5 other) {
        return e02.d(this, other);
    }
    
    @Override
    public final qj5 d(final Function0 fallback) {
        if (!this.equals(UnspecifiedValue.UNSPECIFIED)) {
            return this;
        }
        return (qj5)fallback.invoke();
    }
    
    @Override
    public final Brush e() {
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
        return lm0.c(this.value, ((ColorStyleValue)o).value);
    }
    
    @Override
    public final int hashCode() {
        return zv5.a(this.value);
    }
    
    @Override
    public final String toString() {
        return "ColorStyle(value=" + lm0.i(this.value) + ')';
    }
}
