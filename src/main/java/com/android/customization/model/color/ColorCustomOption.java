/*
 * Holds a colour option built from a list of foreground colour entries, a list of background
 * colour entries, a name, an icon pack name and a tag, plus its own initially empty list of child
 * options. Each ColorCustomInfo entry keeps a type string, its colour values and the gradient
 * geometry of stops, angle, radius and offsets. The constructors that take a defaults bit mask
 * replace the masked arguments with fixed values and then delegate to the full constructors, so
 * those remain the only places that assign fields.
 */
package com.android.customization.model.color;

import java.util.ArrayList;
import java.util.List;

/**
 * A hand-made colour option: foreground colours (icons, text) over background colours, each a
 * solid colour or a gradient, with the icon pack it goes with. A parent option lists the related
 * combinations in colorOptionsChilds.
 */
public class ColorCustomOption extends ColorOption {
    public ArrayList<ColorCustomInfo> foregroundColors;
    public ArrayList<ColorCustomInfo> backgroundColors;
    public String name;
    public String iconpack_name;
    public String tag;
    /**
     * Created empty with each option and never replaced, so callers add children to the list that
     * getColorOptionsChilds returns.
     */
    public final List<ColorOption> colorOptionsChilds = new ArrayList<>();

    public ColorCustomOption(ArrayList<ColorCustomInfo> foregroundColors, ArrayList<ColorCustomInfo> backgroundColors, String name,
                             String iconpack_name, String tag) {
        this.foregroundColors = foregroundColors;
        this.backgroundColors = backgroundColors;
        this.name = name;
        this.iconpack_name = iconpack_name;
        this.tag = tag;
    }

    /** Bits 8 and 16 of defaults leave the icon pack name and the tag empty. */
    public ColorCustomOption(ArrayList<ColorCustomInfo> foregroundColors, ArrayList<ColorCustomInfo> backgroundColors, String name,
                             String iconpack_name, String tag, int defaults, Object unused) {
        // Example: defaults 24 has both bits set, so the option gets an empty icon pack name and
        // an empty tag whatever was passed, while defaults 0 passes every argument through
        // unchanged.
        this(foregroundColors, backgroundColors, name, (defaults & 8) != 0 ? "" : iconpack_name, (defaults & 16) != 0 ? "" : tag);
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up in this option.
     */
    public ArrayList<ColorCustomInfo> getForegroundColors() {
        return foregroundColors;
    }

    public ArrayList<ColorCustomInfo> getBackgroundColors() {
        return backgroundColors;
    }

    public List<ColorOption> getColorOptionsChilds() {
        return colorOptionsChilds;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIconpack_name(String iconpack_name) {
        this.iconpack_name = iconpack_name;
    }

    /** One colour of an option: type "color_normal", "color_custom", "color_source" or a gradient ("line_gradient"). */
    public static class ColorCustomInfo {
        public String type;
        public int[] colors;
        public List<String> colorTypes;
        public int[] accent;
        public float[] positions;
        public int angle;
        public float radial;
        public float xOffset;
        public float yOffset;
        public Object gradient;

        public ColorCustomInfo(String type, int[] colors) {
            // The defaults are no colour types, no accent, stops at 0 and 1, angle 0, radial 1,
            // offsets 0.5 and 0.5, and no gradient object.
            this(type, colors, new ArrayList<>(), null, new float[]{0f, 1f}, 0, 1f, 0.5f, 0.5f, null);
        }

        public ColorCustomInfo(String type, int[] colors, List<String> colorTypes, int[] accent, float[] positions, int angle,
                               float radial, float xOffset, float yOffset, Object gradient) {
            this.type = type;
            this.colors = colors;
            this.colorTypes = colorTypes;
            this.accent = accent;
            this.positions = positions;
            this.angle = angle;
            this.radial = radial;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.gradient = gradient;
        }

        /** Bit n of defaults gives argument n its default value (bits 0 and 1 are never set). */
        public ColorCustomInfo(String type, int[] colors, List<String> colorTypes, int[] accent, float[] positions, int angle,
                               float radial, float xOffset, float yOffset, Object gradient, int defaults, Object unused) {
            // Example: defaults 48 (16 plus 32) replaces positions with {0, 1} and angle with 0
            // and keeps every other argument; type and colors have no bit and always pass through.
            this(type, colors,
                    (defaults & 4) != 0 ? new ArrayList<>() : colorTypes,
                    (defaults & 8) != 0 ? null : accent,
                    (defaults & 16) != 0 ? new float[]{0f, 1f} : positions,
                    (defaults & 32) != 0 ? 0 : angle,
                    (defaults & 64) != 0 ? 1f : radial,
                    (defaults & 128) != 0 ? 0.5f : xOffset,
                    (defaults & 256) != 0 ? 0.5f : yOffset,
                    (defaults & 512) != 0 ? null : gradient);
        }

        public String getType() {
            return type;
        }

        /**
         * Replaces only the colour array reference; positions keeps its old value and is set
         * separately through setPositions.
         */
        public void setColors(int[] colors) {
            this.colors = colors;
        }

        public void setPositions(float[] positions) {
            this.positions = positions;
        }
    }
}
