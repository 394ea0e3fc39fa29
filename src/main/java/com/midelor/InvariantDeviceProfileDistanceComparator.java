/*
 * Orders profiles by the Euclidean distance of their dp width and height from a target size,
 * nearest first.
 */
package com.midelor;

import java.util.Comparator;

class InvariantDeviceProfileDistanceComparator implements Comparator<InvariantDeviceProfile> {

    public final float targetX;
    public final float targetY;

    public InvariantDeviceProfileDistanceComparator(InvariantDeviceProfile device, float x, float x2) {
        this.targetX = x;
        this.targetY = x2;
    }

    @Override
    public final int compare(InvariantDeviceProfile info1, InvariantDeviceProfile info2) {
        // The float difference is truncated to int, so distances of 3.4 and 3.9 give 0 and compare
        // as equal.
        return (int) ((float) Math.hypot(info1.dpWidth - targetX, info1.dpHeight - targetY) - (float) Math.hypot(info2.dpWidth - targetX, info2.dpHeight - targetY));
    }
}
