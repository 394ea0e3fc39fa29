/*
 * Mutable pair of a long timestamp and a float sample with value-based equals, hashCode and
 * toString.
 */
package unnamed;

public final class DataPointAtTime {

    public long time;
    public float dataPoint;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==.
        return this.time == dataPointAtTime.time && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    public final int hashCode() {
        long j = this.time;
        // Folds the long's high and low halves into an int, multiplies by 31 and adds the float's
        // bit pattern; the + 0 changes nothing.
        return Float.floatToIntBits(this.dataPoint) + ((((int) (j ^ (j >>> 32))) + 0) * 31);
    }

    public final String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ')';
    }
}
