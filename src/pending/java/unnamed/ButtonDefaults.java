/*
 * Holds fixed button paddings and heights, plus two factories that build button color sets from
 * theme color tokens. Each theme caches its built sets in its own fields, so the tokens are
 * resolved only once per theme.
 */
package unnamed;

public abstract class ButtonDefaults {
    public static final Padding ButtonContentPadding = new Padding(24, 8, 24, 8);
    public static final Padding ButtonWithIconContentPadding;
    public static final Padding TextButtonPadding;
    public static final Padding TextButtonWithIconContentPadding;
    public static final float LargeButtonHeight;
    public static final float SmallButtonHeight;

    static {
        ButtonWithIconContentPadding = new Padding(16, 8, 24, 8);
        TextButtonPadding = new Padding(12, 8, 12, 8);
        TextButtonWithIconContentPadding = new Padding(12, 8, 16, 8);
        LargeButtonHeight = 58;
        SmallButtonHeight = 40;
    }

    public static ButtonColorSet getButtonColors(ThemeColors theme) {
        ButtonColorSet colors = theme.buttonColorsCache;
        if (colors == null) {
            // The last two colors are the token-18 color at alpha 0.12 and at alpha 0.38.
            colors = new ButtonColorSet(ColorTokens.fromToken(theme, 26),
                    ColorTokens.fromToken(theme, 10),
                    ColorUtils.withAlpha(0.12f, ColorTokens.fromToken(theme, 18)),
                    ColorUtils.withAlpha(0.38f, ColorTokens.fromToken(theme, 18)));
            theme.buttonColorsCache = colors;
        }
        return colors;
    }

    public static ButtonColorSet getTextButtonColors(long color, ComposerHandle composer) {
        long unspecified = ColorUtils.Unspecified;
        // The theme comes from the composition's local color scheme rather than from a parameter,
        // unlike getButtonColors.
        ThemeColors theme = (ThemeColors) composer.consume(ColorTokens.localColorScheme);
        ButtonColorSet colors = theme.textButtonColorsCache;
        if (colors == null) {
            // The cached text-button set uses transparent in its first and third slots.
            long transparent = ColorUtils.Transparent;
            colors = new ButtonColorSet(transparent,
                    ColorTokens.fromToken(theme, 26),
                    transparent,
                    ColorUtils.withAlpha(0.38f, ColorTokens.fromToken(theme, 18)));
            theme.textButtonColorsCache = colors;
        }
        // The cached set is never handed out itself. A copy is returned with color in the second
        // slot and Unspecified in the other three.
        return colors.copy(unspecified, color, unspecified, unspecified);
    }
}
