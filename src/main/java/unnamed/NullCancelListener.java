package unnamed;

import android.os.CancellationSignal;

public final class NullCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        // Nothing to do when cancellation is signalled.
        return;
    }

}
