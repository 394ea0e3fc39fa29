/*
 * Robolectric tests of the home screen's layout rules. Each test installs apps through HomeDevice,
 * starts a Launcher through DragAndDropTest.start, and then drives package broadcasts or raw
 * database rows. The row helper writes straight into the favorites table and the rows helper
 * counts what is left there. Together they let a test plant bad data between two starts and check
 * what the second load keeps. Pages and folders are checked through HomeDevice lookups on the
 * running launcher.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.midelor.ItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The home screen's rules: a full page, rows that can't be shown, an app leaving a folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLayoutRulesTest {

    @Before
    public void resetSingletons() {
        // Both static instances are cleared before each test so that each is built again for this
        // test's application.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
    }

    /**
     * Inserts one favorites row at screen 0, cell (3, 3), size 1x1, titled "Row" plus the id. Only
     * the id, intent, container and item type vary between calls. A null intent is put into the
     * row as given.
     */
    private static void row(long id, String intent, long container, int itemType) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", "Row" + id);
        v.put("intent", intent);
        v.put("container", container);
        v.put("screen", 0);
        v.put("cellX", 3);
        v.put("cellY", 3);
        v.put("spanX", 1);
        v.put("spanY", 1);
        v.put("itemType", itemType);
        LauncherModel.getDatabase().insert("favorites", null, v);
    }

    /**
     * Counts the favorites rows that match a SQL where clause, and a null clause counts every row.
     * The try-with-resources closes the cursor once the count is read.
     */
    private static int rows(String where) {
        try (Cursor c = LauncherModel.getDatabase().query("favorites", null, where, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void anAppInstalledWhenThePageIsFullGetsANewPageThatGoesWithIt() {
        // 5 fill the dock and 16 the 4x4 page.
        for (int i = 0; i < 21; i++) {
            // The letter offsets give each of the 21 apps a distinct package and label. For
            // example, i = 0 gives com.example.appa and "App A", and i = 20 gives com.example.appu
            // and "App U".
            HomeDevice.install("com.example.app" + (char) ('a' + i), "App " + (char) ('A' + i));
        }
        Launcher launcher = DragAndDropTest.start().get();
        Workspace workspace = launcher.getWorkspace();
        assertEquals(1, workspace.getChildCount());
        assertEquals(16, HomeDevice.labels((CellLayout) workspace.getChildAt(0)).size());

        // The 22nd app is installed only after start, so it arrives through the broadcast rather
        // than the first load and must find room when the page is already full.
        HomeDevice.install("com.example.zed", "Zed");
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.zed");
        // A second page is added for Zed, which lands at cell (0, 0) as that page's only icon.
        assertEquals(2, workspace.getChildCount());
        ItemInfo zed = (ItemInfo) HomeDevice.find(launcher, "Zed").getTag();
        assertEquals(Arrays.asList(0, 0), Arrays.asList(zed.cellX, zed.cellY));
        assertEquals(Arrays.asList("Zed"), HomeDevice.labels((CellLayout) workspace.getChildAt(1)));

        // Removing Zed's package takes the second page's only icon, and the now-empty page goes
        // with it.
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.zed");
        assertEquals(1, workspace.getChildCount());
    }

    @Test
    public void rowsOfGoneAppsBadIntentsAndLostFoldersLeaveTheDatabaseOnLoad() {
        HomeDevice.install("com.example.maps", "Maps");
        // The first start writes Maps' row, then the activity is torn down so the rows below are
        // planted between two loads.
        ActivityController<Launcher> first = DragAndDropTest.start();
        first.pause().stop().destroy();
        // Row 901 names an activity of a package that was never installed.
        row(901, new Intent().setClassName("com.example.gone", "com.example.gone.Main").toUri(0),
                ItemInfo.CONTAINER_DESKTOP, ItemInfo.ITEM_TYPE_APPLICATION);
        // Row 902 is a shortcut with no intent at all.
        row(902, null, ItemInfo.CONTAINER_DESKTOP, ItemInfo.ITEM_TYPE_SHORTCUT);
        // Row 903 points at the installed Maps activity but sits inside container 950, which the
        // test never creates.
        row(903, new Intent().setClassName("com.example.maps", "com.example.maps.MainActivity").toUri(0),
                950, ItemInfo.ITEM_TYPE_APPLICATION);
        // Resetting the model's load makes the second start read the database again instead of
        // keeping the first load's state.
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();

        Launcher second = DragAndDropTest.start().get();
        // All three planted rows (ids above 900) are deleted by the load. The Maps row from the
        // first start survives as the single remaining row.
        assertEquals(0, rows("_id > 900"));
        assertNotNull(HomeDevice.find(second, "Maps"));
        assertEquals(1, rows(null));
    }

    @Test
    public void anUninstalledAppLeavesItsFolder() {
        new DragAndDropTest().installApps();
        Launcher launcher = DragAndDropTest.start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        ShortcutInfo gallery = (ShortcutInfo) HomeDevice.find(launcher, "Gallery").getTag();
        // Gallery's stored cell is read first so that Maps can be dropped exactly onto it.
        int x = gallery.cellX, y = gallery.cellY;
        DragAndDropTest.drag(launcher, HomeDevice.find(launcher, "Maps"), page, x, y);
        // Dropping one app on another makes a folder at that cell, so the view there is read as a
        // FolderIcon.
        FolderIcon icon = (FolderIcon) page.getChildAt(x, y);

        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.maps");
        // Removing Maps leaves Gallery as the folder's only item. It also deletes every row whose
        // intent mentions the package.
        assertEquals(1, icon.getFolderInfo().contents.size());
        assertEquals("Gallery", String.valueOf(icon.getFolderInfo().contents.get(0).title));
        assertEquals(0, rows("intent LIKE '%com.example.maps%'"));
    }
}
