/*
 * Holds one broadcast receiver paired with its intent filter, plus a registered flag and a dead
 * flag that other code sets and reads.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRegistration {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public boolean dead;

    public ReceiverRegistration(BroadcastReceiver _receiver, IntentFilter _filter) {
        filter = _filter;
        receiver = _receiver;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(receiver);
        builder.append(" filter=");
        builder.append(filter);
        // The DEAD marker shows only when dead is set, so live entries print just the receiver and
        // its filter.
        if (dead) builder.append(" DEAD");
        builder.append("}");
        return builder.toString();
    }
}
