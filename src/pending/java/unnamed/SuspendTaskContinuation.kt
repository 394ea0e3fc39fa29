/*
 * Top-level suspend functions that each run one suspending step for the object passed in, such as
 * initializing, doing worker work, collecting a flow, connecting, syncing, loading, checking for
 * updates or starting an engine. Most simply delegate and return what the callee returns.
 * runFrameLoop keeps waiting on a signal and then fires a callback after each frame.
 * preparePreview builds eight dock shortcuts, selects the theme, hands the shortcuts to a block on
 * the main dispatcher, and then starts a background load.
 */
package unnamed

import android.content.ComponentName
import android.util.Log
import androidx.compose.runtime.withFrameMillis
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import com.welrovan.theme.store.ThemePreviewActivity
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun initializeAsync(initializer: AsyncInitializer) {
    initializer.initialize()
}

internal suspend fun runWorker(worker: CoroutineWorker): Any? {
    return worker.doWork()
}

internal suspend fun collectOverlayUpdates(renderer: OverlayRenderer) {
    val first = od4()
    val second = od4()
    val third = od4()
    // collect suspends until the updates flow completes. Each emission goes to one
    // OverlayUpdateCollector, built from three separately obtained od4() values, the renderer and
    // 2.
    renderer.overlayState.updates.collect(OverlayUpdateCollector(first, second, third, renderer, 2))
}

internal suspend fun collectFlow(flow: TransformingFlow) {
    flow.collect()
}

internal suspend fun connectService(service: ServiceContext) {
    service.connect()
}

internal suspend fun runFrameLoop(loop: FrameLoop) {
    // Waits for the signal, then runs the callback on the next frame, forever
    while (true) {
        // A null frameSignal skips the wait, and a null frameCallback skips the frame step, so the
        // loop goes round again at once.
        loop.frameSignal?.await()
        if (loop.frameCallback != null) {
            // The empty lambda is there only for timing: it suspends until the next frame of the
            // MonotonicFrameClock in the coroutine context, and throws if the context has no such
            // clock.
            withFrameMillis { }
            (loop.frameCallback as FrameCallbackImpl?)?.onFrame()
        }
    }
}

internal suspend fun runSync(manager: SyncManager) {
    SyncManager.sync(manager)
}

internal suspend fun loadFromSource(source: DataSource): Any? {
    return source.load()
}

internal suspend fun invokeAfterDelay(i: Function1<Long, Any?>): Any? {
    delay(16L)
    // The value passed is a nanosecond timestamp taken after the 16 ms delay, not a millisecond
    // frame time.
    return i.invoke(System.nanoTime())
}

internal suspend fun runInScope(t1: t21): Any? {
    // coroutineScope returns only after the block and all its children finish; a failing child
    // cancels the scope and the exception is rethrown here.
    return coroutineScope(ScopedBlock(t1, null, 1) as suspend CoroutineScope.() -> Unit)
}

internal suspend fun preparePreview(activity: ThemePreviewActivity) {
    // Default dock shortcuts shown in the preview
    val shortcuts = ArrayList<ShortcutItem>().apply {
        add(ShortcutItem().apply {
            component = ComponentName("com.android.phone", "com.android.phone.DialtactsCallLogActivity")
            label = "Phone"
            // Each of the eight entries decodes the same drawable into its own bitmap through
            // toBitmap.
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity")
            label = "Contacts"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.mms", "com.android.mms.ui.ConversationComposer")
            label = "Message"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.camera", "com.android.camera.Camera")
            label = "Camera"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
            label = "Browser"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.gallery", "com.android.camera.GalleryPicker")
            label = "Gallery"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.android.calculator2", "com.android.calculator2.Calculator")
            label = "Calculator"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
        add(ShortcutItem().apply {
            component = ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity")
            label = "Calender"
            icon = activity.resources.getDrawable(R.drawable.ic_flashlight_share, null).toBitmap()
        })
    }

    // Zip themes are looked up by name, installed themes by package name
    activity.themeUtil.selectCompByName(
        activity,
        if (activity.themeData.mIsZipTheme) activity.themeData.mThemeName else activity.themeData.mThemePackageName
    )

    // Suspends until the block finishes on the main dispatcher, so the shortcut list is handed
    // over before the IO load below is launched.
    withContext(
        Dispatchers.Main,
        ScopedBlock(activity, shortcuts, null, 8) as suspend CoroutineScope.() -> Unit
    )

    // launch returns at once and is not awaited, so preparePreview can finish before the load
    // does. The completion handler runs on success, failure or cancellation, and receives the
    // throwable or null.
    activity.launch(Dispatchers.IO, block = PreviewLoadTask(activity, null, 7) as suspend CoroutineScope.() -> Unit)
        .invokeOnCompletion(PreviewCompletionHandler(activity, 1) as (Throwable?) -> Unit)
}

internal suspend fun runUpdateCheck(checker: UpdateChecker) {
    checker.checkForUpdates()
}

internal suspend fun runEngine(host: EngineHost) {
    // Reads host.engine once and starts that engine's controller.
    val engine = host.engine
    engine.controller.start()
}
