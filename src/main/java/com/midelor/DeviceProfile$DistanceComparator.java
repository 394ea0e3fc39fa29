/*
 * Orders DeviceProfileQuery items by how far their point lies from a fixed origin, as measured by
 * DeviceProfile.distance, so a sort puts the nearest first. Any other object throws
 * ClassCastException in the cast.
 */
package com.midelor;

import android.graphics.PointF;

import java.util.Comparator;

class DeviceProfile$DistanceComparator implements Comparator {
  public final PointF origin;
  
  public DeviceProfile$DistanceComparator(DeviceProfile profile, PointF pointF) {
    origin = pointF;
  }
  
  @Override
  public final int compare(Object a, Object b) 
  {
    // Distances are compared exactly, so the closest profile sorts first.
    return Double.compare(DeviceProfile.distance(origin, ((DeviceProfileQuery)a).point), DeviceProfile.distance(origin, ((DeviceProfileQuery)b).point));
  }
}
