package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calvofen.launcher.R;

/**
 * The flower weather style: the clock and weather over a ParallaxLayout of sky layers. Its first
 * child is a frame whose first child is that ParallaxLayout (FlowerWeatherWrapView relies on it).
 */
public class LiuDigtalClock3 extends LiuDigtalClock {
    public LiuDigtalClock3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liu_digital_clock_3;
    }
}
