/*
 * Orders Integer angles in degrees by their shortest distance around the circle from a fixed
 * target, nearest first.
 */
package unnamed;

import java.util.Comparator;

public final class AngleDistanceComparator implements Comparator {
    public final int target;

    public AngleDistanceComparator(int target) {
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        Integer firstAngle = (Integer) first;
        Integer secondAngle = (Integer) second;
        int target = this.target;
        int firstDiff = Math.abs(firstAngle - target);
        int firstDistance = firstDiff;
        // A difference above 180 is measured the other way round: with target 10, angle 350 gives
        // 340, then 360 - 340 = 20, equal to angle 30.
        if (firstDiff > 180) {
            firstDistance = 360 - firstDiff;
        }

        int secondDiff = Math.abs(secondAngle.intValue() - target);
        int secondDistance = secondDiff;
        if (secondDiff > 180) {
            secondDistance = 360 - secondDiff;
        }

        return firstDistance - secondDistance;
    }
}
