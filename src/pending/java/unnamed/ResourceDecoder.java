package unnamed;

public interface ResourceDecoder {
    /**
     * Reports whether this decoder accepts the source.
     */
    boolean isValid(Object source);

    ig3 decode(Object source, int width, int height, zt3 options);
}
