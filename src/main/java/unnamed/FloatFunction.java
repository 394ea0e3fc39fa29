/*
 * Single-method contract that maps a long and a DensityConverter to a float.
 */
package unnamed;

public abstract interface FloatFunction {
    public abstract float evaluate(long j, DensityConverter graphicsLayerScope);
}
