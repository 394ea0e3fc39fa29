package com.calvofen.launcher.weatherIcon;

/**
 * Thunder on an icon: the icon flashes while ThunderAnimation.CHANGE_COLOR is set.
 */
public class ThunderIconDrawInfo extends WeatherIconDrawInfo {
    @Override
    public void updateDrawInfo(WeatherIconDrawInfo drawInfo) {
    }
}
