/*
 * Collects the widgets and shortcuts offered on the device and feeds them to a WidgetsModel.
 * getWidgetProviders builds a static cache of system and custom widget providers keyed by
 * component and user, guarded by LauncherModel's background lock. getProviderInfo reads that cache
 * and loads it on first use. updateWidgetsModel places three compose widgets (four on the color
 * launcher) ahead of the cached providers and the shortcut activities, drops repeated provider
 * components, and rebuilds the model from the result.
 */
package com.calvofen.launcher.model.delegate;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.TransactionTooLargeException;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherAppWidgetProviderInfo;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.compat.AppWidgetManagerCompat;
import com.calvofen.launcher.model.WidgetsModel;
import com.calvofen.launcher.widget.custom.CalendarLibWidget;
import com.calvofen.launcher.widget.custom.CalendarTimeWeatherWidget;
import com.calvofen.launcher.widget.custom.ClockFreeStyleWidget;
import com.calvofen.launcher.widget.custom.ColorClockWidget;
import com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidget;
import com.calvofen.launcher.widget.custom.ComposeWidget;
import com.calvofen.launcher.widget.custom.FlowerClockWidget;
import com.calvofen.launcher.widget.custom.FreeStyleWidget;
import com.calvofen.launcher.widget.custom.GeometryClockWidget;
import com.calvofen.launcher.widget.custom.NewComposeWidget;
import com.calvofen.launcher.widget.custom.PhotoFrameWidget;
import com.calvofen.launcher.widget.custom.WeatherWidget;
import com.midelor.compat.UserHandleCompat;
import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.SharedLogger;
import unnamed.LoggerHolder;

public final class WidgetDelegate {

    /**
     * The single model this delegate rebuilds; getWidgetsModel returns this same instance.
     */
    private final WidgetsModel mWidgetsModel;

    public static final int DEFAULT_VALUE = 0;

    public WidgetDelegate(Context context) {
        mWidgetsModel = new WidgetsModel(context);
    }

    /**
     * Each call creates ten new custom widget instances in a fixed order.
     */
    public static ArrayList createBuiltinCustomAppWidgets(Launcher launcher) {
        ArrayList list = new ArrayList();
        list.add(new WeatherWidget());
        list.add(new PhotoFrameWidget(launcher));
        list.add(new FreeStyleWidget(launcher));
        list.add(new ColorClockWidget(launcher));
        list.add(new ColorSimpleCalendarWidget(launcher));
        list.add(new CalendarTimeWeatherWidget(launcher));
        list.add(new CalendarLibWidget(launcher));
        list.add(new FlowerClockWidget());
        list.add(new ClockFreeStyleWidget(launcher));
        list.add(new GeometryClockWidget(launcher));
        return list;
    }

    /**
     * Null until the first successful load; after that it is replaced as a whole rather than
     * edited in place, and it is read or written only while holding sBgLock.
     */
    private static HashMap<ComponentKey, LauncherAppWidgetProviderInfo> sBgWidgetProviders;
    /**
     * Shares LauncherModel's lock, so cache access is serialized with any other code that holds
     * it.
     */
    private static final Object sBgLock = LauncherModel.sBgLock;

    public static LauncherAppWidgetProviderInfo getProviderInfo(Context context, ComponentName component,
                                                                UserHandleCompat user) {
        synchronized (sBgLock) {
            // Calling getWidgetProviders while already holding sBgLock works because Java monitors
            // are reentrant.
            if (sBgWidgetProviders == null) {
                getWidgetProviders(context, false);
            }
            // The cache can still be null if the first load failed with a too-large transaction.
            // The lookup matches the exact component and user, so the same provider under another
            // profile is not found.
            return sBgWidgetProviders == null ? null
                    : sBgWidgetProviders.get(new ComponentKey(component, user));
        }
    }

