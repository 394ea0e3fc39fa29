package unnamed;

import android.os.Bundle;

/**
 * Hands a Custom Tabs activity resize (height, width) to the callback later as a Runnable.
 */
public final class DualIntCallbackPost implements Runnable {
    public final CallbackBinderStub callbackHolder;
    public final int height;
    public final int width;
    public final Bundle extras;

    public DualIntCallbackPost(CallbackBinderStub callbackHolder, int height, int width, Bundle extras) {
        this.callbackHolder = callbackHolder;
        this.height = height;
        this.width = width;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.callbackHolder.callback.onActivityResized(this.height, this.width, this.extras);
    }
}
