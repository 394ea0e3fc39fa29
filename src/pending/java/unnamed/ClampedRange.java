/*
 * Listener with fixed min and max bounds whose callbacks return the value unchanged and only run a
 * precondition check.
 */
package unnamed;

public final class ClampedRange implements ClampListener {

    public final int min;
    public final int max;

    public ClampedRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int onMinReached(int value) {
        // The check against max runs only when value lies in 0..min, e.g. with min 5 a value of 3
        // is checked and 7 is not. onMaxReached mirrors this against min for values in 0..max.
        if (value >= 0 && value <= this.min) {
            PreconditionUtils.checkAgainstMax(value, this.max, value);
        }
        return value;
    }

    @Override
    public int onMaxReached(int value) {
        if (value >= 0 && value <= this.max) {
            PreconditionUtils.checkAgainstMin(value, this.min, value);
        }
        return value;
    }
}
