/*
 * A ZoomState with nothing set: its float is NaN, its packed value is ColorUtils.UNSPECIFIED, its
 * source is null, and mergeWith delegates to NumberUtils.merge.
 */
package unnamed;

public final class UnspecifiedValue implements ZoomState {
    public static final UnspecifiedValue UNSPECIFIED = new UnspecifiedValue();

    @Override
    public final float getFloatValue() {
        return Float.NaN;
    }

    @Override
    public final long getPackedValue() {
        return ColorUtils.UNSPECIFIED;
    }

    @Override
    public final ZoomState mergeWith(ZoomState zoomState) {
        return NumberUtils.merge(this, zoomState);
    }

    @Override
    public final ZoomState resolve(Producer function0) {
        // Compared by identity, so only the UNSPECIFIED instance asks the producer for a
        // replacement.
        if (this != UNSPECIFIED) {
            return this;
        }
        return (ZoomState) function0.invoke();
    }

    @Override
    public final BrushStyle getSource() {
        return null;
    }
}
