package com.calvofen.launcher.weatherIcon;

/**
 * Holds whether weather effects on icons are hidden: a non-zero hide flag draws icons plain.
 */
public class WeatherIconController {
    private static final WeatherIconController sInstance = new WeatherIconController();
    private volatile int hideFlag;

    public static WeatherIconController getInstance() {
        return sInstance;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
    }
}
