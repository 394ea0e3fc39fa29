package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.midelor.eventbus.LiveDataBus;
import com.midelor.eventbus.LiveDataEvent;
import com.midelor.theme.ThemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.IconUtils;

/** H14: the store's ACTION_APPLY_THEME reaches the running launcher, which applies the theme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplyTest {

    @Test
    public void applyingAThemeSavesTheThemePrefsAndReloadsTheHomeScreen() throws Exception {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        com.midelor.prefs.PrefHelper.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // start-up phases 2 and 3
        Launcher.mNeedRestart = false;
        LiveDataBus.with("THEME_APPLY_SUC");
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = new Intent("ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", "com.welrovan.theme.Pink flowers");
        intent.putExtra("EXTRA_THEME_NAME", "Pink flowers");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        for (int i = 0; i < 100 && !Launcher.mNeedRestart; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        HomeDevice.settle();
        org.robolectric.Shadows.shadowOf(com.midelor.prefs.PrefHelper.getInstance(context).handler.getLooper()).idle();

        assertTrue(Launcher.mNeedRestart);
        assertEquals("com.welrovan.theme.Pink flowers", ThemeUtil.getThemePackageName(context));
        assertEquals("Pink flowers", ThemeUtil.getThemeFileName(context));
        assertTrue(IconUtils.INSTANCE.isIconShapeEnabled(context));
        assertEquals("SUC", ((LiveDataEvent) LiveDataBus.with("THEME_APPLY_SUC").getValue()).getData());
        assertEquals(1, HomeDevice.labels((CellLayout) launcher.getWorkspace().getChildAt(0)).size()
                + HomeDevice.labels(launcher.getHotseat().getLayout()).size());
    }
}
