/*
 * Wraps another Cronet UrlRequest.Callback so that a request can be given this object while every
 * event is handled by the wrapped one. It holds no state beyond that reference and adds no
 * ordering of its own to the callback sequence Cronet drives.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Forwards each Cronet callback unchanged to the delegate. Cronet's duty to call read,
 * followRedirect or cancel on the request stays with the delegate. A null delegate fails at the
 * first callback.
 */
public final class DelegatingUrlCallback extends UrlRequest.Callback {
    /**
     * Set once in the constructor and final, so all six callbacks reach the same object for the
     * whole request.
     */
    public final UrlRequest.Callback delegate;

    public DelegatingUrlCallback(UrlRequest.Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCanceled(UrlRequest request, UrlResponseInfo responseInfo) {
        delegate.onCanceled(request, responseInfo);
    }

    @Override
    public final void onFailed(UrlRequest request, UrlResponseInfo responseInfo, CronetException error) {
        delegate.onFailed(request, responseInfo, error);
    }

    /**
     * Declares throws Exception like the base method, so any exception the delegate throws passes
     * straight back to Cronet without being caught or wrapped here.
     */
    @Override
    public final void onReadCompleted(UrlRequest request, UrlResponseInfo responseInfo, ByteBuffer byteBuffer) throws Exception {
        delegate.onReadCompleted(request, responseInfo, byteBuffer);
    }

    @Override
    public final void onRedirectReceived(UrlRequest request, UrlResponseInfo responseInfo, String newLocationUrl) throws Exception {
        delegate.onRedirectReceived(request, responseInfo, newLocationUrl);
    }

    @Override
    public final void onResponseStarted(UrlRequest request, UrlResponseInfo responseInfo) throws Exception {
        delegate.onResponseStarted(request, responseInfo);
    }

    @Override
    public final void onSucceeded(UrlRequest request, UrlResponseInfo responseInfo) {
        delegate.onSucceeded(request, responseInfo);
    }
}
