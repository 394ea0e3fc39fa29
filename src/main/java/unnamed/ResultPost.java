package unnamed;

import android.os.Bundle;

/**
 * Hands a Custom Tabs navigation event to the callback later as a Runnable.
 */
public final class ResultPost implements Runnable {
    public final int navigationEvent;
    public final CallbackBinderStub callbackHolder;
    public final Bundle extras;

    public ResultPost(int navigationEvent, CallbackBinderStub callbackHolder, Bundle extras) {
        this.navigationEvent = navigationEvent;
        this.callbackHolder = callbackHolder;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.callbackHolder.callback.onNavigationEvent(this.navigationEvent, this.extras);
    }
}
