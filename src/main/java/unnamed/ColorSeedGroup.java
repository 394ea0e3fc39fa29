package unnamed;

import com.android.customization.model.color.ColorCustomOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One wallpaper colour group of the icon cache: a seed's colour scheme (swatches = accent 1,
 * tones = accent 2) and the foreground and background colours icons are drawn with.
 */
public final class ColorSeedGroup {
    public final ColorScheme scheme;
    public final ArrayList<ColorCustomOption.ColorCustomInfo> fgColors = new ArrayList<>();
    public final ArrayList<ColorCustomOption.ColorCustomInfo> bgColors = new ArrayList<>();
    public List<Integer> swatches;
    public List<Integer> tones;

    public ColorSeedGroup(int seed, boolean darkTheme, ColorSchemeType style) {
        scheme = new ColorScheme(seed, darkTheme, style);
        initialize();
    }

    /** Takes the palettes from the scheme. */
    public void initialize() {
        swatches = scheme.accent1;
        tones = scheme.accent2;
    }

    @Override
    public String toString() {
        return "ColorSeedGroup{seed=" + scheme.seed + ", style=" + scheme.style + ", fg=" + fgColors.size() + ", bg=" + bgColors.size() + "}";
    }
}
