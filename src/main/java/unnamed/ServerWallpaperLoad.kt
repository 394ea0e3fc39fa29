/*
 * Runs one load of the server wallpaper list and publishes its progress through the view model's
 * LiveData fields. It raises isLoading, clears errorMessage, then fetches with retries on the IO
 * dispatcher. On success it stores the list and refreshes the shown list; on failure it records a
 * message and empties the shown list.
 */
package unnamed

import android.util.Log
import com.example.ramdomwallpapertest.bean.ServerWallpaperResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the server wallpapers; GeometryActivity and GeometryFragment launch it in the view model's scope. */
internal suspend fun loadWallpapers(viewModel: ServerWallpaperViewModel) {
    val displayedWallpapers = viewModel.displayedWallpapers
    val errorMessage = viewModel.errorMessage
    val isLoading = viewModel.isLoading

    isLoading.value = true
    errorMessage.value = null
    try {
        val result = withContext(Dispatchers.IO) {
            // The repository's one call, with the retries of fetchWithRetry.
            val repository = viewModel.preferenceRepository
            val retried = ServerWallpaperRepository.fetchWithRetry(repository) { repository.api.getWallpapers() }
            // A retried call that failed becomes Result.failure with its exception; otherwise the
            // value is cast to the response.
            KotlinResult.exceptionOrNull(retried)?.let { Result.failure<ServerWallpaperResponse>(it) }
                ?: Result.success(retried as ServerWallpaperResponse)
        }
        result.onSuccess { response ->
            val data = response.data ?: emptyList()
            data.size
            // A null data field is stored as an empty list, so refreshing clears the shown list.
            viewModel.allWallpapers.value = data
            viewModel.refreshDisplayedWallpapers()
        }.onFailure { error ->
            val message = "加载壁纸列表失败: ${error.message}"
            Log.e("ServerWallpaperVM", message, error)
            errorMessage.value = message
            displayedWallpapers.value = emptyList()
        }
    } catch (ex: CancellationException) {
        // Rethrown so that a cancelled load is not reported as an error; the finally block still
        // clears isLoading.
        throw ex
    } catch (ex: Exception) {
        val message = "加载壁纸列表异常: ${ex.message}"
        Log.e("ServerWallpaperVM", message, ex)
        errorMessage.value = message
        displayedWallpapers.value = emptyList()
    } finally {
        isLoading.value = false
    }
}
