/*
 * Declares one function that measures a ColorHct value as a double.
 */
package unnamed;

public interface DoubleMeasurer {
    double measureDouble(ColorHct hct);
}
