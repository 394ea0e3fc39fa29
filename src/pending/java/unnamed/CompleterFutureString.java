/*
 * Future whose pending description shows the completer's tag, read through the SafeFuture's weak
 * reference to the completer.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterFutureString extends AbstractResolvableFuture {
    public final CallbackToFutureAdapter.SafeFuture tagHolder;

    public CompleterFutureString(CallbackToFutureAdapter.SafeFuture tagHolder) {
        this.tagHolder = tagHolder;
    }

    @Override
    public final String pendingToString() {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.tagHolder.completerWeakReference.get();
        if (completer == null) {
            // Once the completer has been collected it can no longer resolve the future, so the
            // text warns of failure instead of showing a tag.
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }
}
