package com.calvofen.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import com.calvofen.launcher.model.WidgetsModel;
import com.calvofen.launcher.model.delegate.WidgetDelegate;
import com.calvofen.launcher.widget.custom.WeatherWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetPickerTest {

    @Test
    public void thePickerListsTheSystemProvidersAndTheLaunchersOwnWidgets() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.clock", "Clock");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = "com.example.clock.ClockWidget";
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        clock.providerInfo.applicationInfo.packageName = "com.example.clock";
        clock.minWidth = 180;
        clock.minHeight = 40;
        shadowOf(AppWidgetManager.getInstance(launcher.getApplicationContext())).addInstalledProvidersForProfile(android.os.Process.myUserHandle(), clock);

        WidgetDelegate delegate = new WidgetDelegate(launcher);
        delegate.updateWidgetsModel(LauncherAppState.getInstance(launcher), true);
        WidgetsModel model = delegate.getWidgetsModel();
        List<String> providers = new ArrayList<>();
        for (int i = 0; i < model.getPackageSize(); i++) {
            for (Object o : model.getSortedWidgets(i)) {
                providers.add(((LauncherAppWidgetProviderInfo) o).provider.getClassName());
            }
        }
        assertTrue(providers.toString(), providers.contains("com.example.clock.ClockWidget"));
        assertTrue(providers.toString(), providers.contains(WeatherWidget.class.getName()));
    }
}
