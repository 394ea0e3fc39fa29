/*
 * LiuDigtalClock subclass whose constructors only delegate, and which reports that it does not
 * support text colour changes.
 */
package com.welrovan.sidebar.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;

public class SidebarWeatherView extends LiuDigtalClock {

    public SidebarWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean isSupportChangeTextColor() {
        return false;
    }
}
