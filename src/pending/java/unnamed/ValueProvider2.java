package unnamed;

/**
 * Exposes a single ValueSource through getSource.
 */
public interface ValueProvider2 {

    ValueSource getSource();
}
