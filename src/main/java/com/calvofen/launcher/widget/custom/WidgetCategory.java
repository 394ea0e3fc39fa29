/*
 * Lists the four widget categories. Companion.parse turns text into one of them after trimming and
 * case folding, and returns null for anything unknown.
 */
package com.calvofen.launcher.widget.custom;

import com.midelor.themestore.core.port.IconNormalizerPort;

import java.util.Locale;

import unnamed.StringSearch;

public enum WidgetCategory {
    CLOCK,

    CALENDAR,

    WEATHER,

    PHOTO;

    /**
     * parse is static, so this instance is not needed to call it.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion implements IconNormalizerPort {
        /**
         * For example, " Weather " trims to "Weather", lowercases to "weather" and returns
         * WEATHER. Null, blank or unknown text returns null. Locale.ROOT keeps lowercasing the
         * same on every device locale.
         */
        public static WidgetCategory parse(String value) {
            if (value != null) {
                String strTrim = StringSearch.trim(value).toString().toLowerCase(Locale.ROOT);
                if (strTrim.length() != 0) {
                    switch (strTrim) {
                        case "calendar":
                            return WidgetCategory.CALENDAR;
                        case "weather":
                            return WidgetCategory.WEATHER;
                        case "clock":
                            return WidgetCategory.CLOCK;
                        case "photo":
                            return WidgetCategory.PHOTO;
                    }
                }
            }
            return null;
        }
    }
}
