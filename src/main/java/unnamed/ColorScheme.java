package unnamed;

import java.util.ArrayList;

/**
 * The Material You palettes made from a seed colour in one style. A seed of 0, or one too grey
 * (chroma under 5) outside CONTENT, is replaced by the default blue -14979341.
 */
public final class ColorScheme {
    public final int seed;
    public final boolean darkTheme;
    public final ColorSchemeType style;
    public final ArrayList<Integer> accent1, accent2;

    public ColorScheme(int seed, boolean darkTheme, ColorSchemeType style) {
        ColorHct hct = ColorHct.fromInt(seed);
        this.seed = seed == 0 || style != ColorSchemeType.CONTENT && hct.chroma < 5f ? -14979341 : seed;
        this.darkTheme = darkTheme;
        this.style = style;
        ColorHct seedHct = ColorHct.fromInt(this.seed);
        this.accent1 = style.spec.accent1.shades(seedHct);
        this.accent2 = style.spec.accent2.shades(seedHct);
    }

    public int getBaseColor() {
        return seed;
    }
}
