// Stand-in for a dialog handler of the newer Google mobile ads SDK (not served by Maven Central;
// "of0" is the name the callers use): its button callbacks do nothing, no ad loads.
package ads_mobile_sdk;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class of0 {
    public static void a(AtomicInteger choice, DialogInterface dialog, int which) {
    }

    public static void a(of0 handler, String value, DialogInterface dialog, int which) {
    }

    public static void d(of0 handler, DialogInterface dialog, int which) {
    }
}
