/*
 * Immutable pair of a loaded Typeface and its int style, created by the background loader and read
 * by the dialog rows through the two static getters.
 */
package com.calvofen.launcher.settings.stub;

import android.graphics.Typeface;

final class FontListPreference$TypeInfo {
    private final Typeface typeface;
    private final int typefaceStyle;

    public FontListPreference$TypeInfo(final Typeface typeface, final int typefaceStyle) {
        this.typeface = typeface;
        this.typefaceStyle = typefaceStyle;
        }

    public static Typeface getTypeface(final FontListPreference$TypeInfo type) {
        return type.typeface;
        }

    public static int getTypefaceStyle(final FontListPreference$TypeInfo type) {
        return type.typefaceStyle;
        }
}
