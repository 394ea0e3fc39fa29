package com.calvofen.launcher.liveweather;

/**
 * A live-weather layer over the home screen, as ThemeColor.creator hands it out.
 */
public interface ILiveWeatherView {
    void onPause();

    void onResume();

    void stopAnimation();
}
