/*
 * Retrofit service with three GET calls, each returning the raw ResponseBody: one resolves "."
 * against the base URL with type and version query parameters, and two take a full URL, the
 * streaming one not buffering the body in memory.
 */
package com.lib.request.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import okhttp3.ResponseBody;


public interface NodeService {
    // 普通请求（解析）
    @GET(".")
    Call<ResponseBody> getByTypeAndVersion(@Query("type") String type, @Query("version") String version);

    // 全路径请求（解析）
    @GET
    Call<ResponseBody> getByUrl(@Url String fullUrl);

    // 全路径请求（下载，流式写入）
    @Streaming
    @GET
    Call<ResponseBody> getStreamByUrl(@Url String fullUrl);
}
