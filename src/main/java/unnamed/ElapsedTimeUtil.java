/*
 * Measures milliseconds elapsed since an earlier SystemClock.elapsedRealtimeNanos reading; for
 * example, a reading taken 2,500,000 ns earlier gives 2.5.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTimeUtil {

  public static final int INT_ZERO = 0;
  public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

  public static double millisSince(long nanoSeconds) {
    return (SystemClock.elapsedRealtimeNanos() - nanoSeconds) * NANOS_TO_MILLIS;
  }
}
