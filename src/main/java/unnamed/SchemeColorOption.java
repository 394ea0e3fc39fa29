package unnamed;

import com.android.customization.model.color.ColorOption;

import java.util.Map;


/**
 * A Material You option seeded from a wallpaper colour: the system overlay values to apply, where
 * the seed came from (source), its style, its place among the seeds (index, from 1) and the
 * preview colours.
 */
public final class SchemeColorOption extends ColorOption {
    public final Map<String, String> overlays;
    public final boolean isDefault;
    public final String source;
    public final ColorSchemeType style;
    public final int index;
    public final SchemePreview preview;

    public SchemeColorOption(Map<String, String> overlays, boolean isDefault, String source, ColorSchemeType style, int index,
                             SchemePreview preview) {
        this.overlays = overlays;
        this.isDefault = isDefault;
        this.source = source;
        this.style = style;
        this.index = index;
        this.preview = preview;
    }
}
