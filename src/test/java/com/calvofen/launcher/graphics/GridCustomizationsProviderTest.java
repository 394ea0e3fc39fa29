/*
 * Exercises the grid customization content provider through a ContentResolver under its authority.
 * Paths under the base URI pick a setting, queries return its value in column 0 of the first row,
 * and updates store values and return a row count. Some updates write through PrefHelper on its
 * own looper, so that looper is idled before each read. One test shows that an icon shape set
 * while the launcher is paused makes it kill its process once on the next resume.
 */
package com.calvofen.launcher.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import com.calvofen.launcher.Launcher;

@RunWith(RobolectricTestRunner.class)
public class GridCustomizationsProviderTest {

    /**
     * The authority here must match the one passed to setupContentProvider, or the resolver finds
     * no provider.
     */
    private static final String BASE = "content://com.calvofen.launcher.grid_control";

    @Test
    public void storesTheIconBackAndReadsItBack() {
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "com.calvofen.launcher.grid_control");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "back_2");

        // Before any update the stored back icon name reads as "{}".
        try (Cursor before = resolver.query(Uri.parse(BASE + "/icon_back_name"), null, null, null, null)) {
            assertTrue(before.moveToFirst());
            assertEquals("{}", before.getString(0));
        }
        // A known path reports one updated row.
        assertEquals(1, resolver.update(Uri.parse(BASE + "/icon_back_name"), values, null, null));
        try (Cursor after = resolver.query(Uri.parse(BASE + "/icon_back_name"), null, null, null, null)) {
            assertTrue(after.moveToFirst());
            assertEquals("back_2", after.getString(0));
        }
        // An unknown path updates nothing and its query returns no cursor at all.
        assertEquals(0, resolver.update(Uri.parse(BASE + "/unknown"), values, null, null));
        assertNull(resolver.query(Uri.parse(BASE + "/unknown"), null, null, null, null));
    }

    /**
     * Expects a non-null cursor with at least one row; column 0 holds the value as a string.
     */
    private static String one(ContentResolver resolver, String path) {
        try (Cursor c = resolver.query(Uri.parse(BASE + path), null, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void themedIconsSwitchOnAndOffAndShapeNoneTurnsShapesOff() {
        // Both singletons are static, so they are cleared to bind them to this test's application.
        com.midelor.prefs.PrefHelper.instance = null;
        com.midelor.IconCache.sInstance = null;
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "com.calvofen.launcher.grid_control");
        android.app.Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        android.os.Looper prefs = com.midelor.prefs.PrefHelper.getInstance(app).handler.getLooper();
        ContentValues on = new ContentValues();
        on.put("boolean_value", true);
        // The set_ path takes the flag under "boolean_value"; the get_ path reads it back as "1"
        // or "0".
        resolver.update(Uri.parse(BASE + "/set_icon_themed"), on, null, null);
        org.robolectric.Shadows.shadowOf(prefs).idle();
        assertEquals("1", one(resolver, "/get_icon_themed"));

        // A theme file name is stored first, so the test can see that turning themed icons off
        // clears it.
        com.midelor.theme.ThemeUtil.setThemeFileName(app, "file.zip");
        ContentValues off = new ContentValues();
        off.put("boolean_value", false);
        resolver.update(Uri.parse(BASE + "/icon_themed"), off, null, null);
        org.robolectric.Shadows.shadowOf(prefs).idle();
        assertEquals("0", one(resolver, "/icon_themed"));
        assertEquals("", com.midelor.theme.ThemeUtil.getThemeFileName(app));

        ContentValues shape = new ContentValues();
        shape.put("name", "none");
        // The name "none" is stored as given and also turns the use_icon_shape switch off in
        // default preferences.
        assertEquals(1, resolver.update(Uri.parse(BASE + "/icon_shape_name"), shape, null, null));
        org.robolectric.Shadows.shadowOf(prefs).idle();
        assertEquals("none", one(resolver, "/icon_shape_name"));
        assertEquals(false, android.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("use_icon_shape", true));
    }

    @Test
    public void anIconShapeSetWhileAwayRestartsTheLauncherOnceWhenItIsBackInFront() {
        // The static restart flag may be left set by another test, so it is cleared before the
        // launcher starts.
        Launcher.mNeedRestart = false;
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        com.calvofen.launcher.HomeDevice.settle();
        // Paused first, so the shape change arrives while the launcher is away from the front.
        launcher.pause();
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "com.calvofen.launcher.grid_control");
        ContentValues shape = new ContentValues();
        shape.put("name", "circle");
        RuntimeEnvironment.getApplication().getContentResolver().update(Uri.parse(BASE + "/icon_shape_name"), shape, null, null);
        // Clears kills recorded so far, so the check below sees only what the resume did.
        ShadowProcess.clearKilledProcesses();

        launcher.resume();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        // A second pause and resume must not kill the process again, so the restart happens once.
        launcher.pause().resume();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
