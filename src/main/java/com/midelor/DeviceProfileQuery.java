package com.midelor;

import android.graphics.PointF;

/** One known device size (in dp) and the value a profile takes there. */
public class DeviceProfileQuery {
    public final PointF point;
    public final float value;

    public DeviceProfileQuery(float width, float height, float value) {
        this.point = new PointF(width, height);
        this.value = value;
    }
}
