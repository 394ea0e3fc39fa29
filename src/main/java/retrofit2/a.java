/*
 * Runnable that hands a stored Response to a Callback for an ExecutorCallbackCall. If the wrapped
 * delegate call is canceled by the time run executes, it reports an IOException("Canceled")
 * through onFailure instead.
 */
package retrofit2;

import java.io.IOException;

public final class a implements Runnable {
    public final DefaultCallAdapterFactory.ExecutorCallbackCall a;
    public final Callback b;
    public final Response c;

    public a(DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall, Callback callback, Response response) {
        a = executorCallbackCall;
        b = callback;
        c = response;
    }

    @Override
    public final void run() {
        DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = a;
        if (executorCallbackCall.delegate.isCanceled()) {
            b.onFailure(executorCallbackCall, new IOException("Canceled"));
            return;
        }
        b.onResponse(executorCallbackCall, c);
    }
}