    public static ArrayList<LauncherAppWidgetProviderInfo>
    getWidgetProviders(Context context, boolean refresh) {
        ArrayList<LauncherAppWidgetProviderInfo> list = new ArrayList();
        try {
            synchronized (sBgLock) {
                if (sBgWidgetProviders == null || refresh) {
                    // The map is built in a temporary map and published only when complete, so an
                    // exception partway through leaves the previous cache untouched for the
                    // fallback below.
                    HashMap<ComponentKey, LauncherAppWidgetProviderInfo> tmpWidgetProviders =
                            new HashMap<>();
                    final AppWidgetManagerCompat widgetMgr = AppWidgetManagerCompat.getInstance(context);
                    for (AppWidgetProviderInfo info : widgetMgr.getAllProviders()) {
                        LauncherAppWidgetProviderInfo appWidgetInfo = LauncherAppWidgetProviderInfo
                                .fromProviderInfo(context, info);
                        UserHandleCompat user = widgetMgr.getUser(appWidgetInfo);
                        tmpWidgetProviders.put(new ComponentKey(appWidgetInfo.provider, user),
                                appWidgetInfo);
                    }
                    // Custom widgets are added after the system providers, so when both produce an
                    // identical key, the custom entry replaces the system one.
                    for (CustomAppWidget info : Launcher.getCustomAppWidgets().values()) {
                        LauncherAppWidgetProviderInfo appWidgetInfo = new LauncherAppWidgetProviderInfo(
                                context, info);
                        UserHandleCompat user = widgetMgr.getUser(appWidgetInfo);
                        tmpWidgetProviders.put(new ComponentKey(appWidgetInfo.provider, user),
                                appWidgetInfo);
                    }
                    sBgWidgetProviders = tmpWidgetProviders;
                }
                // A new list is returned on each call; changing it does not touch the cache,
                // though the provider objects are shared.
                list.addAll(sBgWidgetProviders.values());
            }
        } catch (Exception e) {
            // Only a cause of TransactionTooLargeException is absorbed; any other failure
            // propagates to the caller.
            if (!(e.getCause() instanceof TransactionTooLargeException)) {
                throw e;
            }

            // With no earlier cache, this fallback yields an empty list.
            synchronized (sBgLock) {
                // Fall back to the previously loaded providers, if any.
                if (sBgWidgetProviders != null) {
                    list.addAll(sBgWidgetProviders.values());
                }
            }
        }
        return list;
    }

    public final WidgetsModel getWidgetsModel() {
        return mWidgetsModel;
    }

    public final void updateWidgetsModel(
            LauncherAppState app, boolean refresh) {
        app.getIconCache();
        PackageManager packageManager = LauncherAppState.getContext().getPackageManager();

        // The compose widgets go in first, so in the deduplication below they take precedence over
        // any later provider with the same key.
        List<Object> widgetsAndShortcuts = new ArrayList<>();
        widgetsAndShortcuts
                .add(new LauncherAppWidgetProviderInfo(LauncherAppState.getContext(),
                        new ComposeWidget(LauncherAppState.getContext(), "internal_widget_1_default")));
        widgetsAndShortcuts
                .add(new LauncherAppWidgetProviderInfo(LauncherAppState.getContext(),
                        new ComposeWidget(LauncherAppState.getContext(), "internal_widget_2_default")));
        widgetsAndShortcuts
                .add(new LauncherAppWidgetProviderInfo(LauncherAppState.getContext(),
                        new ComposeWidget(LauncherAppState.getContext(), "internal_widget_3_default")));
        // Only on the color launcher is a fourth built-in entry added: a NewComposeWidget that
        // uses the same variant string as the third compose widget.
        if (Utilities.IS_COLOR_LAUNCHER) {
            widgetsAndShortcuts
                    .add(new LauncherAppWidgetProviderInfo(LauncherAppState.getContext(),
                            new NewComposeWidget(LauncherAppState.getContext(),
                                    "internal_widget_3_default")));
        }
        // refresh is passed through, so false reuses the static cache when one exists.
        widgetsAndShortcuts.addAll(WidgetDelegate.getWidgetProviders(LauncherAppState.getContext(), refresh));
        // Shortcut activities are added last, as ResolveInfo objects.
        widgetsAndShortcuts.addAll(
                packageManager.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0));

        // Holds, for each kept provider, either its ComponentName or a string made of the
        // component and its variant.
        HashSet<Object> components = new HashSet<>();
        ArrayList<Object> compressed = new ArrayList<>(widgetsAndShortcuts.size());
        // Keeps the first occurrence of each key and preserves order; items that are not provider
        // infos, such as the shortcut ResolveInfos, pass through unchanged.
        for (Iterator it = widgetsAndShortcuts.iterator(); it.hasNext(); ) {
            Object o = it.next();
            SharedLogger logger = LoggerHolder.LOGGER;
            logger.tag("WidgetDelegate");
            logger.log("updateWidgetsModel: o=%s", o);
            if (o instanceof LauncherAppWidgetProviderInfo) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) o;
                ComponentName component = info.provider;
                logger.tag("WidgetDelegate");
                logger.log("updateWidgetsModel: %s", component);
                // Deduplication uses the provider component (with a compose widget's variant)
                // and ignores the user. A component offered in two profiles survives only once,
                // and entries with no provider are always kept.
                if (component != null && !components.add(info.widgetType == null ? component : component + info.widgetType)) {
                    // Skip components that were already added.
                    continue;
                }
            }
            compressed.add(o);
        }
        widgetsAndShortcuts = compressed;

        // The cast holds because compressed is an ArrayList, and the model keeps this list as its
        // raw list.
        mWidgetsModel.setWidgetsAndShortcuts(app, (ArrayList<Object>) widgetsAndShortcuts);
    }
}
