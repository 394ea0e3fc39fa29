package unnamed;

public final class SingletonHolder implements Marker {
    /**
     * The only instance. The class has no state, so every reference to it behaves the same.
     */
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
