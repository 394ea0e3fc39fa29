/*
 * Several unrelated services share one mutable int field, level. getInstance lazily builds one
 * process-wide object with level 3, and its error methods write to Android's log while level stays
 * at or below the threshold. parseFloat and parse both write level as they run, so any other use
 * of the same object sees whatever value those calls leave behind. The animation methods only read
 * level, and tagWithPrefix is static and uses no state.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import com.airbnb.lottie.model.content.GradientColor;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

/**
 * Shared implementation for several roles. Depending on the role, {@code level} holds the log level,
 * the current parse position, the snap delay in milliseconds or the number of gradient color stops.
 */
public final class MergedLevelHolder implements ValueParser, VectorizedAnimationSpec {
    /**
     * Created lazily by getInstance; volatile, so a value written under LOCK is visible to threads
     * that read the field directly.
     */
    public static volatile MergedLevelHolder instance;
    /**
     * Monitor held while getInstance checks for and creates the shared instance.
     */
    public static final Object LOCK = new Object();
    /**
     * Entry n is 10^n for n from 0 to 38; parseFloat indexes it with a positive exponent.
     */
    public static final float[] POWERS_OF_10 = {1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F, 1E07F,
            1E08F, 1E09F, 1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F, 1E22F,
            1E23F, 1E24F, 1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F, 1E37F,
            1E38F};
    /**
     * Entry n is 10^-n for n from 0 to 38; parseFloat first pre-scales exponents below -38 before
     * indexing here.
     */
    public static final float[] NEGATIVE_POWERS_OF_10 = {1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F,
            1e-08F, 1e-09F, 1e-10F, 1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F,
            1e-21F, 1e-22F, 1e-23F, 1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F,
            1e-34F, 1e-35F, 1e-36F, 1e-37F, 1e-38F};
    /**
     * The value -1 tells parse to take the stop count from its input; getInstance uses 3.
     */
    public int level = 0;

    /**
     * Leaves level at 0, so error logs and the animation snaps at once with zero duration.
     */
    public MergedLevelHolder() {
    }

    public MergedLevelHolder(int level) {
        this.level = level;
    }

    /**
     * Neither argument is stored; level stays 0, as with the no-argument constructor.
     */
    public MergedLevelHolder(int first, int second) {
    }

