package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;

/** The galaxy weather style: the clock and weather whose texts follow the desktop text colour. */
public class GalaxyWeatherWidget extends LiuDigtalClock {
    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSupportChangeTextColor() {
        return true;
    }
}
