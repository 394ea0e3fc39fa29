/*
 * Robolectric tests for how a folder icon draws its preview under the folder style setting. Each
 * test makes a folder by dragging Maps onto Gallery's cell and then reads the FolderIcon's preview
 * style provider. The first test sets the style preference directly and compares the two-across
 * and three-across providers' drawing parameters across a reload. The second picks the style and
 * the preview backing through the settings screens, then checks the restarted launcher's provider
 * and background pixels. Every preference change is made before the launcher that should see it is
 * started.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;

import com.calvofen.launcher.folder.FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider;
import com.calvofen.launcher.folder.FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider;
import com.midelor.settings.SettingsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderPreviewStyleTest {

    @Before
    public void installApps() {
        new DragAndDropTest().installApps();
    }

    /** Opens the folder, so the folder view holds its items, and draws its icon. */
    private static void openAndDraw(FolderIcon icon) {
        // Clicking opens the folder, and two seconds of looper time let the folder view fill with
        // its items before the icon is drawn.
        icon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Drawing into an ARGB_8888 bitmap of the icon's own size runs the preview drawing path
        // once.
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
    }

    @Test
    public void folderIconDrawsItsItemsInThePreviewStyleChosenInTheSettings() {
        SharedPreferences prefs = SettingsProvider.getTrebuchetPrefs(RuntimeEnvironment.getApplication());
        // Style "2" leads to the Grid2 provider that the cast below requires.
        prefs.edit().putString("ui_desktop_folder_style", "2").commit();
        ActivityController<Launcher> first = DragAndDropTest.start();
        CellLayout page = (CellLayout) first.get().getWorkspace().getChildAt(0);
        ShortcutInfo gallery = (ShortcutInfo) HomeDevice.find(first.get(), "Gallery").getTag();
        // Maps is dropped on Gallery's cell, which makes the folder there.
        int x = gallery.cellX, y = gallery.cellY;
        DragAndDropTest.drag(first.get(), HomeDevice.find(first.get(), "Maps"), page, x, y);
        FolderIcon icon = (FolderIcon) page.getChildAt(x, y);
        openAndDraw(icon);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider two =
                (FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) icon.mPreviewStyleProvider;
        // Sized from the items' icons while drawing: two icons across the preview.
        float scale2 = two.computePreviewItemDrawingParams(0, null).scale;
        assertTrue(scale2 > 0);
        // Slot 1 sits to the right of slot 0, so its x offset is positive.
        assertTrue(two.computePreviewItemDrawingParams(1, null).transX > 0);
        // Maps and Gallery are drawn, not the folder view's add button after them.
        int[] drawn = {0};
        // Counts the non-null draw filters set while the preview draws; the one-element array lets
        // the anonymous Canvas subclass change the count, and the test expects one per drawn item.
        two.drawPreviewItems(new Canvas(Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void setDrawFilter(DrawFilter filter) {
                drawn[0] += filter != null ? 1 : 0;
                super.setDrawFilter(filter);
            }
        });
        assertEquals(2, drawn[0]);

        HomeDevice.settle();
        first.pause().stop().destroy();
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        // Style "4", written before the reload, leads to the Grid3 provider.
        prefs.edit().putString("ui_desktop_folder_style", "4").commit();
        Launcher second = DragAndDropTest.start().get();
        icon = (FolderIcon) ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
        openAndDraw(icon);
        FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider three =
                (FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) icon.mPreviewStyleProvider;
        // Three icons across: two thirds of the 2x2 style's scale, and slot 3 starts a new row.
        assertEquals(1.5f, scale2 / three.computePreviewItemDrawingParams(0, null).scale, 0.05f);
        // With three per row, slot 3 falls in column 3 % 3 = 0, so its x offset is 0.
        assertEquals(0f, three.computePreviewItemDrawingParams(3, null).transX, 0.001f);
    }

    @Test
    public void theFolderRowsOfTheDesktopSettingsSetTheStyleAndItsBacking() {
        ActivityController<Launcher> first = DragAndDropTest.start();
        CellLayout page = (CellLayout) first.get().getWorkspace().getChildAt(0);
        ShortcutInfo gallery = (ShortcutInfo) HomeDevice.find(first.get(), "Gallery").getTag();
        int x = gallery.cellX, y = gallery.cellY;
        DragAndDropTest.drag(first.get(), HomeDevice.find(first.get(), "Maps"), page, x, y);
        // Pending work is settled before the activity is destroyed and the settings screen opens.
        HomeDevice.settle();
        first.pause().stop().destroy();

        com.calvofen.launcher.setting.pref.SettingsActivity settings =
                org.robolectric.Robolectric.buildActivity(com.calvofen.launcher.setting.pref.SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"))
                .findPreference("pref_desktop").performClick();
        ShadowLooper.idleMainLooper();
        androidx.preference.PreferenceFragmentCompat desktop = (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        desktop.findPreference("ui_desktop_folder_style").performClick();
        // The style preference opens a list dialog; SettingsActivityTest.listIn finds its
        // ListView, and the view for the third entry is clicked.
        android.widget.ListView list = com.calvofen.launcher.setting.pref.SettingsActivityTest.listIn(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.getAdapter().getView(2, null, list).performClick();
        // This click changes the folder preview background preference, which the finally block
        // removes along with the style.
        desktop.findPreference("pref_key_folder_preview_background").performClick();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = SettingsProvider.getTrebuchetPrefs(RuntimeEnvironment.getApplication());
        try {
            LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
            Launcher second = DragAndDropTest.start().get();
            FolderIcon icon = (FolderIcon) ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
            assertTrue(icon.mPreviewStyleProvider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider);
            // The backing is the style's own background, not the plain translucent circle.
            Bitmap backing = ((android.graphics.drawable.BitmapDrawable) icon.mPreviewBackground.getDrawable()).getBitmap();
            Bitmap expected = Bitmap.createBitmap(backing.getWidth(), backing.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.drawable.Drawable own = second.getDrawable(icon.mPreviewStyleProvider.getPreviewBackground());
            own.setBounds(0, 0, expected.getWidth(), expected.getHeight());
            own.draw(new Canvas(expected));
            assertEquals(expected.getPixel(2, expected.getHeight() / 2), backing.getPixel(2, backing.getHeight() / 2));
        } finally {
            // Removing both keys keeps the chosen style and backing from reaching later tests.
            prefs.edit().remove("ui_desktop_folder_style").remove("pref_key_folder_preview_background").commit();
        }
    }
}
