package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layered sky of the flower weather style: a frame of stacked layers (the "sky" one first). */
public class ParallaxLayout extends FrameLayout {
    public ParallaxLayout(Context context) {
        super(context);
    }

    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
