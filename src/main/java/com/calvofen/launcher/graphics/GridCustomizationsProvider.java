/*
 * Serves the launcher's icon and color customization settings to other apps through a
 * ContentProvider, and builds live previews on request. update matches the URI path against the
 * KEY_ constants and writes the value into launcher, default or PrefHelper preferences; some paths
 * also reset the icon cache and set Launcher.mNeedRestart. query reads several of those stores
 * back as one-row cursors. call with get_preview creates a PreviewSurfaceRenderer, stores its
 * observer in mActivePreviews keyed by the host token, and returns a callback Message. The preview
 * is torn down through destroyObserver when that callback's Messenger gets a message or the host
 * dies, and both paths share the provider lock that guards mActivePreviews.
 */
package com.calvofen.launcher.graphics;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.util.Executors;
import com.midelor.IconCache;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;

import android.util.ArrayMap;
import androidx.preference.PreferenceManager;

/**
 * Provider that exposes icon and color customization settings and generates previews.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GridCustomizationsProvider extends ContentProvider {

    /**
     * Log tag used when preview creation fails in call.
     */
    private static final String TAG = "GridCustom_Provider";

    /**
     * Method for requesting a preview.
     *
     * @return Bundle containing the surface package (on R and above) and a callback message
     * that tears the preview down when handled.
     */
    private static final String METHOD_GET_PREVIEW = "get_preview";

    /**
     * Paths handled by query and update.
     */
    public static final String KEY_ICON_SHAPE = "/icon_shape_name";
    public static final String KEY_ICON_MASK = "/icon_mask_name";
    public static final String KEY_ICON_STROKE = "/icon_stroke_name";
    public static final String KEY_ICON_BACK = "/icon_back_name";
    public static final String KEY_ICON_DECORATOR = "/icon_decorator_name";
    public static final String KEY_ICON_DECORATOR_PREVIEW = "/icon_decorator_name_preview";
    public static final String KEY_ICON_THEMED = "/icon_themed";
    public static final String KEY_SET_ICON_THEMED = "/set_icon_themed";
    public static final String KEY_GET_ICON_THEMED = "/get_icon_themed";
    public static final String KEY_ICON_THEMED_PREVIEW = "/icon_themed_preview";

    public static final String KEY_ICON_SHAPE_PREVIEW = "/icon_shape_name_preview";
    public static final String KEY_ICON_STROKE_PREVIEW = "/icon_stroke_name_preview";
    public static final String KEY_ICON_BACK_PREVIEW = "/icon_back_name_preview";

    public static final String KEY_COLORS = "/color_cfg";
    public static final String KEY_COLORS_PREVIEW = "/color_cfg_preview";

    /**
     * Maps each preview host's binder token to its current observer, so a host has at most one
     * live preview. It is read and written only inside code synchronized on this provider.
     */
    private final ArrayMap<IBinder, PreviewLifecycleObserver> mActivePreviews = new ArrayMap<>(0);

    /**
     * Nothing is prepared here; each operation resolves its preferences and app state through
     * getContext() when it is called.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }

    /**
     * Rows cannot be inserted; null tells the caller that no row URI was created.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Nothing can be deleted, so the removed-row count is 0.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * One fixed directory MIME type is reported for every URI, whatever its path.
     */
    @Override
    public final String getType(Uri uri) {
        return "vnd.android.cursor.dir/launcher_grid";
    }

    /**
     * Dispatches on the URI path alone; selection and selectionArgs are ignored. The result is 1
     * when the path matches a handled key and 0 otherwise, so an unknown path such as /foo reaches
     * default and yields 0.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        boolean ret;
        switch (uri.getPath()) {
            // Accepted but nothing is stored; the caller is still told one row changed.
            case KEY_ICON_THEMED_PREVIEW:
                ret = true;
                break;
            // Both paths read a boolean under boolean_value and store it as themed_icons. true
            // switches to a fixed theme package; false falls back to androidL and clears the theme
            // file name.
            case KEY_ICON_THEMED:
            case KEY_SET_ICON_THEMED:
                boolean res = values.getAsBoolean("boolean_value");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putBoolean("themed_icons", res).apply();
                if (res) {
                    ThemeUtil.setThemePackageName(getContext(), "com.welrovan.theme.wallpaper_adapter");
                } else {
                    ThemeUtil.setThemePackageName(getContext(), "androidL");
                    ThemeUtil.setThemeFileName(getContext(), "");
                }
                // Cached icons were drawn under the previous theme, so the icon cache database is
                // reset before Launcher.mNeedRestart is set.
                LauncherAppState.INSTANCE.get(getContext()).getIconCache()
                        .resetDatabase();
                Launcher.mNeedRestart = true;
                ret = true;
                break;
            // Preview paths write to separate _preview names, so the applied setting under the
            // plain name stays unchanged.
            case KEY_ICON_DECORATOR_PREVIEW:
                String back = values.getAsString("name");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_icon_decorator_preview", back).commit();
                ret = true;
                break;
            case KEY_ICON_STROKE_PREVIEW:
                String stroke = values.getAsString("name");
                // The stroke preview goes through PrefHelper into the store named by getPrefsName,
                // not into the launcher preferences used by most other paths.
                PrefHelper.getInstance(getContext()).putString(PrefHelper.getPrefsName(getContext()), "theme_icon_stroke_preview", stroke);
                ret = true;
                break;
            case KEY_ICON_BACK_PREVIEW:
                String back_preview_name = values.getAsString("name");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_icon_back_preview", back_preview_name).commit();
                ret = true;
                break;
            case KEY_ICON_BACK:
                String back_name = values.getAsString("name");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_icon_back", back_name).commit();

                ret = true;
                break;
            case KEY_ICON_DECORATOR:
                String decor_name = values.getAsString("name");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_icon_decorator", decor_name).commit();
                ret = true;
                break;
            // The shape path clears the icon cache and marks it readOnly before touching
            // preferences. It then records the shape twice: in default shared preferences, where
            // use_icon_shape is false only for the name none, the group takes the name and the
            // single shape resets to none; and in PrefHelper's theme_icon_shape, which query reads
            // back.
            case KEY_ICON_SHAPE:
                String shape_name = values.getAsString("name");
                IconCache iconCache = LauncherAppState.INSTANCE.get(getContext()).getIconCache();
                iconCache.resetDatabase();
                iconCache.readOnly = true;
                Context ctx = getContext();
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit()
                        .putBoolean("use_icon_shape", !TextUtils.equals(shape_name, "none"))
                        .putString("internal_icon_shape_group", shape_name)
                        .putString("internal_icon_shape", "none")
                        .commit();
                PrefHelper.getInstance(getContext()).putString(PrefHelper.getPrefsName(getContext()), "theme_icon_shape", shape_name);
                Launcher.mNeedRestart = true;
                ret = true;
                break;
            case KEY_ICON_STROKE:
                String stroke_name = values.getAsString("name");
                PrefHelper.getInstance(getContext()).putString(PrefHelper.getPrefsName(getContext()), "theme_icon_stroke", stroke_name);
                ret = true;
                break;
            case KEY_ICON_MASK:
                String mask_name = values.getAsString("name");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_icon_mask_preview", mask_name).commit();
                ret = true;
                break;
            // Resets the icon cache and marks it readOnly like the applied shape, but stores only
            // theme_icon_shape_preview and leaves Launcher.mNeedRestart untouched.
            case KEY_ICON_SHAPE_PREVIEW:
                IconCache previewIconCache = LauncherAppState.INSTANCE.get(getContext()).getIconCache();
                previewIconCache.resetDatabase();
                previewIconCache.readOnly = true;
                String shape = values.getAsString("name");
                PrefHelper.getInstance(getContext()).putString(PrefHelper.getPrefsName(getContext()), "theme_icon_shape_preview", shape);
                ret = true;
                break;
            // Stores the overlay string, clears the icon cache, passes the same string to
            // refreshWallpaperColors and calls resetModelLoad on the model, all before
            // Launcher.mNeedRestart is set.
            case KEY_COLORS:
                 Context colorsContext = getContext();
                 String wallpaperColor = values.getAsString("string_value");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_customization_overlay_packages", wallpaperColor).commit();

                IconCache colorsIconCache = LauncherAppState.INSTANCE.get(colorsContext).getIconCache();
                colorsIconCache.resetDatabase();
                colorsIconCache.readOnly = true;
                LauncherAppState.INSTANCE.get(colorsContext).getIconCache().refreshWallpaperColors(wallpaperColor);
                LauncherAppState.INSTANCE.get(colorsContext).getModel().resetModelLoad();

                Launcher.mNeedRestart = true;
                ret = true;
                break;
            case KEY_COLORS_PREVIEW:
                 String previewColors = values.getAsString("string_value");
                com.midelor.Utilities.getLauncherPrefs(getContext())
                        .edit().putString("theme_customization_overlay_packages_preview", previewColors).commit();
                ret = true;
                break;
            // Unknown paths change nothing and make update return 0.
            default:
                ret = false;
        }
        if (!ret) return 0;
        return 1;
    }

    /**
     * Tears a preview down once: null input and an already destroyed observer are no-ops, which
     * matters because the callback message and host death can both arrive. On R and above the
     * death link made in call is removed. The renderer's destroy is posted to the main executor,
     * because binderDied runs on a binder thread.
     */
    private synchronized void destroyObserver(PreviewLifecycleObserver observer) {
        if (observer == null || observer.destroyed) {
            return;
        }
        observer.destroyed = true;
        if (Utilities.ATLEAST_R) {
            observer.renderer.getHostToken().unlinkToDeath(observer, 0);
        }
        Executors.MAIN_EXECUTOR.execute(observer.renderer::destroy);
        // only remove if the observer is the active observer
        if (mActivePreviews.get(observer.renderer.getHostToken()) == observer) {
            mActivePreviews.remove(observer.renderer.getHostToken());
        }
    }

    /**
     * Like update, this dispatches on the path alone and ignores projection, selection and
     * sortOrder. Each handled path yields a single-row cursor, and string values fall back to {}
     * when nothing is stored. Paths without a branch return null, including every preview key
     * except KEY_COLORS_PREVIEW.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (KEY_ICON_SHAPE.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", PrefHelper.getInstance(getContext()).getString(PrefHelper.getPrefsName(getContext()), "theme_icon_shape", "{}"));
            return cursor;
        }else if (KEY_ICON_STROKE.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", PrefHelper.getInstance(getContext()).getString(PrefHelper.getPrefsName(getContext()), "theme_icon_stroke", "{}"));
            return cursor;
        }else if (KEY_ICON_THEMED.equals(uri.getPath()) ||
                KEY_GET_ICON_THEMED.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "boolean_value" });
            // The themed state comes from the current theme package, not from the themed_icons
            // preference, so it is 1 exactly when the package equals the one update sets for true.
            boolean retval = TextUtils.equals(ThemeUtil.getThemePackageName(getContext()), "com.welrovan.theme.wallpaper_adapter");
            cursor.newRow().add("boolean_value", retval ? 1 : 0);
            return cursor;
        }else if (KEY_COLORS.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", com.midelor.Utilities.getLauncherPrefs(getContext())
                    .getString("theme_customization_overlay_packages", "{}"));
            return cursor;
        }else if (KEY_COLORS_PREVIEW.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", com.midelor.Utilities.getLauncherPrefs(getContext())
                    .getString("theme_customization_overlay_packages_preview", "{}"));
            return cursor;
        }else if (KEY_ICON_BACK.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", com.midelor.Utilities.getLauncherPrefs(getContext())
                    .getString("theme_icon_back", "{}"));
            return cursor;
        }else if (KEY_ICON_DECORATOR.equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "string_value" });
            cursor.newRow().add("string_value", com.midelor.Utilities.getLauncherPrefs(getContext())
                    .getString("theme_icon_decorator", "{}"));
            return cursor;
        }
        return null;
    }

    /**
     * Only get_preview is served; any other method returns null. Setup runs under the provider
     * lock, so two requests for the same host cannot interleave between destroying the old
     * observer and storing the new one.
     */
    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_GET_PREVIEW.equals(method)) {
            synchronized (this) {
                PreviewLifecycleObserver observer = null;
                try {
                    // Construction reads its parameters from extras; if it throws, observer is
                    // still null and the catch returns null without teardown.
                    PreviewSurfaceRenderer renderer = new PreviewSurfaceRenderer(getContext(), extras);
                    // Destroy any existing instance
                    destroyObserver(mActivePreviews.get(renderer.getHostToken()));

                    observer = new PreviewLifecycleObserver(this, renderer);
                    mActivePreviews.put(renderer.getHostToken(), observer);
                    // Icon registration for the preview runs later on the model worker thread,
                    // after the observer is registered.
                    LauncherModel.sWorker.post(() -> renderer.registerIconForPackageOverride());

                    Bundle result = new Bundle();
                    // linkToDeath lets binderDied release the preview if the host process dies.
                    // The link and the surface package are R-only, so below R the result holds
                    // only the callback.
                    if (Utilities.ATLEAST_R) {
                        renderer.getHostToken().linkToDeath(observer, 0);

                        result.putParcelable("surface_package", renderer.getSurfacePackage());
                    }
                    // The handler runs on the main looper, so a message the host sends to this
                    // Messenger reaches observer.handleMessage on the main thread and ends the
                    // preview.
                    Messenger messenger = new Messenger(new Handler(Executors.MAIN_EXECUTOR.getLooper(), observer));
                    Message msg = Message.obtain();
                    msg.replyTo = messenger;
                    result.putParcelable("callback", msg);
                    return result;
                } catch (Exception e) {
                    Log.e(TAG, "Unable to generate preview", e);
                    if (observer != null) {
                        destroyObserver(observer);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Ties one renderer to the two events that end it, a callback message or host death, and
     * routes both to the owner's destroyObserver. destroyed is set only there, under the provider
     * lock.
     */
    static final class PreviewLifecycleObserver implements Handler.Callback, IBinder.DeathRecipient {

        public final PreviewSurfaceRenderer renderer;

        final GridCustomizationsProvider owner;
        public boolean destroyed;

        public PreviewLifecycleObserver(
                GridCustomizationsProvider owner, PreviewSurfaceRenderer renderer) {
            this.owner = owner;
            this.destroyed = false;
            this.renderer = renderer;
        }


        @Override
        public final boolean handleMessage(Message msg) {
            releaseObserver(owner, this);
            return true;
        }

        @Override
        public final void binderDied() {
            releaseObserver(owner, this);
        }
    }

    /**
     * Routes both observer callbacks to the owner's destroyObserver, which takes the provider
     * lock.
     */
    private static void releaseObserver(GridCustomizationsProvider owner,
                                       PreviewLifecycleObserver observer) {
        owner.destroyObserver(observer);
    }
}
