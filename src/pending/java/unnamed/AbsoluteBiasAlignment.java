/*
 * Places an element inside a slot by splitting the leftover space according to a horizontal bias,
 * and compares, hashes and prints by that bias.
 */
package unnamed;

public final class AbsoluteBiasAlignment implements Alignment {
    public final float bias;

    public AbsoluteBiasAlignment(float bias) {
        this.bias = bias;
    }

    // Uses the horizontal bias only; the vertical bias is fixed at -1 (top) and the layout direction is ignored.
    @Override
    public long align(long elementSize, long slotSize, ViewDirection layoutDirection) {
        // The upper 32 bits of each size hold the width and the lower 32 bits the height, so this
        // yields the free space on each axis, which is negative when the element is larger.
        long slot = StatsLogger.packIntPair(
                (int) (slotSize >> 32) - (int) (elementSize >> 32),
                (int) (slotSize & 0xFFFFFFFFL) - (int) (elementSize & 0xFFFFFFFFL));

        // Bias -1 gives x = 0, 0 centers and 1 reaches the far edge; free width 60 with bias 0
        // gives round(30 * 1) = 30.
        int x = Math.round(((int) (slot >> 32) / 2.0f) * (1.0f + bias));
        int y = Math.round(((int) (slot & 0xFFFFFFFFL) / 2.0f) * (1.0f + (-1.0f)));
        return AndroidCompat.packInts(x, y);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsoluteBiasAlignment)) return false;
        AbsoluteBiasAlignment alignment = (AbsoluteBiasAlignment) other;
        return Float.compare(bias, alignment.bias) == 0
                && Float.compare(-1.0f, -1.0f) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(bias);
        result = 31 * result + Float.floatToIntBits(-1.0f);
        return result;
    }

    @Override
    public String toString() {
        return Strings.concatFloat(new StringBuilder("BiasAbsoluteAlignment(horizontalBias="), bias, ", verticalBias=-1.0)");
    }
}
