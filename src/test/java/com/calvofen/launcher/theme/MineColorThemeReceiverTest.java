/*
 * Checks that the colour theme screen reloads its list when the action_uninstalled_theme broadcast
 * arrives. The test writes a config with one colour theme and waits for six entries, with the new
 * theme at index 5 after the five built-in ones. It then empties the config, sends the broadcast
 * and waits for the list to drop back to five. awaitSize polls up to 100 times, 50 ms apart,
 * idling the main looper between polls. It returns without failing when time runs out, so the
 * assertions that follow report any failure.
 */
package com.calvofen.launcher.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.midelor.prefs.PrefHelper;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ThemeConfigService;

/** T4: the "action_uninstalled_theme" broadcast reloads the colour theme list from the theme config. */
@RunWith(RobolectricTestRunner.class)
public class MineColorThemeReceiverTest {

    private static void awaitSize(MIneColorThemeInstallView view, int size) throws Exception {
        for (int i = 0; i < 100 && view.mThemeDataList.size() != size; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void uninstalledThemeBroadcastReloadsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PrefHelper is rebuilt so it is bound to this test's application.
        PrefHelper.instance = null; // made with an earlier test's application
        KKStoreTabHostActivity.initRooPath(app, "");
        File config = new File(ThemeConfigService.getThemeConfigPath());
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("{\"data\":[{\"package_name\":\"com.welrovan.theme.Sunset\",\"theme_name_en\":\"Sunset\","
                + "\"launcher_tag\":\"color\",\"theme_version\":1}]}").getBytes());
        MineColorThemeActivity activity = Robolectric.buildActivity(MineColorThemeActivity.class).setup().get();
        MIneColorThemeInstallView view = activity.getThemeView();
        awaitSize(view, 6);
        assertEquals("Sunset", ((ThemeDataBeans) view.mThemeDataList.get(5)).mThemeName);

        // The colour theme is gone from the config; the store's uninstall sends this broadcast.
        Files.write(config.toPath(), "{\"data\":[]}".getBytes());
        // setPackage limits delivery to receivers in this app.
        app.sendBroadcast(new Intent("action_uninstalled_theme").setPackage(app.getPackageName()));
        awaitSize(view, 5);
        // awaitSize does not fail on its own, so the size is asserted here.
        assertEquals(5, view.mThemeDataList.size());
    }
}
