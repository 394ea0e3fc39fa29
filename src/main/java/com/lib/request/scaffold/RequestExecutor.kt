/*
 * Turns network calls into NetResult values instead of thrown exceptions. safeApiCall runs a
 * suspend block and maps each exception class to an ErrorType and a code. toNodesFlow wraps a
 * Retrofit call in a cold Flow that, when collected, goes through awaitNodes and emits exactly one
 * result. awaitNodes suspends until the Retrofit callback fires, so the request starts only when
 * the flow is collected, and cancelling the collector cancels the HTTP call.
 */
package com.lib.request.scaffold

import com.google.gson.JsonParseException
import com.lib.request.scaffold.model.ErrorType
import com.lib.request.scaffold.model.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import unnamed.NodeResponse
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RequestExecutor {

    /**
     * Catch order matters: the specific network exceptions come before IOException, and Throwable
     * comes last. A SocketTimeoutException therefore yields NETWORK with code -1 rather than
     * UNKNOWN, and only HttpException carries a real HTTP status code.
     */
    suspend fun <T> safeApiCall(
        block: suspend () -> T
    ): NetResult<T> = try {
        NetResult.Success(block())
    } catch (e: CancellationException) {
        throw e // 绝对不能吞掉 CancellationException，必须继续向上抛出！
    } catch (e: HttpException) {
        NetResult.Error(
            ErrorType.SERVER,
            e.code(),
            e.message,
            e
        )
    } catch (e: JsonParseException) {
        NetResult.Error(
            ErrorType.PARSE,
            -1,
            e.message,
            e
        )
    } catch (e: SocketTimeoutException) {
        NetResult.Error(ErrorType.NETWORK, -1, e.message, e)
    } catch (e: UnknownHostException) {
        NetResult.Error(ErrorType.NETWORK, -1, e.message, e)
    } catch (e: ConnectException) {
        NetResult.Error(ErrorType.NETWORK, -1, e.message, e)
    } catch (e: IOException) {
        NetResult.Error(ErrorType.NETWORK, -1, e.message, e)
    } catch (e: Throwable) {
        NetResult.Error(ErrorType.UNKNOWN, -1, e.message, e)
    }

    /**
     * The flow emits one item and completes, so failures reach the collector as Error values
     * rather than exceptions; only cancellation propagates.
     */
    fun toNodesFlow(call: Call<NodeResponse>): Flow<NetResult<String>> = flow {
        emit(awaitNodes(call))
    }

    // 将 Retrofit 回调式请求桥接为挂起调用，并交给 safeApiCall 统一转换结果
    private suspend fun awaitNodes(call: Call<NodeResponse>): NetResult<String> = safeApiCall {
        suspendCancellableCoroutine<String> { continuation ->
            call.enqueue(object : Callback<NodeResponse> {
                override fun onResponse(call: Call<NodeResponse>, response: Response<NodeResponse>) {
                    // A non-2xx status resumes with HttpException, which safeApiCall reports as
                    // SERVER with the response code.
                    if (!response.raw().isSuccessful) {
                        continuation.resumeWithException(HttpException(response))
                        return
                    }
                    val content = response.body()?.content
                    // A null body, a null content or an empty string all resume with an
                    // IOException, so they are reported as NETWORK with code -1.
                    if (content.isNullOrEmpty()) {
                        continuation.resumeWithException(IOException("Empty response body"))
                        return
                    }
                    try {
                        continuation.resume(content)
                    } catch (e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onFailure(call: Call<NodeResponse>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
            // Cancelling the coroutine also cancels the in-flight call; a later resume on the
            // cancelled continuation is ignored.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }
}
