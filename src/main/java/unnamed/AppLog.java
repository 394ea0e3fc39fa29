package unnamed;

import android.util.Log;

/** The effects' debug log. Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public final class AppLog {
    public static void log(String message) {
        Log.d("AppLog", message);
    }
}
