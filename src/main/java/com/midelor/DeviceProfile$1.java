package com.midelor;

import android.graphics.PointF;

import java.util.Comparator;

class DeviceProfile$1 implements Comparator {
  public final PointF origin;
  
  public DeviceProfile$1(DeviceProfile profile, PointF pointF) {
    origin = pointF;
  }
  
  @Override
  public final int compare(Object a, Object b) 
  {
    // Truncation to int makes distances less than 1 apart compare equal, so they keep their
    // relative order.
    return (int)(DeviceProfile.distance(origin, ((DeviceProfileQuery)a).point) - DeviceProfile.distance(origin, ((DeviceProfileQuery)b).point));
  }
}
