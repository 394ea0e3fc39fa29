/*
 * Inside OkHttp's chain the request proceeds first, and then only the returned response's body is
 * swapped for a ProgressResponseBody. That body holds the request URL, the shared ProgressManager
 * listener and the original body as its delegate.
 */
package unnamed;

import com.midelor.glide.ProgressManager;
import com.midelor.glide.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces the response body with one that reports download progress for the request URL.
 */
public final class ProgressInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        final String url = request.url().toString();
        ProgressResponseBody responseBody = new ProgressResponseBody();
        responseBody.url = url;
        responseBody.progressListener = ProgressManager.sharedListener;
        responseBody.delegate = response.body();

        // newBuilder keeps the status and headers; only the body changes.
        return response.newBuilder().body(responseBody).build();
    }
}
