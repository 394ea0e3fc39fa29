/*
 * Downloads url into file using the provider's context, suspending until the wrapping
 * ResultCallback resumes the continuation.
 */
package unnamed

import com.lib.request.Request
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

class RequestTask(
    val provider: IconPackThemeAdapter,
    val url: String,
    val file: File
) {

    suspend fun run() = suspendCancellableCoroutine { continuation ->
        val context = provider.context
        Request.download(context, url, file, ResultCallback(continuation))
    }
}
