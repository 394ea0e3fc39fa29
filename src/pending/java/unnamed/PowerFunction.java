/*
 * Raises inputs to a fixed exponent after clamping them at zero.
 */
package unnamed;

public final class PowerFunction implements UnaryFunction {
  public final double exponent;
  public PowerFunction(double exponent) {
    this.exponent = exponent;
  }
  @Override
  public final double apply(double x) {
    // Negative inputs become 0: with exponent 2, apply(-3) returns 0.
    return Math.pow(x < 0.0 ? 0.0 : x, exponent);
  }
}
