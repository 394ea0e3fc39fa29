/*
 * Keeps launcher icons, labels and colors per component and user in an in-memory map backed by an
 * SQLite table, and styles each icon with the active theme: theme-folder PNGs, icon-pack
 * drawables, shape rendering, masks or wallpaper-derived color adapters. getCacheEntry is the
 * central lookup: it tries a theme drawable, then a stored themed icon, then the stored plain
 * icon, then the activity, package or default icon, and sends most results through processIcon. A
 * worker HandlerThread runs start-up theme loading, the async load tasks and
 * SerializedIconUpdateTask, which rewrites stale rows one app per message; view updates return
 * through mainThreadExecutor. The hadChangeTheme flag keeps every stored row stale until a sync
 * pass clears it.
 */
package com.midelor;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ScaleDrawable;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.customization.model.color.ColorCustomOption;
import com.android.customization.model.color.ColorOptionLoader;
import com.calvofen.launcher.InvariantDeviceProfile;
import com.google.gson.Gson;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.compat.UserManagerCompat;
import com.midelor.compat.UserManagerCompatV17;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ColorExtractor;
import com.midelor.compat.ComponentKey;
import com.midelor.util.IconNormalizer;


import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoadedRunnable;
import unnamed.AdaptiveIconShape;
import unnamed.BitmapProcessor;
import unnamed.ColorHct;
import unnamed.ColorSchemeType;
import unnamed.CoreSpec;
import unnamed.ColorSeedGroup;
import unnamed.FocusSortItem;
import unnamed.IconColorAdapter;
import unnamed.IconUtils;
import unnamed.MergedLevelHolder;
import unnamed.LoggerHolder;
import unnamed.ConcatHelpers;
import unnamed.TonalSpec;

/**
 * Icon-application methods lock the instance, while database inserts, resets and sync passes lock
 * iconDB, so work from the worker and from callers is serialized through these two monitors.
 */
@SuppressWarnings("unused")
public class IconCache {

    /**
     * Starting capacity of entryCache; the map grows past it as more components are looked up.
     */
    private static final int INITIAL_ICON_CACHE_CAPACITY = 50;

    /**
     * Low-resolution copies divide each side by this factor with integer division, so a 192 × 192
     * icon is stored as 38 × 38 in the icon_low_res column.
     */
    private static final int LOW_RES_SCALE_FACTOR = 5;

    /**
     * Shared token passed to postAtTime by SerializedIconUpdateTask, so updateAllIcons can cancel
     * every queued sync step with one removeCallbacksAndMessages call before starting a new pass.
     */
    public static final Object handlerToken = new Object();

    /**
     * Static density for drawable lookups, overwritten from the device profile by each constructor
     * call; it stays 0 until an instance exists, and static helpers such as loadDrawableOrDefault
     * read it.
     */
    public static int iconDensity = 0;

    /**
     * Process-wide instance, created lazily by getInstance.
     */
    public static IconCache sInstance;

    /**
     * Runs work on the main looper; the async load tasks post their view callbacks through it.
     */
    public final MainThreadExecutor mainThreadExecutor;
    /**
     * Processor sized to the default icon height, handed to the color adapters' renderIcon calls.
     */
    public final BitmapProcessor iconProcessor;
    /**
     * Handler on the IconCache HandlerThread; start-up initialization, async icon loads and sync
     * steps all run here in post order.
     */
    public final Handler workerHandler;
    public final PackageManager packageManager;
    public final UserManagerCompatV17 userManager;
    public final Context context;

    /**
     * Theme folder name read once at construction; the lookup paths call
     * ThemeUtil.getThemeFileName again rather than reading this field.
     */
    public final String themeFolder;
    /**
     * Fill color behind the low-resolution copy written by createIconValues; textColorSecondary
     * plays the same role for package rows written by loadPackageEntry.
     */
    public final int textColorPrimary;
    public final int textColorSecondary;
    /**
     * Decode options used only for low-resolution blobs; RGB_565 stores two bytes per pixel
     * instead of four and has no alpha channel.
     */
    public final BitmapFactory.Options decodeOptions;
    /**
     * Locale string written to the system_state column; syncUserIcons treats a row with a
     * different value as stale, and updateAllIcons refreshes it before each pass.
     */
    public String systemLocale;
    /**
     * Processor sized to the device profile's icon bitmap size; it renders icon shapes, and
     * several branches run only when it is non-null.
     */
    public final BitmapProcessor themeProcessor;
    /**
     * Current theme state; setThemePackage replaces the whole object rather than updating it.
     */
    public ThemeUtil themeUtil;

    /**
     * Shapes parsed by reloadIconShapes; they are pushed into packConfig.shapes unless the first
     * one is NONE.
     */
    public final ArrayList iconShapes;
    /**
     * One badged default bitmap per user, built on first request by getDefaultBitmap.
     */
    public final HashMap defaultIconsByUser;
    /**
     * Memory cache from ComponentKey to CacheEntry; package entries use a key built from the
     * package name.
     */
    public final HashMap entryCache;
    public final LauncherAppsCompat launcherApps;
    /**
     * While true, getCacheEntry skips the stored themed icon and syncUserIcons treats every stored
     * row as stale; a sync task run that finds both of its stacks empty clears it here and in
     * preferences.
     */
    public boolean hadChangeTheme;
    /**
     * Database helper; reloadDatabase closes it and swaps in a new one.
     */
    public IconDB iconDB;
    /**
     * When true, a SerializedIconUpdateTask run returns without posting itself again, which ends
     * that pass.
     */
    public boolean isPaused;
    /**
     * Fallback color adapter, rebuilt and loaded on each reloadIconShapes call; the theme's own
     * adapter takes precedence where both exist.
     */
    public IconColorAdapter packConfig;
    /**
     * Last component whose icon-pack drawable was replaced by a rendered calendar in
     * getCacheEntry.
     */
    public ComponentName calendarComponent;
    /**
     * Scratch bitmap, canvas and paint for low-resolution copies over a fill color; created once
     * from the first icon's size and reused under the instance lock in createContentValues.
     */
    public Bitmap lowResBitmap;
    public Canvas lowResCanvas;
    public Paint lowResPaint;
    /**
     * Single-count latch that getCacheEntry waits on, for at most five seconds, while initialized
     * is false.
     */
    public final CountDownLatch initLatch;
    public volatile boolean initialized;
    /**
     * Selects theme_dark_icon instead of theme_icon when reading and writing themed icons;
     * recomputed from dark mode on construction and on each database reset or reload.
     */
    public boolean useDarkIcons;
    /**
     * Set by setThemePackage; reloadIconShapes then reads the preview shape preference, and
     * loadPackageEntry stops writing rows.
     */
    public boolean previewMode;
    /**
     * When true, insertIconRecord writes nothing.
     */
    public boolean readOnly;

    public volatile Runnable pendingLoader;
    /**
     * Theme package chosen at construction or by setThemePackage; several branches compare it
     * against fixed package names.
     */
    public String themePackage;

    /**
     * Color seed groups parsed from the overlay JSON; null until refreshWallpaperColors runs, and
     * buildColorPalette and processIcon each pick one at random.
     */
    public ArrayList wallpaperColorSets;

    /**
     * Fields read by the posted initialization block are assigned before it is queued; the rest of
     * the constructor continues on the calling thread while that block runs on the worker.
     */
    public IconCache(Context context, InvariantDeviceProfile idp) {
        MainThreadExecutor executor = new MainThreadExecutor();
        executor.handler = new Handler(Looper.getMainLooper());
        mainThreadExecutor = executor;
        entryCache = new HashMap(INITIAL_ICON_CACHE_CAPACITY);
        themePackage = "";
        isPaused = false;
        initLatch = new CountDownLatch(1);
        initialized = false;
        useDarkIcons = false;
        previewMode = false;
        readOnly = false;
        wallpaperColorSets = null;
        defaultIconsByUser = new HashMap();
        iconShapes = new ArrayList();

        this.context = context;
        // Every new instance overwrites the static density, so static helpers follow the latest
        // device profile.
        iconDensity = idp.fillResIconDpi;
        iconProcessor = new BitmapProcessor(context, Utilities.defaultIconHeight);

        // Dedicated looper thread; every workerHandler post, including each sync step, runs on it
        // one at a time.
        HandlerThread worker = new HandlerThread("IconCache");
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        themeUtil = new ThemeUtil();

        themePackage = ThemeUtil.getThemePackageName(context);
        themeFolder = ThemeUtil.getThemeFileName(context);

        // Wallpaper colors first, then icon shapes, then the theme; the theme counts as loaded
        // even when a step throws.
        workerHandler.post(() -> {
            try {
                // The stored overlay JSON defaults to "{}", which refreshWallpaperColors treats as
                // empty, so the built-in default color group is used.
                refreshWallpaperColors(Utilities.getLauncherPrefs(this.context).getString("theme_customization_overlay_packages", "{}"));
                reloadIconShapes();
                themeUtil.setThemePackage(context, themePackage);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                themeUtil.loaded = true;
            }
        });
        // Queued behind the initialization block on the same looper, so it starts only after that
        // block finishes.
        workerHandler.post(new AdLoadedRunnable(25, this));

        packageManager = context.getPackageManager();
        userManager = UserManagerCompat.getInstance(context);
        launcherApps = LauncherAppsCompat.getInstance(context);
        iconDB = new IconDB(context);
        textColorPrimary = context.getResources().getColor(2131100643);
        textColorSecondary = context.getResources().getColor(2131100644);

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        systemLocale = Locale.getDefault().toString();

        themeProcessor = new BitmapProcessor(context, idp.iconBitmapSize);
        themeUtil.bitmapProcessor = themeProcessor;
        // Defaults to true, so when the preference was never written every stored row counts as
        // stale until the first sync pass clears it.
        hadChangeTheme = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_had_change_theme", true);
        LoggerHolder.logger.setTag("Launcher.IconCache");
        LoggerHolder.logger.debug("run: init getPrefHadChangeTheme =%s", hadChangeTheme);

        boolean isDark = com.midelor.util.Utilities.isDarkMode(context);
        useDarkIcons = isDark;
    }

    /**
     * Decides from the mono bitmap's colors whether it is nearly white or nearly uniform; callers
     * store the result in needsMonoProcessing. It returns true when the palette has at most one
     * swatch, when the extracted dominant color has contrast below 1.16 against white, when the
     * dominant swatch is below 1.11, or when two to five target swatches have L* values whose (max
     * + 0.5) / (min + 0.5) is at most 1.002. When it returns false after seeing a contrast below
     * 1.6, it also drops the mono bitmap. Expects a non-null monoIcon, since Palette.from needs a
     * bitmap.
     */
    public static boolean isColorCompatible(CacheEntry entry) {
        Bitmap icon = entry.monoIcon;
        boolean badIcon = false;
        Palette colorInfo = Palette.from(icon).generate();
        if (Collections.unmodifiableList(colorInfo.getSwatches()).size() <= 1) {
            return true;
        }
        ArrayList roleList = new ArrayList();
        Palette.Swatch role1 = colorInfo.getSwatchForTarget(Target.LIGHT_VIBRANT);
        if (role1 != null)
            roleList.add(role1);

        Palette.Swatch role2 = colorInfo.getSwatchForTarget(Target.VIBRANT);
        if (role2 != null)
            roleList.add(role2);

        Palette.Swatch role3 = colorInfo.getSwatchForTarget(Target.DARK_VIBRANT);
        if (role3 != null)
            roleList.add(role3);

        Palette.Swatch role4 = colorInfo.getSwatchForTarget(Target.LIGHT_MUTED);
        if (role4 != null)
            roleList.add(role4);

        Palette.Swatch role5 = colorInfo.getSwatchForTarget(Target.MUTED);
        if (role5 != null)
            roleList.add(role5);

        Palette.Swatch role6 = colorInfo.getSwatchForTarget(Target.DARK_MUTED);
        if (role6 != null)
            roleList.add(role6);

        // An extracted color of 0 skips the first contrast test; a ratio in [1.16, 1.6) decides
        // nothing yet but marks the icon so its mono bitmap is dropped if no later test returns
        // true.
        Palette.Swatch colorEntry = colorInfo.getDominantSwatch();
        int dominantColor = ColorExtractor.dominantColor(icon);
        if (dominantColor != 0) {
            double contrastRatio = androidx.core.graphics.ColorUtils.calculateContrast(dominantColor, Color.WHITE);
            if (contrastRatio < 1.16) {
                return true;
            }
            badIcon = contrastRatio < 1.6d;
        }
        // The swatch check returns early below 1.11, and its own 1.6 bound can also set the mark.
        if (colorEntry != null) {
            int entryColor = colorEntry.getRgb();
            double contrastRatio = androidx.core.graphics.ColorUtils.calculateContrast(entryColor, Color.WHITE);
            if (contrastRatio < 1.11) {
                return true;
            }
            if (contrastRatio < 1.6d) {
                badIcon = true;
            }
        }
        // All six targets present exceeds the bound, so this tone test runs only with two to five
        // swatches. Example: L* values 50.0 and 50.05 give 50.55 / 50.5 ≈ 1.001, at most 1.002, so
        // the icon counts as uniform and true is returned.
        if (roleList.size() <= 5 && roleList.size() > 1) {
            double minTone = 100.0;
            double maxTone = 0.0;
            for (int i = 0; i < roleList.size(); i++) {
                double position = com.google.android.material.color.utilities.ColorUtils.lstarFromArgb(((Palette.Swatch) roleList.get(i)).getRgb());
                if (position < minTone) {
                    minTone = position;
                }
                if (position > maxTone) {
                    maxTone = position;
                }
            }
            if ((maxTone + 0.5d) / (minTone + 0.5d) <= 1.002f) {
                return true;
            }
        }
        // Reached only after every true case failed; the mono bitmap is discarded and
        // needsMonoProcessing will be false.
        if (badIcon) {
            entry.monoIcon = null;
        }
        return false;
    }

