/*
 * Mutable holder for two float values, with public fields and no behavior.
 */
package unnamed;

public final class FloatPair {

    public float firstValue;
    public float secondValue;

}
