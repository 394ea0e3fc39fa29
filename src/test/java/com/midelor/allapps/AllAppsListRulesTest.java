/*
 * Builds AlphabeticalAppsList directly from hand-made AppInfo values, without a launcher, and
 * checks the adapter items it derives. shown() renders each item as type<n> for rows that are not
 * apps, or as title@position/positionInSection r scrollRow. One list equality therefore checks
 * order, headers, dividers and row numbers together. Fields such as searchResults, columnCount,
 * mergeAlgorithm and filterMode are set before setApps, updateAdapterItems or updateApps rebuild
 * the items.
 */
package com.midelor.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.midelor.AppInfo;
import com.midelor.allapps.AlphabeticalAppsList.AdapterItem;
import com.midelor.compat.ComponentKey;
import com.midelor.settings.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawer list's rules: search results, sections and rows, the colour filter. */
@RunWith(RobolectricTestRunner.class)
public class AllAppsListRulesTest {

    private static AppInfo app(String pkg, String title, int hue) {
        AppInfo app = new AppInfo();
        // Each activity name is the package plus ".Main", so the package alone tells the apps
        // apart in ComponentKey lookups.
        app.componentName = new ComponentName(pkg, pkg + ".Main");
        app.title = title;
        app.iconHue = hue;
        return app;
    }

    private static AlphabeticalAppsList list(AppInfo... apps) {
        AlphabeticalAppsList list = new AlphabeticalAppsList(RuntimeEnvironment.getApplication());
        list.setApps(Arrays.asList(apps));
        return list;
    }

    private static List<String> shown(AlphabeticalAppsList list) {
        ArrayList<String> out = new ArrayList<>();
        for (AdapterItem item : list.adapterItems) {
            out.add(item.appInfo == null ? "type" + item.viewType : item.appInfo.title + "@" + item.position
                    + "/" + item.positionInSection + "r" + item.scrollRow);
        }
        return out;
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyItemAndResultsEndWithADivider() {
        AppInfo mail = app("a.mail", "Mail", 0);
        AlphabeticalAppsList list = list(app("a.maps", "Maps", 0), mail);
        // An empty but non-null result list stands for a search that matched nothing.
        list.searchResults = new ArrayList<>();
        list.updateAdapterItems();
        assertTrue(list.showsNoResults());
        assertEquals(Arrays.asList("type" + AdapterItem.VIEW_TYPE_EMPTY_SEARCH), shown(list));

        // A result whose app is gone is skipped; results get no section header.
        list.searchResults = new ArrayList<>(Arrays.asList(
                new ComponentKey(new ComponentName("a.gone", "a.gone.Main"), mail.user),
                new ComponentKey(mail.componentName, mail.user)));
        list.updateAdapterItems();
        assertFalse(list.showsNoResults());
        // The missing component is dropped, Mail takes position 0, and a divider ends the results.
        assertEquals(Arrays.asList("Mail@0/0r0", "type" + AdapterItem.VIEW_TYPE_SEARCH_DIVIDER), shown(list));
        assertNull(list.sections.get(0).headerItem);
    }

    @Test
    public void sectionsStartNewRowsAndAFullMergeJoinsThemUnderOneHeader() {
        // Two apps named alike keep the order of their components.
        AlphabeticalAppsList list = list(app("c.cat", "Cat", 0), app("z.bob", "Bob", 0), app("a.axe", "Axe", 0),
                app("b.bob", "Bob", 0), app("a.ant", "Ant", 0), app("a.ape", "Ape", 0));
        list.columnCount = 4;
        list.updateAdapterItems();
        assertEquals(3, list.rowCount);
        // Index 5 is the first Bob after its header and comes from b.bob, with z.bob after it, so
        // equal titles fall back to package order.
        assertEquals("b.bob", list.adapterItems.get(5).appInfo.componentName.getPackageName());
        // With four columns the three A apps fill row 0, and each new section starts a new row:
        // Bob on row 1 and Cat on row 2. Positions count the headers too.
        assertEquals(Arrays.asList("type0", "Ant@1/0r0", "Ape@2/1r0", "Axe@3/2r0", "type0", "Bob@5/0r1", "Bob@6/1r1",
                "type0", "Cat@8/0r2"), shown(list));

        list.mergeAlgorithm = new FullMergeAlgorithm();
        list.updateAdapterItems();
        // Full merge keeps a single header at position 0, so app positions shift down and
        // positionInSection runs from 0 to 5. With four apps per row, the fifth app (the second
        // Bob) starts row 1.
        assertEquals(Arrays.asList("type0", "Ant@1/0r0", "Ape@2/1r0", "Axe@3/2r0", "Bob@4/3r0", "Bob@5/4r1",
                "Cat@6/5r1"), shown(list));
        assertEquals(1, list.sections.size());
        assertEquals(6, list.sections.get(0).itemCount);
        for (AdapterItem item : list.adapterItems) {
            assertTrue(item.appInfo == null || item.section == list.sections.get(0));
        }
        assertEquals(2, list.rowCount);
    }

    @Test
    public void colourSortKeepsOnlyTheChosenHueRange() {
        com.midelor.prefs.PrefHelper.instance = null;
        // The colour mode is stored as 3 and the drawer set to vertical before the list is built.
        SettingsProvider.getTrebuchetPrefs(RuntimeEnvironment.getApplication()).edit()
                .putInt("ui_drawer_sort_mode", 3).commit();
        AllAppsContainerView.horizontalDrawer = false;
        AlphabeticalAppsList list = new AlphabeticalAppsList(RuntimeEnvironment.getApplication());
        list.filterMode = 3;
        // The hues straddle the edges of the kept range: 56 and 175 are dropped while 57 and 174
        // stay, so the range runs from 57 to 174 inclusive.
        list.setApps(Arrays.asList(app("a.a", "A56", 56), app("a.b", "B57", 57), app("a.c", "C174", 174),
                app("a.d", "D175", 175)));
        ArrayList<String> kept = new ArrayList<>();
        for (AppInfo app : list.allApps) {
            kept.add(String.valueOf(app.title));
        }
        assertEquals(Arrays.asList("B57", "C174"), kept);
        // Apps the filter drops are held in filteredOut rather than discarded.
        assertEquals(2, list.filteredOut.size());

        list.filterMode = 0;
        // With filterMode 0, updateApps brings back all four, including the two held aside.
        list.updateApps();
        assertEquals(4, list.allApps.size());
    }
}
