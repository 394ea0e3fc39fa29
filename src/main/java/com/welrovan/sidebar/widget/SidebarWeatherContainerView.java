/*
 * Inflates the weather layout and, when the clock view is present, switches off its automatic
 * colour mode; menu opens do nothing.
 */
package com.welrovan.sidebar.widget;

import com.calvofen.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.weather.widget.LiuDigtalClock;

public class SidebarWeatherContainerView extends BaseContainer
{
    public SidebarWeatherContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_container_sidebar_weather_info, this, true);
        LiuDigtalClock clock = findViewById(R.id.weather_view);
        if (clock != null) {
            clock.setWeatherColorModeIsAuto(false);
        }
    }

    @Override
    public final void onSlidMenuOpened() {

    }
}
