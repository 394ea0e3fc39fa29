/*
 * Sorts Integer hue keys nearest-first around a fixed target on the 360-degree hue circle, so
 * ThemeUtil can pick its closest color overlay.
 */
package com.midelor.theme;

import java.util.Comparator;

class ThemeUtil$HueDistanceComparator implements Comparator {
    public final int hue;

    public ThemeUtil$HueDistanceComparator(int hue) {
        this.hue = hue;
    }

    // orders hue keys by their circular distance to the target hue
    @Override
    public final int compare(Object first, Object second) {
        Integer firstKey = (Integer) first;
        Integer secondKey = (Integer) second;
        int firstValue = firstKey;
        int hue = this.hue;
        int firstDistance = Math.abs(firstValue - hue);
        // With target hue 10, key 320 is 310 apart, which wraps to 50, while key 0 is 10 apart, so
        // key 0 sorts first.
        int firstWrapped = firstDistance > 180 ? 360 - firstDistance : firstDistance;
        int secondDistance = Math.abs(secondKey.intValue() - hue);
        return firstWrapped - (secondDistance > 180 ? 360 - secondDistance : secondDistance);
    }
}
