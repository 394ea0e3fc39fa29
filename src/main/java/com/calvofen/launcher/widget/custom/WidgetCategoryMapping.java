/*
 * Fixed table from fully qualified widget class names to their category: two WEATHER, two PHOTO,
 * two CALENDAR and five CLOCK. mappingOf looks a name up in it.
 */
package com.calvofen.launcher.widget.custom;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class WidgetCategoryMapping {
    /**
     * Keys must match the class name string exactly, including package. CalendarTimeWeatherWidget
     * maps to WEATHER, not CALENDAR.
     */
    private static final Map<String, WidgetCategory> MAP =
            MapsKt.mapOf(
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.WeatherWidget", WidgetCategory.WEATHER),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.CalendarTimeWeatherWidget",
                            WidgetCategory.WEATHER),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.PhotoFrameWidget", WidgetCategory.PHOTO),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.RollPhotoLibWidget", WidgetCategory.PHOTO),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidget", WidgetCategory.CALENDAR),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.CalendarLibWidget", WidgetCategory.CALENDAR),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.FreeStyleWidget", WidgetCategory.CLOCK),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.ColorClockWidget", WidgetCategory.CLOCK),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.ClockFreeStyleWidget", WidgetCategory.CLOCK),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.FlowerClockWidget", WidgetCategory.CLOCK),
                    new Pair<>(
                            "com.calvofen.launcher.widget.custom.GeometryClockWidget", WidgetCategory.CLOCK)
            );

    /**
     * Exact, case-sensitive lookup with no pattern matching despite the parameter name. It returns
     * null for any name not in the table.
     */
    public static WidgetCategory mappingOf(String wildcardClazzName) {
        return MAP.get(wildcardClazzName);
    }

    public static final int defaultIndex = 0;
}
