package unnamed;

import android.os.CancellationSignal;

public final class NullCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        // `throw null` raises a NullPointerException whenever cancellation is signalled.
        throw null;
    }

}
