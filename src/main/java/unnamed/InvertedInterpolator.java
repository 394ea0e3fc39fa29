/*
 * Wraps a TimeInterpolator so each fraction is one minus the delegate's value. invertIf chooses
 * whether to wrap.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class InvertedInterpolator implements TimeInterpolator  {
    public final TimeInterpolator delegate;

    public InvertedInterpolator(TimeInterpolator delegate) {
        this.delegate = delegate;
    }

    public static TimeInterpolator invertIf(boolean condition, TimeInterpolator interpolator) {
        // Wraps only when condition is false. A true condition returns the given interpolator
        // unchanged.
        return !condition ? new InvertedInterpolator(interpolator) : interpolator;
    }

    @Override  // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        // With a linear delegate, input 0.25 gives 0.75.
        return 1.0f - this.delegate.getInterpolation(input);
    }
}
