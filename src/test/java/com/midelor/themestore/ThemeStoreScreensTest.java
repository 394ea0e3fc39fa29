package com.midelor.themestore;

import static org.junit.Assert.assertFalse;

import com.midelor.themestore.ui.edit.ThemeEditConfigActivity;
import com.midelor.themestore.ui.store.ThemeStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** T5: the themestore screens hold no more than an empty activity; both start from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreScreensTest {
    @Test
    public void storeAndEditScreensStart() {
        assertFalse(Robolectric.buildActivity(ThemeStoreActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(ThemeEditConfigActivity.class).setup().get().isFinishing());
    }
}
