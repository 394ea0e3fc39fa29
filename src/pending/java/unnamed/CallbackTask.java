/*
 * Runs one of twenty-two unrelated deferred actions, chosen by the mode set at construction, so a
 * single Runnable type can be posted to handlers, views, thread pools or UI threads. Each mode
 * casts target and arg to the types it expects, so a constructor call must pair a mode with
 * objects of exactly those types or run fails with ClassCastException. Some modes chain further
 * work: mode 13 hands its bitmap to a new mode 14 task on the thread pool, and mode 11 keeps
 * running queued tasks and may reschedule itself.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.midelor.util.ThreadPoolUtils;
import com.evmeria.store.wallpaper3dStoreMain;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final Object target;
    /**
     * Not final because mode 11 overwrites it with each task polled from the dispatcher, so a
     * rescheduled run resumes with the next pending task.
     */
    public Object arg;

    /**
     * Builds the mode 20 task; the flag is not stored.
     */
    public CallbackTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.mode = 20;
        this.target = swipeDismissBehavior;
        this.arg = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                ImageTransition imageTransition = (ImageTransition) this.arg;
                androidx.appcompat.widget.ActionMenuPresenter owner = (androidx.appcompat.widget.ActionMenuPresenter) this.target;
                // The menu callback hears of the mode change before the popup is shown.
                MenuPresenter menuPresenter = owner.mMenu;
                if (menuPresenter != null) {
                    ActionListener2 actionListener = menuPresenter.callback;
                    if (actionListener != null) {
                        actionListener.onMenuModeChange(menuPresenter);
                    }
                }
                // The popup is shown only while the menu view is attached to a window (non-null
                // window token); if it is already showing it is just recorded, and it is shown
                // only when it has an anchor view.
                View view = (View) owner.mMenuView;
                if (view != null && view.getWindowToken() != null) {
                    if (imageTransition.isShowing()) {
                        owner.mOverflowPopup = imageTransition;
                    } else if (imageTransition.anchorView != null) {
                        imageTransition.show(0, 0, false, false);
                        owner.mOverflowPopup = imageTransition;
                    }
                }
                // Cleared on every path, including when nothing was shown, so a later open request
                // can post a new runnable.
                owner.mPostedOpenRunnable = null;
                return;
            // Detaches the lifecycle listener in target from the application in arg.
            case 1:
                ((Application) this.arg).unregisterActivityLifecycleCallbacks((ActivityLifecycleListener) this.target);
                return;
            case 2:
                // Exceptions from loading are dropped, so a failed load leaves no trace; mode 3
                // does the same with the store activity as the context.
                try {
                    ((AdBean) this.arg).load((Context) this.target);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 3:
                try {
                    ((AdBean) this.arg).load((wallpaper3dStoreMain) this.target);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 4:
                File file = (File) this.arg;
                AppRecommendActivity appRecommendActivity = (AppRecommendActivity) ((LockTag) this.target).target;
                // Nothing is shown if the activity is finishing or the file is null or missing;
                // otherwise the name picks the viewer: .png goes to the image view, .gif to the
                // web view and any other name, even one with no extension, to the video view.
                if (!appRecommendActivity.isFinishing() && file != null && file.exists()) {
                    String name = file.getName();
                    if (name.endsWith(".png")) {
                        appRecommendActivity.previewView.setImageView(file);
                        return;
                    } else if (name.endsWith(".gif")) {
                        appRecommendActivity.previewView.setWebView(file);
                        return;
                    } else {
                        appRecommendActivity.previewView.setVideoView(file);
                        return;
                    }
                }
                return;
            case 5:
                RendererCallback rendererCallback = (RendererCallback) this.arg;
                Typeface typeface = (Typeface) this.target;
                BooleanCompare booleanCompare = (BooleanCompare) rendererCallback.target;
                // The typeface is applied only when the renderer callback still holds a non-null
                // target.
                if (booleanCompare != null) {
                    booleanCompare.setTypeface(typeface);
                    return;
                }
                return;
            // Passes the bundle in arg to the callback's onUnminimized.
            case 6:
                ((CallbackBinderStub) this.target).callback.onUnminimized((Bundle) this.arg);
                return;
            case 7:
                ResourceHolder resourceHolder = (ResourceHolder) this.arg;
                resourceHolder.tracker.check();
                // Locks are taken in a fixed order, the holder's lock first and then the chained
                // lock, and release runs while both are still held.
                synchronized (resourceHolder.lock) {
                    synchronized ((ChainedLock) this.target) {
                        ChainedLock chainedLock = (ChainedLock) this.target;
                        // The payload is dispatched only if this holder is still registered under
                        // the default settings key; any throwable from dispatch is rethrown
                        // wrapped in WrappedException.
                        if (chainedLock.listeners.entries.contains(new ConnectionKey((ResourceHolder) this.arg, Defaults4.DEFAULT_SETTINGS))) {
                            try {
                                ((ResourceHolder) this.arg).dispatch(chainedLock.payload, 5);
                            } catch (Throwable throwable) {
                                throw new WrappedException(throwable);
                            }
                        }
                        ((ChainedLock) this.target).release();
                    }
                }
                return;
            case 8:
                // u(true) is called on the activity only when the status equals 2; any other
                // status does nothing, and mode 18 applies the same check to a BitmapPool2.
                if (((ResponseStatus) this.arg).status == 2) {
                    ((WallpaperPickerActivity) this.target).u(true);
                    return;
                }
                return;
            case 9:
                VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) this.arg;
                ContentResolver contentResolver;
                Cursor videoCursor;
                Uri videoUri;
                try {
                    // A failure before the query ends the task silently, with no result handed to
                    // the UI.
                    videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Objects.toString(videoUri);
                    contentResolver = videoSelectorActivity.getContentResolver();
                    videoCursor = null;
                } catch (Exception unused) {
                    return;
                }
                try {
                    // Rows come back sorted by date_added ascending; a failed query leaves the
                    // cursor null and an empty list is still delivered.
                    videoCursor = contentResolver.query(videoUri, new String[]{"_data", "title", "date_added", "_id", "duration"}, null, null, "date_added");
                } catch (Exception unused) {
                }
                try {
                    ArrayList videos = new ArrayList();
                    if (videoCursor != null) {
                        while (videoCursor.moveToNext()) {
                            String path = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                            if (!TextUtils.isEmpty(path)) {
                                // The extension is the text after the last dot, compared
                                // case-sensitively, so a path ending in .MP4 is skipped, and a
                                // path with no dot yields the whole path, which matches none of
                                // the listed types.
                                String extension = path.substring(path.lastIndexOf(".") + 1);
                                if (!extension.equals("mp4") && !extension.equals("mkv") && !extension.equals("avi") && !extension.equals("dat") && !extension.equals("asf") && !extension.equals("mov") && !extension.equals("flv") && !extension.equals("f4v") && !extension.equals("rmvb") && !extension.equals("ts") && !extension.equals("vob") && !extension.equals("webm")) {
                                    extension.equals("wmv");
                                }
                                // Only rows whose extension is one of these thirteen video types
                                // become Image entries, each with a content URI built from the row
                                // id.
                                if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("webm") || extension.equals("avi") || extension.equals("dat") || extension.equals("asf") || extension.equals("mov") || extension.equals("flv") || extension.equals("f4v") || extension.equals("rmvb") || extension.equals("ts") || extension.equals("vob") || extension.equals("wmv")) {
                                    String title = videoCursor.getString(videoCursor.getColumnIndex("title"));
                                    long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex("date_added"));
                                    long duration = videoCursor.getLong(videoCursor.getColumnIndex("duration"));
                                    long id = videoCursor.getLong(videoCursor.getColumnIndex("_id"));
                                    videos.add(new Image(path, dateAdded, title, duration, ContentUris.withAppendedId(videoUri, id)));
                                }
                            }
                        }
                        videoCursor.close();
                    }
                    // Reversing the ascending query order puts the newest videos first.
                    Collections.reverse(videos);
                    SelectorState selectorState = (SelectorState) this.target;
                    // The filtered list is stored on the selector activity before DispatchRunnable
                    // mode 18 is posted to the UI thread, so that runnable sees the new list; an
                    // exception anywhere in this block drops the result silently.
                    ArrayList images = BooleanCompare.filterImages(videoSelectorActivity, videos, true);
                    VideoSelectorActivity selectorActivity = (VideoSelectorActivity) selectorState.activity;
                    selectorActivity.images = images;
                    selectorActivity.runOnUiThread(new DispatchRunnable(18, selectorState));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 10:
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.arg;
                ContentResolver imageResolver = imageSelectorActivity.getContentResolver();
                Cursor imageCursor = null;
                try {
                    // Only GIF images are selected, through the mime_type filter, again oldest
                    // first.
                    imageCursor = imageResolver.query(imageUri, new String[]{"_data", "_display_name", "date_added", "_id"}, "mime_type = ?", new String[]{"image/gif"}, "date_added");
                } catch (Exception unused) {
                }
                ArrayList gifs = new ArrayList();
                if (imageCursor != null) {
                    while (imageCursor.moveToNext()) {
                        // A row that fails to read is printed and skipped, so the remaining rows
                        // are still collected.
                        try {
                            String imagePath = imageCursor.getString(imageCursor.getColumnIndex("_data"));
                            String imageName = imageCursor.getString(imageCursor.getColumnIndex("_display_name"));
                            long imageDate = imageCursor.getLong(imageCursor.getColumnIndex("date_added"));
                            long imageId = imageCursor.getLong(imageCursor.getColumnIndex("_id"));
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                            // No duration column is queried for images, so each entry gets a fixed
                            // duration of 1.
                            gifs.add(new Image(imagePath, imageDate, imageName, 1L, contentUri));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    imageCursor.close();
                }
                // Reversed to newest first; the filtered list is delivered to the ResultCallback3
                // in target on the thread running this task.
                Collections.reverse(gifs);
                ((ResultCallback3) this.target).deliver(BooleanCompare.filterImages(imageSelectorActivity, gifs, false));
                return;
            case 11:
                Dispatcher dispatcher = (Dispatcher) this.target;
                ExecutionState executionState = dispatcher.executionState;
                // Counts tasks run during this call.
                int i = 0;
                // Runs queued tasks; after 16 in a row it yields by re-dispatching itself.
                do {
                    // A throwable from one task is passed to IconUtils.handleCoroutineException
                    // instead of ending the loop, so later tasks still run.
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable throwable) {
                        IconUtils.handleCoroutineException(ErrorLog.instance, throwable);
                    }
                    // When the queue is empty the task returns without rescheduling.
                    Runnable runnable = dispatcher.pollTask();
                    if (runnable == null) {
                        return;
                    }
                    this.arg = runnable;
                } while (++i < 16 || !RangeHelpers.claimDrain(executionState, dispatcher));
                RangeHelpers.scheduleDrain(executionState, dispatcher, this);
                return;
            case 12:
                // Removing the runnable in data from the handler in target stops it firing after
                // this result arrives.
                DispatchRunnable2 pendingTask = (DispatchRunnable2) this.target;
                ((Handler) pendingTask.target).removeCallbacks((Runnable) pendingTask.data);
                MainActivity mainActivity = (MainActivity) pendingTask.owner;
                // 8 is View.GONE, hiding the loading layout before the parallax list in arg is
                // shown.
                mainActivity.loadingLayout.setVisibility(8);
                mainActivity.showParallax((ArrayList) this.arg, true);
                // The follow-up task runs on the main looper 1500 ms later and receives this task.
                new Handler(Looper.getMainLooper()).postDelayed(new AddStickersRunnable(29, this), 1500L);
                return;
            case 13:
                // Same cancel-and-hide steps as mode 12, but for a single bitmap.
                DispatchRunnable2 bitmapTask = (DispatchRunnable2) this.target;
                ((Handler) bitmapTask.target).removeCallbacks((Runnable) bitmapTask.data);
                MainActivity wallpaperActivity = (MainActivity) bitmapTask.owner;
                wallpaperActivity.loadingLayout.setVisibility(8);
                Bitmap bitmap = (Bitmap) this.arg;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(wallpaperActivity.getResources(), bitmap);
                wallpaperActivity.canvasLayout.setBackground(bitmapDrawable);
                // The bitmap is kept in both fields and then saved off the UI thread by a mode 14
                // task, built with the (mode, target, arg) constructor so target is the activity
                // and arg the bitmap.
                wallpaperActivity.bitmap = bitmap;
                wallpaperActivity.previewBitmap = bitmap;
                ThreadPoolUtils.executeTask(new CallbackTask(14, wallpaperActivity, bitmap));
                return;
            case 14:
                MainActivity cacheActivity = (MainActivity) this.target;
                try {
                    // The folder name has one-second resolution, so two saves in the same second
                    // share a folder; an existing folder is deleted first so mkdirs can create it
                    // fresh, and mkdirs returning false ends the task after logging.
                    String folderName = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + "_wallpaper";
                    String folderPath = cacheActivity.getApplicationContext().getExternalFilesDir(null) + "/geometry_cache/" + folderName;
                    File cacheDir = new File(folderPath);
                    if (cacheDir.exists()) {
                        MainActivity.deleteRecursively(cacheDir);
                    }
                    if (!cacheDir.mkdirs()) {
                        Log.e("MainActivity", "Failed to create parallax cache directory: ".concat(folderPath));
                        return;
                    }
                    File layerFile = new File(cacheDir, "layer_0.png");
                    // The try-with-resources closes the stream even if compress throws; PNG is
                    // lossless, so the quality value 100 does not change the output.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(layerFile)) {
                        ((Bitmap) this.arg).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    layerFile.getAbsolutePath();
                    // fileDate changes only after the layer file is written, so any exception
                    // before this leaves the previous value and is just logged.
                    AbstractBase.fileDate = folderName;
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "保存服务器壁纸为视差层失败", e);
                    return;
                }
            case 15:
                ServerWallpaper serverWallpaper = (ServerWallpaper) this.arg;
                MainActivity downloadActivity = (MainActivity) this.target;
                try {
                    // RendererCallback mode 2 wraps this task to receive download events; an
                    // exception thrown while starting the download is logged and reported on the
                    // UI thread through PostTask2 mode 17 carrying the exception.
                    Downloader.download(downloadActivity.serverCache, serverWallpaper.getDownloadUrl(), serverWallpaper.getWallpaperName(), new RendererCallback(2, this));
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "下载异常", e);
                    downloadActivity.runOnUiThread(new PostTask2(17, this, e, false));
                    return;
                }
            case 16:
                Context context = (Context) this.arg;
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when arg is not an activity
                // context; a failure to start the chooser is only printed.
                try {
                    context.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", (ComponentName) this.target).addFlags(268435456));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The setWallpaper broadcast is sent even when the activity start failed, and
                // setPackage limits it to receivers in this app.
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("setWallpaper");
                context.sendBroadcast(intent);
                return;
            // Hands target to the consumer in arg.
            case 17:
                ((ResultConsumer) this.arg).accept(this.target);
                return;
            case 18:
                if (((BitmapPool2) this.arg).status == 2) {
                    ((WallpaperPickerActivity) this.target).u(true);
                    return;
                }
                return;
            // Completes the continuation in target with the Result in arg.
            case 19:
                ((Continuation) this.target).complete((Result) this.arg);
                return;
            case 20:
                // Re-posts itself for the next animation frame while the data source exists and
                // reports ready, so the check repeats each frame and stops once it is null or not
                // ready.
                DataSource2 dataSource = ((SwipeDismissBehavior) this.target).a;
                if (dataSource == null || !dataSource.isReady()) {
                    return;
                }
                View targetView = (View) this.arg;
                WeakHashMap viewCache = ViewCompatCache.cache;
                targetView.postOnAnimation(this);
                return;
            case 21:
                Future futureTask = (FutureTask2) this.arg;
                // Bridges a finished future to a coroutine: a cancelled future cancels the
                // continuation with no cause, otherwise its result resumes it.
                boolean isCancelled = futureTask.isCancelled();
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                if (isCancelled) {
                    continuation.cancel(null);
                    return;
                }
                try {
                    continuation.resumeWith(FutureResults.getResult(futureTask));
                    return;
                } catch (ExecutionException e) {
                    // The ExecutionException wrapper is dropped so the coroutine fails with the
                    // task's own cause; a missing cause is reported through Assertions and thrown
                    // as IllegalState.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        continuation.resumeWith(new FailureResult(cause));
                        return;
                    }
                    IllegalState illegalState = new IllegalState();
                    Assertions.reportError(illegalState, Assertions.class.getName());
                    throw illegalState;
                }
            // Reached by any mode outside 0 to 21; the view c is made visible (0 is View.VISIBLE)
            // only if the activity's h is still the holder in arg, so a task for a replaced holder
            // does nothing.
            default:
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.target;
                ItemHolder itemHolder = wallpaperCropActivity.h;
                if (itemHolder == ((ItemHolder) this.arg)) {
                    wallpaperCropActivity.c.setVisibility(0);
                    return;
                }
                return;
        }
    }

    /**
     * Arg comes before target here, the reverse of the three-argument constructor; the flag is not
     * stored.
     */
    public CallbackTask(int mode, Object arg, Object target, boolean flag) {
        this.mode = mode;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Used by mode 13 to create its mode 14 task, with target first and arg second.
     */
    public CallbackTask(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Creates a mode 13 task; the file argument is not stored.
     */
    public CallbackTask(DispatchRunnable2 dispatchRunnable2, Bitmap bitmap, File file) {
        this.mode = 13;
        this.target = dispatchRunnable2;
        this.arg = bitmap;
    }
}
