/*
 * Robolectric tests that start the launcher, open the overview buttons and check what each button
 * does: the activity intent it starts or the launcher view it shows. startController clears
 * several static singletons and installs a Maps app before building the activity, then calls
 * HomeDevice.settle. Each test then opens the overview panel, either by long-pressing the first
 * workspace page or by calling showOverviewMode. Back presses are what close the panel, the drawer
 * and the widget picker. The last test pauses and resumes the activity around a package install,
 * to check that the picker lists a widget provider added while the launcher runs.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.widget.WidgetsRecyclerView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** H6: a long press on an empty part of a page opens the overview buttons; they work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverviewModeTest {

    private static Launcher start() {
        return startController().get();
    }

    /**
     * The static instances are set to null before building, so this activity does not reuse
     * objects that an earlier test cached in the same JVM.
     */
    private static org.robolectric.android.controller.ActivityController<Launcher> startController() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        // Launches counted by earlier tests would add a suggested Maps to the drawer.
        com.midelor.sort.DrawerSortByFavoriteManager.instance = null;
        // Installed before the activity is built, so Maps is present when the launcher first
        // loads; appsButtonAddsTheAppPickedInTheDrawerToThePage looks for an icon reading "Maps"
        // in the drawer.
        HomeDevice.install("com.example.maps", "Maps");
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        HomeDevice.settle();
        return controller;
    }

    @Test
    public void longPressOnAPageShowsTheOverviewButtonsAndTheyOpenWallpaperAndSettings() {
        Launcher launcher = start();
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this fails if an empty page ignores long presses.
        assertTrue(launcher.getWorkspace().getChildAt(0).performLongClick());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
        // The hotseat is hidden with INVISIBLE, not GONE, so it keeps its place in the layout
        // while the panel shows.
        assertEquals(View.INVISIBLE, launcher.getHotseat().getVisibility());
        // isLongClickEditMode is checked only after the main looper runs its queued work, so the
        // assertion also holds if the flag is set from a posted task.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(launcher.isLongClickEditMode);

        launcher.findViewById(R.id.wallpaper_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the settings
        // click returns the settings intent rather than this store intent again.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        // The store is opened on its wallpaper tab through the string extra "EXTRA_TAB_STRING",
        // not through a separate activity.
        assertEquals("WALLPAPER", store.getStringExtra("EXTRA_TAB_STRING"));

        launcher.findViewById(R.id.settings_button).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
    }

    @Test
    public void widgetsButtonOpensThePickerWithTheInstalledWidgets() {
        Launcher launcher = start();
        assertTrue(launcher.getWorkspace().getChildAt(0).performLongClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        launcher.findViewById(R.id.widget_button).performClick();
        WidgetsRecyclerView picker = (WidgetsRecyclerView) launcher.mWidgetsView;
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Visibility alone would pass for a detached view; isAttachedToWindow shows the picker was
        // actually added to the window.
        assertTrue(picker.isAttachedToWindow());
        // getPackageSize counts package groups in the bound widget list, so a value above 0 means
        // at least one installed provider reached the picker.
        assertTrue(picker.getWidgets().getPackageSize() > 0);

        launcher.onBackPressed();
        assertEquals(View.GONE, picker.getVisibility());
    }

    @Test
    public void defaultScreenButtonKeepsTheCurrentPageForTheNextStart() {
        Launcher launcher = start();
        // Inserting screen id 7 gives a second page at index 1. The default-screen button then
        // records page 1. After page 0 is selected by hand, moveToDefaultScreen must bring it back
        // to 1.
        launcher.getWorkspace().insertNewWorkspaceScreen(7L);
        launcher.getWorkspace().setCurrentPage(1);
        // showOverviewMode opens the panel directly, skipping the long press used in the other
        // tests.
        launcher.showOverviewMode();
        launcher.findViewById(R.id.default_screen_button).performClick();
        launcher.getWorkspace().setCurrentPage(0);
        launcher.getWorkspace().moveToDefaultScreen(false);
        assertEquals(1, launcher.getWorkspace().getCurrentPage());
    }

    @Test
    public void appsButtonAddsTheAppPickedInTheDrawerToThePage() {
        Launcher launcher = start();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // The child count before adding; the new icon is expected at exactly this index, since
        // appended children go to the end.
        int before = page.getShortcutsAndWidgets().getChildCount();
        launcher.showOverviewMode();
        launcher.findViewById(R.id.apps_button).performClick();
        assertEquals(View.VISIBLE, launcher.mAppsView.getVisibility());
        // The overview buttons do not stay over the drawer.
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.ViewGroup list = launcher.mAppsView.recyclerView;
        // A RecyclerView creates its item views only when measured and laid out. Without the 1080
        // by 1920 pass, getChildCount would be 0 and the loop would click nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every BubbleTextView that reads "Maps" is clicked. The header's primary section is
            // then pressed to add the picked app to the page.
            if (list.getChildAt(i) instanceof BubbleTextView && "Maps".contentEquals(((BubbleTextView) list.getChildAt(i)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        launcher.mAppsView.headerContainer.primarySection.performClick();

        assertEquals(before + 1, page.getShortcutsAndWidgets().getChildCount());
        View added = page.getShortcutsAndWidgets().getChildAt(before);
        assertEquals("Maps", String.valueOf(((BubbleTextView) added).getText()));
        assertEquals(View.GONE, launcher.mAppsView.getVisibility());
    }

    @Test
    public void aWidgetAppInstalledWhileTheLauncherRunsIsInThePickerWhichCoversTheButtons() throws Exception {
        // The field is set through reflection; with it null, the compat manager is created anew,
        // so it sees the provider added later in this test.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.calvofen.launcher.compat.AppWidgetManagerCompat.class, "sInstance", null);
        org.robolectric.android.controller.ActivityController<Launcher> controller = startController();
        Launcher launcher = controller.get();
        // The picker is opened and closed once before the pause, so its list is already bound when
        // the new provider appears.
        assertTrue(launcher.getWorkspace().getChildAt(0).performLongClick());
        launcher.findViewById(R.id.widget_button).performClick();
        launcher.onBackPressed();
        // The user leaves to install the app; the picker is rebound (Launcher$WidgetsStepRunnable) on the way back.
        controller.pause();

        // The provider info is built by hand. Its component, activity info and application info
        // all carry the package name that HomeDevice installs next, so the provider and the
        // package agree.
        android.appwidget.AppWidgetProviderInfo clock = new android.appwidget.AppWidgetProviderInfo();
        clock.provider = new android.content.ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.providerInfo = new android.content.pm.ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = "com.example.clock.ClockWidget";
        clock.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        clock.providerInfo.applicationInfo.packageName = "com.example.clock";
        HomeDevice.install("com.example.clock", "Clock");
        // The shadow AppWidgetManager reports the clock provider for the current user from now on.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(launcher)).addInstalledProvidersForProfile(android.os.Process.myUserHandle(), clock);
        // The package-added broadcast is sent while the activity is paused; resume follows, which
        // is when the comment above says the picker is rebound.
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.clock");
        controller.resume();

        assertTrue(launcher.getWorkspace().getChildAt(0).performLongClick());
        launcher.findViewById(R.id.widget_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WidgetsRecyclerView picker = (WidgetsRecyclerView) launcher.mWidgetsView;
        java.util.List<String> providers = new java.util.ArrayList<>();
        // Provider class names are collected from every package group, so the check below does not
        // depend on where the clock sorts.
        for (int i = 0; i < picker.getWidgets().getPackageSize(); i++) {
            for (Object o : picker.getWidgets().getSortedWidgets(i)) {
                providers.add(((LauncherAppWidgetProviderInfo) o).provider.getClassName());
            }
        }
        // The message is the whole list, so a failure shows which providers the picker did hold.
        assertTrue(providers.toString(), providers.contains("com.example.clock.ClockWidget"));
        // The list covers the pages, and the overview buttons go under it.
        assertEquals(0xff, ((android.graphics.drawable.ColorDrawable) picker.getBackground()).getAlpha());
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
        // Draws the launcher to an image named widget-picker.
        HomeScreenHost.render(launcher, "widget-picker");
    }
}
