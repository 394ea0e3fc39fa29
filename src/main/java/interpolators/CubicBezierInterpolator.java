package interpolators;

import android.graphics.PointF;
import android.view.animation.PathInterpolator;

/** Cubic Bezier easing from (0,0) to (1,1) through the two control points. */
public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(PointF start, PointF end) {
        super(start.x, start.y, end.x, end.y);
    }
}
