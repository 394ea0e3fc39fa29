package unnamed;

import android.view.animation.PathInterpolator;

/** Ease curve from (0,0) to (1,1) with control points (x1,0) and (x2,1). */
public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator() {
        this(0.25f, 0.75f);
    }

    public CubicBezierInterpolator(float x1, float x2) {
        super(x1, 0f, x2, 1f);
    }
}
