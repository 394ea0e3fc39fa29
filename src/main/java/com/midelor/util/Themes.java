/*
 * Reads values from a context's theme: whether one attribute is defined, which style resource
 * follows from that, and a color for a given attribute.
 */
package com.midelor.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Various methods to fetch theme related info.
 */
public class Themes {

    public static int getThemeResource(Context context) {
        // Style resource id
        int resId = 2132017539;
        return (hasCustomThemeAttr(context)) ? 0 : resId;
    }

    public static boolean hasCustomThemeAttr(Context context) {
        // Theme attribute id
        int[] attrs = new int[]{2130969523};
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs);
        try {
            // Any exception while reading counts as the attribute being absent, and the finally
            // block recycles the array on both paths.
            return a.hasValue(0);
        } catch (Exception e) {
            return false;
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColor(int attribute, Context context) {
        // A null context yields white, and an unset attribute yields getColor's default of 0.
        if (context == null) {
            return Color.WHITE;
        }

        TypedArray a = context.obtainStyledAttributes(new int[]{attribute});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
