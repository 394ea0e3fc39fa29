package com.calvofen.launcher.graphics;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class GridCustomizationsProviderTest {

    private static final String BASE = "content://com.calvofen.launcher.grid_control";

    @Test
    public void storesTheIconBackAndReadsItBack() {
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "com.calvofen.launcher.grid_control");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "back_2");

        try (Cursor before = resolver.query(Uri.parse(BASE + "/icon_back_name"), null, null, null, null)) {
            assertTrue(before.moveToFirst());
            assertEquals("{}", before.getString(0));
        }
        assertEquals(1, resolver.update(Uri.parse(BASE + "/icon_back_name"), values, null, null));
        try (Cursor after = resolver.query(Uri.parse(BASE + "/icon_back_name"), null, null, null, null)) {
            assertTrue(after.moveToFirst());
            assertEquals("back_2", after.getString(0));
        }
        assertEquals(0, resolver.update(Uri.parse(BASE + "/unknown"), values, null, null));
        assertNull(resolver.query(Uri.parse(BASE + "/unknown"), null, null, null, null));
    }
}
