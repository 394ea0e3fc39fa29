/*
 * Fetches wallpaper data over HTTP with Retrofit. The constructor builds a client from the Context
 * and a Retrofit service for a fixed base URL, and fetchWithRetry runs calls from that service up
 * to three times. Each attempt returns the body on success; otherwise it logs and records the
 * failure. When no attempt succeeds, the last throwable is wrapped in a Kotlin Result failure, so
 * callers receive either the raw body or that failure object.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lib.request.Request;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.functions.Function0;

/**
 * 通过 Retrofit 从远端服务器获取壁纸数据的 Repository。
 */
public final class ServerWallpaperRepository {

    public final WallpaperApi api;

    public ServerWallpaperRepository(Context context) {
        HashMap headers = Request.headers;
        Object service = Request.Companion.createRetrofit(Request.Companion.createClient(context), "https://wallpapers.example/resource/geometric/")
                .create(WallpaperApi.class);
        this.api = (WallpaperApi) service;
    }

    /**
     * 执行网络请求，带重试机制。
     * 成功时返回响应体，否则返回包装了最后一个异常的 ResultFailure。
     */
    public static Object fetchWithRetry(ServerWallpaperRepository repo, Function0 call) {
        Exception lastException = null;
        for (int attemptIndex = 0; attemptIndex < 3; ++attemptIndex) {
            try {
                // The supplier is invoked on every attempt to get a new Call, because a Retrofit
                // Call can be executed only once.
                Response response = ((Call) call.invoke()).execute();
                if (response.isSuccessful()) {
                    Object responseBody = response.body();
                    if (responseBody != null) {
                        return responseBody;
                    }
                    Log.e("ServerWallpaperRepo", "响应体为空");
                    // A successful status with no body counts as a failed attempt; like an HTTP
                    // error, it is retried at once, without the delay used after an IOException.
                    lastException = new IOException("响应体为空");
                } else {
                    okhttp3.Response okHttpResponse = response.raw();
                    String msg = "HTTP 错误: " + okHttpResponse.code() + " - " + okHttpResponse.message();
                    Log.e("ServerWallpaperRepo", msg);
                    lastException = new IOException(msg);
                }
            } catch (IOException e) {
                lastException = e;
                Log.e("ServerWallpaperRepo", "网络请求失败，尝试次数: " + (attemptIndex + 1) + "/" + 3, (Throwable)e);
                // Backs off 1 s after the first IOException and 2 s after the second; the third
                // failure ends the loop with no wait.
                if (attemptIndex < 2) {
                    try {
                        Thread.sleep((long)(attemptIndex + 1) * 1000L);
                    } catch (InterruptedException e2) {
                        // Restores the interrupt flag and stops retrying, so the failure built
                        // below is returned.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            } catch (Exception e) {
                lastException = e;
                Log.e("ServerWallpaperRepo", "请求执行异常，尝试次数: " + (attemptIndex + 1) + "/" + 3, (Throwable)e);
                break;
            }
        }
        if (lastException == null) {
            lastException = new IOException("未知错误");
        }
        Log.e("ServerWallpaperRepo", "网络请求最终失败，已重试 " + 3 + " 次", lastException);
        return kotlin.ResultKt.createFailure(lastException);
    }
}