    /**
     * Renders today's date into a layout chosen by the icon name and returns the view's drawing
     * cache, or null when the name does not contain "calendar". Names that contain it but match no
     * case use the default layout, and the s20 name reuses the s8 layout. The f1, s8 and s20
     * layouts never show the weekday.
     */
    public static Bitmap renderCalendarIcon(Context context, String iconName) {
        if (!iconName.contains("calendar")) {
            return null;
        }
        boolean isWp = false;
        boolean isF2 = false;
        boolean isF1 = false;
        boolean isS8 = false;
        boolean isS20 = false;
        boolean isSf4 = false;
        boolean isSf3 = false;
        boolean isSf2 = false;
        boolean isMt1 = false;
        boolean isSf1 = false;
        boolean isF4 = false;
        boolean isF3 = false;
        // At most one flag is set; the if chain below turns it into a layout and a weekday switch.
        switch (iconName) {
            case "wp_theme_calendar":
                isWp = true;
                break;
            case "f2_theme_calendar":
                isF2 = true;
                break;
            case "f1_theme_calendar":
                isF1 = true;
                break;
            case "s8_theme_calendar":
                isS8 = true;
                break;
            case "s20_theme_calendar":
                isS20 = true;
                break;
            case "sf_4_theme_calendar":
                isSf4 = true;
                break;
            case "sf_3_theme_calendar":
                isSf3 = true;
                break;
            case "sf_2_theme_calendar":
                isSf2 = true;
                break;
            case "mt_1_theme_calendar":
                isMt1 = true;
                break;
            case "sf_1_theme_calendar":
                isSf1 = true;
                break;
            case "f4_theme_calendar":
                isF4 = true;
                break;
            case "f3_theme_calendar":
                isF3 = true;
                break;
        }
        int layoutId;
        boolean showDay;
        if (isWp) {
            layoutId = R.layout.launcher_calendar_wp;
            showDay = true;
        } else if (isF2) {
            layoutId = R.layout.launcher_calendar_f2;
            showDay = true;
        } else if (isF1) {
            layoutId = R.layout.launcher_calendar_f1;
            showDay = false;
        } else if (isS8) {
            layoutId = R.layout.launcher_calendar_s8;
            showDay = false;
        } else if (isS20) {
            layoutId = R.layout.launcher_calendar_s8;
            showDay = false;
        } else if (isSf4) {
            layoutId = R.layout.launcher_calendar_sf4;
            showDay = true;
        } else if (isSf3) {
            layoutId = R.layout.launcher_calendar_sf3;
            showDay = true;
        } else if (isSf2) {
            layoutId = R.layout.launcher_calendar_sf2;
            showDay = true;
        } else if (isMt1) {
            layoutId = R.layout.launcher_calendar_mt1;
            showDay = true;
        } else if (isSf1) {
            layoutId = R.layout.launcher_calendar_sf1;
            showDay = true;
        } else if (isF4) {
            layoutId = R.layout.launcher_calendar_f4;
            showDay = true;
        } else if (isF3) {
            layoutId = R.layout.launcher_calendar_f3;
            showDay = true;
        } else {
            layoutId = R.layout.launcher_calendar_default;
            showDay = true;
        }

        View calendarView = LayoutInflater.from(context).inflate(layoutId, null);
        TextView date = (TextView) calendarView.findViewById(R.id.date);
        // The day view may be absent from a layout and is checked before use; the date view is
        // used without a check, so every layout must contain it.
        TextView day = (TextView) calendarView.findViewById(R.id.day);

        Calendar calendar = Calendar.getInstance();
        date.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        if (showDay && day != null) {
            // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, so on a Wednesday the
            // value 4 becomes "Wed".
            String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            if ("1".equals(dayOfWeek)) {
                dayOfWeek = "Sun";
            } else if ("2".equals(dayOfWeek)) {
                dayOfWeek = "Mon";
            } else if ("3".equals(dayOfWeek)) {
                dayOfWeek = "Tues";
            } else if ("4".equals(dayOfWeek)) {
                dayOfWeek = "Wed";
            } else if ("5".equals(dayOfWeek)) {
                dayOfWeek = "Thur";
            } else if ("6".equals(dayOfWeek)) {
                dayOfWeek = "Fri";
            } else if ("7".equals(dayOfWeek)) {
                dayOfWeek = "Sat";
            }
            day.setText(dayOfWeek);
        }

        // The icon image's transfer mode is removed while the view is measured, laid out and drawn
        // into its cache, so the cached bitmap shows the image drawn normally; the mode is
        // restored afterwards.
        ImageView ivIcon = (ImageView) calendarView.findViewById(R.id.calendar_icon);
        Xfermode xfermode = null;
        if (ivIcon != null && ivIcon.getDrawable() instanceof BitmapDrawable) {
            xfermode = ((BitmapDrawable) ivIcon.getDrawable()).getPaint().getXfermode();
            ((BitmapDrawable) ivIcon.getDrawable()).getPaint().setXfermode(null);
        }
        // An UNSPECIFIED spec lets the view take its natural size from the layout.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        calendarView.measure(measureSpec, measureSpec);
        // Laying out at the measured size sets the bounds that buildDrawingCache draws into.
        calendarView.layout(0, 0, calendarView.getMeasuredWidth(), calendarView.getMeasuredHeight());
        calendarView.buildDrawingCache();

        if (xfermode != null) {
            ((BitmapDrawable) ivIcon.getDrawable()).getPaint().setXfermode(xfermode);
        }
        return calendarView.getDrawingCache();
    }

    /**
     * Only for one fixed host package, tries to inflate the app's icon resource as an
     * AdaptiveIconDrawable. On newer releases it returns early when the result has a background or
     * foreground layer; on Oreo-level releases any successful inflate returns. Every other case,
     * including other hosts and any exception such as an icon resource that is not XML, falls
     * through to compactInfo.getIcon.
     */
    public static void prepareCompatIcon(LauncherActivityInfoCompat compactInfo, Context context) {
        if (context.getPackageName().equals("com.t13.launcher")) {
            if (Utilities.ATLEAST_S_V2) {
                try {
                    int mIconId = compactInfo.getApplicationInfo().icon;
                    Resources res = context.getPackageManager()
                            .getResourcesForApplication(compactInfo.getApplicationInfo().packageName);
                    final AdaptiveIconDrawable shapeDrawable = new AdaptiveIconDrawable((Drawable) null, (Drawable) null);
                    XmlResourceParser parser = res.getXml(mIconId);
                    shapeDrawable.inflate(res, parser, Xml.asAttributeSet(parser), null);
                    if (shapeDrawable.getBackground() != null
                            || shapeDrawable.getForeground() != null) {
                        return;
                    }
                } catch (Exception ee) {
                }
            } else if (Utilities.ATLEAST_OREO) {
                try {
                    int mIconId = compactInfo.getApplicationInfo().icon;
                    Resources res = context.getPackageManager()
                            .getResourcesForApplication(compactInfo.getApplicationInfo().packageName);
                    final AdaptiveIconDrawable shapeDrawable = new AdaptiveIconDrawable((Drawable) null, (Drawable) null);
                    XmlResourceParser parser = res.getXml(mIconId);
                    shapeDrawable.inflate(res, parser, Xml.asAttributeSet(parser), null);
                    return;
                } catch (Exception ee) {
                }
            }
        }
        compactInfo.getIcon(iconDensity, context);
    }

    /**
     * Tries <name>.png under themeBasePath/.Theme/<folder>, then
     * themeBasePath/.ThemePlay/<folder>, then the same two under external storage. Example: name
     * "icon_phone" and folder "blue" first try themeBasePath + "/.Theme/blue/icon_phone.png".
     * Returns null when either argument is null, no file exists or decoding fails; exceptions are
     * swallowed.
     */
    public static Drawable loadThemeIcon(String drawableName, String themeFolder) {
        Log.e("Launcher.IconCache", String.valueOf(themeFolder));
        Drawable res = null;
        if (drawableName == null || themeFolder == null) {
            return res;
        }

        String appFilesDir = ThemeUtil.themeBasePath;
        String iconPath = appFilesDir + "/.Theme/" + themeFolder + "/" + drawableName + ".png";
        try {
            // Check if file exists
            File f = new File(iconPath);
            if (!f.exists()) {
                // Check in alternate theme folder
                iconPath = appFilesDir + "/.ThemePlay/" + themeFolder + "/" + drawableName + ".png";
                f = new File(iconPath);
            }
            if (f.exists()) {
                res = Drawable.createFromPath(iconPath);
            }
        } catch (Exception e) {
            // Ignore exception
        }

        // Reached when the app-storage files are missing or did not decode.
        if (res == null) {
            // Fall back to the external storage theme path
            appFilesDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            iconPath = appFilesDir + "/.Theme/" + themeFolder + "/" + drawableName + ".png";
            try {
                // Check if file exists
                File f = new File(iconPath);
                if (!f.exists()) {
                    // Check in alternate theme folder
                    iconPath = appFilesDir + "/.ThemePlay/" + themeFolder + "/" + drawableName + ".png";
                    f = new File(iconPath);
                }
                if (f.exists()) {
                    res = Drawable.createFromPath(iconPath);
                }
            } catch (Exception e) {
                // Ignore exception
            }
        }
        return res;
    }

