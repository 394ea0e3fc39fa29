/*
 * Eases x through two rational pieces meeting at midpoint, passing through (0,0), (midpoint,
 * midpoint) and (1,1); getDiff is the exact slope of each piece.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class SkewedCurve extends Easing {
    public double midpoint;
    public double sharpness;

    @Override
    public final double get(double x) {
        double m = this.midpoint;
        double s = this.sharpness;
        // Sharpness 1 makes both pieces linear: with midpoint 0.5 and x 0.25 this branch gives
        // 0.125 / 0.5 = 0.25.
        if (x < m) {
            return (m * x) / (x + ((m - x) * s));
        } else {
            return (x - 1.0) * (1.0 - m) / (1.0 - x - (m - x) * s) + 1.0;
        }
    }

    @Override
    public final double getDiff(double x) {
        double m = this.midpoint;
        double s = this.sharpness;
        if (x < m) {
            return (m * s * m) / ((x + ((m - x) * s)) * (x + ((m - x) * s)));
        } else {
            return ((m - 1) * s * (m - 1)) / (((((m - x) * (-s)) - x) + 1) * ((((m - x) * (-s)) - x) + 1));
        }
    }
}
