/*
 * Runs the launcher under Robolectric with fake installed apps and drives the all-apps drawer:
 * sorting, search, the suggested row of launched apps, the horizontal paged style, the sort and
 * colour menu, the letter ruler and the settings menu. Each test installs apps through HomeDevice,
 * builds a Launcher and opens the drawer via open(), then reads what the RecyclerView lays out at
 * a fixed width of 1080. Static singletons are reset before each test, and the launch-count
 * database is closed and deleted around each test so counts do not leak between tests. waitForPool
 * lets background work finish before lists are read.
 */
package com.midelor.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;

import com.midelor.sort.DrawerSortByFavoriteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllAppsDrawerTest {

    @Before
    public void resetSingletons() {
        // The icon cache and the apps wrapper are static singletons. Clearing them makes each test
        // see the apps HomeDevice installs for it rather than those an earlier test saw.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        // Running the same cleanup before each test means the start state does not depend on what
        // ran earlier in the process.
        resetFavorites();
    }

    /** The launch counts are a process-wide manager over sort_favorite.db: other tests start without them. */
    @After
    public void resetFavorites() {
        // Pending background work is drained first, so the helper is closed and the file deleted
        // only after that work is done.
        waitForPool();
        if (DrawerSortByFavoriteManager.instance != null) {
            // Closing the helper before deleting releases the open database file. Nulling the
            // static instance afterwards makes the next access build a new manager.
            DrawerSortByFavoriteManager.instance.dbHelper.close();
            DrawerSortByFavoriteManager.instance = null;
        }
        RuntimeEnvironment.getApplication().deleteDatabase("sort_favorite.db");
    }

    private static void waitForPool() {
        HomeDevice.waitForPool();
        // Results that background work posts back to the main thread are applied here, after the
        // pool wait.
        ShadowLooper.idleMainLooper();
    }

    private static Launcher open(String... labels) {
        for (String label : labels) {
            // The package is com.example. plus the label lowercased with spaces removed, so
            // "Google Maps" becomes com.example.googlemaps. The launch asserts rely on this when
            // they expect com.example.camera or com.example.alarm.
            HomeDevice.install("com.example." + label.toLowerCase().replace(" ", ""), label);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        launcher.showAppsView(false, true, false);
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    private static void search(Launcher launcher, String query) {
        ((TextView) launcher.mAppsView.findViewById(R.id.search_box_input)).setText(query);
        ShadowLooper.idleMainLooper();
    }

    /** The drawer's icons in list order. */
    private static List<BubbleTextView> icons(Launcher launcher) {
        // A height of 1920 leaves room for the handful of apps these tests install to be laid out
        // at once.
        return icons(launcher, 1920);
    }

    /**
     * Measures and lays out the list by hand at 1080 x height, then keeps only BubbleTextView
     * children, dropping headers, dividers and other rows. A RecyclerView creates children only
     * for rows that fit in the height, so a smaller height returns fewer icons.
     */
    private static List<BubbleTextView> icons(Launcher launcher, int height) {
        AllAppsRecyclerView list = launcher.mAppsView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        ArrayList<BubbleTextView> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BubbleTextView) {
                icons.add((BubbleTextView) list.getChildAt(i));
            }
        }
        return icons;
    }

    private static List<String> labels(Launcher launcher) {
        ArrayList<String> labels = new ArrayList<>();
        for (BubbleTextView icon : icons(launcher)) {
            labels.add(String.valueOf(icon.getText()));
        }
        return labels;
    }

    @Test
    public void drawerListsTheAppsSortedAndATapLaunches() {
        Launcher launcher = open("Maps", "Camera", "Alarm", "Gallery", "Calendar");
        assertEquals(View.VISIBLE, launcher.mAppsView.getVisibility());
        // The labels come back in alphabetical order whatever order the apps were installed in.
        assertEquals(Arrays.asList("Alarm", "Calendar", "Camera", "Gallery", "Maps"), labels(launcher));

        // Index 2 of the sorted list is Camera, so the started intent must name Camera's
        // component.
        icons(launcher).get(2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());
    }

    @Test
    public void aLaunchedAppShowsInTheSuggestedRowAlsoAfterTheCountsAreReloaded() {
        Launcher launcher = open("Maps", "Camera", "Alarm");
        waitForPool();
        assertEquals(Arrays.asList("Alarm", "Camera", "Maps"), labels(launcher));
        // Index 1 is Camera, and one launch is enough to put it in the suggested row.
        icons(launcher).get(1).performClick();
        waitForPool();
        // The suggested row holds Camera first, and Camera also keeps its alphabetical place
        // below, so it appears twice.
        assertEquals(Arrays.asList("Camera", "Alarm", "Camera", "Maps"), labels(launcher));

        // The manager is made anew and reads its database; a new home screen shows the row.
        DrawerSortByFavoriteManager.instance.dbHelper.close();
        DrawerSortByFavoriteManager.instance = null;
        // A second Launcher is built rather than reusing the first, so the row must come from the
        // counts the new manager reads back from sort_favorite.db.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        again.showAppsView(false, true, false);
        waitForPool();
        assertEquals(Arrays.asList("Camera", "Alarm", "Camera", "Maps"), labels(again));
    }

    /** The window's own layout gives the list the height the search bar leaves. */
    @Test
    public void theSearchBarLeavesTheListItsHeight() {
        Launcher launcher = open("Maps", "Camera");
        View root = launcher.getWindow().getDecorView();
        // Measuring the decor view instead of the list lets the window's layout decide the list
        // height. A height above 960 shows the search bar took less than half, and a last child
        // that is an app icon shows the list got room for apps.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        AllAppsRecyclerView list = launcher.mAppsView.recyclerView;
        assertTrue(list.getHeight() > 1920 / 2);
        assertTrue(list.getChildAt(list.getChildCount() - 1) instanceof BubbleTextView);
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyRow() {
        Launcher launcher = open("Maps", "Camera");
        search(launcher, "zzz");
        AllAppsRecyclerView list = launcher.mAppsView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // With no match the first child is the empty row, and its header TextView carries the
        // query inside the message.
        TextView row = list.getChildAt(0).findViewById(R.id.header);
        assertEquals("No apps match \"zzz\"", String.valueOf(row.getText()));
    }

    @Test
    public void theSuggestedRowShowsAlsoWhenTheAppsArriveBeforeTheDrawerIsAttached() {
        Launcher launcher = open("Maps", "Camera", "Alarm");
        icons(launcher).get(1).performClick();
        waitForPool();
        DrawerSortByFavoriteManager.instance.dbHelper.close();
        DrawerSortByFavoriteManager.instance = null;
        // The loader binds while the new home screen is not resumed; the binds run in onResume,
        // before its window (and the drawer) is attached.
        org.robolectric.android.controller.ActivityController<Launcher> again = Robolectric.buildActivity(Launcher.class).create().start();
        HomeDevice.settle();
        waitForPool();
        assertFalse(again.get().mAppsView.isAttachedToWindow());
        // resume() runs the deferred binds and visible() attaches the window. Only after that is
        // the drawer shown and read.
        Launcher shown = again.resume().visible().get();
        shown.showAppsView(false, true, false);
        waitForPool();
        assertEquals(Arrays.asList("Camera", "Alarm", "Camera", "Maps"), labels(shown));
    }

    private static SharedPreferences drawerPrefs() {
        // Mode 0 is Context.MODE_PRIVATE. The drawer preference keys these tests set are written
        // to this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("trebuchet_preferences", 0);
    }

    /** The horizontal drawer's first page, its labels in order. */
    private static List<String> pageLabels(Launcher launcher) {
        ArrayList<String> labels = new ArrayList<>();
        // Reads only page 0, and casts every child to BubbleTextView, so a page holding any other
        // view type fails here.
        ViewGroup page = launcher.mAppsView.pagedView.pageLayouts.get(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            labels.add(String.valueOf(((BubbleTextView) page.getChildAt(i)).getText()));
        }
        return labels;
    }

    @Test
    public void theHorizontalStyleShowsTheAppsInPagesAndTheLauncherStartsAgain() {
        drawerPrefs().edit().putBoolean("ui_floating_menu", false).commit();
        try {
            Launcher launcher = open("Maps", "Camera", "Alarm");
            // The style is switched while the drawer shows.
            drawerPrefs().edit().putString("ui_drawer_style", "horizontal").commit();
            ShadowLooper.idleMainLooper();
            // The style switch is picked up while the drawer is open, and it shows the customize
            // layout.
            assertEquals(View.VISIBLE, launcher.mAppsView.customizeLayout.getVisibility());
            assertEquals(Arrays.asList("Alarm", "Camera", "Maps"), pageLabels(launcher));
            launcher.mAppsView.pagedView.pageLayouts.get(0).getChildAt(0).performClick();
            // The first child of page 0 is Alarm, so the tap must start com.example.alarm.
            assertEquals("com.example.alarm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

            // A fresh Launcher must show the pages from the stored ui_drawer_style, without the
            // drawer being opened.
            Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
            HomeDevice.settle();
            assertEquals(Arrays.asList("Alarm", "Camera", "Maps"), pageLabels(again));
        } finally {
            // horizontalDrawer is a static flag set by the style switch. Clearing it in finally
            // keeps later tests on the vertical list even when an assert fails.
            AllAppsContainerView.horizontalDrawer = false;
        }
    }

    /** The apps the drawer's list holds (below its suggested row). */
    private static List<String> listed(Launcher launcher) {
        ArrayList<String> titles = new ArrayList<>();
        // Reads allApps directly, which excludes the suggested row, so each app appears once.
        for (com.midelor.AppInfo app : launcher.mAppsView.appsList.allApps) {
            titles.add(String.valueOf(app.title));
        }
        return titles;
    }

    private static void pickSort(Launcher launcher, int button) {
        View menu = launcher.mAppsView.bottomMenuContainer;
        // The floating button must open the customize menu before its sort buttons can be tapped,
        // and the assert checks that it did.
        menu.findViewById(R.id.floating_button).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.customize_menu_buttons).getVisibility());
        menu.findViewById(button).performClick();
        // Sort choices are written on PrefHelper's handler thread. Idling that looper first and
        // then the main one lets the new mode be saved and the list re-sorted before the caller
        // reads it.
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachSortChoiceOrdersTheApps() {
        // Clearing the PrefHelper singleton makes it be built anew for this test, with the handler
        // that pickSort idles.
        com.midelor.prefs.PrefHelper.instance = null;
        Launcher launcher = open("Maps", "Camera", "Alarm");
        // Read against Alarm, Camera, Maps, these clicks launch Camera twice and Maps once, which
        // matches the launch-count order Camera, Maps, Alarm asserted below.
        icons(launcher).get(1).performClick();
        icons(launcher).get(1).performClick();
        icons(launcher).get(2).performClick();
        waitForPool();
        for (com.midelor.AppInfo app : launcher.mAppsView.appsList.allApps) {
            // Install times are set by hand so that newest-first gives Camera (3), Alarm (2), Maps
            // (1). Maps' hue of 10 sets it apart from the others' 100, which the red filter and
            // the colour order below rely on.
            app.firstInstallTime = "Camera".contentEquals(app.title) ? 3 : "Alarm".contentEquals(app.title) ? 2 : 1;
            app.iconHue = "Maps".contentEquals(app.title) ? 10 : 100;
        }
        // The menu's choices order the list and the pages: most launched, newest, by name.
        pickSort(launcher, R.id.apps_drawer_launcher_count_btn);
        assertEquals(Arrays.asList("Camera", "Maps", "Alarm"), listed(launcher));
        assertEquals(Arrays.asList("Camera", "Maps", "Alarm"), pageLabels(launcher));
        pickSort(launcher, R.id.apps_drawer_recently_btn);
        assertEquals(Arrays.asList("Camera", "Alarm", "Maps"), listed(launcher));
        assertEquals(Arrays.asList("Camera", "Alarm", "Maps"), pageLabels(launcher));
        pickSort(launcher, R.id.apps_drawer_alphabetical_btn);
        assertEquals(Arrays.asList("Alarm", "Camera", "Maps"), listed(launcher));
        assertEquals(Arrays.asList("Alarm", "Camera", "Maps"), pageLabels(launcher));

        // By colour, the sort button's mode (as the menu's colour choice): the colour bar keeps
        // the apps of the colour picked.
        launcher.mAppsView.findViewById(R.id.button_sort).performClick();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        // The sort button switches the stored mode to 3, the colour mode.
        assertEquals(3, com.midelor.settings.SettingsProvider.getDrawerSortMode(launcher));
        assertEquals(View.VISIBLE, launcher.mAppsView.sectionLayout.getVisibility());
        RadioGroup colours = launcher.mAppsView.findViewById(R.id.radio_group_2);
        assertEquals(8, colours.getChildCount());
        colours.check(R.id.btn_red);
        ShadowLooper.idleMainLooper();
        // Only Maps, with hue 10, falls in the red range.
        assertEquals(Arrays.asList("Maps"), listed(launcher));
        colours.check(R.id.btn_default);
        ShadowLooper.idleMainLooper();
        // All colours, in colour order.
        assertEquals(Arrays.asList("Maps", "Alarm", "Camera"), listed(launcher));
        // colorIndex is static. Resetting it keeps the colour chosen here from reaching later
        // tests.
        AllAppsContainerView.colorIndex = 0;
    }

    @Test
    public void sortIgnoresCaseAndPutsNonLetterTitlesFirst() {
        Launcher launcher = open("Zoom", "books", "2048", "Alarm");
        // Digits sort before letters, and books falls between Alarm and Zoom, which shows that
        // case is ignored.
        assertEquals(Arrays.asList("2048", "Alarm", "books", "Zoom"), labels(launcher));
    }

    @Test
    public void searchMatchesTheStartOfAnyWordNotTheMiddle() {
        Launcher launcher = open("Google Maps", "Camera", "Map Editor", "Gallery");
        search(launcher, "ma");
        // "ma" matches Maps as the second word and Map as the first word, but not Camera, where
        // "ma" is mid-word. "go ma" needs each term to start some word of the title.
        assertEquals(Arrays.asList("Google Maps", "Map Editor"), labels(launcher));
        search(launcher, "go ma");
        assertEquals(Arrays.asList("Google Maps"), labels(launcher));
        search(launcher, "");
        assertEquals(4, labels(launcher).size());
    }

    @Test
    public void aTouchOnTheLetterRulerScrollsTheListToThatLetter() {
        String[] labels = new String[26];
        for (int i = 0; i < 26; i++) {
            // The labels Aapp to Zapp give one app per letter, so every section holds a single
            // app.
            labels[i] = (char) ('A' + i) + "app";
        }
        Launcher launcher = open(labels);
        // A height of 400 leaves most apps off screen, so the rows laid out show where the list
        // has scrolled to.
        assertEquals("Aapp", String.valueOf(icons(launcher, 400).get(0).getText()));
        com.midelor.ui.RulerView ruler = launcher.mAppsView.rulerView;
        ruler.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ruler.layout(960, 0, 1080, 1920);
        // The touch y is the centre of T's slot on the ruler: the top padding plus (index + 0.5)
        // slots, each textSize + ruleGap tall. The x of 119 lies inside the ruler, which is 120
        // wide.
        float y = ruler.getPaddingTop() + (ruler.ruleLetters.indexOf("T") + 0.5f) * (ruler.textSize + ruler.ruleGap);
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 119, y, 0));
        // The first row below the list's top padding holds the touched letter's first app; one-app
        // sections merge in pairs, so that row starts with S.
        String first = null;
        int firstTop = 0;
        int touchedTop = -1;
        for (BubbleTextView icon : icons(launcher, 400)) {
            // The first icon whose top is at or below the list's top padding starts the first row
            // fully scrolled in. Tapp sharing that top shows T's app is on that row.
            if (first == null && icon.getTop() >= launcher.mAppsView.recyclerView.getPaddingTop()) {
                first = String.valueOf(icon.getText());
                firstTop = icon.getTop();
            }
            if ("Tapp".contentEquals(icon.getText())) {
                touchedTop = icon.getTop();
            }
        }
        assertEquals("Sapp", first);
        assertEquals(firstTop, touchedTop);
    }

    @Test
    public void theLetterRulerTakesATouchAlsoWithTheDrawerSearchOff() {
        drawerPrefs().edit().putBoolean("ui_drawer_search", false).commit();
        Launcher launcher = open("Alarm", "Maps");
        // Calls the ruler callback directly. rulerActive on the list shows the selection reached
        // it even with drawer search turned off.
        launcher.mAppsView.onRuleSelected("M");
        assertTrue(launcher.mAppsView.recyclerView.rulerActive);
    }

    @Test
    public void theFloatingMenuShowsAgainWhenItIsTurnedBackOn() {
        Launcher launcher = open("Maps");
        drawerPrefs().edit().putBoolean("ui_floating_menu", false).commit();
        ShadowLooper.idleMainLooper();
        // Turning the preference off hides the menu as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, launcher.mAppsView.bottomMenu.getVisibility());
        drawerPrefs().edit().putBoolean("ui_floating_menu", true).commit();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, launcher.mAppsView.bottomMenu.getVisibility());
    }

    @Test
    public void theDrawerMenuOpensTheSettings() {
        Launcher launcher = open("Maps");
        com.midelor.SimpleSpinner menu = launcher.mAppsView.findViewById(R.id.spinner);
        menu.performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView items = menu.popup.getListView();
        // Position 3 of the spinner's popup list is the entry that opens the settings.
        items.performItemClick(items.getChildAt(3), 3, 3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.calvofen.launcher.setting.pref.SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRevealViewDrawsItsBackgroundAtFullSize() {
        com.midelor.ui.RevealBackgroundView reveal = new com.midelor.ui.RevealBackgroundView(RuntimeEnvironment.getApplication());
        android.graphics.drawable.ColorDrawable background = new android.graphics.drawable.ColorDrawable(0xff3366cc);
        reveal.setBackgroundDrawable(background);
        // The padding of 10 must not shrink the drawn background, whose bounds stay the full 200 x
        // 200.
        reveal.setPadding(10, 10, 10, 10);
        reveal.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        reveal.layout(0, 0, 200, 200);
        reveal.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(new android.graphics.Rect(0, 0, 200, 200), background.getBounds());
    }
}
