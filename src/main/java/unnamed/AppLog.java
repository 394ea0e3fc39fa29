package unnamed;

import android.util.Log;

/** The effects' debug log. */
public final class AppLog {
    public static void log(String message) {
        Log.d("AppLog", message);
    }
}
