/*
 * Wraps a Measurable and forwards every query to delegate unchanged, except getRange. getRange
 * builds a FixedSizePosition from one delegate query and the constraint's max size. mode picks
 * only the last FixedSizePosition argument: 0 for mode 0, 1 for any other. The branches are
 * otherwise identical.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;

public final class ZoomRangeWrapper implements Measurable {
    public final Measurable delegate;
    public final int extent;
    public final int origin;
    public final int mode;

    /**
     * The orientation argument is stored in origin and n in extent. In getRange, extent 1 picks
     * the height path and any other value the width path. origin 2 picks getEndIndex or
     * getMaxValue over getStartIndex or getMinValue.
     */
    public ZoomRangeWrapper(Measurable delegate, int orientation, int n, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.origin = orientation;
        this.extent = n;
    }

    /**
     * Both mode branches forward unchanged, as in the three methods below and in getRaw.
     */
    @Override
    public final int getMinValue(int i) {
        switch (mode) {
            case 0:
                return delegate.getMinValue(i);
            default:
                return delegate.getMinValue(i);
        }
    }

    @Override
    public final int getMaxValue(int i) {
        switch (mode) {
            case 0:
                return delegate.getMaxValue(i);
            default:
                return delegate.getMaxValue(i);
        }
    }

    @Override
    public final int getStartIndex(int i) {
        switch (mode) {
            case 0:
                return delegate.getStartIndex(i);
            default:
                return delegate.getStartIndex(i);
        }
    }

    @Override
    public final int getEndIndex(int i) {
        switch (mode) {
            case 0:
                return delegate.getEndIndex(i);
            default:
                return delegate.getEndIndex(i);
        }
    }

    @Override
    public final Position getRange(long j) {
        switch (mode) {
            case 0: {
                // 32767 is the size used when the constraint is unbounded.
                int n = 32767;
                Measurable measurable = delegate;
                int i = extent;
                int i2 = origin;
                // Height path: the delegate's answer comes first and the height second. E.g.
                // origin 1, bounded max height 300 and getStartIndex(300) = 120 give
                // FixedSizePosition(120, 300, 0).
                if (i == 1) {
                    int m;
                    if (i2 == 2) {
                        m = measurable.getEndIndex(PackedConstraints.maxHeight(j));
                    } else {
                        m = measurable.getStartIndex(PackedConstraints.maxHeight(j));
                    }
                    if (PackedConstraints.hasBoundedHeight(j)) {
                        n = PackedConstraints.maxHeight(j);
                    }
                    return new FixedSizePosition(m, n, 0);
                }
                // The width path puts the size first: e.g. origin 2, unbounded width and
                // getMaxValue(w) = 90 give FixedSizePosition(32767, 90, 0).
                int m;
                if (i2 == 2) {
                    m = measurable.getMaxValue(PackedConstraints.maxWidth(j));
                } else {
                    m = measurable.getMinValue(PackedConstraints.maxWidth(j));
                }
                if (PackedConstraints.hasBoundedWidth(j)) {
                    n = PackedConstraints.maxWidth(j);
                }
                return new FixedSizePosition(n, m, 0);
            }
            // Same as case 0 except that the last argument is 1.
            default: {
                int n = 32767;
                Measurable measurable = delegate;
                int i = extent;
                int i2 = origin;
                if (i == 1) {
                    int m;
                    if (i2 == 2) {
                        m = measurable.getEndIndex(PackedConstraints.maxHeight(j));
                    } else {
                        m = measurable.getStartIndex(PackedConstraints.maxHeight(j));
                    }
                    if (PackedConstraints.hasBoundedHeight(j)) {
                        n = PackedConstraints.maxHeight(j);
                    }
                    return new FixedSizePosition(m, n, 1);
                }
                int m;
                if (i2 == 2) {
                    m = measurable.getMaxValue(PackedConstraints.maxWidth(j));
                } else {
                    m = measurable.getMinValue(PackedConstraints.maxWidth(j));
                }
                if (PackedConstraints.hasBoundedWidth(j)) {
                    n = PackedConstraints.maxWidth(j);
                }
                return new FixedSizePosition(n, m, 1);
            }
        }
    }

    @Override
    public final Object getRaw() {
        switch (mode) {
            case 0:
                return delegate.getRaw();
            default:
                return delegate.getRaw();
        }
    }
}
