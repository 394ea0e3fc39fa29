package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Registers a receiver with the export flags of API 26 and 33. */
public final class ReceiverApi {
    private ReceiverApi() {
    }

    public static Intent registerApi33(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        return context.registerReceiver(receiver, filter, permission, null, flags);
    }

    public static Intent registerApi26(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        // Before API 33 the platform knows no export flags: a receiver that is not exported is
        // guarded by the app's own permission instead.
        if ((flags & 4) != 0) {
            return context.registerReceiver(receiver, filter, AndroidCompat.dynamicReceiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, permission, null, flags & 1);
    }
}