    public static Drawable getDefaultIcon() {
        return loadDrawableOrDefault(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
    }

    /**
     * Loads at the static iconDensity; a missing resource or null drawable yields the system
     * default app icon instead, so callers get a drawable rather than null.
     */
    public static Drawable loadDrawableOrDefault(Resources resources, int id) {
        Drawable d = null;
        try {
            d = resources.getDrawableForDensity(id, iconDensity);
        } catch (Resources.NotFoundException ignored) {
        }
        if (d != null) {
            return d;
        } else {
            return getDefaultIcon();
        }
    }

    /**
     * Built with the application context so the singleton does not keep a caller's Activity; the
     * device profile comes from DeviceProfileManager on the first call.
     */
    public static IconCache getInstance(Context context) {
        if (sInstance == null) {
            InvariantDeviceProfile idp = DeviceProfileManager.getInstance(context).invariantDeviceProfile;
            sInstance = new IconCache(context.getApplicationContext(), idp);
        }
        return sInstance;
    }

    /**
     * Resolves a drawable by name in the given package's resources. Returns null when resources
     * are missing, the name is empty or no such drawable exists; once an id is found the result
     * goes through loadDrawableOrDefault and so is never null.
     */
    public static Drawable loadNamedDrawable(Resources resources, String packageName, String drawableName) {
        Drawable result;
        if (resources != null && !TextUtils.isEmpty(drawableName)) {
            int resourceId = resources.getIdentifier(drawableName, "drawable", packageName);
            if (resourceId != 0) {
                result = loadDrawableOrDefault(resources, resourceId);
                return result;
            }
        }
        result = null;
        return result;
    }

    /**
     * Picks foreground and background color lists for the icon color adapters. A theme colorGroup
     * of exactly three ints wins: entries 1 and 2 become foregrounds and entry 0 the single
     * background, ignoring the wallpaper group. Otherwise a random wallpaper group supplies both
     * lists, passed to the theme's adapter when colorAdapterEnabled is set and it exists, else to
     * packConfig, else wrapped unchanged in a FocusSortItem.
     */
    public final FocusSortItem buildColorPalette() {
        ArrayList<ColorCustomOption.ColorCustomInfo> colorCustomInfoList = new ArrayList<>();
        ArrayList<ColorCustomOption.ColorCustomInfo> showIndicatorColorCustomInfoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(wallpaperColorSets)) {
            // Random choice among the seed groups, so two calls with several groups can return
            // different palettes.
            ColorSeedGroup seedGroup = (ColorSeedGroup) wallpaperColorSets.get(new Random().nextInt(wallpaperColorSets.size()));
            colorCustomInfoList.addAll(seedGroup.fgColors);
            showIndicatorColorCustomInfoList.addAll(seedGroup.bgColors);
        }
        int[] colorGroup = themeUtil != null ? themeUtil.colorGroup : null;
        ThemeUtil theme = this.themeUtil;
        if (colorGroup == null || colorGroup.length != 3) {
            Context context = this.context;
            if (theme == null || !theme.colorAdapterEnabled) {
                IconColorAdapter packAdapter = this.packConfig;
                if (packAdapter != null) {
                    return packAdapter.buildPalette(context, colorCustomInfoList, showIndicatorColorCustomInfoList);
                }
                return new FocusSortItem(colorCustomInfoList, showIndicatorColorCustomInfoList);
            }
            IconColorAdapter themeAdapter = theme.colorAdapter;
            if (themeAdapter != null) {
                return themeAdapter.buildPalette(context, colorCustomInfoList, showIndicatorColorCustomInfoList);
            }
            IconColorAdapter packAdapter = this.packConfig;
            if (packAdapter != null) {
                return packAdapter.buildPalette(context, colorCustomInfoList, showIndicatorColorCustomInfoList);
            }
            return new FocusSortItem(colorCustomInfoList, showIndicatorColorCustomInfoList);
        }
        ArrayList foregrounds = new ArrayList();
        ArrayList backgrounds = new ArrayList();
        foregrounds.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{colorGroup[1]}));
        foregrounds.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{colorGroup[2]}));
        backgrounds.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{colorGroup[0]}));

        return new FocusSortItem(foregrounds, backgrounds);
    }

    /**
     * Restyles cacheEntry.icon in place, taking the first applicable path: color-adapter rendering
     * for the wallpaper_adapter theme or when the theme enables its adapter; shape rendering when
     * icon shapes are on; a colored background for three fixed theme packages; the androidL
     * composition; or the theme's mask and scale. The adapter path always returns, and the shape
     * path falls through only when rendering yields null. Entries without an icon are left
     * unchanged.
     */
    public final void processIcon(CacheEntry cacheEntry, ComponentName componentName) {
        BitmapProcessor shapeProcessor = this.themeProcessor;
        Context context = this.context;
        LoggerHolder.logger.setTag("Launcher.IconCache");
        LoggerHolder.logger.debug("iconHandle");
        if (cacheEntry.icon == null) {
            return;
        }

        if (TextUtils.equals(themePackage, "com.welrovan.theme.wallpaper_adapter") || this.themeUtil.colorAdapterEnabled) {
            AdaptiveIconShape currentShape = IconUtils.getCurrentIconShape(context);
            ArrayList shapes = new ArrayList(iconShapes);
            if (CollectionUtils.isEmpty(shapes) && currentShape != AdaptiveIconShape.NONE) {
                shapes.add(currentShape);
            }
            ArrayList<ColorCustomOption.ColorCustomInfo> colorCustomInfoList;
            ArrayList<ColorCustomOption.ColorCustomInfo> showIndicatorColorCustomInfoList;
            // A random wallpaper group supplies the colors; when its background list is empty,
            // swatches 6 and 7 become foregrounds and tone 6 the background, so such a group needs
            // at least eight swatches and seven tones.
            if (CollectionUtils.isNotEmpty(wallpaperColorSets)) {
                ColorSeedGroup seedGroup = (ColorSeedGroup) wallpaperColorSets.get(new Random().nextInt(wallpaperColorSets.size()));
                showIndicatorColorCustomInfoList = seedGroup.bgColors;
                List<Integer> swatches = seedGroup.swatches;
                if (CollectionUtils.isEmpty(showIndicatorColorCustomInfoList)) {
                    showIndicatorColorCustomInfoList = new ArrayList<>();
                    colorCustomInfoList = new ArrayList<>();
                    colorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{swatches.get(6)}));
                    colorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{swatches.get(7)}));
                    int schemeCount = ColorOptionLoader.schemeCount;
                    showIndicatorColorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{ColorStateList.valueOf((Integer) seedGroup.tones.get(6)).getDefaultColor()}));
                } else {
                    colorCustomInfoList = seedGroup.fgColors;
                }
            } else {
                colorCustomInfoList = new ArrayList<>();
                showIndicatorColorCustomInfoList = new ArrayList<>();
            }
            // For groups whose first foreground has type color_source, the palette is rebuilt from
            // the icon's own dominant color, unless that color is 0 or the value getCacheEntry
            // re-extracts. The seed feeds a tonal-spot scheme: accent1 shades 6 (made opaque), 7
            // and 3 become foregrounds and neutral1 shade 1 (opaque) the background.
            if (cacheEntry.dominantColor != 0 && cacheEntry.dominantColor != -15584170 && colorCustomInfoList.size() > 0 && "color_source".equals(colorCustomInfoList.get(0).getType())) {
                // Derive the palette from the icon's own dominant color
                colorCustomInfoList = new ArrayList<>();
                int[] primaryTone = new int[1];
                int seedColor = cacheEntry.dominantColor;
                primaryTone[0] = seedColor;
                ColorSchemeType schemeType = ColorSchemeType.TONAL_SPOT;
                CoreSpec schemeSpec = schemeType.spec;
                ColorHct seedHct = ColorHct.fromInt(seedColor);
                // Low-chroma seeds are replaced by a fixed seed; the scheme is always TONAL_SPOT
                // here, so the CONTENT exemption never applies and any chroma below 5 switches
                // seeds.
                if (seedColor == 0) {
                    seedColor = -14979341;
                } else if (schemeType != ColorSchemeType.CONTENT && seedHct.chroma < 5.0f) {
                    seedColor = -14979341;
                }
                int[] neutralTone = new int[1];
                int[] primaryTone3 = new int[1];
                int[] primaryTone7 = new int[1];
                // Shades come from the possibly replaced seed, while the dominantColor passed to
                // renderIcon below stays the original.
                ColorHct instance = ColorHct.fromInt(seedColor);
                ArrayList primaryPalette = schemeSpec.accent1.shades(instance);
                schemeSpec.accent2.shades(instance);
                schemeSpec.accent3.shades(instance);
                ArrayList neutralPalette = schemeSpec.neutral1.shades(instance);
                schemeSpec.neutral2.shades(instance);
                // setAlphaComponent with 255 makes the shade fully opaque, for example 0x003366CC
                // becomes 0xFF3366CC.
                primaryTone[0] = ColorUtils.setAlphaComponent(((Number) primaryPalette.get(6)).intValue(), 255);
                colorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", primaryTone));
                primaryTone7[0] = (Integer) primaryPalette.get(7);
                colorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", primaryTone7));
                primaryTone3[0] = (Integer) primaryPalette.get(3);
                colorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", primaryTone3));
                showIndicatorColorCustomInfoList = new ArrayList<>();
                neutralTone[0] = ColorUtils.setAlphaComponent(((Number) neutralPalette.get(1)).intValue(), 255);
                showIndicatorColorCustomInfoList.add(new ColorCustomOption.ColorCustomInfo("color_normal", neutralTone));
            }
            // When the mono bitmap passed the color test, it replaces the icon so the adapter
            // renders from the monochrome glyph.
            if (cacheEntry.needsMonoProcessing &&
                    cacheEntry.monoIcon != null) {
                cacheEntry.icon = cacheEntry.monoIcon;
            }

            // Adapters need a component; without one, the host package with an empty class name is
            // used.
            ComponentName adapterComponent;
            if (componentName == null) {
                adapterComponent = new ComponentName(context.getPackageName(), "");
            } else {
                adapterComponent = componentName;
            }

            // The theme's adapter wins and is called without a guard, so its exceptions reach the
            // caller. Otherwise the code waits for the theme to load and uses packConfig, logging
            // and leaving the icon as it is on failure.
            ThemeUtil theme = this.themeUtil;
            IconColorAdapter themeAdapter = theme.colorAdapter;
            if (themeAdapter != null) {
                cacheEntry.icon = themeAdapter.renderIcon(this.context, new BitmapDrawable(cacheEntry.icon), adapterComponent, iconProcessor, cacheEntry.needsMonoProcessing, cacheEntry.dominantColor, colorCustomInfoList, showIndicatorColorCustomInfoList);
                return;
            }
            theme.waitForLoad();
            IconColorAdapter packAdapter = this.packConfig;
            if (packAdapter != null) {
                try {
                    cacheEntry.icon = packAdapter.renderIcon(this.context, new BitmapDrawable(cacheEntry.icon), adapterComponent, iconProcessor, cacheEntry.needsMonoProcessing, cacheEntry.dominantColor, colorCustomInfoList, showIndicatorColorCustomInfoList);
                    return;
                } catch (Exception e) {
                    LoggerHolder.logger.setTag("Launcher.IconCache");
                    LoggerHolder.logger.error(e, "Failed to process icon for %s", adapterComponent);
                    return;
                }
            }
            // Neither adapter exists, so the icon stays as chosen above, possibly the mono bitmap.
            LoggerHolder.logger.setTag("Launcher.IconCache");
            LoggerHolder.logger.info("iconHandle: packConfig is null, skipping icon processing");
            return;
        } else if (shapeProcessor != null && IconUtils.isIconShapeEnabled(context)) {
            String str = "";
            String packageName = componentName != null ? componentName.getPackageName() : str;
            String className = componentName != null ? componentName.getClassName() : str;
            MergedLevelHolder style = new MergedLevelHolder();
            style.level = IconUtils.getIconStrokeColor(context);
            Bitmap shapedIcon = this.themeProcessor.render(packageName, className, cacheEntry.icon, style, IconUtils.getCurrentIconShape(this.context));
            if (shapedIcon != null) {
                cacheEntry.icon = shapedIcon;
                return;
            }
        }

        // Three fixed theme packages get the icon drawn on a background of its dominant color, and
        // nothing else.
        String iconPackPackage = ThemeUtil.getThemePackageName(context);
        if (TextUtils.equals(iconPackPackage, "com.galaxysn.launcher.s8_unity") || TextUtils.equals(iconPackPackage, "com.galaxysn.launcher_unity") || TextUtils.equals(iconPackPackage, "com.galaxysn.launcher.s20")) {
            cacheEntry.icon = Utilities.createIconWithBackground(context, cacheEntry.icon, cacheEntry.dominantColor);
            return;
        }

        // androidL composition, for the theme named after the host package plus "androidL" and
        // skipped for one fixed host. analyzeIconBitmap returns four values that choose the
        // layout: centered at 0.75 scale over a tinted fallback shape drawn behind, or scaled by
        // the second value and cut by the fallback shape.
        if (TextUtils.equals(ThemeUtil.getThemePackageName(context), context.getPackageName() + "androidL") &&
                !"com.sakura.launcher".equals(context.getPackageName())) {
            Bitmap sourceIcon = cacheEntry.icon;
            int dominantColor = cacheEntry.dominantColor;
            int resultC = Utilities.iconHeight;
            Rect iconBounds = new Rect(0, 0, sourceIcon.getWidth(), sourceIcon.getHeight());
            float[] result = Utilities.analyzeIconBitmap(sourceIcon);
            Bitmap bitmap;
            // When convertBitmap succeeds, the values are forced to {1, 1, -1}: the third is not 1
            // and the first is not below 0.83, so the last branch draws at scale 1 and masks with
            // the fallback shape.
            if (Utilities.ATLEAST_LOLLIPOP_MR1 && shapeProcessor != null) {
                bitmap = BitmapProcessor.convertBitmap(sourceIcon);
                if (bitmap != null) {
                    sourceIcon = bitmap;
                    result[0] = 1.0f;
                    result[1] = 1.0f;
                    result[2] = -1.0f;
                }
            }
            // A known dominant color replaces the analyzed tint.
            if (dominantColor != 0) {
                result[3] = dominantColor;
            }
            // The fallback shape is loaded once into a static field and then shared across calls.
            if (Utilities.fallbackIcon == null) {
                Utilities.fallbackIcon = (BitmapDrawable) context.getResources().getDrawable(2131233529);
                Utilities.fallbackIcon.setBounds(iconBounds);
            }
            // sCanvas is a shared static canvas, so every draw into it happens under its lock.
            synchronized (Utilities.sCanvas) {
                int tint = (int) result[3];
                BitmapDrawable bitmapDrawable = new BitmapDrawable(sourceIcon);
                bitmapDrawable.setBounds(iconBounds);
                // DST_OVER draws the tinted fallback behind the already drawn icon, so it acts as
                // a background plate.
                if (result[2] == 1.0f) {
                    bitmap = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
                    Utilities.sCanvas.setBitmap(bitmap);
                    Utilities.sCanvas.save();
                    Utilities.sCanvas.scale(0.75f, 0.75f, iconBounds.width() / 2, iconBounds.height() / 2);
                    bitmapDrawable.draw(Utilities.sCanvas);
                    Utilities.sCanvas.restore();
                    if (Utilities.fallbackIcon != null) {
                        Utilities.fallbackIcon.setBounds(iconBounds);
                        Utilities.fallbackIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
                        Utilities.fallbackIcon.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        Utilities.fallbackIcon.draw(Utilities.sCanvas);
                    }
                } else if (result[0] < 0.83f) {
                    bitmap = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
                    Utilities.sCanvas.setBitmap(bitmap);
                    Utilities.sCanvas.save();
                    Utilities.sCanvas.scale(0.75f, 0.75f, iconBounds.width() / 2, iconBounds.height() / 2);
                    bitmapDrawable.draw(Utilities.sCanvas);
                    Utilities.sCanvas.restore();
                    if (Utilities.fallbackIcon != null) {
                        Utilities.fallbackIcon.setBounds(iconBounds);
                        Utilities.fallbackIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
                        Utilities.fallbackIcon.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        Utilities.fallbackIcon.draw(Utilities.sCanvas);
                    }
                } else {
                    float scale = result[1];
                    bitmap = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
                    Utilities.sCanvas.setBitmap(bitmap);
                    Utilities.sCanvas.save();
                    Utilities.sCanvas.scale(scale, scale, iconBounds.width() / 2, iconBounds.height() / 2);
                    bitmapDrawable.draw(Utilities.sCanvas);
                    Utilities.sCanvas.restore();
                    if (Utilities.fallbackIcon != null) {
                        Utilities.fallbackIcon.setBounds(iconBounds);
                        // DST_IN keeps icon pixels only where the fallback shape is opaque, so it
                        // acts as a mask.
                        Utilities.fallbackIcon.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        Utilities.fallbackIcon.draw(Utilities.sCanvas);
                    }
                }
            }
            // The composed bitmap is then normalized by createIconBitmap.
            cacheEntry.icon = bitmap;
            cacheEntry.icon = Utilities.createIconBitmap(context, new BitmapDrawable(cacheEntry.icon));
            return;
        }

        // Apply the theme's mask and scale
        if (themeUtil.iconScale != 1.0f || themeUtil.iconMask != null) {
            // The title, when present, names the icon for the back and upon lookups; any failure
            // leaves the icon as it was before this step.
            try {
                Drawable iconDrawable = new BitmapDrawable(context.getResources(), cacheEntry.icon);
                String iconName = cacheEntry.title != null ? cacheEntry.title.toString() : null;
                iconDrawable = applyThemeToDrawable((BitmapDrawable) iconDrawable, iconName);
                cacheEntry.icon = ((BitmapDrawable) iconDrawable).getBitmap();
                cacheEntry.icon = Utilities.createIconBitmap(context, new BitmapDrawable(cacheEntry.icon));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Renders the bitmap with the current shape and stroke level, using empty package and class
     * names; returns null when shapes are off or themeProcessor is null.
     */
    public final Bitmap applyIconOverlay(Bitmap b) {
        if (themeProcessor != null && IconUtils.isIconShapeEnabled(context)) {
            MergedLevelHolder style = new MergedLevelHolder();
            style.level = IconUtils.getIconStrokeColor(context);
            BitmapProcessor bitmapProcessor = themeProcessor;
            AdaptiveIconShape currentIconShape = IconUtils.getCurrentIconShape(context);
            return bitmapProcessor.render("", "", b, style, currentIconShape);
        }
        return null;
    }

    /**
     * Draws the badged system default icon into a new ARGB bitmap. Intrinsic sizes are clamped to
     * at least 1 because drawables without an intrinsic size report -1, which createBitmap
     * rejects; setBitmap(null) detaches the canvas once drawing is done.
     */
    public final Bitmap createDefaultBitmap(UserHandleCompat user) {
        Drawable defaultIcon = getDefaultIcon();
        Drawable mDefaultIconDrawable = userManager.getBadgedDrawableForUser(defaultIcon, user);
        Bitmap b = Bitmap.createBitmap(Math.max(mDefaultIconDrawable.getIntrinsicWidth(), 1),
                Math.max(mDefaultIconDrawable.getIntrinsicHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        mDefaultIconDrawable.setBounds(0, 0, b.getWidth(), b.getHeight());

        mDefaultIconDrawable.draw(c);
        c.setBitmap(null);
        return b;
    }

    /**
     * Builds a row with icon, label, locale, mono and low-resolution columns. With fillColor 0 the
     * low-resolution copy is a plain scaled bitmap; otherwise the icon is drawn over fillColor
     * into the shared RGB_565 scratch bitmap. Key, profile, timestamp and version columns are
     * added by callers.
     */
    public final ContentValues createContentValues(Bitmap icon, Bitmap mono, String label, int fillColor) {
        ContentValues values = new ContentValues();
        byte[] iconData = Utilities.flattenBitmap(icon);
        values.put("icon", iconData);
        values.put("label", label);
        values.put("system_state", systemLocale);
        byte[] monoData = mono != null ? Utilities.flattenBitmap(mono) : null;
        values.put("mono_icon", monoData);
        if (fillColor == 0) {
            values.put("icon_low_res",
                    Utilities.flattenBitmap(Bitmap.createScaledBitmap(icon,
                            icon.getWidth() / LOW_RES_SCALE_FACTOR,
                            icon.getHeight() / LOW_RES_SCALE_FACTOR, true)));
        } else {
            // The scratch bitmap is shared, so filling, drawing and flattening happen in one
            // locked block and another caller cannot overwrite it before it is encoded. Its size
            // is fixed by the first icon, and later icons are scaled into that size.
            synchronized (this) {
                if (lowResBitmap == null) {
                    int width = icon.getWidth() / LOW_RES_SCALE_FACTOR;
                    int height = icon.getHeight() / LOW_RES_SCALE_FACTOR;
                    lowResBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    lowResCanvas = new Canvas(lowResBitmap);
                    lowResPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                }
                lowResCanvas.drawColor(fillColor);
                lowResCanvas.drawBitmap(icon,
                        new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                        new Rect(0, 0, lowResBitmap.getWidth(), lowResBitmap.getHeight()),
                        lowResPaint);
                values.put("icon_low_res", Utilities.flattenBitmap(lowResBitmap));
            }
        }
        return values;
    }

    /**
     * Writes a row only when the package manager cannot find the activity icon. The bitmap is
     * scaled to the profile's square icon size and replaces any row with the same key; lastUpdated
     * and version keep their column defaults of 0.
     */
    public final void insertIconIfMissing(ComponentName componentName, Bitmap bitmap, String label, long profileId, InvariantDeviceProfile idp) {
        try {
            context.getPackageManager().getActivityIcon(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            int size = idp.iconBitmapSize;
            Bitmap renderIcon = Bitmap.createScaledBitmap(bitmap, size, size, true);
            ContentValues values = createContentValues(renderIcon, null, label, 0);
            values.put("componentName", componentName.flattenToString());
            values.put("profileId", profileId);
            SQLiteDatabase database = this.iconDB.getWritableDatabase();
            database.insertWithOnConflict("icons", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public final synchronized void removeEntry(ComponentName componentName, UserHandleCompat user) {
        entryCache.remove(new ComponentKey(componentName, user));
    }

    /**
     * Keys are collected first and removed afterwards, since removing from the map while iterating
     * its key set would throw ConcurrentModificationException. A key matches only when both
     * package and user are equal.
     */
    public final void removeEntriesForPackage(String packageName, UserHandleCompat user) {
        HashSet<ComponentKey> keysToRemove = new HashSet<>();
        for (Object o : entryCache.keySet()) {
            if (((ComponentKey) o).componentName.getPackageName().equals(packageName) && ((ComponentKey) o).user.equals(user)) {
                keysToRemove.add((ComponentKey) o);
            }
        }
        for (ComponentKey key : keysToRemove) {
            entryCache.remove(key);
        }
    }

    /**
     * Clears memory and database entries for one package and user. The pattern "com.example/%"
     * matches flattened names such as "com.example/com.example.Main"; database errors are ignored,
     * so the memory cache may be cleared while rows remain.
     */
    public final synchronized void deletePackageIcons(String packageName, UserHandleCompat user) {
        removeEntriesForPackage(packageName, user);
        long profileId = userManager.mUserManager.getSerialNumberForUser(user.mUser);
        try {
            SQLiteDatabase database = iconDB.getWritableDatabase();
            database.delete("icons", "componentName LIKE ? AND profileId = ?",
                    new String[]{packageName + "/%", Long.toString(profileId)});
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches to another theme in preview mode: previewMode is set first so reloadIconShapes
     * reads the preview shape key, and a fresh ThemeUtil replaces the old one. A failure while
     * loading the theme is logged, and shape reloading still runs.
     */
    public final void setThemePackage(String themePackageName) {
        themePackage = themePackageName;
        previewMode = true;
        try {
            this.themeUtil = new ThemeUtil();
            this.themeUtil.setThemePackage(this.context, themePackage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        reloadIconShapes();
    }

    /**
     * Builds the database row for one launcher activity and updates the memory cache. A cached
     * full-resolution entry with an icon is reused unless ignoreCache is set. Otherwise the themed
     * icon comes from a theme-folder PNG, then the icon pack by drawable name, then the app's own
     * icon; apps without a theme mapping get their own icon passed through processIcon. The
     * unthemed icon goes to the icon column and the themed one to theme_icon or theme_dark_icon.
     */
    public final ContentValues createIconValues(LauncherActivityInfoCompat info, boolean ignoreCache) {
        CacheEntry entry = null;
        ComponentKey cacheKey = new ComponentKey(info.getComponentName(), info.getUser());
        if (!ignoreCache) {
            entry = (CacheEntry) entryCache.get(cacheKey);
            if (entry != null && (entry.usingLowResIcon || entry.icon == null)) {
                entry = null;
            }
        }

        Context context = this.context;
        Bitmap replacement = null;
        if (entry == null) {
            entry = new CacheEntry();
            ComponentName componentName = info.getComponentName();
            String themePackage = themeUtil.themePackage;
            String drawableName = themeUtil.getDrawableName(componentName);
            String themeFileName = ThemeUtil.getThemeFileName(context);
            if (!TextUtils.isEmpty(drawableName)) {
                boolean themeInstalled;
                try {
                    context.getPackageManager().getPackageInfo(themePackage, PackageManager.GET_ACTIVITIES);
                    themeInstalled = true;
                } catch (Exception e) {
                    themeInstalled = false;
                }
                Drawable drawable = null;
                // Installed built-in theme packages skip the theme-folder lookup and go straight
                // to the icon-pack resources below.
                if (themeInstalled && (TextUtils.equals(themePackage, "com.galaxysn.launcher")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher_unity")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s8")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s8_unity")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s20")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_1")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_2")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_3")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_4")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_material_1")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_1")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_2")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_3")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_4")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_5")
                        || TextUtils.equals(themePackage, "com.welrovan.theme.internal_13")
                        || TextUtils.equals(themePackage, "com.welrovan.theme.wallpaper_adapter")
                        || TextUtils.equals(themePackage, "native")
                        || TextUtils.equals(themePackage, context.getPackageName() + "androidL"))) {
                    // installed built-in themes are not looked up in theme folders
                } else {
                    drawable = loadThemeIcon(drawableName, themeFileName);
                    if (drawable != null) {
                        entry.icon = Utilities.createIconBitmap(context, drawable);
                    }
                }

                // Check if drawable is in icon pack
                if (drawable == null) {
                    // Check if drawable is available in pack
                    Resources resources = null;
                    try {
                        resources = packageManager.getResourcesForApplication(themePackage);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    drawable = loadNamedDrawable(resources, themePackage, drawableName);
                    if (drawable != null) {
                        entry.icon = Utilities.createIconBitmap(context, drawable);
                    } else {
                        // No pack drawable has that name, so the activity's own icon is used,
                        // without processIcon.
                        entry.icon = Utilities.createIconBitmap(context, info.getIcon(iconDensity, context));
                    }
                }
            }

            // Reached for apps with no theme mapping; replacement is captured before processIcon
            // assigns a new bitmap to entry.icon, so it keeps the unprocessed icon for the plain
            // column.
            if (entry.icon == null) {
                replacement = Utilities.createIconBitmap(context, info.getIcon(iconDensity, context));
                entry.icon = replacement;
                processIcon(entry, componentName);
            }
        }

        // Keep the unthemed app icon for the plain icon column
        if (replacement == null) {
            // Reused or theme-mapped entries still need an unthemed bitmap; if creating it throws,
            // the themed icon is stored in the plain column too.
            try {
                replacement = Utilities.createIconBitmap(context, info.getIcon(iconDensity, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CharSequence caption = info.getLabel();
        entry.title = caption;
        entry.contentDescription = userManager.getBadgedLabelForUser(caption, info.getUser());
        entryCache.put(new ComponentKey(info.getComponentName(), info.getUser()), entry);

        ContentValues values = createContentValues(replacement == null ? entry.icon : replacement, entry.monoIcon, entry.title.toString(), textColorPrimary);
        values.put(useDarkIcons ? "theme_dark_icon" : "theme_icon",
                Utilities.flattenBitmap(entry.icon));
        return values;
    }

    /**
     * Parses the overlay JSON into seed groups, but only when wallpaperColorSets is null or empty;
     * otherwise the call changes nothing, which is why reloadWallpaperColors clears the list
     * first. The input must be a JSON array of objects; a single object or malformed text yields
     * no groups. When nothing is parsed, one default group with three foregrounds and one
     * background is stored.
     */
    public final void refreshWallpaperColors(String jsonString) {
        List<ColorSeedGroup> seedGroups = (wallpaperColorSets != null) ? new ArrayList<>(wallpaperColorSets) : new ArrayList<>();
        LoggerHolder.logger.setTag("Launcher.IconCache");
        LoggerHolder.logger.debug("refreshWallpaperColor: 3 " + seedGroups + " " + jsonString);
        if (CollectionUtils.isEmpty(seedGroups)) {
            if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("{}")) {
                List<ColorSeedGroup> customSeedGroups = new ArrayList<>();
                ArrayList<JSONObject> jsonObjects = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            jsonObjects.add(jsonObject);
                        }
                    }
                } catch (Exception e) {
                    try {
                        new JSONObject(jsonString);
                    } catch (Exception ee) {
                    }
                }

                for (int i = 0; i < jsonObjects.size(); i++) {
                    JSONObject colorOption = jsonObjects.get(i);
                    try {
                        colorOption.toString(2);
                        String colorSource = colorOption.optString("android.theme.customization.color_source");
                        String systemPalette = colorOption.optString("android.theme.customization.system_palette");
                        String accentColor = colorOption.optString("android.theme.customization.accent_color");
                        String themeStyle = colorOption.optString("android.theme.customization.theme_style");
                        colorOption.optInt("android.theme.customization.color_index");
                        // Preset options seed a generated scheme from system_palette read as
                        // hexadecimal: "3366CC" gives 0x3366CC, whose alpha byte is 0, while
                        // "FF3366CC" parses through long to a negative int with full alpha.
                        // theme_style must name a ColorSchemeType; a missing key yields "" and
                        // valueOf throws, so that option is skipped.
                        if ("preset".equals(colorSource)) {
                            if (TextUtils.isEmpty(systemPalette)) {
                                systemPalette = "A66800";
                            }
                            int seedColor = (int) Long.parseLong(systemPalette, 16);
                            ColorSchemeType spritz = ColorSchemeType.SPRITZ;
                            HashMap hashMap = new HashMap();
                            ColorSeedGroup presetGroup = new ColorSeedGroup(seedColor, false, ColorSchemeType.valueOf(themeStyle));
                            presetGroup.initialize();
                            hashMap.put("android.theme.customization.system_palette", systemPalette);
                            hashMap.put("android.theme.customization.accent_color", accentColor);
                            ColorSchemeType.valueOf(themeStyle);
                            customSeedGroups.add(presetGroup);
                        } else if ("custom".equals(colorSource)) {
                            ColorSeedGroup customGroup = new ColorSeedGroup(-1, false, ColorSchemeType.valueOf(themeStyle));
                            String bgJson = colorOption.optString("bg");
                            customGroup.bgColors.addAll((Collection) new Gson().fromJson(bgJson, new BgColorInfoListToken().getType()));
                            String fgJson = colorOption.optString("fg");
                            customGroup.fgColors.addAll((Collection) new Gson().fromJson(fgJson, new FgColorInfoListToken().getType()));
                            customSeedGroups.add(customGroup);
                        }
                    } catch (JSONException | IllegalArgumentException | NullPointerException ee) {
                    }
                }
                seedGroups.addAll(customSeedGroups);
            }
            if (CollectionUtils.isEmpty(seedGroups)) {
                ColorSeedGroup defaultGroup = new ColorSeedGroup(-10603087, false, ColorSchemeType.TONAL_SPOT);
                defaultGroup.fgColors.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-18131}));
                defaultGroup.fgColors.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-12428033}));
                defaultGroup.fgColors.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-237516}));
                defaultGroup.bgColors.add(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{-1}));
                seedGroups.add(defaultGroup);
            }
            wallpaperColorSets = new ArrayList<>(seedGroups);
        }
    }

    /**
     * Re-reads colors from the preview preference key, which differs from the key used at
     * construction; clearing first makes refreshWallpaperColors parse again instead of returning
     * early.
     */
    public final synchronized void reloadWallpaperColors() {
        String color_overlay_packages = Utilities.getLauncherPrefs(context).getString("theme_customization_overlay_packages_preview", "{}");
        if (wallpaperColorSets != null) {
            wallpaperColorSets.clear();
        }
        refreshWallpaperColors(color_overlay_packages);
    }

    /**
     * Reconciles one user's stored rows with installed packages and the given activities, then
     * queues the needed writes. Rows whose package is gone are deleted unless it is in
     * lowResIcons. A row is stale when its version, update time or locale differ or hadChangeTheme
     * is set; stale rows for listed activities are queued for update, others are deleted. Listed
     * activities with no row and no theme drawable mapping are queued for insert.
     */
    public final void syncUserIcons(UserHandleCompat user, List<LauncherActivityInfoCompat> apps, Set<String> lowResIcons) {
        long userSerial = userManager.getSerialNumberForUser(user);
        PackageManager pm = context.getPackageManager();
        HashMap<String, PackageInfo> pkgInfoMap = new HashMap<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            pkgInfoMap.put(info.packageName, info);
        }
        HashMap<ComponentName, LauncherActivityInfoCompat> appsToUpdate = new HashMap<>();
        for (LauncherActivityInfoCompat app : apps) {
            String themeDrawableName = null;
            try {
                themeDrawableName = themeUtil.getDrawableName(app.getComponentName());
            } catch (Exception ignored) {
            }
            // Theme-mapped activities never enter this map, so they are never inserted and their
            // stale rows are deleted rather than rewritten.
            if (TextUtils.isEmpty(themeDrawableName)) {
                appsToUpdate.put(app.getComponentName(), app);
            }
        }
        Cursor c = iconDB.getReadableDatabase().query(
                "icons",
                new String[]{"rowid", "componentName", "lastUpdated", "version", "system_state"},
                "profileId = ? ",
                new String[]{Long.toString(userSerial)},
                null, null, null);

        final int indexComponent = c.getColumnIndex("componentName");
        final int indexLastUpdate = c.getColumnIndex("lastUpdated");
        final int indexVersion = c.getColumnIndex("version");
        final int rowIndex = c.getColumnIndex("rowid");
        final int systemStateIndex = c.getColumnIndex("system_state");

        HashSet<Integer> itemsToRemove = new HashSet<>();
        Stack<LauncherActivityInfoCompat> appsToAddAndUpdate = new Stack<>();
        while (c.moveToNext()) {
            ComponentName cn = ComponentName.unflattenFromString(c.getString(indexComponent));
            PackageInfo info = pkgInfoMap.get(cn.getPackageName());
            // A missing package removes both the memory entry and the row, except packages named
            // in lowResIcons, whose rows are kept.
            if (info == null) {
                if (!lowResIcons.contains(cn.getPackageName())) {
                    removeEntry(cn, user);
                    itemsToRemove.add(c.getInt(rowIndex));
                }
                continue;
            }
            // Rows whose package has this application flag bit set are left as they are.
            if ((info.applicationInfo.flags & 0x1000000) != 0) {
                continue;
            }

            // Try to reuse the existing item
            long updateTime = c.getLong(indexLastUpdate);
            int version = c.getInt(indexVersion);
            // Removing the activity from appsToUpdate marks it as already having a row, so it is
            // not also inserted; a fresh row leaves nothing to do.
            LauncherActivityInfoCompat app = appsToUpdate.remove(cn);
            if ((version != info.versionCode) || hadChangeTheme
                    || (updateTime != info.lastUpdateTime)
                    || !TextUtils.equals(systemLocale, c.getString(systemStateIndex))) {

                if (app == null) {
                    removeEntry(cn, user);
                    itemsToRemove.add(c.getInt(rowIndex));
                } else {
                    appsToAddAndUpdate.add(app);
                }
            }
        }
        c.close();

        // Deletes all collected rows in one statement, for example "rowid IN (3, 7, 12)".
        if (!itemsToRemove.isEmpty()) {
            SQLiteDatabase database = iconDB.getWritableDatabase();
            int iconHeight = Utilities.iconHeight;
            Locale locale = Locale.ENGLISH;
            database.delete("icons",
                    ConcatHelpers.concat("rowid IN (", TextUtils.join(", ", itemsToRemove), ")"),
                    null);
        }

        // Inserts come from activities left in appsToUpdate; the task applies all updates before
        // any insert.
        if (!appsToUpdate.isEmpty() || !appsToAddAndUpdate.isEmpty()) {
            Stack<LauncherActivityInfoCompat> appsToAdd = new Stack<>();
            appsToAdd.addAll(appsToUpdate.values());
            new SerializedIconUpdateTask(userSerial, pkgInfoMap,
                    appsToAdd, appsToAddAndUpdate).scheduleNext();
        }
    }

    /**
     * Starts a new sync pass after cancelling queued steps of an earlier pass; three fixed theme
     * packages skip syncing entirely. The loop stops at the first profile whose activity list is
     * null or empty, so later profiles are not synced in that call. Only the current user gets
     * lowResIcons, other profiles an empty set, and errors for a profile are swallowed.
     */
    public final void updateAllIcons(HashSet<String> lowResIcons) {
        workerHandler.removeCallbacksAndMessages(handlerToken);
        if (TextUtils.equals("com.galaxysn.launcher_unity", themePackage) ||
                TextUtils.equals("com.galaxysn.launcher.s8_unity", themePackage) ||
                TextUtils.equals("com.galaxysn.launcher.s20", themePackage)) {
            return;
        }
        systemLocale = Locale.getDefault().toString();
        for (UserHandleCompat user : (List<UserHandleCompat>) userManager.getUserProfiles()) {
            List<LauncherActivityInfoCompat> apps = launcherApps.getActivityList(null, user);
            if (apps != null && !apps.isEmpty()) {
                synchronized (iconDB) {
                    try {
                        Set<String> lowResIconNames = UserHandleCompat.myUserHandle().equals(user) ?
                                lowResIcons : Collections.emptySet();
                        syncUserIcons(user, apps, lowResIconNames);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Rebuilds iconShapes from a ';'-separated preference and recreates packConfig. A value "a;b"
     * produces up to two shapes, dropping names that shapeFromName returns null for. For one fixed
     * host package, a non-empty internal_icon_shape other than "none" replaces the whole list with
     * that one shape. The shapes reach packConfig only when the first is not NONE.
     */
    public final void reloadIconShapes() {
        iconShapes.clear();
        String shapePref = PrefHelper.getInstance(context).getString(PrefHelper.getPrefsName(context), (previewMode) ? "theme_icon_shape_preview" : "theme_icon_shape", "");
        String[] shapeNames = shapePref.split(";");
        for (int i = 0; i < shapeNames.length; i++) {
            AdaptiveIconShape shape = IconUtils.shapeFromName(shapeNames[i]);
            if (shape != null) {
                iconShapes.add(shape);
            }
        }
        this.packConfig = new IconColorAdapter(this.context);
        this.packConfig.load(this.context, previewMode);
        if (this.context.getPackageName().equals("com.calvofen.launcher")) {
            String internalShapeName = PrefHelper.getInstance(this.context).getString(PrefHelper.getPrefsName(this.context), "internal_icon_shape", "");
            if (!TextUtils.isEmpty(internalShapeName) && !TextUtils.equals("none", internalShapeName)) {
                AdaptiveIconShape internalShape = IconUtils.shapeFromName(internalShapeName);
                if (internalShape != null) {
                    iconShapes.clear();
                    iconShapes.add(internalShape);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(iconShapes) && iconShapes.get(0) != AdaptiveIconShape.NONE) {
            this.packConfig.shapes.clear();
            this.packConfig.shapes.addAll(iconShapes);
        }
    }

    /**
     * Queues an AppIconReapplyTask on the worker and returns the task paired with its handler.
     */
    public final IconLoadRequest reapplyItemInfoAsync(ReApplyItemInfo reapplyItemInfo, AppInfo info) {
        AppIconReapplyTask task = new AppIconReapplyTask(this, info, reapplyItemInfo);
        workerHandler.post(task);
        return new IconLoadRequest(task, workerHandler);
    }

    /**
     * Deletes the package's cache entries and rows, then builds a fresh row for each of its
     * launcher activities; since the memory entries were just removed, createIconValues cannot
     * reuse them. A package that no longer exists stays deleted.
     */
    public final synchronized void reloadPackageIcons(String packageName, UserHandleCompat user) {
        deletePackageIcons(packageName, user);
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            long userSerial = userManager.mUserManager.getSerialNumberForUser(user.mUser);
            for (LauncherActivityInfoCompat app : (List<LauncherActivityInfoCompat>) launcherApps.getActivityList(packageName, user)) {
                insertIconRecord(createIconValues(app, false),
                        app.getComponentName(), info, userSerial);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /**
     * Queues a BubbleIconLoadTask on the worker; its callback updates the view later on the main
     * thread.
     */
    public final IconLoadRequest loadIconAsync(com.calvofen.launcher.BubbleTextView view,
                                               String packageName, UserHandleCompat user, com.calvofen.launcher.model.PackageItemInfo packageItem) {
        BubbleIconLoadTask task = new BubbleIconLoadTask(this, packageName, user, packageItem, view);
        workerHandler.post(task);
        return new IconLoadRequest(task, workerHandler);
    }

    /**
     * Adds key, profile, update time and version, then inserts with CONFLICT_REPLACE on the
     * (componentName, profileId) primary key, so an existing row is overwritten. Storing the
     * package's lastUpdateTime and versionCode lets syncUserIcons see the row as fresh. Write
     * failures are logged and ignored.
     */
    public final void insertIconRecord(ContentValues contentValues, ComponentName cn, PackageInfo info, long userSerial) {
        if (!readOnly) {
            contentValues.put("componentName", cn.flattenToString());
            contentValues.put("profileId", userSerial);
            contentValues.put("lastUpdated", info.lastUpdateTime);
            contentValues.put("version", info.versionCode);
            synchronized (iconDB) {
                try {
                    SQLiteDatabase writableDatabase = iconDB.getWritableDatabase();
                    writableDatabase.insertWithOnConflict("icons",
                            null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                } catch (Exception e) {
                    Log.e("Launcher.IconCache", "Can't add icon to read only db", e);
                }
            }
        }
    }

    /**
     * Composes a themed icon from the theme's back, upon and mask images. With a back image,
     * composeThemedIcon combines back, icon, upon, mask and iconScale, falling back to the system
     * default icon on null. With only a mask, the icon is converted when themeProcessor exists and
     * masked by composeMaskedIcon. With neither, the bitmap is only normalized. The icon is first
     * copied to a mutable ARGB_8888 bitmap; if copying fails, the input drawable is returned
     * unchanged.
     */
    public final Drawable applyThemeToDrawable(BitmapDrawable defaultDrawable, String contentDescription) {
        BitmapDrawable backDrawable = (BitmapDrawable) themeUtil.getIconBack(contentDescription);
        BitmapDrawable uponDrawable = (BitmapDrawable) themeUtil.getIconUpon(contentDescription);
        BitmapDrawable maskDrawable = (BitmapDrawable) themeUtil.iconMask;
        HashMap hashMap = themeUtil.iconUponColors;
        Context context = this.context;
        if (backDrawable != null) {
            Bitmap backBitmap = backDrawable.getBitmap();
            Bitmap maskBitmap;
            if (maskDrawable != null) {
                maskBitmap = maskDrawable.getBitmap();
            } else {
                maskBitmap = null;
            }

            Bitmap iconBitmap;
            try {
                iconBitmap = defaultDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception ignored) {
                return defaultDrawable;
            }
            Bitmap uponBitmap;
            // Color-keyed upon images, when the theme defines any, override the per-name upon
            // image and are chosen from the icon's own colors.
            if (CollectionUtils.isNotEmptyMap(hashMap)) {
                uponBitmap = ((BitmapDrawable) themeUtil.getIconUponForColor(iconBitmap)).getBitmap();
            } else if (uponDrawable != null) {
                uponBitmap = uponDrawable.getBitmap();
            } else {
                uponBitmap = null;
            }

            Bitmap result = ThemeUtil.composeThemedIcon(this.context, themeProcessor, backBitmap, iconBitmap, uponBitmap, maskBitmap, themeUtil.iconScale);
            if (result != null) {
                return new BitmapDrawable(context.getResources(), result);
            } else {
                return getDefaultIcon();
            }
        } else if (maskDrawable != null) {
            Bitmap maskBitmap = maskDrawable.getBitmap();
            Bitmap iconBitmap;
            try {
                iconBitmap = defaultDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception ignored) {
                return defaultDrawable;
            }
            Bitmap uponBitmap;
            if (hashMap != null && hashMap.size() > 0) {
                uponBitmap = ((BitmapDrawable) themeUtil.getIconUponForColor(iconBitmap)).getBitmap();
            } else if (uponDrawable != null) {
                uponBitmap = uponDrawable.getBitmap();
            } else {
                uponBitmap = null;
            }
            if (themeProcessor != null) {
                Bitmap converted = BitmapProcessor.convertBitmap(iconBitmap);
                if (converted != null) {
                    iconBitmap = converted;
                }
            }

            Bitmap result = ThemeUtil.composeMaskedIcon(context, iconBitmap, maskBitmap, uponBitmap);
            if (result == null) {
                result = ((BitmapDrawable) getDefaultIcon()).getBitmap();
            }
            return new BitmapDrawable(result);
        }

        Bitmap iconBitmap = Utilities.createIconBitmap(context, defaultDrawable);
        return new BitmapDrawable(iconBitmap);
    }

    /**
     * Returns the cached entry for the component, rebuilding it when absent or when only a
     * low-resolution icon is cached and full resolution is wanted. Sources are tried in order:
     * theme-folder PNG or icon-pack drawable for mapped components, the stored themed icon, the
     * stored plain or low-resolution icon, the activity icon, the package icon when usePackageIcon
     * is set, and the per-user default. The dominant color is recomputed on every call, including
     * cache hits.
     */
    public final CacheEntry getCacheEntry(ComponentName component, LauncherActivityInfoCompat info, UserHandleCompat user, boolean usePackageIcon, boolean useLowRes) {
        ComponentKey cacheKey = new ComponentKey(component, user);
        CacheEntry entry = (CacheEntry) entryCache.get(cacheKey);
        if (entry == null || (entry.usingLowResIcon && !useLowRes)) {
            entry = new CacheEntry();
            // The new entry is stored before it is filled, and later steps update it in place.
            entryCache.put(cacheKey, entry);

            String pkgPath = component.getPackageName();
            themeUtil.waitForLoad();
            // Waits for theme state: first ThemeUtil's own wait, then up to five seconds on the
            // latch; an interrupt ends the wait and restores the interrupt flag.
            if (!initialized) {
                try {
                    // Wait up to 5 seconds for the theme to load
                    initLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            String themePackage = themeUtil.themePackage;
            String drawableName = themeUtil.getDrawableName(component);
            String themeFileName = ThemeUtil.getThemeFileName(context);
            if (!TextUtils.isEmpty(drawableName)) {
                if (drawableName.contains("whats")) {
                    LoggerHolder.logger.setTag("Launcher.IconCache");
                    LoggerHolder.logger.debug("cacheLocked: ");
                }
                Context context = this.context;
                boolean themeInstalled;
                try {
                    context.getPackageManager().getPackageInfo(themePackage, PackageManager.GET_ACTIVITIES);
                    themeInstalled = true;
                } catch (Exception e) {
                    themeInstalled = false;
                }
                Drawable drawable = null;
                // Same built-in theme list as createIconValues, except that isAndroidLTheme sends
                // those themes through the theme-folder lookup as well.
                if (themeInstalled && !themeUtil.isAndroidLTheme
                        && (TextUtils.equals(themePackage, "com.galaxysn.launcher")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher_unity")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s8")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s8_unity")
                        || TextUtils.equals(themePackage, "com.galaxysn.launcher.s20")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_1")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_2")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_3")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_surface_4")
                        || TextUtils.equals(themePackage, "com.welrovan.color.theme_material_1")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_1")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_2")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_3")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_4")
                        || TextUtils.equals(themePackage, "com.welrovan.flower_theme_5")
                        || TextUtils.equals(themePackage, "com.welrovan.theme.internal_13")
                        || TextUtils.equals(themePackage, "com.welrovan.theme.wallpaper_adapter")
                        || TextUtils.equals(themePackage, "native")
                        || TextUtils.equals(themePackage, this.context.getPackageName() + "androidL"))) {
                    // installed built-in themes are not looked up in theme folders
                } else {
                    // Check if drawable is available in theme
                    drawable = loadThemeIcon(drawableName, themeFileName);
                    if (drawable != null) {
                        try {
                            entry.icon = Utilities.createIconBitmap(this.context, drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Check if drawable is in icon pack
                if (drawable == null) {
                    // Check if drawable is available in pack
                    Resources resources = null;
                    try {
                        resources = packageManager.getResourcesForApplication(themePackage);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    drawable = loadNamedDrawable(resources, themePackage, drawableName);
                    if (drawable != null) {
                        try {
                            // Calendar drawable names are replaced by a rendered date, and the
                            // component is remembered in calendarComponent.
                            Bitmap calendarBitmap = renderCalendarIcon(this.context, drawableName);
                            if (calendarBitmap != null) {
                                this.calendarComponent = component;
                                drawable = new BitmapDrawable(calendarBitmap);
                            }

                            entry.icon = Utilities.createIconBitmap(this.context, drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The label comes from the stored row when one exists. For adapter
                            // themes the pack icon doubles as the mono bitmap and is marked for
                            // mono processing, so processIcon renders from it.
                            loadLabelFromDb(cacheKey, entry);
                            if (TextUtils.equals(this.themePackage, "com.welrovan.theme.wallpaper_adapter") || this.themeUtil.colorAdapterEnabled) {
                                entry.monoIcon = entry.icon;
                                entry.needsMonoProcessing = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (entry.icon != null) {
                    // Mapped icons go through processIcon only for adapter themes or when shapes
                    // are on; shapes are skipped for one fixed host using its androidL theme.
                    boolean isPiAndroidLTheme = this.context.getPackageName().equals("com.pi.launcher") && TextUtils.equals(this.themePackage, this.context.getPackageName() + "androidL");
                    if (TextUtils.equals("com.welrovan.theme.wallpaper_adapter", this.themePackage) || this.themeUtil.colorAdapterEnabled || (this.themeProcessor != null && IconUtils.isIconShapeEnabled(this.context) && !isPiAndroidLTheme)) {
                        processIcon(entry, component);
                    }
                }
            }

            // Stored themed icon, read only when no theme change is pending, from the column
            // matching useDarkIcons.
            if (entry.icon == null && !hadChangeTheme) {
                Cursor c;
                try {
                    c = iconDB.getReadableDatabase().query(
                            "icons",
                            new String[]{useDarkIcons ? "theme_dark_icon" : "theme_icon", "label"},
                            "componentName = ? AND profileId = ?",
                            new String[]{cacheKey.componentName.flattenToString(),
                                    Long.toString(userManager.getSerialNumberForUser(cacheKey.user))},
                            null, null, null);
                } catch (SQLiteException e) {
                    String exceptionMsg = e.getMessage();
                    if (exceptionMsg != null) {
                        // A missing table is recreated through onCreate so later writes succeed;
                        // this lookup still counts as a miss.
                        if (exceptionMsg.startsWith("no such table")) {
                            try {
                                iconDB.onCreate(iconDB.getWritableDatabase());
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                    c = null;
                } catch (Exception e) {
                    c = null;
                }

                boolean loaded = false;
                if (c != null) {
                    try {
                        if (c.moveToNext()) {
                            byte[] icon = c.getBlob(0);
                            Bitmap decoded = null;
                            try {
                                // A null blob makes icon.length throw inside this try, so the icon
                                // stays null and the plain-icon step below still runs.
                                decoded = BitmapFactory.decodeByteArray(icon, 0, icon.length, null);
                            } catch (Exception ignored) {
                            }
                            entry.icon = decoded;
                            entry.usingLowResIcon = false;

                            // A label already set, for example by loadLabelFromDb, is kept; the
                            // stored label only fills an empty title.
                            if (TextUtils.isEmpty(entry.title)) {
                                entry.title = c.getString(1);
                            }
                            if (entry.title == null) {
                                entry.title = "";
                                entry.contentDescription = "";
                            } else {
                                entry.contentDescription = userManager.getBadgedLabelForUser(entry.title, cacheKey.user);
                            }
                            loaded = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        c.close();
                    }
                }

                if (loaded) {
                    // The first loaded icon sets the shared normalizer scale: bounds 168 pixels
                    // wide in a 192-pixel icon give 0.875. The negative check means it is computed
                    // only once.
                    if (IconNormalizer.sCachedScale < 0 && entry.icon != null) {
                        IconNormalizer n = IconNormalizer.getInstance(this.context);
                        float originalScale = n.computeBounds(entry.icon)[0].width() * 1.0f / entry.icon.getWidth();
                        IconNormalizer.sCachedScale = originalScale;
                    }
                }
            }

            // Remaining fallbacks run only when no icon was found yet; whatever they produce,
            // including a stored plain icon, then goes through processIcon.
            if (entry.icon == null) {
                if (!loadEntryFromDb(cacheKey, entry, useLowRes)) {
                    // With activity info, the activity icon is used; if creating the bitmap
                    // throws, the icon stays null and callers such as applyIconToAppInfo
                    // substitute the default bitmap.
                    if (info != null) {
                        try {
                            Drawable drawable = info.getIcon(iconDensity, this.context);
                            if (this.context.getPackageName().equals("com.t13.launcher")) {
                                prepareCompatIcon(info, this.context);
                            }
                            entry.icon = Utilities.createIconBitmap(this.context, drawable);
                            try {
                                entry.monoIcon = null;
                            } catch (Exception e) {
                                pkgPath = component.getPackageName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without activity info, the package's icon and label are taken when
                        // usePackageIcon is set, and the per-user default bitmap fills any
                        // remaining gap.
                        if (usePackageIcon) {
                            CacheEntry packageEntry = loadPackageEntry(pkgPath, user, false);
                            entry.icon = packageEntry.icon;
                            entry.title = packageEntry.title;
                            entry.contentDescription = packageEntry.contentDescription;
                        }
                        if (entry.icon == null) {
                            entry.icon = getDefaultBitmap(user);
                        }
                    }
                }
                if (entry.icon != null) {
                    pkgPath = component.getPackageName();
                    processIcon(entry, component);
                }
            }

            if ((IconNormalizer.sCachedScale < 0) && (entry.icon != null)) {
                IconNormalizer n = IconNormalizer.getInstance(this.context);
                float originalScale = n.computeBounds(entry.icon)[0].width() * 1.0f / entry.icon.getWidth();
                IconNormalizer.sCachedScale = originalScale;
            }

            // Missing titles fall back to the activity label.
            if (TextUtils.isEmpty(entry.title) && (info != null)) {
                CharSequence sequence = info.getLabel();
                entry.title = sequence;
                entry.contentDescription = userManager.getBadgedLabelForUser(sequence, user);
            }
        }

        // The edge-average result is kept unless it equals one fixed value, in which case
        // dominantColor is extracted instead; an exception keeps the previous value.
        try {
            entry.dominantColor = ColorExtractor.edgeAverageColor(entry.icon);
        } catch (Exception ignored) {
        }
        if (entry.dominantColor == -15584170) {
            entry.dominantColor = ColorExtractor.dominantColor(entry.icon);
        }

        return entry;
    }

    /**
     * Drops and recreates the icons table under the iconDB lock, and clears the processor's bitmap
     * cache and the memory cache so nothing serves old rows. The schema string must match
     * IconDB.onCreate. Dark mode is re-read so later writes use the right themed column.
     */
    public final void resetDatabase() {
        if (iconDB == null)
            return;

        synchronized (iconDB) {
            SQLiteDatabase database = iconDB.getWritableDatabase();
            database.execSQL("DROP TABLE IF EXISTS icons");
            database.execSQL("CREATE TABLE IF NOT EXISTS icons (componentName TEXT NOT NULL, profileId INTEGER NOT NULL, lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0, icon BLOB, theme_icon BLOB, theme_dark_icon BLOB, icon_low_res BLOB, mono_icon BLOB, label TEXT, system_state TEXT, PRIMARY KEY (componentName, profileId) );");
            if (themeProcessor != null) {
                BitmapProcessor.cache.clear();
            }
            entryCache.clear();
            boolean isDark = com.midelor.util.Utilities.isDarkMode(context);
            useDarkIcons = isDark;
        }
    }

    /**
     * Clears the memory cache, closes the helper and opens a new one; the table and its rows are
     * kept.
     */
    public final synchronized void reloadDatabase() {
        entryCache.clear();
        SQLiteOpenHelper helper = this.iconDB;
        if (helper != null) {
            helper.close();
        }
        boolean isDark = com.midelor.util.Utilities.isDarkMode(context);
        useDarkIcons = isDark;
        this.iconDB = new IconDB(this.context);
    }

    /**
     * Builds a mono bitmap only for adaptive icons; other drawables leave the entry untouched. The
     * monochrome layer is preferred over the foreground, and either is clipped to the adaptive
     * mask by ClippedMonoDrawable. The flag set for a monochrome layer is always overwritten
     * below: an extracted color of 0 discards the bitmap and clears it, and any other result lets
     * isColorCompatible decide it, which may also drop the bitmap.
     */
    public final void computeMonoIcon(Drawable mainDrawable, CacheEntry entry) {
        Drawable mono;
        if (mainDrawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable iconShapeDrawable = (AdaptiveIconDrawable) mainDrawable;
            mono = iconShapeDrawable.getMonochrome();
            if (mono == null) {
                mono = iconShapeDrawable.getForeground();
            } else {
                mono.toString();
                entry.needsMonoProcessing = true;
            }
            mono = new ClippedMonoDrawable(mono);
            entry.monoIcon = Utilities.createIconBitmap(context, mono);

            if (ColorExtractor.dominantColor(entry.monoIcon) == 0) {
                entry.monoIcon = null;
                entry.needsMonoProcessing = false;
            } else {
                entry.needsMonoProcessing = isColorCompatible(entry);
            }
        }
    }

    /**
     * Builds each user's default bitmap once and reuses it; the instance lock keeps two threads
     * from building it twice.
     */
    public final synchronized Bitmap getDefaultBitmap(UserHandleCompat user) {
        if (!defaultIconsByUser.containsKey(user)) {
            defaultIconsByUser.put(user, createDefaultBitmap(user));
        }
        return (Bitmap) defaultIconsByUser.get(user);
    }

    /**
     * Intents without a component get the default bitmap. Otherwise the resolved activity may be
     * null, and getCacheEntry then falls back to the package icon because usePackageIcon is true
     * here.
     */
    public final synchronized Bitmap getIntentIcon(Intent intent, UserHandleCompat user) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return getDefaultBitmap(user);
        }
        LauncherActivityInfoCompat activityInfo = launcherApps.resolveActivity(intent, user);
        CacheEntry entry = getCacheEntry(componentName, activityInfo, user, true, false);
        return entry.icon;
    }

    /**
     * Returns an entry for a whole package, keyed by a component built from the package name. A
     * stored row is used first; otherwise the icon and label come from the package's
     * ApplicationInfo, badged for the user, with a mono bitmap, and the row is written unless
     * previewMode is set. Other users' packages are looked up with GET_UNINSTALLED_PACKAGES. A
     * missing package returns a blank entry that is not cached, so the next call tries again.
     */
    public final CacheEntry loadPackageEntry(String pkgPath, UserHandleCompat user, boolean useLowRes) {
        UserManagerCompatV17 userManager = this.userManager;
        PackageManager pm = this.packageManager;

        ComponentName temp = new ComponentName(pkgPath, ConcatHelpers.resolveClassName(pkgPath, "."));
        ComponentKey cacheKey = new ComponentKey(temp, user);
        CacheEntry entry = (CacheEntry) entryCache.get(cacheKey);
        if (entry == null || (entry.usingLowResIcon && !useLowRes)) {
            entry = new CacheEntry();
            if (loadEntryFromDb(cacheKey, entry, useLowRes)) {
                entryCache.put(cacheKey, entry);
                return entry;
            }

            try {
                PackageInfo info = pm.getPackageInfo(pkgPath,
                        UserHandleCompat.myUserHandle().equals(user) ? 0 : PackageManager.GET_UNINSTALLED_PACKAGES);
                android.content.pm.PackageItemInfo packageItemInfo = info.applicationInfo;

                if (packageItemInfo == null) {
                    throw new PackageManager.NameNotFoundException("ApplicationInfo is null");
                }
                Drawable drawable = packageItemInfo.loadIcon(pm);
                Drawable badged = userManager.getBadgedDrawableForUser(drawable, user);

                entry.icon = Utilities.createIconBitmap(context, badged);
                entry.title = packageItemInfo.loadLabel(pm);
                entry.contentDescription = userManager.getBadgedLabelForUser(entry.title, user);
                entry.usingLowResIcon = false;
                computeMonoIcon(badged, entry);
                ContentValues values = createContentValues(entry.icon, entry.monoIcon, entry.title.toString(), textColorSecondary);
                if (!previewMode) {
                    long userSerial = userManager.getSerialNumberForUser(user);
                    insertIconRecord(values, temp, info, userSerial);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                return entry;
            }
        }
        entryCache.put(cacheKey, entry);
        return entry;
    }

    /**
     * Fills the entry from one stored row and returns true, or returns false when no row exists or
     * the query fails. useLowRes picks the low-resolution column, decoded as RGB_565. Undecodable
     * or null blobs leave the icon or mono bitmap null yet still return true. A decoded mono
     * bitmap is re-tested by isColorCompatible, which sets needsMonoProcessing and may drop it.
     */
    public final boolean loadEntryFromDb(ComponentKey cacheKey, CacheEntry entry, boolean useLowRes) {
        UserManagerCompatV17 userCompat = this.userManager;
        Cursor c = null;
        try {
            SQLiteDatabase dbReadable = iconDB.getReadableDatabase();
            String[] columns = {useLowRes ? "icon_low_res" : "icon", "label", "mono_icon"};
            String[] arguments = {cacheKey.componentName.flattenToString(), Long.toString(userCompat.getSerialNumberForUser(cacheKey.user))};
            c = dbReadable.query(
                    "icons",
                    columns, "componentName = ? AND profileId = ?",
                    arguments, null, null, null);
            if (!c.moveToNext()) {
                return false;
            }
            byte[] iconBytes = c.getBlob(0);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(iconBytes, 0,
                        iconBytes.length, useLowRes ? decodeOptions : null);
            } catch (Exception ignored) {
            }
            entry.icon = bitmap;
            entry.usingLowResIcon = useLowRes;
            entry.title = c.getString(1);

            byte[] monoIconBytes = c.getBlob(2);
            Bitmap monoBitmap = null;
            try {
                monoBitmap = BitmapFactory.decodeByteArray(monoIconBytes, 0,
                        monoIconBytes.length, null);
            } catch (Exception ignored1) {
            }
            entry.monoIcon = monoBitmap;
            if (entry.monoIcon != null) {
                entry.needsMonoProcessing = isColorCompatible(entry);
            }

            if (entry.title == null) {
                entry.title = "";
                entry.contentDescription = "";
            } else {
                entry.contentDescription = userCompat.getBadgedLabelForUser(entry.title,
                        cacheKey.user);
            }
            return true;
        } catch (SQLiteException ignored) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Copies only the stored label and its badged description; without a row the entry is
     * unchanged, and query errors are ignored.
     */
    public final void loadLabelFromDb(ComponentKey key, CacheEntry entry) {
        UserManagerCompatV17 userManager = this.userManager;
        Cursor c = null;
        try {
            SQLiteDatabase dbReadable = iconDB.getReadableDatabase();
            String[] columns = {"label"};
            String[] arguments = {key.componentName.flattenToString(), Long.toString(userManager.getSerialNumberForUser(key.user))};
            c = dbReadable.query(
                    "icons",
                    columns, "componentName = ? AND profileId = ?",
                    arguments, null, null, null);
            if (c.moveToNext()) {
                String label = c.getString(0);
                entry.title = label;
                if (label == null) {
                    entry.title = "";
                    entry.contentDescription = "";
                } else {
                    entry.contentDescription = userManager.getBadgedLabelForUser(label, key.user);
                }
            }
        } catch (SQLiteException ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Loads a drawable by id from another package; a missing package or id 0 gives the system
     * default icon.
     */
    public final Drawable getIconFromPackage(int resourceId, String packageName) {
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return resources != null && resourceId != 0 ? loadDrawableOrDefault(resources, resourceId) : getDefaultIcon();
    }

    /**
     * getIconResource falls back to the application icon when the activity has none; a missing
     * package or id 0 gives the system default icon.
     */
    public final Drawable getActivityIcon(ActivityInfo info) {
        Drawable icon = null;
        Resources res = null;
        try {
            res = packageManager.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (res != null) {
            int resourceId = info.getIconResource();
            if (resourceId != 0) {
                icon = loadDrawableOrDefault(res, resourceId);
            }
        }
        return (icon != null) ? icon : getDefaultIcon();
    }

    /**
     * Copies title, icon, description, resolution and dominant color into the AppInfo. With no
     * activity info, the user comes from the AppInfo, as AppIconReapplyTask relies on; a missing
     * icon becomes the user's default bitmap.
     */
    public final synchronized void applyIconToAppInfo(AppInfo info, LauncherActivityInfoCompat app, boolean useLowRes) {
        UserHandleCompat user = app == null ? info.user : app.getUser();
        CacheEntry cacheEntry = getCacheEntry(info.componentName, app, user, false, useLowRes);
        info.title = Utilities.trimWhitespace(cacheEntry.title);
        info.iconBitmap = cacheEntry.icon != null ? cacheEntry.icon : getDefaultBitmap(user);
        info.contentDescription = cacheEntry.contentDescription;
        info.usingLowResIcon = cacheEntry.usingLowResIcon;
        info.dominantColor = cacheEntry.dominantColor;
    }

    /**
     * Same as applyIconToAppInfo for generic items, always at full resolution; usePackageIcon
     * decides whether a missing activity falls back to the package icon.
     */
    public final synchronized void applyIconToItem(ItemInfo info, ComponentName component, LauncherActivityInfoCompat activityInfo, UserHandleCompat user, boolean usePackageIcon) {
        CacheEntry cacheEntry = getCacheEntry(component, activityInfo, user, usePackageIcon, false);
        Bitmap icon = cacheEntry.icon != null ? cacheEntry.icon : getDefaultBitmap(user);
        String title = Utilities.trimWhitespace(cacheEntry.title);
        defaultIconsByUser.get(user);
        info.getIconAndTitle(icon, title, cacheEntry.usingLowResIcon, "");
    }

    /**
     * Intents without a component give the default bitmap and an empty title; others resolve the
     * activity and allow the package-icon fallback.
     */
    public final synchronized void applyIconToItemFromIntent(ItemInfo info, Intent intent, UserHandleCompat user) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            info.getIconAndTitle(getDefaultBitmap(user), "", false, "");
        } else {
            LauncherActivityInfoCompat app = launcherApps.resolveActivity(intent, user);
            applyIconToItem(info, component, app, user, true);
        }
    }

    /**
     * Fills a package item from loadPackageEntry; a missing icon becomes the user's default bitmap
     * and the low-resolution flag is passed through.
     */
    public final synchronized void applyIconToPackageItem(String pkgPath, UserHandleCompat user, boolean useLowRes, com.calvofen.launcher.model.PackageItemInfo packageItemInfo) {
        CacheEntry cacheEntry = loadPackageEntry(pkgPath, user, useLowRes);
        Bitmap icon = cacheEntry.icon != null ? cacheEntry.icon : getDefaultBitmap(user);
        packageItemInfo.getIconAndTitle(icon, Utilities.trimWhitespace(cacheEntry.title),
                cacheEntry.usingLowResIcon, cacheEntry.contentDescription.toString());
    }

    /**
     * Returns the same adapter processIcon prefers: the theme's own when enabled and present,
     * otherwise packConfig.
     */
    public final IconColorAdapter getPackConfig() {
        ThemeUtil theme = themeUtil;
        if (theme != null && theme.colorAdapterEnabled) {
            IconColorAdapter iconColorAdapter = theme.colorAdapter;
            if (iconColorAdapter != null) {
                return iconColorAdapter;
            }
        }
        return packConfig;
    }

    /**
     * Mutable icon record shared between the memory cache and callers; title and
     * contentDescription start as empty strings, so an entry built from nothing still has text.
     */
    public static class CacheEntry {
        public Bitmap icon;
        /**
         * Monochrome bitmap; when needsMonoProcessing is also true, processIcon renders from it
         * instead of the full icon.
         */
        public Bitmap monoIcon;
        public boolean needsMonoProcessing;
        /**
         * True when icon is the low-resolution copy; lookups that want full resolution rebuild
         * such entries.
         */
        public boolean usingLowResIcon;
        /**
         * Set by getCacheEntry's extraction; 0 means none, and processIcon then keeps the
         * wallpaper palette.
         */
        public int dominantColor;

        public CharSequence title;
        public CharSequence contentDescription;

        public CacheEntry() {
            title = "";
            contentDescription = "";
        }
    }

    /**
     * Helper for app_icons.db at schema version 10; the table only caches rebuildable icons, so
     * any version change drops and recreates it.
     */
    public static final class IconDB extends SQLiteOpenHelper {

        public IconDB(Context context) {
            super(context, "app_icons.db", null, 10);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The primary key on (componentName, profileId) is what the CONFLICT_REPLACE inserts
            // rely on; resetDatabase repeats this statement.
            db.execSQL("CREATE TABLE IF NOT EXISTS icons (componentName TEXT NOT NULL, profileId INTEGER NOT NULL, lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0, icon BLOB, theme_icon BLOB, theme_dark_icon BLOB, icon_low_res BLOB, mono_icon BLOB, label TEXT, system_state TEXT, PRIMARY KEY (componentName, profileId) );");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                // Recreate the table on any version change
                db.execSQL("DROP TABLE IF EXISTS icons");
                onCreate(db);
            }
        }

        /**
         * Overridden because SQLiteOpenHelper's default downgrade throws; here a downgrade
         * rebuilds the table just like an upgrade.
         */
        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                db.execSQL("DROP TABLE IF EXISTS icons");
                onCreate(db);
            }
        }
    }

    /**
     * Pairs a posted load task with the handler it was posted to.
     */
    public static class IconLoadRequest {
        public final Runnable task;
        public final Handler handler;

        public IconLoadRequest(Runnable task, Handler handler) {
            super();
            this.task = task;
            this.handler = handler;
        }
    }

    /**
     * Draws a mono layer clipped to the system adaptive icon mask, sized to its own bounds.
     */
    public static class ClippedMonoDrawable extends InsetDrawable {

        public final AdaptiveIconDrawable clipShape;

        public ClippedMonoDrawable(Drawable drawable) {
            super(drawable, 0);
            // ScaleDrawable draws nothing at level 0; 10000 is the maximum level, so the wrapped
            // layer appears at its full scaled size.
            if (drawable instanceof ScaleDrawable) {
                drawable.setLevel(10000);
            }
            // Only its mask path is used, as the clip for each draw.
            clipShape = new AdaptiveIconDrawable(new ColorDrawable(Color.BLACK), null);
        }

        @Override
        public final void draw(Canvas canvas) {
            Rect bounds = getBounds();
            clipShape.setBounds(bounds);
            // save and restoreToCount confine the clip to this one draw call.
            int restoreCount = canvas.save();
            canvas.clipPath(clipShape.getIconMask());

            super.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

    }

    /**
     * Processes one app per run on the worker, all pending updates first and then inserts, posting
     * itself again 1 ms later with handlerToken so other worker messages can interleave and
     * updateAllIcons can cancel the rest. A run that finds both stacks empty clears hadChangeTheme
     * in preferences and in the field.
     */
    public class SerializedIconUpdateTask implements Runnable {
        public final long serialNumber;
        public final HashMap packageInfos;
        public final Stack pendingAdds;
        public final Stack pendingUpdates;
        public final HashSet updatedPackages;

        public SerializedIconUpdateTask(long userSerial, HashMap pkgInfoMap, Stack appsToAdd, Stack appsToAddAndUpdate) {
            updatedPackages = new HashSet();
            serialNumber = userSerial;
            packageInfos = pkgInfoMap;
            pendingAdds = appsToAdd;
            pendingUpdates = appsToAddAndUpdate;
        }

        public final void scheduleNext() {
            workerHandler.postAtTime(SerializedIconUpdateTask.this, IconCache.handlerToken, (SystemClock.uptimeMillis() + 1));
        }

        @Override
        public final void run() {
            // A paused pass is not resumed; its remaining stacks are dropped with this task.
            if (isPaused) {
                return;
            }

            if (!pendingUpdates.isEmpty()) {
                LauncherActivityInfoCompat app = (LauncherActivityInfoCompat) pendingUpdates.pop();
                String componentNameStr = app.getComponentName().flattenToString();
                ContentValues values;
                // createIconValues runs under the instance lock because it reads and writes
                // entryCache; ignoreCache forces a fresh icon for the stale row.
                synchronized (IconCache.this) {
                    values = createIconValues(app, true);
                }
                String[] whereClause = {componentNameStr, Long.toString(serialNumber)};
                // The row keeps its key, and only the columns present in values change.
                iconDB.getWritableDatabase().update(
                        "icons",
                        values,
                        "componentName = ? AND profileId = ?",
                        whereClause);
                updatedPackages.add(app.getComponentName().getPackageName());
                scheduleNext();
            } else if (!pendingAdds.isEmpty()) {
                LauncherActivityInfoCompat app = (LauncherActivityInfoCompat) pendingAdds.pop();
                PackageInfo info = (PackageInfo) packageInfos.get(app.getComponentName().getPackageName());
                // Activities whose package info was not captured at sync time are skipped.
                if (info != null) {
                    synchronized (IconCache.this) {
                        insertIconRecord(createIconValues(app, false),
                                app.getComponentName(), info, serialNumber);
                    }
                }
                if (!pendingAdds.isEmpty()) {
                    scheduleNext();
                }
            } else {
                ThemeUtil.setHadChangeTheme(context, false);
                hadChangeTheme = false;
            }
        }
    }

}
