/*
 * Suspending helpers for a photo flow. They forward a crop request, run a recomposer while keeping
 * a scale value in sync, run a block under a MutatorMutex, and crop a bitmap off the main thread
 * before handing the resulting Uri to a callback. The functions share no state.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes its arguments straight to launchCropPhoto under other names; for example, id becomes uri
 * and appScale becomes imageToCrop.
 */
internal suspend fun launchCropPhotoTask(
    owner: ComposeWidgetPhotoHelper,
    id: Uri,
    appScale: ImageView,
    imageToCropContainer: String,
    folderId: Bitmap,
    iconColor: String
) {
    launchCropPhoto(
        owner = owner,
        imageToCropContainer = imageToCropContainer,
        uri = id,
        imageToCrop = appScale,
        croppedImageContainer = folderId,
        layoutType = iconColor
    )
}

internal suspend fun bindPhotoView(
    launcher: CoroutineScope,
    durationScaleRef: Ref.ObjectRef<jh3?>,
    recomposer: Recomposer,
    owner: LifecycleOwner,
    savedInstanceState: LifecycleObserver,
    view: View
) {
    // Declared outside the try so that finally can cancel the collector even when recomposition
    // throws.
    var durationScaleJob: Job? = null
    try {
        val durationScale = durationScaleRef.element
        if (durationScale != null) {
            // Apply the current animation scale and follow later changes of it.
            val viewId =
                ke6.a(
                    view.context.applicationContext
                )
            // Reads the current value at once, so the scale is applied before the collector sees
            // any later change.
            val zoom = viewId.value.toFloat()
            durationScale.a.i(zoom)
            durationScaleJob = launcher.launch {
                viewId.collect { durationScale.a.i(it) }
            }
        }
        // Suspends until the recomposer is closed or this coroutine is cancelled; only then does
        // the finally block run.
        recomposer.runRecomposeAndApplyChanges()
    } finally {
        durationScaleJob?.cancel()
        // Removes the observer whether recomposition ended normally, by an exception or by
        // cancellation.
        owner.lifecycle.removeObserver(savedInstanceState)
    }
}

internal suspend fun mutateExclusively(
    mutex: MutatorMutex,
    block: suspend () -> Unit
) {
    // mutate may cancel a mutation already running on this mutex with equal or lower priority
    // before block starts.
    mutex.mutate { block.invoke() }
}

internal suspend fun cropPhoto(
    context: Context,
    imageToCropContainer: Bitmap,
    croppedImageContainer: Bitmap,
    layoutType: Matrix,
    croppedScaledImageContainer: RectF,
    block: (Uri) -> Unit
) {
    // The crop runs on the IO dispatcher, and block then gets the Uri back in the caller's
    // context.
    val uri =
        withContext(
            Dispatchers.IO
        ) {
            cropBitmapToUri(
                imageToCropContainer =
                    imageToCropContainer,
                croppedImageContainer = croppedImageContainer,
                layoutType = layoutType,
                croppedScaledImageContainer =
                    croppedScaledImageContainer,
                context = context
            )
        }
    block.invoke(
        uri
    )
}
