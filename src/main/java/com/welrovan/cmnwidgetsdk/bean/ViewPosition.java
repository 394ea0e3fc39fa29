package com.welrovan.cmnwidgetsdk.bean;

import androidx.annotation.Keep;

/** Where a layer or view sits in a widget: x, y as biases and width, height as shares (0..1), and an optional dimension ratio. */
@Keep
public final class ViewPosition {
    private float x;
    private float y;
    private float width;
    private float height;
    private String dim_ratio;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getDim_ratio() {
        return dim_ratio;
    }
}
