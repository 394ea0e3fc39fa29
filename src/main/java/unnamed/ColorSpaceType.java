/*
 * Defines two color space constants, SRGB and DISPLAY_P3.
 */
package unnamed;

public enum ColorSpaceType {
    SRGB,
    DISPLAY_P3;
}
