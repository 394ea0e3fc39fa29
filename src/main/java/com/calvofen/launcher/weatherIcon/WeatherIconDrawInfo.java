package com.calvofen.launcher.weatherIcon;

/**
 * What a weather effect draws on an icon; subclasses carry the values of one kind of weather.
 */
public abstract class WeatherIconDrawInfo {
    /** Takes the values of another draw info of the same kind. */
    public abstract void updateDrawInfo(WeatherIconDrawInfo drawInfo);
}
