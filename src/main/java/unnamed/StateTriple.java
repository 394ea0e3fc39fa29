/*
 * Immutable holder of three untyped values; users cast each field back to its own type.
 */
package unnamed;

/** Three values held together. */
public final class StateTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public StateTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
