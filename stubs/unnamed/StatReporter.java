// Stand-in for the outside statistics service that the ad manager reports the previous day's ad
// counters to (unreachable here): each report goes to the log only.
package unnamed;

import android.util.Log;

public final class StatReporter {
    private StatReporter() {
    }

    public static void report(String value) {
        Log.i("StatReporter", value);
    }
}
