/*
 * Keeps six colour ints in a new array, in argument order.
 */
package unnamed;

/**
 * Six preset colours (ThemeIconResolver's "预设配色").
 */
public final class PresetPalette {
    public final int[] colors;

    public PresetPalette(int c1, int c2, int c3, int c4, int c5, int c6) {
        this.colors = new int[]{c1, c2, c3, c4, c5, c6};
    }
}
