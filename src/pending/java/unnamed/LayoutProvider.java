/*
 * Supplies a density, a size as a long, and a layout direction.
 */
package unnamed;

public interface LayoutProvider {
    Density2 getDensity();

    long getSize();

    LayoutDirectionType getLayoutDirection();
}
