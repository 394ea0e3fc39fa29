/*
 * A Runnable that, when run, passes the stored Bundle to one method of the callback held by
 * callbackHolder, chosen by type.
 */
package unnamed;

import android.os.Bundle;

/**
 * Hands a Bundle-only Custom Tabs callback to the callback later: type 0 onMessageChannelReady,
 * 1 onWarmupCompleted, 2 onMinimized.
 */
public final class PostTask implements Runnable {
    public final int type;
    public final CallbackBinderStub callbackHolder;
    public final Bundle extras;

    public PostTask(int type, CallbackBinderStub callbackHolder, Bundle extras) {
        this.type = type;
        this.callbackHolder = callbackHolder;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The callback is read from callbackHolder at run time, not at construction.
        switch (this.type) {
            case 0:
                this.callbackHolder.callback.onMessageChannelReady(this.extras);
                return;
            case 1:
                this.callbackHolder.callback.onWarmupCompleted(this.extras);
                return;
            // Any type other than 0 or 1, including negative values, goes to onMinimized.
            default:
                this.callbackHolder.callback.onMinimized(this.extras);
                return;
        }
    }
}
