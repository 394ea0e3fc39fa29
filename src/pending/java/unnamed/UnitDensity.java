/*
 * DensityConverter with density and font scale both 1, so dp, sp and pixel values convert one to
 * one; for example intPxToDp(12) returns 12.0 and dpToSp(3.5f) returns 3.5. Conversions on packed
 * long values are delegated to ModeArrayProvider with this converter.
 */
package unnamed;

public final class UnitDensity implements DensityConverter {
    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }

    @Override
    public final float intPxToDp(int i) {
        return i / 1.0f;
    }

    @Override
    public final int spToPxInt(long j) {
        // Rounds to the nearest int, so a result of 2.5 becomes 3.
        return Math.round(spToPx(j));
    }

    @Override
    public final float spToPx(long j) {
        return ModeArrayProvider.spToPx(j, this);
    }

    @Override
    public final float spToDp(float f) {
        return f / 1.0f;
    }

    @Override
    public final float dpToSp(float f) {
        return 1.0f * f;
    }

    @Override
    public final long dpToLong(float f) {
        // The float first goes through spToDp, which leaves it unchanged here.
        return ModeArrayProvider.dpToLong(this, spToDp(f));
    }

    @Override
    public final int dpToPxInt(float f) {
        return ModeArrayProvider.dpToPxInt(this, f);
    }

    @Override
    public final long roundSpToLong(long j) {
        return ModeArrayProvider.roundSpToLong(j, this);
    }

    @Override
    public final long roundToDpLong(long j) {
        return ModeArrayProvider.roundToDpLong(j, this);
    }

    @Override
    public final float longSpToDp(long j) {
        return ModeArrayProvider.longSpToDp(j, this);
    }
}
