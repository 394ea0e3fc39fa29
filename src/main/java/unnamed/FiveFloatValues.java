/*
 * Plain mutable holder for five float values, with no behavior of its own.
 */
package unnamed;

public final class FiveFloatValues {
    public float x;
    public float y;
    public float width;
    public float height;
    public float scale;
}
