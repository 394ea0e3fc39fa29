package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.WallpaperPickerFragment;
import unnamed.WidgetTabFragment;

/** T1: the store opens on the tab the caller names, and the bottom tabs switch its pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KKStoreTabHostActivityTest {

    @Test
    public void bottomTabsSwitchThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WIDGET");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        assertEquals(2, store.mViewPager.getCurrentItem());
        assertEquals(R.id.nav_widget, store.mRadioGroup.getCheckedRadioButtonId());

        store.findViewById(R.id.nav_wallpaper).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, store.mViewPager.getCurrentItem());
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("f1") instanceof WallpaperPickerFragment);
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("f2") instanceof WidgetTabFragment);

        store.findViewById(R.id.nav_launcher).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, store.mViewPager.getCurrentItem());
    }
}
