/*
 * Parses text as an int and accepts it only within the inclusive range min to max, with the option
 * to also reject zero. Each failure is reported as a ValueFormatException.
 */
package unnamed;

public final class IntRangeParser extends MobileAdsSdk {
    public boolean rejectZero = false;
    public final int max;
    public final int min;

    public IntRangeParser(int min, int max) {
        this.max = max;
        this.min = min;
    }

    @Override
    public final Object parseValue(String text, TimeZoneInfo timeZone, TimeZoneInfo start, boolean isEnd) {
        try {
            try {
                int parsed = Integer.parseInt(text);
                // With min 1 and max 12, "13" fails and "0" fails even without rejectZero. With
                // min -5, max 5 and rejectZero set, "0" fails as well.
                if (parsed < this.min || parsed > this.max || this.rejectZero && parsed == 0) {
                    throw new ValueFormatException("int value out of range: " + parsed);
                }
                return parsed;
            } catch (NumberFormatException e) {
                throw new ValueFormatException(StringConcat.concat("illegal int value: ", text));
            }
        } catch (Throwable th) {
            // Rethrows whatever was caught unchanged, including the ValueFormatException from the
            // inner block, without declaring it.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
