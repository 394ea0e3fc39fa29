/*
 * Window insets formed by subtracting one inset set from another, side by side, with each side
 * floored at zero. Each getter queries both wrapped insets with the same density and layout
 * direction and subtracts on every call, so nothing is cached and results follow changes in either
 * source. Equality, hashing and the text form all depend on the two wrapped insets and their
 * order.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class NonNegativeDifference implements WindowInsets
{
    public final WindowInsets first;
    public final WindowInsets second;
    
    public NonNegativeDifference(final WindowInsets first, final WindowInsets second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final int getTop(final Density density) {
        // Example: a top of 48 minus 24 gives 24, while 24 minus 48 gives -24, which the check
        // below turns into 0.
        final int n = this.first.getTop(density) - this.second.getTop(density);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int getLeft(final Density density, final LayoutDirection layoutDirection) {
        final int n = this.first.getLeft(density, layoutDirection) - this.second.getLeft(density, layoutDirection);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int getBottom(final Density density) {
        final int n = this.first.getBottom(density) - this.second.getBottom(density);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final int getRight(final Density density, final LayoutDirection layoutDirection) {
        final int n = this.first.getRight(density, layoutDirection) - this.second.getRight(density, layoutDirection);
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NonNegativeDifference)) {
            return false;
        }
        final NonNegativeDifference nonNegativeDifference = (NonNegativeDifference)o;
        // Order matters: (a - b) equals (a - b) but not (b - a).
        return Assertions.areEqual(nonNegativeDifference.first, this.first) && Assertions.areEqual(nonNegativeDifference.second, this.second);
    }
    
    @Override
    public final int hashCode() {
        // Multiplying the first hash by 31 makes swapped operands usually hash differently, in
        // line with the order-sensitive equals.
        return this.first.hashCode() * 31 + this.second.hashCode();
    }
    
    @Override
    public final String toString() {
        // Uses each wrapped inset's own toString, giving text such as (first - second).
        return "(" + this.first + " - " + this.second + ")";
    }
}