    /**
     * Every call takes LOCK, so the null check and the creation form one atomic step; the first
     * caller creates the instance with level 3 and later callers get that same object.
     */
    public static MergedLevelHolder getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new MergedLevelHolder(3);
            }

            return instance;
        }
    }

    /**
     * Keeps at most 20 characters of the tag after "WM-", so the result has at most 23 characters,
     * the builder's capacity; a 25-character tag keeps its first 20, and a 5-character tag gives 8
     * characters in all.
     */
    public static String tagWithPrefix(String tag) {
        int length = tag.length();
        StringBuilder sb2 = new StringBuilder(23);
        sb2.append("WM-");
        if (length >= 20) {
            sb2.append(tag.substring(0, 20));
        } else {
            sb2.append(tag);
        }
        return sb2.toString();
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    /**
     * 6 is the value of Log.ERROR; messages are written whenever level is at most that, which
     * holds for the singleton's 3 and the default 0.
     */
    public void error(String tag, String message) {
        if (this.level <= 6) {
            Log.e(tag, message);
        }

    }

    /**
     * Same threshold as error, with the throwable passed to Log.e so its stack trace is logged
     * too.
     */
    public void errorWithCause(String tag, String message, Throwable throwable) {
        if (this.level <= 6) {
            Log.e(tag, message, throwable);
        }

    }

    /**
     * Velocity is not derived from the snap; initialVelocity is passed through at every play time,
     * as getEndVelocity also does.
     */
    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue,
            AnimationVector initialVelocity) {
        return initialVelocity;
    }

    /**
     * Parses a float from {@code s} between {@code start} and {@code end}; the position after the number is left in
     * {@code level}. Returns NaN when no valid number is found.
     */
    public float parseFloat(int start, int end, String s) {
        // The cursor starts at start, so an empty range leaves level equal to start; on a later
        // NaN return, level stays wherever scanning stopped, so check for NaN before using it.
        this.level = start;
        if (start >= end) {
            return Float.NaN;
        }
        // A single optional '+' or '-' is consumed; in "--1" the second '-' is not a digit, so no
        // digits are found and the result is NaN.
        char first = s.charAt(start);
        int negative;
        if (first != '+') {
            if (first != '-') {
                negative = 0;
            } else {
                negative = 1;
                this.level++;
            }
        } else {
            negative = 0;
            this.level++;
        }
        // Index of the first character after any sign; pointOffset is measured from here.
        int digitsStart = this.level;
        long mantissa = 0L;
        int digitCount = 0;
        // While scanning, exponent counts zeros after the last non-zero digit that have not yet
        // been multiplied into mantissa; after scanning it becomes the power of ten applied to
        // mantissa.
        int exponent = 0;
        // Zeros before the first non-zero digit, including those just after the point; they never
        // enter mantissa but lower the exponent when a point is present.
        int leadingZeros = 0;
        int seenPoint = 0;
        int pointOffset = 0;
        while (true) {
            int pos = this.level;
            if (pos >= end) {
                break;
            }
            int ch = s.charAt(pos);
            // A '0' (code 48) before any non-zero digit only increments leadingZeros; later zeros
            // wait in exponent, so "1200" ends with mantissa 12 and exponent 2, with no multiply
            // unless another non-zero digit follows.
            if (ch == 48) {
                if (digitCount == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= 49 && ch <= 57) {
                // apply the zeros seen since the last non-zero digit
                digitCount += exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, the largest mantissa that can be
                    // multiplied by 10 without overflowing a long; longer significands return NaN.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                ch -= 48;
                mantissa = mantissa * 10L + ch;
                digitCount++;
                // Adding the last digit can still pass Long.MAX_VALUE, as with 922337203685477580
                // * 10 + 8, and the overflow shows up as a negative mantissa.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                // Anything other than a digit ends the number, except the first '.', which is
                // recorded and skipped; "1.2.3" stops at the second point and yields 1.2.
                if (ch != 46 || seenPoint != 0) {
                    break;
                }
                // Number of characters, leading zeros included, between the first digit position
                // and the point.
                pointOffset = this.level - digitsStart;
                seenPoint = 1;
            }
            this.level++;
        }
        // Rejects a point with nothing after it, as in "5." scanned from index 0: level 2 equals
        // pointOffset 1 plus 1.
        if (seenPoint != 0 && this.level == pointOffset + 1) {
            return Float.NaN;
        }
        // Without a non-zero digit, a run of zeros such as "0" or "0.00" parses as zero, with
        // digitCount forced to 1 so the magnitude check passes; input with no digits at all, such
        // as "+", is NaN.
        if (digitCount == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digitCount = 1;
        }
        // With a point, exponent becomes digits before the point minus leading zeros minus
        // significant digits: "12.5" gives 2 - 0 - 3 = -1, so 125 × 0.1; "0.05" gives 1 - 2 - 1 =
        // -2, so 5 × 0.01; "1.50" gives -1, so 15 × 0.1.
        if (seenPoint != 0) {
            exponent = pointOffset - leadingZeros - digitCount;
        }
        int afterDigits = this.level;
        if (afterDigits < end) {
            char marker = s.charAt(afterDigits);
            // An 'e' or 'E' right after the digits starts an exponent; a bare trailing 'e' returns
            // NaN.
            if (marker == 'E' || marker == 'e') {
                int expPos = this.level + 1;
                this.level = expPos;
                if (expPos == end) {
                    return Float.NaN;
                }
                char expSign = s.charAt(expPos);
                int expNegative;
                int noExponent;
                if (expSign != '+') {
                    if (expSign != '-') {
                        switch (expSign) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                expNegative = 0;
                                noExponent = 0;
                                break;
                            default:
                                // A character after 'e' that is neither a sign nor a digit means
                                // there is no exponent: the cursor steps back onto the 'e' and the
                                // number ends before it, so "3em" yields 3 with level at the 'e'.
                                this.level--;
                                expNegative = 0;
                                noExponent = 1;
                                break;
                        }
                    } else {
                        expNegative = 1;
                        this.level++;
                        noExponent = 0;
                    }
                } else {
                    expNegative = 0;
                    this.level++;
                    noExponent = 0;
                }
                if (noExponent == 0) {
                    int expStart = this.level;
                    int expValue = 0;
                    while (true) {
                        int cursor = this.level;
                        if (cursor >= end) {
                            break;
                        }
                        int digit = s.charAt(cursor);
                        if (digit < 48 || digit > 57) {
                            break;
                        }
                        if (expValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        digit -= 48;
                        expValue = expValue * 10 + digit;
                        this.level++;
                    }
                    // A sign with no digits after it, as in "1e+", returns NaN.
                    if (this.level == expStart) {
                        return Float.NaN;
                    }
                    if (expNegative != 0) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }
        // magnitude is the count of digits before the point in the final value, so 12.5 gives 3 +
        // (-1) = 2; outside 39 to -44 the result is NaN rather than Infinity or 0, so "1e50" and
        // "1e-50" both return NaN, while 9e38 passes the check and becomes Infinity.
        int magnitude = digitCount + exponent;
        if (magnitude <= 39 && magnitude >= -44) {
            float result = mantissa;
            // A zero mantissa skips scaling, so any in-range exponent still gives 0.
            if (mantissa != 0L) {
                float scale;
                // The magnitude check keeps a positive exponent at or below 38 here, because
                // digitCount is at least 1.
                if (exponent > 0) {
                    scale = POWERS_OF_10[exponent];
                    result *= scale;
                } else if (exponent < 0) {
                    // Below -38 the table runs out, so the value is first multiplied by 1e-20 in
                    // double and the exponent raised by 20: mantissa 5 with exponent -40 becomes
                    // 5e-20, then × 1e-20 gives 5e-40, a subnormal float.
                    if (exponent < -38) {
                        result = (float) (result * 1e-20);
                        exponent += 20;
                    }
                    scale = NEGATIVE_POWERS_OF_10[-exponent];
                    result *= scale;
                }
            }
            // The sign is applied last, so "-0" yields -0.0f.
            if (negative != 0) {
                return -result;
            }
            return result;
        }
        return Float.NaN;
    }

    /**
     * The value snaps instead of interpolating: before level milliseconds (level × 1,000,000 ns,
     * computed as a long) it returns initialValue, and from then on targetValue; with level 300
     * the switch comes at 300,000,000 ns.
     */
    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue,
            AnimationVector initialVelocity) {
        if (playTimeNanos < level * 1000000L) {
            return initialValue;
        }
        return targetValue;
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return initialVelocity;
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The duration equals the snap delay, so the spec ends exactly when getValueFromNanos
        // switches to targetValue; level 0 gives zero duration.
        return level * 1000000L;
    }

    /**
     * Reads gradient stops as groups of (position, red, green, blue), optionally followed by
     * (position, opacity) pairs that are interpolated into the colors' alpha.
     */
    @Override
    public Object parse(JsonTokenReader reader, float scale) {
        ArrayList list = new ArrayList<>();
        int inArray;
        // beginArray and endArray are called around the read only when peekToken() returns 1;
        // otherwise values are read from the current position until hasNext() is false.
        if (reader.peekToken() == 1) {
            inArray = 1;
        } else {
            inArray = 0;
        }
        if (inArray != 0) {
            reader.beginArray();
        }
        // Each value is narrowed from double to float and boxed; the flat list holds the color
        // values first, then any opacity values.
        while (reader.hasNext()) {
            list.add(Float.valueOf((float) reader.nextDouble()));
        }
        if (inArray != 0) {
            reader.endArray();
        }
        // level -1 means the stop count is not known yet, so it is set here from the data (list
        // size / 4, rounded down) and reused by later calls on the same instance; ten values give
        // 2 stops.
        if (this.level == -1) {
            this.level = list.size() / 4;
        }
        int count = this.level;
        // The list must hold at least level × 4 values, or list.get throws
        // IndexOutOfBoundsException.
        float[] positions = new float[count];
        int[] colors = new int[count];
        int index = 0;
        int red = 0;
        int green = 0;
        int colorValuesEnd;
        // Values are consumed in groups of four, with index % 4 choosing position, red, green or
        // blue; the color is built when blue arrives, using red and green kept from the two steps
        // before. Components in 0..1 are scaled by 255 and truncated, so (0.5, 1, 0.5, 0) gives
        // position 0.5 and argb(255, 255, 127, 0).
        while (true) {
            colorValuesEnd = this.level * 4;
            if (index >= colorValuesEnd) {
                break;
            }
            int stop = index / 4;
            double value = ((Float) list.get(index)).floatValue();
            int component = index % 4;
            if (component != 0) {
                if (component != 1) {
                    if (component != 2) {
                        if (component == 3) {
                            colors[stop] = Color.argb(255, red, green, (int) (value * 255.0));
                        }
                    } else {
                        green = (int) (value * 255.0);
                    }
                } else {
                    red = (int) (value * 255.0);
                }
            } else {
                positions[stop] = (float) value;
            }
            index++;
        }
        GradientColor gradient = new GradientColor(positions, colors);
        // Opacity data is used only when at least two values follow the color values.
        if (list.size() > colorValuesEnd + 1) {
            // Each opacity stop takes two values; a leftover odd value is ignored.
            int opacityCount = (list.size() - colorValuesEnd) / 2;
            double[] opacityPositions = new double[opacityCount];
            double[] opacities = new double[opacityCount];
            int opacityIndex = 0;
            // colorValuesEnd is a multiple of 4, so even absolute indexes are opacity positions
            // and odd ones opacities; opacityIndex advances after each complete pair.
            for (; colorValuesEnd < list.size() && opacityIndex < opacityCount; colorValuesEnd++) {
                if (colorValuesEnd % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) list.get(colorValuesEnd)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) list.get(colorValuesEnd)).floatValue();
                    opacityIndex++;
                }
            }
            // Each color's alpha comes from the opacity stops: the scan finds the first stop from
            // index 1 whose position is at least the color's, then interpolates from the stop
            // before it, with the fraction clamped to 0..1. With opacity stops (0, 0) and (1, 1),
            // a color at 0.25 gets (int)(0.25 × 255) = 63.
            for (int colorIndex = 0; colorIndex < count; colorIndex++) {
                int color = colors[colorIndex];
                double position = gradient.getPositions()[colorIndex];
                int next = 1;
                int alpha;
                while (true) {
                    // If no later stop reaches the color's position, or there is only one opacity
                    // stop, the last opacity is used.
                    if (next >= opacityCount) {
                        alpha = (int) (opacities[opacityCount - 1] * 255.0);
                        break;
                    }
                    int previous = next - 1;
                    double previousPosition = opacityPositions[previous];
                    double nextPosition = opacityPositions[next];
                    if (!(nextPosition >= position)) {
                        next++;
                        continue;
                    }
                    double fraction = Math.max(0.0,
                            Math.min(1.0, (position - previousPosition) / (nextPosition - previousPosition)));
                    double previousOpacity = opacities[previous];
                    alpha = (int) (((opacities[next] - previousOpacity) * fraction + previousOpacity) * 255.0);
                    break;
                }
                // Red, green and blue are kept from the color; only alpha is replaced.
                colors[colorIndex] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return gradient;
    }
}
