/*
 * Finished-request record for Cronet whose final fields are set once at construction and returned
 * by the getters as stored. Metrics are kept in a field, but this class has no getter for them.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public abstract class FinishedRequestInfo extends RequestFinishedInfo {
    public final Collection annotations;
    public final CronetException exception;
    /**
     * Stored as given; its meaning follows the finish-reason constants defined by
     * RequestFinishedInfo.
     */
    public final int finishedReason;
    public final RequestMetrics metrics;
    public final UrlResponseInfo responseInfo;
    public final String url;

    public FinishedRequestInfo(String url, Collection annotations, RequestMetrics metrics, int finishedReason, UrlResponseInfo responseInfo, CronetException exception) {
        this.url = url;
        this.annotations = annotations;
        this.metrics = metrics;
        this.finishedReason = finishedReason;
        this.responseInfo = responseInfo;
        this.exception = exception;
    }

    @Override // org.chromium.net.RequestFinishedInfo
    public final Collection getAnnotations() {
        // A null collection is reported as an empty list, so callers can iterate without a null
        // check; a non-null collection is returned as the same object.
        return this.annotations == null ? Collections.emptyList() : this.annotations;
    }

    @Override // org.chromium.net.RequestFinishedInfo
    public final CronetException getException() {
        return this.exception;
    }

    @Override // org.chromium.net.RequestFinishedInfo
    public final int getFinishedReason() {
        return this.finishedReason;
    }

    @Override // org.chromium.net.RequestFinishedInfo
    public final UrlResponseInfo getResponseInfo() {
        return this.responseInfo;
    }

    @Override // org.chromium.net.RequestFinishedInfo
    public final String getUrl() {
        return this.url;
    }
}
