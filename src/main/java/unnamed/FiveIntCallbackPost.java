/*
 * Stores the layout bounds, state and extras so they can be delivered later. run passes them
 * unchanged and in the same order to onActivityLayout of the callback in callbackHolder. The
 * callback field is read when run executes, not at construction.
 */
package unnamed;

import android.os.Bundle;

/**
 * Hands a Custom Tabs activity layout (bounds and layout state) to the callback later as a Runnable.
 */
public final class FiveIntCallbackPost implements Runnable {
    public final CallbackBinderStub callbackHolder;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int state;
    public final Bundle extras;

    public FiveIntCallbackPost(CallbackBinderStub callbackHolder, int left, int top, int right, int bottom, int state, Bundle extras) {
        this.callbackHolder = callbackHolder;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.state = state;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.callbackHolder.callback.onActivityLayout(this.left, this.top, this.right, this.bottom, this.state, this.extras);
    }
}
