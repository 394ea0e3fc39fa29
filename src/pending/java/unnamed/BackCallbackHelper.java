/*
 * Connects a BackHandler to a view's predictive-back dispatcher. register wraps the handler in one
 * OnBackInvokedCallback and keeps it in the field. unregister removes that stored callback and
 * clears the field. While a callback is stored, register does nothing, so a new handler takes
 * effect only after unregister.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final BackHandler handler) {
        Objects.requireNonNull(handler);
        return new OnBackInvokedCallback() {
            @Override
            public final void onBackInvoked() {
                handler.onBack();
            }
        };
    }

    public void register(final BackHandler handler, View view, boolean priority) {
        if (this.callback == null) {
            // If the view is not attached to a window that offers a dispatcher, nothing is
            // registered and the field stays null.
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher == null) {
                return;
            }

            // 1000000 matches OnBackInvokedDispatcher.PRIORITY_OVERLAY, and 0 matches
            // PRIORITY_DEFAULT.
            int priorityValue = priority ? 1000000 : 0;
            this.callback = createCallback(handler);

            dispatcher.registerOnBackInvokedCallback(priorityValue, this.callback);
        }
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }

        // When the view has no dispatcher, the method returns before this point, and the stored
        // callback stays set.
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
