/*
 * Quintic easing curve: easeType 0 gives ease-in t^5, and any other value gives ease-out 1 +
 * (t-1)^5.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int easeType;

    public QuinticInterpolator(int easeType) {
        this.easeType = easeType;
    }

    @Override
    public final float getInterpolation(float input) {
        // At input 0.5, ease-in gives 0.03125 and ease-out gives 1 + (-0.5)^5 = 0.96875. Both
        // curves map 0 to 0 and 1 to 1.
        switch (easeType) {
            case 0:
                // ease in
                return input * input * input * input * input;
            default:
                // ease out
                float input2 = input - 1.0f;
                return ((input2 * input2 * input2 * input2 * input2) + 1.0f);
        }
    }
}
