package unnamed;

import com.midelor.glide.ProgressListener;
import com.midelor.glide.ProgressManager;
import com.midelor.glide.ProgressResponseBody;

import java.util.Map;

/**
 * Replaces the response body with one that reports download progress for the request URL.
 */
public final class ProgressInterceptor implements HttpInterceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        Map LISTENER_MAP = ProgressManager.LISTENER_MAP;
        ChainImpl realChain = (ChainImpl) chain;
        HttpRequest request = realChain.request;

        // The request is passed on unchanged; only the response body is wrapped.
        HttpResponse response = realChain.proceed(request);
        HttpResponseBuilder builder = response.newBuilder();
        Object companion = ProgressResponseBody.Companion;

        final String url = request.url.urlString;
        // A single global listener receives progress, with the URL telling requests apart.
        ProgressListener listener = ProgressManager.progressListener;
        HttpResponseBody originalBody = response.body;
        ProgressResponseBody responseBody = new ProgressResponseBody();
        responseBody.url = url;
        responseBody.listener = listener;
        responseBody.responseBody = originalBody;

        // All other response fields come from the original response through newBuilder.
        builder.body = responseBody;
        HttpResponse newResp = builder.build();
        return newResp;

    }
}
