package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * The message reports position i out of i2; neither value is range-checked.
     */
    public UnpairedSurrogateException(int i, int i2) {
        super("Unpaired surrogate at index " + i + " of " + i2);
    }
}
