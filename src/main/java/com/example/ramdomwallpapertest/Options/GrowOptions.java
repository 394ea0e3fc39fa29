/*
 * Holds angles, characters, placement codes, a background flag and a typeface choice for a grow
 * layout. The fields are serialized under one-letter JSON keys. mutate yields a copy that keeps
 * only the color count settings.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GrowOptions extends Options {
    /**
     * Four corner codes, 0 to 3, are meant for position and foregroundPosition. The typeface codes
     * 1 and 2 are meant for typefaceOption.
     */
    public static final int POSITION_BOTTOM_LEFT = 0;
    public static final int POSITION_BOTTOM_RIGHT = 1;
    public static final int POSITION_TOP_LEFT = 2;
    public static final int POSITION_TOP_RIGHT = 3;
    public static final int TYPEFACE_OPTION_1 = 1;
    public static final int TYPEFACE_OPTION_2 = 2;
    @SerializedName("a")
    public int[] angles;
    @SerializedName("c")
    public String[] chars;
    @SerializedName("f")
    public int foregroundPosition;
    @SerializedName("b")
    public boolean hasBackground;
    @SerializedName("p")
    public int position;
    @SerializedName("t")
    public int typefaceOption;

    /**
     * The copy has null angles and chars, position codes of 0, and no background.
     * baseBitmapCreator is not carried over.
     */
    @Override
    public Options mutate(Context context) {
        GrowOptions growOptions = new GrowOptions();
        growOptions.colorsCount = this.colorsCount;
        growOptions.strictColorsCount = this.strictColorsCount;
        return growOptions;
    }
}
