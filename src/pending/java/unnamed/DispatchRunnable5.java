/*
 * Runs one of many unrelated deferred actions, picked by the integer type given at construction,
 * with the two Object payloads cast to whatever that branch expects. A caller must pair each type
 * with payloads of the matching classes, or the cast throws ClassCastException when run executes.
 * Several branches pass results on by posting other dispatch runnables to a main-looper Handler or
 * to an activity's UI thread. Others do blocking work inside run itself, such as content-provider
 * queries, bitmap decoding and file writes, so where the instance runs decides which thread that
 * work lands on.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.MineToolboxActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.lib.parallax.wallpaper.PreviewGLSurfaceView;
import com.midelor.sort.DrawerSortByFavoriteManager;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.FileUtils;
import com.midelor.util.WallpaperUtils;
import com.weather.widget.LiuDigtalClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlResponseInfo;

/**
 * A single Runnable that carries a branch selector and two untyped arguments, so one class can
 * stand in for many small callbacks.
 */
public final class DispatchRunnable5 implements Runnable {

    /**
     * Selects the switch branch; values 0 to 28 have their own cases and any other value falls to
     * the WebView start-up branch.
     */
    public final int type;
    /**
     * Payloads whose meaning depends on type; each branch casts first and second to its own
     * expected classes.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable5(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void run() {
        // Every case ends in return, so exactly one branch runs per call.
        switch (type) {
            case 0:
                IconDecorationStore store = (IconDecorationStore) first;
                ClickAction clickAction = (ClickAction) second;
                IconDecoratorLoader loader = store.loader;
                ArrayList decoratorNames = (ArrayList) loader.decoratorNames;
                ContentUriHelper uriHelper = (ContentUriHelper) loader.uriHelper;
                Object tmpTargetObj = null;
                // Without a provider authority nothing is queried and null is delivered
                if (uriHelper.authority != null) {
                    // The shared list is emptied before the query, so a failed or empty query
                    // still delivers an empty list rather than stale names.
                    decoratorNames.clear();
                    try {
                        // Only the first row's first column is read; parseNames turns that single
                        // string into the list of decorator names.
                        Cursor cursor = ((Context) loader.context).getContentResolver()
                                .query(uriHelper.buildUri("icon_decorator_name"), null, null, null, null);
                        try {
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                decoratorNames.addAll(IconDecoratorLoader.parseNames(cursor.getString(0)));
                            }
                        } finally {
                            // The cursor is closed in finally so it is released even when parsing
                            // throws; that exception is then swallowed by the outer catch.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The list is handed on even if the query threw, so the receiver sees either
                    // the parsed names or an empty list.
                    tmpTargetObj = decoratorNames;
                }
                // The result goes back to the main thread as a type-22 DispatchRunnable6, so the
                // query itself should run off the main thread.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable6(22, clickAction,
                        tmpTargetObj));
                return;

            case 1:
                LoadErrorListener holder = (LoadErrorListener) first;
                Exception exception = (Exception) second;
                holder.onError(exception);
                return;
            case 2:
                IconPackManager manager = (IconPackManager) first;
                ListCallback callback = (ListCallback) second;
                Handler handler = manager.mainHandler;

                // Three outcomes, each reported through the main handler or parseData: content is
                // parsed, empty content posts a type-24 ActionRunnable2, and any exception is
                // logged and posted as a type-26 DispatchRunnable6 carrying the exception.
                try {
                    String xmlContent = manager.readDefaultData();
                    if (!TextUtils.isEmpty(xmlContent)) {
                        manager.parseData(xmlContent, callback);
                    } else {

                        handler.post(new ActionRunnable2(24, callback));
                    }
                } catch (Exception e) {
                    Log.e("IconPackManager", "Error loading default data", e);
                    handler.post(new DispatchRunnable6(26, callback, e));
                }
                return;
            case 3:
                IconPackView iv = (IconPackView) first;
                ArrayList tempThemeDataList = (ArrayList) second;
                // The existing list is refilled in place instead of replaced, so anything already
                // holding it sees the new items; a null list means nothing is updated.
                if (iv.themeDataList != null) {
                    iv.themeDataList.clear();
                    iv.themeDataList.addAll(tempThemeDataList);
                    // The adapter is given the refreshed list together with the currently applied
                    // package, so it can mark which theme is in use.
                    if (iv.adapter != null) {
                        iv.adapter.setThemeDataList(iv.themeDataList);
                        iv.adapter.setApplyThemePkg(iv.applyPackage);
                    }
                }
                return;
            case 4:
                Runnable runnable = (Runnable) first;
                CountDownLatch latch = (CountDownLatch) second;
                // ironSource SDK internal (ad machinery, not rebuilt)
                IronSourceHelper.sdkInternal(runnable, latch);
                return;
            case 5:
                String executorName = (String) first;
                CronetTask runnable1 = (CronetTask) second;
                // Runs the callback inside a named trace section; the section is closed on both
                // the normal and the throwing path.
                Tracer.beginSection("JavaUploadDataSinkBase#executeOnExecutor " + executorName + " running callback");
                try {
                    runnable1.run();
                } catch (Throwable t) {
                    // If closing the section also fails, that error is attached to the original
                    // throwable as suppressed, so the callback's own failure is still what
                    // propagates.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                Trace.endSection();
                return;
            case 6:
                RequestHolder requestHolder = (RequestHolder) first;
                CheckedTask runnable2 = (CheckedTask) second;
                try {
                    runnable2.run();
                } catch (Throwable t2) {

                    // A throwing user callback moves the request into the user-error state first,
                    // then fails it with the throwable wrapped in UserCallbackException.
                    requestHolder.runTransition(new RequestStateTask(requestHolder, 1), "enterUserErrorState");


                    requestHolder.fail(new UserCallbackException("Exception received from UrlRequest.Callback", t2));
                }
                return;
            case 7:
                RequestHolder requestHolder3 = (RequestHolder) first;
                ReadRequest runnable4 = (ReadRequest) second;
                // The read is not performed directly; it is wrapped in a type-1 CronetTask and run
                // through runTransition under the name "read".
                requestHolder3.runTransition(new CronetTask(requestHolder3, runnable4, 1),
                        "read");
                return;
            case 8:
                String executorName7 = (String) first;
                Runnable runnable7 = (Runnable) second;
                // Same tracing pattern as case 5, with a different section label.
                Tracer.beginSection("Cronet JavaUrlRequest#executeOnExecutor "
                        + executorName7 + " running callback");
                try {
                    runnable7.run();
                } catch (Throwable t) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                Trace.endSection();
                return;
            case 9:
                OnResponseReceivedRunnable task = (OnResponseReceivedRunnable) first;
                UrlResponseInfo info = (UrlResponseInfo) second;
                RequestHolder request = task.request;
                try {
                    // An exception from onSucceeded is reported through onCallbackError instead of
                    // escaping, so the cleanup below always runs.
                    task.callback.onSucceeded(request, info);
                } catch (Exception t3) {

                    RequestHolder.onCallbackError(request, "onSucceded", t3);
                }
                // After the callback, finishCallback runs and the request's pending-callback
                // counter drops by one, keeping that count matched with the callback just
                // delivered.
                task.finishCallback();
                request.callbackTracker.pendingCallbacks.decrementAndGet();
                return;
            case 10:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) first;
                JobParameters jobParameters = (JobParameters) second;
                // The false argument tells the job scheduler the job is done and does not need
                // rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 11:
                Launcher launcher0 = (Launcher) first;

                ComponentName component = (ComponentName) second;
                boolean unused = Launcher.ALL_APPS_PULL_UP;
                DrawerSortByFavoriteManager drawerSortByFavoriteManager = DrawerSortByFavoriteManager.getInstance(launcher0.getApplicationContext());
                drawerSortByFavoriteManager.getClass();
                // The favorite-sort manager and the component are handed to a type-23
                // SwitchRunnable, which is run through AsynHttpRequest.executeRunnable instead of
                // inline.
                AsynHttpRequest.executeRunnable(new SwitchRunnable(23, drawerSortByFavoriteManager, component), null);
                return;

            case 12:
                Launcher launcher1 = (Launcher) first;

                Integer color = (Integer) second;
                boolean unused2 = Launcher.ALL_APPS_PULL_UP;
                launcher1.refreshWorkspaceTextColor(color);
                return;
            case 13:
                LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) first;
                AdInfo adInfo = (AdInfo) second;
                // ironSource SDK internal (ad machinery, not rebuilt)
                IronSourceHelper.sdkInternal(levelPlayNativeAd, adInfo);
                return;
            case 14:
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) first;
                WallpaperColorsInfo[] wallpaperColors = (WallpaperColorsInfo[]) second;
                LiuDigtalClock.applyWallpaperColors(liuDigtalClock, wallpaperColors);
                return;
            case 15:
                ClockColorObserver observer1 = (ClockColorObserver) first;
                WallpaperColorsInfo[] g = (WallpaperColorsInfo[]) second;
                LiuDigtalClock clock = observer1.clock;
                // The single-element array acts as an out-parameter: the cached colors for this
                // clock's wallpaper key are written into slot 0 for the caller to read.
                g[0] = WallpaperColorsCache.getInstance().lookup(LiuDigtalClock.getWallpaperKey(clock));
                return;
            case 16:
                MainActivity mainActivity = (MainActivity) first;
                ArrayList<Sticker> appliedStickers = (ArrayList<Sticker>) second;

                // With no applied stickers the activity restores its saved stickers; otherwise
                // each sticker preview is loaded one at a time.
                if (appliedStickers.isEmpty()) {

                    mainActivity.restoreStickers();
                } else {

                    int total = appliedStickers.size();

                    // The three counters and total are shared by every StickerLoadCallback, so the
                    // callbacks can tell, for example with 3 stickers, when loaded plus failed
                    // reaches 3.
                    AtomicInteger loadedCount = new AtomicInteger(0);

                    AtomicInteger failedCount = new AtomicInteger(0);

                    AtomicInteger callbackCounter = new AtomicInteger(0);
                    for (Sticker sticker : appliedStickers) {
                        String preview = sticker.getPreview();
                        StickerAdapter.loadStickerAsync(
                                mainActivity,
                                preview,
                                new StickerLoadCallback(mainActivity, loadedCount, failedCount, total, preview, callbackCounter)
                        );
                    }
                }
                return;
            case 17:
                Context context = (Context) first;
                String baseName = (String) second;
                int i = com.iconlib.edit.studio.MainActivity.selectedIndex;

                Toast.makeText(context, "已创建 " + baseName, Toast.LENGTH_SHORT).show();
                return;
            case 18:
                MainActivity activity = (MainActivity) first;
                BitmapCreator creator = (BitmapCreator) second;
                // The creator's string form is saved with commit, which writes synchronously,
                // before any bitmap is built.
                SharedPreferences prefs = activity.getSharedPreferences("Current_Bitmapcreator", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("bitmap_creator", creator.toString());
                editor.commit();
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = IconUtils.getScreenHeight(activity);
                // The full-screen bitmap is rendered first with the creator's current flags; its
                // height comes from IconUtils.getScreenHeight, not from the display metrics.
                activity.bitmap = creator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight), activity.colors, activity.randomMap, activity);
                activity.backgroundDrawable = new BitmapDrawable(activity.bitmap);
                // The preview is rendered with stickers shown and parallax forced off, and both
                // flags are put back afterwards so the creator keeps its original settings.
                creator.showSticker = true;
                boolean hasParallex = creator.hasParallax;
                if (hasParallex) {
                    creator.hasParallax = false;
                }
                activity.previewBitmap = creator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight), activity.colors, activity.randomMap, activity);
                creator.showSticker = false;
                if (hasParallex) {
                    creator.hasParallax = true;
                }

                // The finished bitmaps are handed to the UI thread as a type-9 TaskRunnable,
                // because the rendering above may run off that thread.
                activity.runOnUiThread(new TaskRunnable(9, activity, creator));
                return;
            case 19:
                com.iconlib.edit.studio.MainActivity activity2 = (com.iconlib.edit.studio.MainActivity) first;
                Bitmap banBitmap = (Bitmap) second;
                activity2.getBinding().previewImage.setImageBitmap(banBitmap);
                return;
            case 20:

                String path = (String) first;
                MineToolboxActivity THIS = (MineToolboxActivity) second;
                int sourceType = MineToolboxActivity.defaultIndex;
                Bitmap bitmap = null;
                try {
                    // Decoding failures, including OutOfMemoryError, leave bitmap null and the
                    // branch stops without saving anything.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError | Exception ex) {

                }
                if (bitmap == null) {
                    return;
                }
                THIS.getResources();
                WindowManager windowManager = (WindowManager) THIS.getSystemService(Context.WINDOW_SERVICE);
                PointF p = ThemeFiles.getScreenSize(windowManager);
                // The decoded image is scaled to the screen size, then the wallpaper and that size
                // are saved.
                bitmap = ThemeFiles.scaleToSize(bitmap, p);

                ThemeFiles.saveWallpaper(THIS, bitmap, p);
                ThemeFiles.saveScreenSize(THIS, p);
                // The bitmap is recycled once both saves finish, so it must not be used after this
                // point.
                bitmap.recycle();
                return;
            case 21:
                PreviewGLSurfaceView view = (PreviewGLSurfaceView) first;
                MotionEvent event = (MotionEvent) second;
                int[] location = view.viewLocation;
                ParallaxRenderer render = view.renderer;
                if (render != null) {
                    // The view's on-screen position is written into its reused location array, and
                    // the event is recycled only when a renderer exists.
                    view.getLocationOnScreen(location);
                    for (ParallaxLayer layer : (ArrayList<ParallaxLayer>) render.layers) {
                        layer.getClass();
                    }
                    event.recycle();
                }
                return;
            case 22:
                View view2 = (View) first;
                Drawable drawable = (Drawable) second;
                // Which slot gets the drawable depends on the view's class: image for an
                // ImageView, top compound drawable for a TextView, and background for anything
                // else.
                if (view2 instanceof ImageView) {
                    ((ImageView) view2).setImageDrawable(drawable);
                } else if (view2 instanceof TextView) {

                    TextView textView = (TextView) view2;

                    // Index 1 of the compound drawables is the top slot; left, right and bottom
                    // are passed back unchanged so only the top one changes.
                    textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], drawable, textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
                } else {
                    view2.setBackgroundDrawable(drawable);
                }
                return;
            case 23:
                PerspectiveHelper perspective = (PerspectiveHelper) first;
                Point point = (Point) second;
                perspective.update(point);
                return;
            case 24:
                ThemeInstalledView themeInstalledView = (ThemeInstalledView) first;
                String themePkg = (String) second;
                ThemeInstalledView.applyWallpaperFromFile(themeInstalledView, themePkg);
                return;
            case 25:
                ThemeInstalledView themeView = (ThemeInstalledView) first;
                ArrayList themeData = (ArrayList) second;
                themeView.mThemeDataList.clear();
                // The list is rebuilt with the internal themes first and the supplied themes after
                // them, then the list view is refreshed.
                themeView.mThemeDataList.addAll(themeView.mInternalThemeDataList);
                themeView.mThemeDataList.addAll(themeData);
                themeView.updateListView();
                return;
            case 26:
                Runnable runnable5 = (Runnable) first;
                CompletionTracker tracker = (CompletionTracker) second;
                try {
                    // The finally block makes sure the tracker hears about completion even when
                    // the task throws.
                    runnable5.run();
                } finally {
                    tracker.onTaskDone();
                }
                return;
            case 27:
                ViewTagHelper tagHelper = (ViewTagHelper) first;
                View[] targets = (View[]) second;
                // A key of -1 switches its step off; when enabled, every target view gets the
                // current System.nanoTime value or has that tag cleared.
                if (tagHelper.timestampTagKey != -1) {
                    for (View view1 : targets) {
                        view1.setTag(tagHelper.timestampTagKey, System.nanoTime());
                    }
                }
                if (tagHelper.clearTagKey != -1) {

                    for (View view1 : targets) {
                        view1.setTag(tagHelper.clearTagKey, null);
                    }
                }
                return;
            case 28:
                Context context1 = (Context) first;
                InputStream inputStream = (InputStream) second;
                Bitmap cachedWallpaper = WallpaperUtils.wallpaperBitmap;

                FileOutputStream outStream = null;
                try {
                    // The cache file lives in the app-private "image" directory under the fixed
                    // name wallpaper_cache.
                    File imgDir = new ContextWrapper(context1).getDir("image", Context.MODE_PRIVATE);
                    File cacheFile = new File(imgDir, "wallpaper_cache");
                    copy:
                    {
                        try {
                            // If the directory is missing and cannot be created, the branch
                            // returns early; finally still runs, but the stream is not rewound.
                            if (!imgDir.exists() && !imgDir.mkdirs()) {
                                Log.e("com.midelor.util.WallpaperUtils", "创建缓存目录失败：" + imgDir.getAbsolutePath());
                                return;
                            }
                            // An existing cache file is deleted and then recreated, so the copy
                            // always starts from an empty file.
                            if (cacheFile.exists()) {
                                String cachePath = FileUtils.cachePath;
                                try {
                                    cacheFile.delete();
                                } catch (Throwable ignored) {
                                }
                            }
                            cacheFile.createNewFile();
                        } catch (IOException e) {
                            Log.e("com.midelor.util.WallpaperUtils", "保存壁纸缓存失败", e);
                            // Breaking out of the labeled block skips the copy but still reaches
                            // the rewind below.
                            break copy;
                        }
                        try {
                            outStream = new FileOutputStream(cacheFile);
                        } catch (Exception e) {
                            break copy;
                        }
                        try {
                            // The stream is copied in 4096-byte chunks until read returns -1; if a
                            // write fails, the partly written file is deleted.
                            byte[] chunk = new byte[4096];
                            int r;
                            while ((r = inputStream.read(chunk)) != -1) {
                                outStream.write(chunk, 0, r);
                            }
                            outStream.flush();
                            cacheFile.getAbsolutePath();
                        } catch (Exception e2) {
                            Log.e("com.midelor.util.WallpaperUtils", "保存壁纸缓存失败", e2);
                            cacheFile.delete();
                        }
                    }
                    // Rewind the source so it can still be read after caching
                    inputStream.reset();
                } catch (Throwable ignored) {
                } finally {
                    try {
                        // The output stream is closed here rather than in the copy block, so it is
                        // released on every path that opened it.
                        if (outStream != null) outStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return;
            default:
                // Any type value not matched above is treated as a WebView start-up callback and
                // reports success with the given result.
                WebViewCompat.WebViewStartUpCallback callback1 = (WebViewCompat.WebViewStartUpCallback) first;
                WebViewStartUpResult result1 = (WebViewStartUpResult) second;
                callback1.onSuccess(result1);
        }
    }
}
