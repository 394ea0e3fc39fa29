package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * The message reports position index out of length; neither value is range-checked.
     */
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
