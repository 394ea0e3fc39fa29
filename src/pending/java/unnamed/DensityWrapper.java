/*
 * Implements DensityConverter over a DensityDelegate. Density and font scale are passed straight
 * through, simple conversions divide or multiply by the delegate's density inline, and the rest go
 * to DensityHelpers, which is given this wrapper.
 */
package unnamed;

public final class DensityWrapper implements DensityConverter {

    public final DensityDelegate delegate;

    public DensityWrapper(DensityDelegate androidDensity) {
        this.delegate = androidDensity;
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override
    public final float intPxToDp(int i) {
        // Example: 30 px at density 3.0 gives 10.0.
        return i / this.delegate.getDensity();
    }

    @Override
    public final float spToDp(float f) {
        // Divides by density only; font scale plays no part here.
        return f / this.delegate.getDensity();
    }

    @Override
    public final float dpToSp(float f) {
        return f * this.delegate.getDensity();
    }

    @Override
    public final int spToPxInt(long j) {
        // Rounds the spToPx result to the nearest int, so 2.5 becomes 3.
        return Math.round(spToPx(j));
    }

    @Override
    public final int dpToPxInt(float f) {
        return DensityHelpers.dpToPxInt(this, f);
    }

    @Override
    public final long dpToPx(float f) {
        // Passes the value through spToDp before DensityHelpers.dpToSpLong, so the input is
        // divided by density first.
        return DensityHelpers.dpToSpLong(this, spToDp(f));
    }

    @Override
    public final long roundSpToLong(long j) {
        return DensityHelpers.roundSpToLong(j, this);
    }

    @Override
    public final float spToPx(long j) {
        return DensityHelpers.spToPx(j, this);
    }

    @Override
    public final long roundToDpLong(long j) {
        return DensityHelpers.roundToDpLong(j, this);
    }

    @Override
    public final float longSpToDp(long j) {
        return DensityHelpers.longSpToDp(j, this);
    }

}
