/*
 * Robolectric tests for home screen folders: making one by dropping apps on an app, opening and
 * closing it, expanding it on the page, repairing stored ranks, and dragging an item out to the
 * uninstall target. dropOn builds each folder with DragAndDropTest.drag on the target app's cell,
 * and titles reads the folder's contents in list order. Several tests edit the favorites table
 * between destroying one launcher and starting the next. The database is then queried to check
 * what the second launcher loaded and wrote back.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderTest {

    @Before
    public void installApps() {
        new DragAndDropTest().installApps();
    }

    @Test
    public void iconDroppedOnAnotherMakesAFolderThatOpensAndCloses() {
        Launcher launcher = DragAndDropTest.start().get();
        // Maps is dropped on Gallery's cell.
        FolderIcon icon = dropOn(launcher, "Gallery", "Maps");

        assertNull(HomeDevice.find(launcher, "Maps"));
        // The target stays first and the dropped app follows it.
        assertEquals(Arrays.asList("Gallery", "Maps"), titles(icon));

        icon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(launcher.mFolder.getFolderIsOpen());
        assertEquals(View.VISIBLE, launcher.mFolder.getVisibility());
        // Back closes the open folder, and idling lets the closing finish.
        launcher.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(launcher.mFolder.getFolderIsOpen());
    }

    @Test
    public void expandedFolderShowsItsAppsInPlaceOfThePreviewAfterAReload() {
        org.robolectric.android.controller.ActivityController<Launcher> first = DragAndDropTest.start();
        Launcher launcher = first.get();
        FolderIcon icon = dropOn(launcher, "Files", "Maps");
        // The folder's cell is kept so the folder can be found again after the reload.
        int x = icon.getFolderInfo().cellX, y = icon.getFolderInfo().cellY;
        // Style 0 takes 2x2 cells: Gallery's cell beside it is taken, so nothing changes.
        icon.expandFolder(0);
        assertEquals(View.GONE, icon.getFolderExpandLayout().getVisibility());
        // Style 4 fits where style 0 did not, so the expand layout becomes visible.
        icon.expandFolder(4);
        assertEquals(View.VISIBLE, icon.getFolderExpandLayout().getVisibility());
        HomeDevice.settle();
        first.pause().stop().destroy();
        // The restarted launcher reads the expanded state back from what was stored.
        LauncherAppState.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        Launcher second = DragAndDropTest.start().get();
        icon = (FolderIcon) ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
        {
            androidx.recyclerview.widget.RecyclerView list = icon.getFolderExpandLayout().findViewById(R.id.folder_expand_recyclerView);
            // One second of looper time lets the recycler view bind its adapter before its items
            // are counted.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(4, list.getAdapter().getItemCount());
            // The preview background is hidden while the folder shows expanded.
            assertEquals(View.GONE, icon.mPreviewBackground.getVisibility());
        }
        icon.collapseFolder();
        assertEquals(View.GONE, icon.getFolderExpandLayout().getVisibility());
        // Collapsing sets the stored expand style to -1.
        assertEquals(-1, icon.getFolderInfo().expandStyle);
    }

    @Test
    public void storedRanksWithAGapAreMadeGaplessWhenTheFolderOpens() {
        org.robolectric.android.controller.ActivityController<Launcher> first = DragAndDropTest.start();
        Launcher launcher = first.get();
        FolderInfo folder = dropOn(launcher, "Gallery", "Maps").getFolderInfo();
        int x = folder.cellX, y = folder.cellY;
        // The folder id selects its rows in the favorites table for the edit below.
        long folderId = folder.id;
        first.pause().stop().destroy();
        // Gallery's row says rank 7 in a folder of two.
        LauncherModel.getDatabase().execSQL("UPDATE favorites SET rank = CASE WHEN intent LIKE '%gallery%' THEN 7 ELSE 0 END"
                + " WHERE container = ?", new Object[]{folderId});
        // The reset makes the next launcher load the edited ranks.
        LauncherAppState.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getModel().resetModelLoad();

        Launcher second = DragAndDropTest.start().get();
        FolderIcon icon = (FolderIcon) ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
        // Opening the folder closes the gap: the stored ranks 0 and 7 become 0 and 1.
        icon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeDevice.settle();
        ArrayList<String> order = new ArrayList<>();
        for (ShortcutInfo item : icon.getFolderInfo().contents) {
            order.add(item.title + "@" + item.rank + ":" + item.cellX + "," + item.cellY);
        }
        // In rank order, Maps (0) takes cell 0,0, and Gallery, moved from 7 to 1, takes cell 1,0.
        assertEquals(Arrays.asList("Maps@0:0,0", "Gallery@1:1,0"), order);
        try (android.database.Cursor c = LauncherModel.getDatabase().rawQuery(
                "SELECT rank FROM favorites WHERE container = ? ORDER BY rank", new String[]{String.valueOf(folderId)})) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            c.moveToNext();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void anotherFoldersGapIsClosedOnItsOwnPageWhenOneFolderOpens() {
        org.robolectric.android.controller.ActivityController<Launcher> first = DragAndDropTest.start();
        Launcher launcher = first.get();
        FolderInfo folder = dropOn(launcher, "Gallery", "Maps").getFolderInfo();
        int x = folder.cellX, y = folder.cellY;
        long opened = folder.id;
        // A second folder, made of Alarm and Books on Alarm's cell on the same first page.
        long other = dropOn(launcher, "Alarm", "Books").getFolderInfo().id;
        first.pause().stop().destroy();
        // Alarm's row says rank 7 in a folder of two.
        LauncherModel.getDatabase().execSQL("UPDATE favorites SET rank = CASE WHEN intent LIKE '%alarm%' THEN 7 ELSE 0 END"
                + " WHERE container = ?", new Object[]{other});
        LauncherAppState.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getModel().resetModelLoad();

        Launcher second = DragAndDropTest.start().get();
        FolderIcon icon = (FolderIcon) ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
        icon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeDevice.settle();
        // The open page keeps its two apps and the add button.
        assertEquals(opened, second.mFolder.getInfo().id);
        assertEquals(3, second.mFolder.getItemCount());
        // Both folders' rows end with ranks 0 and 1, so the gap is closed even in the folder that
        // was not opened.
        for (long id : new long[]{opened, other}) {
            try (android.database.Cursor c = LauncherModel.getDatabase().rawQuery(
                    "SELECT rank FROM favorites WHERE container = ? ORDER BY rank", new String[]{String.valueOf(id)})) {
                assertEquals(2, c.getCount());
                c.moveToFirst();
                assertEquals(0, c.getInt(0));
                c.moveToNext();
                assertEquals(1, c.getInt(0));
            }
        }
    }

    @Test
    public void anOpenFolderOfThreeAppsShowsTheirIcons() throws Exception {
        Launcher launcher = DragAndDropTest.start().get();
        // Three apps dropped in turn on Gallery's cell make a folder of three, which the click
        // opens.
        dropOn(launcher, "Gallery", "Maps", "Books").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeScreenHost.render(launcher, "folder-open");

        android.graphics.Rect window = new android.graphics.Rect();
        // The drag layer's visible rectangle stands for the window.
        launcher.getDragLayer().getGlobalVisibleRect(window);
        ArrayList<String> shown = new ArrayList<>();
        for (View item : launcher.mFolder.getItemsInReadingOrder()) {
            android.graphics.Rect r = new android.graphics.Rect();
            // An item counts as shown when its visible part is taller than half its height and
            // lies fully inside the window rectangle.
            if (item.getGlobalVisibleRect(r) && r.height() > item.getHeight() / 2 && window.contains(r)) {
                shown.add(String.valueOf(((ShortcutInfo) item.getTag()).title));
            }
        }
        // If the check fails, the message lists the titles that were shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Gallery", "Maps", "Books")));
    }

    @Test
    public void anAppDraggedOutOfAFolderOntoUninstallComesBackWhenTheUninstallIsCancelled() {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = dropOn(launcher, "Gallery", "Maps", "Books");
        icon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View books = null;
        // The loop keeps the last item titled Books, and the folder holds only one.
        for (View item : launcher.mFolder.getItemsInReadingOrder()) {
            if ("Books".contentEquals(String.valueOf(((ShortcutInfo) item.getTag()).title))) {
                books = item;
            }
        }

        // Dropping on uninstall starts the uninstall screen for Books' package.
        DragAndDropTest.dragOnto(launcher, books, launcher.findViewById(R.id.uninstall_target_text));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals("package:com.example.books", started.intent.getDataString());
        // The folder waits for the uninstall screen, which keeps the app.
        org.robolectric.Shadows.shadowOf(launcher).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
        // After the cancellation, the looper runs so the folder takes Books back before the titles
        // are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> titles = titles(icon);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Gallery", "Maps", "Books")));
    }

    @Test
    public void anExpandedFolderTakesAWideBannerAsItsBackground() {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = dropOn(launcher, "Files", "Maps");
        icon.expandFolder(4);
        // A 1200 x 400 bitmap, three times as wide as it is tall, is set as the expanded folder's
        // background, and the layout must stay visible.
        icon.getFolderExpandLayout().setFolderBg(android.graphics.Bitmap.createBitmap(1200, 400, android.graphics.Bitmap.Config.ARGB_8888), null);
        assertEquals(View.VISIBLE, icon.getFolderExpandLayout().getVisibility());
    }

    /** Drags each named app onto the target app's icon on the first page; returns the folder made there. */
    private static FolderIcon dropOn(Launcher launcher, String target, String... dropped) {
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        ShortcutInfo info = (ShortcutInfo) HomeDevice.find(launcher, target).getTag();
        // The target's cell is read once; the first drop makes the folder there and later drops
        // add to it, so the view returned is the FolderIcon in that cell.
        int x = info.cellX, y = info.cellY;
        for (String label : dropped) {
            DragAndDropTest.drag(launcher, HomeDevice.find(launcher, label), page, x, y);
        }
        return (FolderIcon) page.getChildAt(x, y);
    }

    private static List<String> titles(FolderIcon icon) {
        // Titles of the folder's contents in list order, as strings.
        ArrayList<String> titles = new ArrayList<>();
        for (ShortcutInfo item : icon.getFolderInfo().contents) {
            titles.add(String.valueOf(item.title));
        }
        return titles;
    }
}
