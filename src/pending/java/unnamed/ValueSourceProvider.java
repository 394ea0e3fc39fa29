/*
 * Supplies a ValueSource through one getter.
 */
package unnamed;

public interface ValueSourceProvider {

    ValueSource getSource();
}
