/*
 * Holds snow values that updateDrawInfo can replace in place from another snow draw info, so one
 * instance can follow new weather data.
 */
package com.calvofen.launcher.weatherIcon;

/**
 * Snow on an icon: how thick it lies and the alpha of its upper and lower edge.
 */
public class SnowIconDrawInfo extends WeatherIconDrawInfo {
    private float thickness;
    /**
     * 255 is fully opaque; the constructor overwrites both defaults.
     */
    private int upAlpha = 255;
    private int downAlpha = 255;

    public SnowIconDrawInfo(float thickness, int upAlpha, int downAlpha) {
        this.thickness = thickness;
        this.upAlpha = upAlpha;
        this.downAlpha = downAlpha;
    }

    public float getThickness() {
        return thickness;
    }

    public int getUpAlpha() {
        return upAlpha;
    }

    public int getDownAlpha() {
        return downAlpha;
    }

    @Override
    public void updateDrawInfo(WeatherIconDrawInfo drawInfo) {
        // A draw info of any other kind is ignored, and these values stay unchanged.
        if (drawInfo instanceof SnowIconDrawInfo) {
            SnowIconDrawInfo other = (SnowIconDrawInfo) drawInfo;
            thickness = other.thickness;
            upAlpha = other.upAlpha;
            downAlpha = other.downAlpha;
        }
    }
}
