/*
 * Runs one of several background jobs as a Kotlin suspend lambda, with kind selecting the job and
 * target and argument supplying its inputs: a clock resource lookup, bitmap decoding from a
 * content Uri or a file, deleting a saved icon config, rendering a shortcut icon, listing active
 * media sessions, an identity check between two r95 values, scaling and applying a wallpaper,
 * reading cached weather, loading a widget file and writing a widget preview. invoke calls create
 * to build a fresh copy bound to the given continuation, then runs invokeSuspend on that copy with
 * Unit as the incoming result. No branch hands the continuation to another suspending call, so
 * each job runs to completion or throws inside that one invokeSuspend call. Throwables leave
 * unchanged through rethrow.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Looper;
import com.calvofen.launcher.notificationbadge.NotificationListener;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.calvofen.launcher.widget.custom.ComposeWidgetView;
import com.calvofen.launcher.widget.custom.ClockFreeStyleBean;
import com.welrovan.lib.theme.widget.model.WidgetEntry;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.ShortcutInfo;
import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.util.ThreadPoolUtils;
import com.midelor.util.Utilities;
import com.midelor.util.WallpaperUtils;
import com.weather.widget.WeatherData;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Job selector from 0 to 10, with any other value treated like 11 by create and invokeSuspend;
     * the casts in both methods depend on it matching what target and argument hold.
     */
    public final int kind;
    /**
     * Not final because kinds 2, 5, 7 and 9 get their target from create's receiver after
     * construction.
     */
    public Object target;
    public final Object argument;

    public BackgroundTaskContinuation(Object target, Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Leaves target null; create fills it with the receiver right after, for kinds 2, 5, 7 and 9.
     */
    public BackgroundTaskContinuation(Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Makes a new instance for continuation with the same kind, target and argument, recasting
     * them to the types that kind expects; kinds 2, 5, 7 and 9 take receiver as target instead. A
     * mismatched target or argument fails here with ClassCastException.
     */
    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        switch (kind) {
            case 0:
                return new BackgroundTaskContinuation((ComposeWidgetView) target, (ClockFreeStyleBean) argument, continuation, 0);
            case 1:
                return new BackgroundTaskContinuation((ImageWidgetDelegate) target, (Uri) argument, continuation, 1);
            case 2: {
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((File) argument, continuation, 2);
                task.target = receiver;
                return task;
            }
            case 3:
                return new BackgroundTaskContinuation((Context) target, (IconConfig) argument, continuation, 3);
            case 4:
                return new BackgroundTaskContinuation((IconsFragment) target, (ShortcutInfo) argument, continuation, 4);
            case 5: {
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((fd3) argument, continuation, 5);
                task.target = receiver;
                return task;
            }
            case 6:
                return new BackgroundTaskContinuation((MediaSessionManager) target, (MediaWidgetDelegate) argument, continuation, 6);
            case 7: {
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((r95) argument, continuation, 7);
                task.target = receiver;
                return task;
            }
            case 8:
                return new BackgroundTaskContinuation((ThemePreviewActivity) target, (String) argument, continuation, 8);
            case 9: {
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((WeatherWidgetDelegate) argument, continuation, 9);
                task.target = receiver;
                return task;
            }
            case 10:
                return new BackgroundTaskContinuation((WidgetFileLoader) target, (File) argument, continuation, 10);
            default:
                return new BackgroundTaskContinuation((WidgetPreviewLoader) target, (WidgetEntry) argument, continuation, 11);
        }
    }

    /**
     * Entry point used as a two-argument function: builds a fresh copy with create and runs it.
     * Kinds 3, 8 and the default drop the job's value and return Unit; kind 7 expects an r95
     * receiver and the rest a CoroutineScope, enforced by the cast.
     */
    @Override
    public final Object invoke(Object receiver, Object continuationArg) {
        switch (kind) {
            case 0: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                Continuation continuation = (Continuation) continuationArg;
                ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                Continuation continuation = (Continuation) continuationArg;
                ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
                throw null;
            }
            case 6: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((r95) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 8: {
                Continuation continuation = (Continuation) continuationArg;
                ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                Continuation continuation = (Continuation) continuationArg;
                return ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = (Continuation) continuationArg;
                ((BackgroundTaskContinuation) create((CoroutineScope) receiver, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }

    }

    /**
     * Runs the job for kind. Each branch first calls throwOnFailure so a failed incoming result is
     * thrown instead of running the job; kind 8 reads argument just before that check.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (kind) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    // Looks up the file named by the clock bean through the widget's own context
                    // and returns whatever getFileInResCompat gives.
                    ComposeWidgetView widget = (ComposeWidgetView) target;
                    Context hostContext = widget.getContext();
                    return widget.getFileInResCompat(hostContext, ((ClockFreeStyleBean) argument).getName());
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    // A null stream skips decoding and the job returns null; decodeStream also
                    // returns null for data it cannot decode.
                    InputStream inputStream = ((ImageWidgetDelegate) target).widgetView.getHostContext().getContentResolver().openInputStream((Uri) argument);
                    Object decoded = null;
                    if (inputStream != null) {
                        try {
                            decoded = BitmapFactory.decodeStream(inputStream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(inputStream, th);
                            }
                        }
                        inputStream.close();
                    }
                    return decoded;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    File file = (File) argument;
                    // A missing file gives null. Any Throwable from decodeFile is wrapped in
                    // Result.Failure and then mapped to null, so the job yields only a Bitmap or
                    // null.
                    if (file.exists()) {
                        Object decoded;
                        try {
                            decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } catch (Throwable th2) {
                            decoded = new Result.Failure(th2);
                        }
                        if (decoded instanceof Result.Failure) {
                            decoded = null;
                        }

                        return (Bitmap) decoded;
                    }
                    return null;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    File f = ((Context) target).getExternalFilesDir(null);
                    // stringPlus writes a null directory as the text null, so without external
                    // storage the folder checked is the relative path
                    // null/icon_studio/configs/<title>.
                    String path = Intrinsics.stringPlus(f != null ? f.getAbsolutePath() : null, "/icon_studio/configs");
                    IconConfig config = (IconConfig) argument;
                    String title = config.getTitle();

                    File file = new File(path, title);
                    // deleteRecursively removes the config folder and everything under it; a
                    // missing folder is skipped and the job returns Unit either way.
                    if (file.exists()) {
                        FilesKt.deleteRecursively(file);
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    // Needs an attached fragment, since requireContext and requireActivity throw
                    // otherwise, and a MainActivity host; it reads the current icon config, icon
                    // items and renderer from that activity's state and renders the shortcut's
                    // source drawable for its component.
                    Fragment fragmentIcons = (IconsFragment) target;
                    Context icons = fragmentIcons.requireContext();
                    FragmentActivity activity = fragmentIcons.requireActivity();
                    IconConfig validatedConfig = (IconConfig) ((MainActivity) activity).iconConfig.getValue();
                    FragmentActivity activity1 = fragmentIcons.requireActivity();
                    List iconItems = (List) ((MainActivity) activity1).iconItems.getValue();
                    FragmentActivity activity2 = fragmentIcons.requireActivity();
                    IconRenderer renderer = (IconRenderer) ((MainActivity) activity2).getIconRenderer().getValue();
                    ShortcutInfo shortcutInfo = (ShortcutInfo) argument;
                    Drawable drawable = shortcutInfo.sourceDrawable;

                    ComponentName componentName = shortcutInfo.componentName;

                    return renderer.render(icons, drawable, componentName, validatedConfig, iconItems);
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    throw null;

                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    // Lists sessions on behalf of the app's NotificationListener; the platform
                    // throws SecurityException unless that listener is enabled or the app holds
                    // the media control permission.
                    MediaSessionManager controllerLogAdapter = (MediaSessionManager) target;
                    Context nLSService = ((MediaWidgetDelegate) argument).widgetView.getHostContext();

                    ComponentName listenerComponent = new ComponentName(nLSService, NotificationListener.class);
                    return controllerLogAdapter.getActiveSessions(listenerComponent);
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    r95 current = (r95) target;
                    r95 other = (r95) argument;

                    // True only when argument is neither an f51 nor a js1 and is the very same
                    // object as target; equals is never consulted, and the result is boxed as
                    // Boolean.
                    return !(other instanceof f51) && !(other instanceof js1) && current == other;
                }
                case 8: {
                    String path = (String) argument;
                    ResultKt.throwOnFailure(result);

                    ThemePreviewActivity cropActivity = (ThemePreviewActivity) target;

                    // Does nothing unless both the activity's file root and the image file exist;
                    // the job returns Unit in every case.
                    if (cropActivity.getFileRoot().exists() && new File(path).exists()) {
                        Bitmap bitmap = null;
                        try {
                            // OutOfMemoryError and exceptions are swallowed, leaving bitmap null
                            // so no wallpaper is set.
                            bitmap = BitmapFactory.decodeFile(path);
                        } catch (OutOfMemoryError | Exception unused) {
                        }
                        if (bitmap != null) {
                            cropActivity.getResources();
                            Object cropActivity2 = cropActivity.getSystemService("window");

                            WindowManager windowManager = (WindowManager) cropActivity2;
                            Bitmap wallpaperBitmap = WallpaperUtils.wallpaperBitmap;
                            // 画面サイズに合わせて壁紙を拡大し中央に寄せる
                            Point point = new Point();
                            windowManager.getDefaultDisplay().getRealSize(point);
                            // Target area: height is the screen's longer side and width is at
                            // least twice the shorter side, e.g. a 1080x2400 screen gives width
                            // max(2160, 2400) = 2400, so 2400x2400.
                            int maxSide = Math.max(point.x, point.y);
                            float minSide = Math.min(point.x, point.y);
                            float targetWidth = (int) Math.max(minSide * 2.0F, maxSide);
                            PointF size = new PointF(targetWidth, maxSide);
                            float bitmapWidth = bitmap.getWidth();
                            float sizeX = size.x;
                            float halfX = sizeX / 2.0F;
                            float scale;
                            // An image no wider than half the target only has to cover half the
                            // width and the full height; otherwise it must cover both. E.g.
                            // 1000x2000 against 2400x2400: 1000 <= 1200, so scale = max(1200/1000,
                            // 2400/2000) = 1.2.
                            if (bitmapWidth <= halfX) {
                                scale = Math.max(halfX / bitmap.getWidth(), size.y / bitmap.getHeight());
                            } else {
                                scale = Math.max(sizeX / bitmap.getWidth(), size.y / bitmap.getHeight());
                            }
                            Matrix matrix = new Matrix();
                            matrix.setScale(scale, scale);
                            // Scaled size is truncated to whole pixels; the example gives
                            // 1200x2400.
                            int scaledWidth = (int) (bitmap.getWidth() * scale);
                            int scaledHeight = (int) (bitmap.getHeight() * scale);
                            float scaledWidthF = scaledWidth;
                            float currentX = size.x;
                            // Translation is half the excess: horizontal only when the scaled
                            // width exceeds the target width, vertical always, and negative when
                            // the scaled height falls short; the example gives (0, 0).
                            matrix.postTranslate(scaledWidthF <= currentX ? 0 : (int) ((scaledWidthF - currentX) / 2.0F),
                                    (int) ((scaledHeight - size.y) / 2.0F));
                            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // From here size holds the real output dimensions, which both the
                            // wallpaper runnable and the saved preferences receive.
                            size.x = createBitmap.getWidth();
                            size.y = createBitmap.getHeight();
                            WallpaperManager instance = WallpaperManager.getInstance(cropActivity.getApplicationContext());
                            DispatchRunnable7 dispatch = new DispatchRunnable7(instance, size, createBitmap, 14);
                            Pattern pattern = Utilities.trimPattern;
                            // On the main thread the runnable built from the wallpaper manager,
                            // size and bitmap goes to the thread pool; on any other thread it runs
                            // inline before this job continues.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                ThreadPoolUtils.executeTask(dispatch);
                            } else {
                                dispatch.run();
                            }



                            // The blurred copy is refreshed from the same scaled bitmap without
                            // waiting for a pooled runnable to finish.
                            BlurWallpaperProvider.getInstance(cropActivity).updateBlurredWallpaper(createBitmap);

                            // commit() stores the final width and height synchronously, blocking
                            // this job until the write completes.
                            cropActivity.getSharedPreferences("com.android.launcher3.WallpaperCropActivity", 0).edit().putInt("wallpaper_default.width", (int) size.x).putInt("wallpaper_default.height", (int) size.y).commit();
                        }
                    }
                    return Unit.INSTANCE;

                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    // Reads the cached weather JSON from weather_prefs; a missing entry returns
                    // null, and any parse Throwable is wrapped in Result.Failure and mapped to
                    // null.
                    SharedPreferences sharedPreferences = ((WeatherWidgetDelegate) argument).widgetView.getHostContext().getSharedPreferences("weather_prefs", 0);
                    String json = sharedPreferences.getString("last_weather_data_2", null);
                    if (json != null) {
                        Object parsed;
                        try {
                            // The anonymous TypeToken subclass carries WeatherData as the target
                            // type for Gson.
                            parsed = (WeatherData) new Gson().fromJson(json, new TypeToken<WeatherData>() {
                            });
                        } catch (Throwable th3) {
                            parsed = new Result.Failure(th3);
                        }
                        if (parsed instanceof Result.Failure) {
                            parsed = null;
                        }

                        return (WeatherData) parsed;
                    }
                    return null;
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    WidgetFileLoader fileLoader = (WidgetFileLoader) target;
                    File ioFile = (File) argument;

                    // The loader's result becomes the job's result unchanged.
                    return fileLoader.loadFile(ioFile);
                }
                default: {
                    ResultKt.throwOnFailure(result);

                    WidgetPreviewLoader widgetPreviewLoader = (WidgetPreviewLoader) target;
                    // Writes a preview for the widget entry through the loader's preview writer,
                    // passing the loader's host, the entry as converted by
                    // FileUtils3.fromWidgetEntry, a File with an empty path and a new
                    // SelectorState bound to the loader.
                    widgetPreviewLoader.previewWriter.write(widgetPreviewLoader.host, FileUtils3.fromWidgetEntry((WidgetEntry) argument), new File(""), new SelectorState(17, widgetPreviewLoader));
                    return Unit.INSTANCE;
                }
            }

        } catch (Throwable th4) {
            // Checked exceptions, including the one throwOnFailure raises, leave unwrapped through
            // the generic cast in rethrow.
            throw rethrow(th4);
        }
    }

    // 検査例外を宣言なしで再送出する
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
