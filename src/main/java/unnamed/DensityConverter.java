/*
 * Declares conversions among sp, dp, pixel and packed long size values, with getters for the
 * density and font scale those conversions depend on.
 */
package unnamed;

public interface DensityConverter {
    long roundSpToLong(float value);

    float intToDp(int value);

    float spToDp(float value);

    float getFontScale();

    float dpToSp(float value);

    int spToPxInt(long value);

    int dpToPxInt(float value);

    long sizeToPx(long value);

    float longSpToDp(long value);

    float getDensity();

    long pxSizeToDp(long value);

    float spToPx(long value);
}
