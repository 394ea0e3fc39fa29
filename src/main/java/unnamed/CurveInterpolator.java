package unnamed;

import android.view.animation.Interpolator;

/** Passes through the given values at evenly spaced inputs, straight between them. */
public class CurveInterpolator implements Interpolator {
    public final float[] values;

    public CurveInterpolator(float... values) {
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        float pos = Math.max(0f, Math.min(1f, input)) * (values.length - 1);
        int i = Math.min((int) pos, values.length - 2);
        return Particle.lerp(values[i], values[i + 1], pos - i);
    }
}
