/*
 * Feeds DrawerSortByFavoriteManager a hand-made favorites list, then checks the filtered, sorted
 * lists it returns and its lookup by component.
 */
package com.midelor.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;

import com.midelor.sort.DrawerSortByFavoriteManager.SortFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerSortByFavoriteManagerTest {

    private static SortFavorite fav(String pkg, long installed, long lastAccess) {
        SortFavorite fav = new SortFavorite(new ComponentName(pkg, pkg + ".Main"));
        fav.installed = installed;
        fav.lastAccess = lastAccess;
        return fav;
    }

    @Test
    public void recentAppsDropRemovedAndRepeatedOnesAndComeNewestFirst() {
        DrawerSortByFavoriteManager manager = new DrawerSortByFavoriteManager(RuntimeEnvironment.getApplication());
        SortFavorite mapsOld = fav("maps", 1, 100), books = fav("books", 1, 50), camera = fav("camera", 0, 900),
                mapsNew = fav("maps", 1, 300), docs = fav("docs", 1, 50);
        // The list holds a null, an uninstalled app (installed 0) and two records for maps.
        manager.favorites.addAll(Arrays.asList(mapsOld, books, null, camera, mapsNew, docs));

        // With -1 there is no limit: maps at 300 comes before books and docs, both at 50, which
        // keep their input order.
        List<?> all = manager.getSortedFavorites(-1);
        // The uninstalled app and the null go, the later record of maps stays, ties keep their order.
        assertEquals(Arrays.asList(mapsNew, books, docs), all);
        assertSame(mapsNew, all.get(0));
        assertEquals(Arrays.asList(mapsNew, books), manager.getSortedFavorites(2));
        // Sorting returns a new list, and the six stored entries stay, null included.
        assertEquals(6, manager.favorites.size());

        // Looking up the older record's component returns the later maps record.
        assertSame(mapsNew, manager.findFavorite(mapsOld.componentName));
        assertNull(manager.findFavorite(null));
        assertNull(manager.findFavorite(new ComponentName("gone", "gone.Main")));
    }
}
