/*
 * Runs one of nine jobs inside a Kotlin coroutine, picked by caseIndex: rendering icon drawables
 * for a theme preview, formatting the next alarm time, reading a file as text, loading icon
 * configs into a view model, fetching and caching the icon-pack theme list, serializing a host
 * bean to JSON, building color options from resources, creating a session's pending result once,
 * and fetching wallpaper settings with retries. The coroutine runtime calls invoke with a scope
 * and a continuation. invoke asks create for a fresh worker holding the same input and caseIndex,
 * then runs invokeSuspend on that copy, where the switch does the work. No branch passes a
 * continuation onward, so each branch runs to completion in one call. Any caseIndex outside 0 to 7
 * runs the settings-repository branch.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorOptionLoader;
import com.google.gson.Gson;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * One coroutine body serving nine tasks, picked by caseIndex. Input is the object the chosen task
 * works on, and its runtime type must match the case.
 */
public final class SuspendWorker extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * Read by create, invoke and invokeSuspend to pick the same branch in all three. Any value
     * outside 0 to 7 takes the default branch, and create rewrites it to 8 in the copy, so a
     * worker built with 12 produces a copy with 8.
     */
    public final int caseIndex;
    /**
     * Shared by every branch and cast to the type the branch expects. A mismatch throws
     * ClassCastException in create, before any work starts.
     */
    public final Object input;


    /**
     * The arity 2 passed to super matches Function2. caseIndex must agree with the type of input,
     * because create and invokeSuspend cast input by case.
     */
    public SuspendWorker(Object input, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.input = input;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Only the stored input and caseIndex carry over, together
        // with the new continuation.
        switch (caseIndex) {
            case 7:
                return new SuspendWorker((ThemePreviewActivity) input, completion, 7);
            case 6:
                return new SuspendWorker((AlarmSource) input, completion, 6);
            case 5:
                return new SuspendWorker((File) input, completion, 5);
            case 4:
                return new SuspendWorker((IconConfigViewModel) input, completion, 4);
            case 3:
                return new SuspendWorker((Context) input, completion, 3);
            case 2:
                return new SuspendWorker((Owner) input, completion, 2);
            case 1:
                return new SuspendWorker((ColorOptionLoader) input, completion, 1);
            case 0:
                return new SuspendWorker((Session) input, completion, 0);
            default:
                return new SuspendWorker((SettingsViewModel) input, completion, 8);
        }
    }

    /**
     * Cases 7, 4, 1 and 0 discard what invokeSuspend returns and give back Unit. Cases 6, 5, 3, 2
     * and the default pass on the branch result: an alarm string, file text, a KotlinResult or a
     * JSON string.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (caseIndex) {
            case 7:
                // The work runs on a new worker that holds the given continuation, and this
                // instance is left unchanged.
                SuspendWorker worker = (SuspendWorker) create(coroutineScope, continuation);
                worker.invokeSuspend(unit);
                return unit;
            case 6:
                SuspendWorker worker6 = (SuspendWorker) create(coroutineScope, continuation);
                return worker6.invokeSuspend(unit);
            case 5:
                SuspendWorker worker5 = (SuspendWorker) create(coroutineScope, continuation);
                return worker5.invokeSuspend(unit);
            case 4:
                SuspendWorker worker4 = (SuspendWorker) create(coroutineScope, continuation);
                worker4.invokeSuspend(unit);
                return unit;
            case 3:
                SuspendWorker worker3 = (SuspendWorker) create(coroutineScope, continuation);
                return worker3.invokeSuspend(unit);
            case 2:
                SuspendWorker worker2 = (SuspendWorker) create(coroutineScope, continuation);
                return worker2.invokeSuspend(unit);
            case 1:
                SuspendWorker worker1 = (SuspendWorker) create(coroutineScope, continuation);
                worker1.invokeSuspend(unit);
                return unit;
            case 0:
                SuspendWorker worker0 = (SuspendWorker) create(coroutineScope, continuation);
                worker0.invokeSuspend(unit);
                return unit;
            default:
                SuspendWorker worker8 = (SuspendWorker) create(coroutineScope, continuation);
                return worker8.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // The local shadows the field, so every branch below reads the input fixed at
        // construction.
        Object input = this.input;
        switch (caseIndex) {
            case 7:
                // Gives every IconEntry with a bitmap a rendered drawable. Entries whose bitmap is
                // null keep their current drawable.
                ResultKt.throwOnFailure(result);
                ThemePreviewActivity activity = (ThemePreviewActivity) input;
                int iconSize = BitmapProcessor.iconSize;
                ArrayList items = activity.items;
                DisplayMetrics metrics = activity.displayMetrics;
                // displayMetrics must be set before this runs. Null fails the "dm" assertion.
                if (metrics == null) {
                    Assertions.fail("dm");
                    throw null;
                }
                // The processor works at 48dp in pixels, for example 144 px at density 3.0.
                int px = Utilities.dpToPx(48.0f, activity.getResources().getDisplayMetrics());
                // One processor, sized from the 48dp pixel value, is shared by every entry in the
                // loop.
                BitmapProcessor bitmapProcessor = new BitmapProcessor(activity, px);
                Iterator iterator = items.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return unit;
                    }
                    IconEntry iconEntry = (IconEntry) iterator.next();
                    Bitmap bitmap = iconEntry.bitmap;
                    if (bitmap == null) {
                        continue;
                    }
                    // On the themed path the renderer gets the raw bitmap, the component name, the
                    // shared processor, a fixed color argument and two new empty lists, and its
                    // drawable is stored without the wrapIcon step used on the other path.
                    if (activity.getThemeUtil().supportsThemedIcons()) {
                        Drawable drawable = activity.getThemeUtil().getRenderer().render(activity, new BitmapDrawable(bitmap), iconEntry.componentName, bitmapProcessor, false, -15584170, new ArrayList(), new ArrayList());
                        iconEntry.drawable = drawable;
                    } else {
                        IconThemeProvider provider = activity.getThemeUtil();
                        ComponentName componentName = iconEntry.componentName;
                        // Acts as a null check: a null componentName throws NullPointerException
                        // here.
                        componentName.getClass();
                        // A null key sends the bitmap straight to getFallbackDrawable, with no
                        // lookup of a themed drawable.
                        String iconKey = provider.getIconName(componentName);
                        // The named lookup uses the theme data's name, while both fallbacks use
                        // the entry's own themeName.
                        String themeName2 = activity.getThemeData().mThemeName;
                        // For a named icon the theme's drawable wins. When the theme has none, the
                        // bitmap goes through getFallbackDrawable with the entry's themeName.
                        // Either result is wrapped.
                        if (iconKey != null) {
                            IconThemeProvider provider2 = activity.getThemeUtil();
                            // Null check on the theme name: a null name throws
                            // NullPointerException, which ends the loop and the whole branch.
                            themeName2.getClass();
                            Drawable themedDrawable = provider2.getThemedDrawable(activity, iconKey, themeName2);
                            iconEntry.drawable = ThemeUrlUtils.wrapIcon(activity, themedDrawable == null ? activity.getThemeUtil().getFallbackDrawable(activity, new BitmapDrawable(bitmap), iconEntry.themeName) : themedDrawable);
                        } else {
                            IconThemeProvider provider3 = activity.getThemeUtil();
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            String str = iconEntry.themeName;
                            // Same null check on the entry's themeName. A null aborts the loop,
                            // and later entries keep their old drawables.
                            str.getClass();
                            Drawable fallbackDrawable = provider3.getFallbackDrawable(activity, bitmapDrawable, str);
                            iconEntry.drawable = ThemeUrlUtils.wrapIcon(activity, fallbackDrawable);
                        }
                    }
                }
            case 6:
                // Returns the next alarm as 24-hour "HH:mm", e.g. "07:05". Returns the literal
                // "Alarm" before Android 6 or when no alarm is set.
                ResultKt.throwOnFailure(result);
                AlarmSource alarmSource = (AlarmSource) input;
                // The service is looked up through the host's context with the "alarm" service
                // name.
                Object systemService = alarmSource.host.getHostContext().getSystemService("alarm");
                // Throws NullPointerException when the alarm service is unavailable.
                systemService.getClass();
                AlarmManager alarmManager = (AlarmManager) systemService;
                // The version flag comes from the shared utilities and is read once per call.
                boolean isAndroid6OrLater = Utilities.isAndroid6OrLater;
                if (isAndroid6OrLater) {
                    AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager.getNextAlarmClock();
                    if (nextAlarmClock != null) {
                        Calendar instance = Calendar.getInstance();
                        // The trigger time is in epoch milliseconds, and Calendar shows it in the
                        // default time zone. A trigger at 7:05 local time formats as "07:05".
                        instance.setTimeInMillis(nextAlarmClock.getTriggerTime());
                        return String.valueOf(DateFormat.format("HH:mm", instance));
                    }
                }
                return "Alarm";
            case 5:
                ResultKt.throwOnFailure(result);
                // Reads the whole file as UTF-8. I/O errors propagate to the caller.
                return FilesKt.readText((File) input, Charsets.UTF_8);
            case 4:
                // Any exception is printed and swallowed, so mutableConfigs keeps its previous
                // value.
                IconConfigViewModel viewModel = (IconConfigViewModel) input;
                // This check is outside the try, so a failed resumption result is thrown to the
                // caller and not swallowed by the catch below.
                ResultKt.throwOnFailure(result);
                try {
                    Context applicationContext = viewModel.getApplication().getApplicationContext();
                    applicationContext.getClass();
                    List configs = CoroutineBuilders.fetchIconConfigs(applicationContext);
                    // The list replaces the previous value only after fetchIconConfigs returns. A
                    // throw inside it skips this line.
                    viewModel.mutableConfigs.setValue(configs);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return unit;
            case 3:
                // Result is KotlinResult holding the parsed theme list. With no download and no cache
                // it holds DefaultColors.INSTANCE, and on any exception it holds a Failure.
                String defaultUrl = "https://cdn.themestore.example/theme_wallpaper/cool_theme_iconpack_cfg_cmn_rose.zip";
                ResultKt.throwOnFailure(result);
                Context context = (Context) input;
                Context applicationContext2 = context.getApplicationContext();
                try {
                    // Mode 4 is Context.MODE_MULTI_PROCESS.
                    SharedPreferences prefs = context.getSharedPreferences("store_pref_file", 4);
                    // The default here is the same text as defaultUrl, so a missing key and an
                    // empty stored value both lead to that address.
                    String prefsUrl = prefs.getString("iconPack_cfg_url", "https://cdn.themestore.example/theme_wallpaper/cool_theme_iconpack_cfg_cmn_rose.zip");
                    // A stored empty URL also falls back to the default.
                    String url = (prefsUrl == null || prefsUrl.length() == 0) ? defaultUrl : prefsUrl;

                    applicationContext2.getClass();
                    // A throw here, or a null return that then fails on length(), reaches the
                    // outer catch and yields a Failure result.
                    String downloadedConfig = ValueKind.downloadIconPack(applicationContext2, url);

                    // An empty download is treated as offline.
                    if (downloadedConfig.length() != 0) {
                        Object parsed;
                        try {
                            // optInt gives 0 when the key is absent. A JSONException from bad JSON
                            // is caught and turned into a Failure, which the next lines map to 0.
                            parsed = new JSONObject(downloadedConfig).optInt("config_version", 0);
                        }
                        catch (Throwable th) {
                            parsed = new Failure(th);
                        }
                        // A missing config_version or bad JSON gives 0. With 0 neither cache
                        // branch runs, so the fresh text is parsed but neither saved nor
                        // versioned.
                        int remoteVersion = ((Number) (parsed instanceof Failure ? Integer.valueOf(0) : parsed)).intValue();
                        SharedPreferences prefs2 = applicationContext2.getSharedPreferences("store_pref_file", 4);
                        // Worked example: with remote 5 and local 5 and a non-empty cache, the
                        // cache text is used. With remote 5 and local 4, the download is saved and
                        // the stored version becomes 5.
                        int localVersion = prefs2.getInt("iconpack_config_version", 0);
                        // On an equal positive version the cache replaces the download only when
                        // it is non-empty.
                        if (remoteVersion > 0 && remoteVersion == localVersion) {
                            String cached = ValueKind.readCachedConfig();
                            // When the cache is empty the fresh download is used as is and not
                            // written back, because only the other branch saves.
                            if (cached != null && cached.length() != 0) {
                                SharedLogger logger2 = LoggerHolder.logger;
                                logger2.setTag("IconPackRepository");
                                logger2.info("fetchIconPackThemes: version same (" + localVersion + "), use cache");
                                downloadedConfig = cached;
                            }
                        } else if (remoteVersion > 0) {
                            // The version is stored only after the config is saved. If saving
                            // throws, the old version stays and the next fetch retries the save.
                            ValueKind.saveCachedConfig(downloadedConfig);
                            // apply writes the preference asynchronously, so the new version may
                            // not be on disk yet when this method returns.
                            prefs2.edit().putInt("iconpack_config_version", remoteVersion).apply();
                            SharedLogger logger3 = LoggerHolder.logger;
                            logger3.setTag("IconPackRepository");
                            logger3.info("fetchIconPackThemes: updated " + localVersion + "→" + remoteVersion + ", saved");
                        }
                    } else {
                        // nothing downloaded: fall back to the cached config
                        String cached = ValueKind.readCachedConfig();
                        // Both null and empty cache text count as having no cache.
                        if (cached == null || cached.length() == 0) {
                            SharedLogger logger4 = LoggerHolder.logger;
                            logger4.setTag("IconPackRepository");
                            logger4.warn("fetchIconPackThemes: no network and no cache");
                            DefaultColors empty = DefaultColors.INSTANCE;
                            return new KotlinResult(empty);
                        }
                        SharedLogger logger5 = LoggerHolder.logger;
                        logger5.setTag("IconPackRepository");
                        logger5.info("fetchIconPackThemes: using cached config (offline)");
                        downloadedConfig = cached;
                    }
                    // A parse error here is caught below and returned as a Failure, not as an
                    // empty list.
                    ArrayList parsedThemes = ValueKind.parseThemeList(downloadedConfig);
                    SharedLogger logger6 = LoggerHolder.logger;
                    logger6.setTag("IconPackRepository");
                    logger6.info("fetchIconPackThemes: parsed " + parsedThemes.size() + " themes");
                    return new KotlinResult(parsedThemes);
                }
                catch (Exception e) {
                    // Only Exception is caught, so an Error thrown anywhere in this branch
                    // propagates to the caller.
                    SharedLogger logger7 = LoggerHolder.logger;
                    logger7.setTag("IconPackRepository");
                    logger7.error(e, "fetchIconPackThemes failed");
                    return new KotlinResult(new Failure(e));
                }
            case 2:
                ResultKt.throwOnFailure(result);
                Owner owner = (Owner) input;
                // Gson serializes the bean by reflection over its fields. A null bean gives the
                // string "null".
                return new Gson().toJson(owner.getHostBean());
            case 1:
                ResultKt.throwOnFailure(result);
                // Builds one ColorOption per entry of the color_bundles array, numbered from 1.
                // loader.colorOptions is set only after every bundle succeeds, so an exception
                // leaves the old list.
                ColorOptionLoader loader = (ColorOptionLoader) input;
                int schemeCount = ColorOptionLoader.schemeCount;
                Context context2 = loader.context;
                PackageManager manager = context2.getPackageManager();
                ArrayList colorOptions = new ArrayList();
                Resources resources = loader.resources;
                String pkg = loader.packageName;
                // getIdentifier returns 0 when the array is missing, and getStringArray then
                // throws Resources.NotFoundException, which aborts the load before any option is
                // built.
                int bundlesId = resources.getIdentifier("color_bundles", "array", pkg);
                String[] bundleArray = resources.getStringArray(bundlesId);
                List bundles = java.util.Arrays.asList(bundleArray);
                Iterator bundleIter = bundles.iterator();
                // Each option gets the running index, so the third bundle in the array gets 3.
                int index = 1;
                while (true) {
                    if (!bundleIter.hasNext()) {
                        loader.colorOptions = colorOptions;
                        return unit;
                    }
                    String bundle = (String) bundleIter.next();
                    ArrayList previews = new ArrayList();
                    ColorSchemeType spritzType = ColorSchemeType.SPRITZ;
                    HashMap overlays = new HashMap();
                    // bundle_name_<bundle> is required. A missing one throws and aborts the whole
                    // load.
                    int nameId = resources.getIdentifier("bundle_name_".concat(bundle), "string", pkg);
                    String name = resources.getString(nameId);
                    // The seed comes from the loader for this bundle name, and every scheme and
                    // overlay below is derived from it.
                    int seedColor = loader.seedColorFor(bundle);
                    // tonal shades are computed here, but their results are not used
                    ColorSchemeType paletteType = ColorSchemeType.TONAL_SPOT;
                    CoreSpec specs = paletteType.spec;
                    new ArrayList();
                    new ArrayList();
                    ColorHct seedCam = ColorHct.fromInt(seedColor);
                    int fallbackSeed = -14979341;
                    int firstSeed;
                    // A seed of 0, or chroma below 5 for non-CONTENT types, is replaced by the
                    // fixed fallback seed.
                    if (seedColor != 0 && (paletteType == ColorSchemeType.CONTENT || !(seedCam.chroma < 5.0f))) {
                        firstSeed = seedColor;
                    } else {
                        firstSeed = -14979341;
                    }
                    ColorHct firstCam = ColorHct.fromInt(firstSeed);
                    ArrayList firstShades = ((TonalSpec) specs.accent1).shades(firstCam);
                    ((TonalSpec) specs.accent2).shades(firstCam);
                    ((TonalSpec) specs.accent3).shades(firstCam);
                    ((TonalSpec) specs.neutral1).shades(firstCam);
                    ((TonalSpec) specs.neutral2).shades(firstCam);
                    new ArrayList();
                    new ArrayList();
                    ColorHct secondSeedCam = ColorHct.fromInt(seedColor);
                    // Applies the same fallback rule as the first seed, in one expression: a zero
                    // seed, or chroma below 5 for a non-CONTENT type, gives the fixed fallback.
                    ColorHct secondCam = ColorHct.fromInt(seedColor == 0 || paletteType != ColorSchemeType.CONTENT && secondSeedCam.chroma < 5.0f ? -14979341 : seedColor);
                    ArrayList secondShades = ((TonalSpec) specs.accent1).shades(secondCam);
                    ((TonalSpec) specs.accent2).shades(secondCam);
                    ((TonalSpec) specs.accent3).shades(secondCam);
                    ((TonalSpec) specs.neutral1).shades(secondCam);
                    ((TonalSpec) specs.neutral2).shades(secondCam);
                    androidx.core.graphics.ColorUtils.setAlphaComponent(((Number) secondShades.get(6)).intValue(), 255);
                    androidx.core.graphics.ColorUtils.setAlphaComponent(((Number) firstShades.get(2)).intValue(), 255);
                    // The overlay records the original seed, not the fallback seed chosen above,
                    // so a seed of 0 is still written as-is.
                    overlays.put("android.theme.customization.system_palette", AndroidCompat.formatHexColor(seedColor));
                    new ArrayList();
                    new ArrayList();
                    ColorHct thirdSeedCam = ColorHct.fromInt(seedColor);
                    ColorHct thirdCam = ColorHct.fromInt(seedColor == 0 || paletteType != ColorSchemeType.CONTENT && thirdSeedCam.chroma < 5.0f ? -14979341 : seedColor);
                    ArrayList thirdShades = ((TonalSpec) specs.accent1).shades(thirdCam);
                    ((TonalSpec) specs.accent2).shades(thirdCam);
                    ((TonalSpec) specs.accent3).shades(thirdCam);
                    ((TonalSpec) specs.neutral1).shades(thirdCam);
                    ((TonalSpec) specs.neutral2).shades(thirdCam);
                    new ArrayList();
                    new ArrayList();
                    ColorHct fourthSeedCam = ColorHct.fromInt(seedColor);
                    // This reassigns fallbackSeed itself, so after this line the name holds the
                    // seed whenever the seed passes the chroma rule.
                    if (seedColor != 0 && (paletteType == ColorSchemeType.CONTENT || !(fourthSeedCam.chroma < 5.0f))) {
                        fallbackSeed = seedColor;
                    }
                    ColorHct fourthCam = ColorHct.fromInt(fallbackSeed);
                    ArrayList fourthShades = ((TonalSpec) specs.accent1).shades(fourthCam);
                    ((TonalSpec) specs.accent2).shades(fourthCam);
                    ((TonalSpec) specs.accent3).shades(fourthCam);
                    ((TonalSpec) specs.neutral1).shades(fourthCam);
                    ((TonalSpec) specs.neutral2).shades(fourthCam);
                    androidx.core.graphics.ColorUtils.setAlphaComponent(((Number) fourthShades.get(6)).intValue(), 255);
                    androidx.core.graphics.ColorUtils.setAlphaComponent(((Number) thirdShades.get(2)).intValue(), 255);
                    // Both overlay entries hold the same formatted seed, so the accent and palette
                    // overlays always agree.
                    overlays.put("android.theme.customization.accent_color", AndroidCompat.formatHexColor(seedColor));
                    // color_style_<bundle> is optional. Its absence leaves styleName null.
                    String styleName = null;
                    try {
                        int styleId = resources.getIdentifier("color_style_".concat(bundle), "string", pkg);
                        styleName = resources.getString(styleId);
                    }
                    catch (Resources.NotFoundException e) {
                        // no style given for this bundle
                    }
                    ColorSchemeType style = ColorSchemeType.TONAL_SPOT;
                    // An empty name is skipped here. For type below, valueOf("") throws and also
                    // gives TONAL_SPOT.
                    if (!TextUtils.isEmpty(styleName)) {
                        try {
                            style = ColorSchemeType.valueOf(styleName);
                        }
                        catch (IllegalArgumentException e) {
                            // unknown style names keep TONAL_SPOT
                        }
                    }
                    ColorSchemeType type;
                    try {
                        // Parsed independently of style, with the same outcome: null, empty or
                        // unknown names give TONAL_SPOT.
                        type = styleName != null ? ColorSchemeType.valueOf(styleName) : ColorSchemeType.TONAL_SPOT;
                    }
                    catch (IllegalArgumentException e) {
                        type = ColorSchemeType.TONAL_SPOT;
                    }
                    // Light and dark schemes share the seed and the parsed type and differ only in
                    // the dark flag.
                    ColorScheme lightConfig = new ColorScheme(seedColor, false, type);
                    ColorScheme darkConfig = new ColorScheme(seedColor, true, type);
                    int[] darkColors = ColorOptionLoader.getColorPair(loader, darkConfig, seedColor);
                    int left = darkColors[0];
                    int right = darkColors[1];
                    // The light pair feeds the preview colors below unless the type is VIBRANT.
                    int[] lightColors = ColorOptionLoader.getColorPair(loader, lightConfig, seedColor);
                    int left2 = lightColors[0];
                    int right2 = lightColors[1];
                    int secondColor;
                    int firstColor;
                    // VIBRANT previews show the seed twice. Other types use the light pair.
                    if (type == ColorSchemeType.VIBRANT) {
                        secondColor = firstColor = seedColor;
                    }
                    else {
                        firstColor = left2;
                        secondColor = right2;
                    }
                    // New schemes with the same seed, flag and type are built and attached to the
                    // option.
                    ColorScheme finalLight = new ColorScheme(seedColor, false, type);
                    ColorScheme finalDark = new ColorScheme(seedColor, true, type);
                    // Loads up to 8 preview drawables from the android package. It stops at the
                    // first missing one, so previews keeps only those found before it.
                    String[] iconNames = DrawableNames.values;
                    int iconIndex = 0;
                    while (true) {
                        if (iconIndex >= 8) {
                            break;
                        }
                        try {
                            String iconName = iconNames[iconIndex];
                            PackageManager pm2 = manager;
                            // The android package's resources give the identifier, and the
                            // drawable is then loaded from the system resources with no theme.
                            Resources pmResources = pm2.getResourcesForApplication("android");
                            Resources sysResources = Resources.getSystem();
                            int resId = pmResources.getIdentifier(iconName, "drawable", "android");
                            previews.add(sysResources.getDrawable(resId, null));
                            iconIndex++;
                            manager = pm2;
                        }
                        catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                            break;
                        }
                    }
                    Resources ctxResources = context2.getResources();
                    // A null bundle name falls back to an app string resource for the label.
                    String label = name == null ? context2.getString(2131951702) : name;
                    Resources sysResources2 = Resources.getSystem();
                    // getIdentifier returns 0 when the system has no mask string, and the maskId
                    // check then selects the built-in path.
                    int maskId = sysResources2.getIdentifier("config_icon_mask", "string", "android");
                    // The fallback is a rounded square in a 100x100 viewport, which matches the
                    // PathShape size below.
                    String maskSpec = maskId > 0 ? sysResources2.getString(maskId) : "M50,0 C10,0 0,10 0,50 0,90 10,100 50,100 90,100 100,90 100,50 100,10 90,0 50,0 Z";
                    // An empty mask string gives no path, and the shape step is skipped.
                    Path maskPath = TextUtils.isEmpty(maskSpec) ? null : AndroidCompat.toPath(maskSpec);
                    if (maskPath != null) {
                        ShapeDrawable iconDrawable = new ShapeDrawable(new PathShape(maskPath, 100.0f, 100.0f));
                        iconDrawable.setIntrinsicHeight(100);
                        iconDrawable.setIntrinsicWidth(100);
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        int dialogRadiusId = sysResources2.getIdentifier("config_bottomDialogCornerRadius", "dimen", "android");
                        sysResources2.getDimensionPixelOffset(dialogRadiusId);
                    }
                    else {
                        context2.getResources().getDimensionPixelOffset(2131165508);
                    }
                    // Order is crossed: first takes the right-hand light color and second the left
                    // (both the seed for VIBRANT).
                    IntPair colors = new IntPair();
                    colors.first = secondColor;
                    colors.second = firstColor;
                    // The option takes the label, the overlay map, style (which defaults to
                    // TONAL_SPOT), the running index and the crossed color pair.
                    ColorOption colorOption = new ThemeColorOption(label, overlays, style, index, colors);
                    colorOption.mLightColorScheme = finalLight;
                    colorOption.mDarkColorScheme = finalDark;
                    // Options are collected locally and published to the loader only after the
                    // last bundle, as the loop exit above shows.
                    colorOptions.add(colorOption);
                    index++;
                }
            case 0:
                // Creates the session's PendingResult once. Later calls return early because
                // pending is set even when there is no listener.
                ResultKt.throwOnFailure(result);
                Session session = (Session) input;
                // A second run returns here, so the listener is launched at most once per session.
                if (session.pending != null) {
                    return unit;
                }
                PendingResult deferred = new PendingResult();
                // Without a listener the deferred result is still stored, but nothing is launched
                // to complete it.
                Listener listener = session.listener;
                if (listener != null) {
                    CompatContext scope = session.getScope();
                    // The listener coroutine is launched before pending is assigned.
                    CoroutineBuilders.launch(scope, null, null, new SecondCoroutine(listener, deferred, null, 0), 3);
                }
                session.pending = deferred;
                return unit;
            default:
                // The repository result is returned wrapped in KotlinResult, after the retries done by
                // fetchWithRetry.
                ResultKt.throwOnFailure(result);
                SettingsViewModel viewModel2 = (SettingsViewModel) input;
                ServerWallpaperRepository repository = viewModel2.preferenceRepository;
                // Null check on the repository: a null throws NullPointerException before any
                // fetch is attempted.
                repository.getClass();
                // The block wraps the repository and is handed to fetchWithRetry, which calls it
                // for each attempt.
                RetryCall block = new RetryCall(13, repository);
                Object retried = ServerWallpaperRepository.fetchWithRetry(repository, block);
                // The outcome of fetchWithRetry is wrapped without inspection, so any failure
                // value it returns passes through inside the KotlinResult.
                return new KotlinResult(retried);
        }
    }
}
