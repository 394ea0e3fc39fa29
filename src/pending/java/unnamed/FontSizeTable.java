/*
 * Fixed map from the nine font-size keywords to Length values, filled once when the class loads;
 * capacity 9 matches the entries.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeTable {

    /** Map from font size keyword to its size. */
    public static final HashMap<String, Length> FONT_SIZES = new HashMap<String, Length>(9);

    static {
        // The seven absolute sizes step up by about 1.2 each, e.g. 12.0 × 1.2 = 14.4 and 14.4 ×
        // 1.2 ≈ 17.3.
        FONT_SIZES.put("xx-small", new Length(6.94f, 7));
        FONT_SIZES.put("x-small", new Length(8.33f, 7));
        FONT_SIZES.put("small", new Length(10.0f, 7));
        FONT_SIZES.put("medium", new Length(12.0f, 7));
        FONT_SIZES.put("large", new Length(14.4f, 7));
        FONT_SIZES.put("x-large", new Length(17.3f, 7));
        FONT_SIZES.put("xx-large", new Length(20.7f, 7));
        FONT_SIZES.put("smaller", new Length(83.33f, 9));
        FONT_SIZES.put("larger", new Length(120.0f, 9));
    }
}
