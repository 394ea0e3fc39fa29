/*
 * Robolectric tests of the launcher's first start and of how it reacts to package changes. Before
 * each test two static singletons are cleared and eight apps are installed on the simulated
 * device. The start helper sets up a Launcher and then lets HomeDevice.settle run pending work;
 * the shown helper gathers labels from every workspace page and the dock. Tests then send package
 * or suspension broadcasts, alter the LauncherApps shadow directly, or restart the activity. They
 * check icons through HomeDevice.find, the model's AllAppsList or the next started activity.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;

import com.google.common.collect.Multimap;
import com.midelor.compat.UserHandleCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    /**
     * Eight labels in alphabetical order. The start test asserts that the first five fill the dock
     * and the other three go on the first page.
     */
    private static final String[] LABELS = {"Alarm", "Books", "Camera", "Docs", "Email", "Files", "Gallery", "Maps"};

    @Before
    public void installApps() {
        // Process-wide singletons made from an earlier test's application start again.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        for (String label : LABELS) {
            // Each label gives the package com.example.<lower-case label>. For example, Gallery
            // becomes com.example.gallery, and the tap test expects its launch activity at
            // com.example.gallery.MainActivity.
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
    }

    /**
     * Returns the controller rather than the activity so that a test can pause, stop and destroy
     * it before a restart. The settle call lets the load's queued work finish before any
     * assertion.
     */
    private static ActivityController<Launcher> start() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        HomeDevice.settle();
        return controller;
    }

    /**
     * The list keeps the order of the layouts, so the restart test can compare two starts as equal
     * lists rather than as sets.
     */
    private static List<String> shown(Launcher launcher) {
        ArrayList<String> all = new ArrayList<>();
        for (CellLayout layout : launcher.getWorkspace().getWorkspaceAndHotseatCellLayouts()) {
            all.addAll(HomeDevice.labels(layout));
        }
        return all;
    }

    @Test
    public void startShowsTheInstalledAppsOnThePagesAndTheDock() {
        Launcher launcher = start().get();
        List<String> dock = HomeDevice.labels(launcher.getHotseat().getLayout());
        assertEquals(Arrays.asList("Alarm", "Books", "Camera", "Docs", "Email"), dock);
        assertEquals(Arrays.asList("Files", "Gallery", "Maps"), HomeDevice.labels((CellLayout) launcher.getWorkspace().getChildAt(0)));
    }

    @Test
    public void tapOnAnIconStartsThatAppsLaunchActivity() {
        Launcher launcher = start().get();
        // Robolectric records the launch intent instead of starting anything, and
        // getNextStartedActivity hands back that recorded intent.
        HomeDevice.find(launcher, "Gallery").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.gallery", "com.example.gallery.MainActivity"), started.getComponent());
    }

    @Test
    public void installingUpdatingAndRemovingAPackageAddsChangesAndRemovesItsIcon() {
        Launcher launcher = start().get();
        HomeDevice.install("com.example.notes", "Notes");
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertNotNull(HomeDevice.find(launcher, "Notes"));
        // relabel only changes the device's record. The CHANGED broadcast has the launcher read
        // the package, and the assertions expect Notebook in place of Notes.
        HomeDevice.relabel("com.example.notes", "Notebook");
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_CHANGED, "com.example.notes");
        assertNull(HomeDevice.find(launcher, "Notes"));
        assertNotNull(HomeDevice.find(launcher, "Notebook"));
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        assertNull(HomeDevice.find(launcher, "Notebook"));
        // Maps is checked so the test shows that the removal took only the notes package's icon.
        assertTrue(shown(launcher).contains("Maps"));
    }

    @Test
    public void anActivityGoneFromAnUpdatedPackageLeavesThePagesAndTheAppsList() {
        Launcher launcher = start().get();
        HomeDevice.install("com.example.notes", "Notes");
        LauncherApps apps = RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class);
        // Copies the Notes activity's info under a new class name and label, giving the same
        // package a second launchable activity called Lists.
        ActivityInfo second = new ActivityInfo(
                apps.getActivityList("com.example.notes", Process.myUserHandle()).get(0).getActivityInfo());
        second.name = "com.example.notes.ListActivity";
        second.nonLocalizedLabel = "Lists";
        // The LauncherActivityInfo is built by reflection from a LauncherActivityInfoInternal for
        // the current user, then added to the shadow's activity list.
        shadowOf(apps).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(
                LauncherActivityInfo.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(second, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle()))));
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertNotNull(HomeDevice.find(launcher, "Lists"));

        // The update drops the second activity; the package and its first activity stay.
        Multimap<UserHandle, LauncherActivityInfo> listed =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        // The shadow keeps its activities in this static multimap. Removing the entry by activity
        // name leaves the package installed with only MainActivity.
        listed.get(Process.myUserHandle()).removeIf(a -> a.getName().equals(second.name));
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_CHANGED, "com.example.notes");
        assertNull(HomeDevice.find(launcher, "Lists"));
        assertNotNull(HomeDevice.find(launcher, "Notes"));
        // The model's AllAppsList is checked as well, so the dropped activity must be gone from
        // the apps list and not only from the pages, while MainActivity stays.
        AllAppsList all = LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList;
        assertNull(all.find(new ComponentName("com.example.notes", second.name), UserHandleCompat.myUserHandle()));
        assertNotNull(all.find(new ComponentName("com.example.notes", "com.example.notes.MainActivity"), UserHandleCompat.myUserHandle()));
    }

    @Test
    public void aSuspendedPackagesIconShowsDisabledUntilItIsUnsuspended() throws java.io.IOException {
        Launcher launcher = start().get();
        // The package list travels in EXTRA_CHANGED_PACKAGE_LIST. The application sends the
        // broadcast itself and then settles, so the receiver has run before the checks.
        Intent suspended = new Intent(Intent.ACTION_PACKAGES_SUSPENDED)
                .putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, new String[]{"com.example.maps"});
        RuntimeEnvironment.getApplication().sendBroadcast(suspended);
        HomeDevice.settle();
        BubbleTextView maps = HomeDevice.find(launcher, "Maps");
        // Maps' ShortcutInfo carries FLAG_DISABLED_SUSPENDED and its icon has a colour filter.
        // Gallery, which is not in the list, stays at 0.
        assertEquals(ShortcutInfo.FLAG_DISABLED_SUSPENDED, ((ShortcutInfo) maps.getTag()).isDisabled);
        assertNotNull(maps.getIcon().getColorFilter());
        // Writes target/home-suspended.png to show the disabled icon; nothing is asserted on the
        // file.
        HomeScreenHost.render(launcher, "home-suspended");
        assertEquals(0, ((ShortcutInfo) HomeDevice.find(launcher, "Gallery").getTag()).isDisabled);

        // A copy of the same intent with only the action changed, so exactly the same package list
        // is unsuspended.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(suspended).setAction(Intent.ACTION_PACKAGES_UNSUSPENDED));
        HomeDevice.settle();
        maps = HomeDevice.find(launcher, "Maps");
        // Unsuspending returns the flag to 0 and removes the colour filter.
        assertEquals(0, ((ShortcutInfo) maps.getTag()).isDisabled);
        assertNull(maps.getIcon().getColorFilter());
    }

    @Test
    public void layoutIsReadBackFromTheDatabaseAfterARestart() {
        ActivityController<Launcher> first = start();
        List<String> before = shown(first.get());
        // The first activity is fully torn down and the model's load is reset, so the second start
        // rebuilds its pages from the database.
        first.pause().stop().destroy();
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        Launcher second = start().get();
        assertEquals(before, shown(second));
        // Checks that all eight apps were shown, so two empty starts cannot pass the equality
        // check above.
        assertEquals(LABELS.length, before.size());
    }
}
