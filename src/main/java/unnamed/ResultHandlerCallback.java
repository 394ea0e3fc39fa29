/*
 * Lets a Handler refresh the cleaner's app list: on message 1 it asks the CleanerActivity's
 * adapter to redraw, and it reports every message as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.welrovan.storage.CleanerActivity;

/**
 * Kind 0: the cleaner's result handler; message 1 (all sizes loaded) redraws the app list.
 */
public final class ResultHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public ResultHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The cast runs for every message whatever kind holds, so target must be a
        // CleanerActivity.
        CleanerActivity activity = (CleanerActivity) this.target;
        // While the adapter is still null the message has no effect.
        if (message.what == 1 && activity.appAdapter != null) {
            activity.appAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
