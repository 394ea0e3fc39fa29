package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeConfigService;

/** T1: the installed-themes tab lists the configured themes that are on the device, in both config formats. */
@RunWith(RobolectricTestRunner.class)
public class ThemeInstalledListTest {

    private static ArrayList<ThemeDataBeans> parse(ThemeInstalledView view, String config) throws Exception {
        File file = new File(ThemeConfigService.getThemeConfigPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes());
        return view.parseThemeList();
    }

    private static void installed(String folder, String name) {
        new File(folder, name).mkdirs();
    }

    @Test
    public void listsOnlyThemesOnTheDeviceWithEachFormatsPrimeAndVersionRules() throws Exception {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        Activity activity = Robolectric.buildActivity(WallpaperSelectActivity.class).setup().get();
        ThemeInstalledView view = new ThemeInstalledView(activity, null);
        view.setApply("com.welrovan.theme.Coral");
        installed(KKStoreTabHostActivity.getThemePath(), "Coral");
        installed(KKStoreTabHostActivity.getThemeCompatPath(), "Sand");
        installed(KKStoreTabHostActivity.getThemePath(), "Mint");
        installed(KKStoreTabHostActivity.getThemePath(), "Tall");

        // Name-only format: a theme not on the device is left out, one in the compat folder is
        // found there, and only prime_tag 1 marks a theme prime.
        ArrayList<ThemeDataBeans> list = parse(view, "{\"themes\":[{\"theme_name\":\"Coral\",\"prime_tag\":1},"
                + "{\"theme_name\":\"Lost\"},{\"theme_name\":\"Sand\",\"prime_tag\":2}]}");
        assertEquals(2, list.size());
        assertEquals("Coral", list.get(0).mThemeName);
        assertTrue(list.get(0).primeFlag);
        assertTrue(list.get(0).mIsApply);
        assertEquals("Sand", list.get(1).mThemeName);
        assertFalse(list.get(1).primeFlag);
        assertEquals(KKStoreTabHostActivity.getThemeCompatPath(), list.get(1).mImgFilePath);

        // Package format: versions above 2 are skipped, a missing version counts as 0, any
        // positive prime_tag is prime, and an entry without a package name ends the list.
        list = parse(view, "{\"data\":[{\"package_name\":\"com.welrovan.theme.Tall\",\"theme_name_en\":\"Tall\",\"theme_version\":\"3\"},"
                + "{\"package_name\":\"com.welrovan.theme.Mint\",\"theme_name_en\":\"Mint\",\"prime_tag\":5},"
                + "{\"theme_name_en\":\"Nameless\"},"
                + "{\"package_name\":\"com.welrovan.theme.Coral\",\"theme_name_en\":\"Coral\"}]}");
        assertEquals(1, list.size());
        assertEquals("Mint", list.get(0).mThemeName);
        assertTrue(list.get(0).primeFlag);

        // A config that is not JSON gives an empty list.
        assertTrue(parse(view, "<html>502 Bad Gateway</html>").isEmpty());
    }

    @Test
    public void aVersionWrittenAsADecimalKeepsTheLaterThemes() throws Exception {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        Activity activity = Robolectric.buildActivity(WallpaperSelectActivity.class).setup().get();
        ThemeInstalledView view = new ThemeInstalledView(activity, null);
        installed(KKStoreTabHostActivity.getThemePath(), "Coral");
        installed(KKStoreTabHostActivity.getThemePath(), "Mint");

        ArrayList<ThemeDataBeans> list = parse(view, "{\"data\":[{\"package_name\":\"com.welrovan.theme.Coral\",\"theme_name_en\":\"Coral\",\"theme_version\":\"1.0\"},"
                + "{\"package_name\":\"com.welrovan.theme.Mint\",\"theme_name_en\":\"Mint\"}]}");
        assertEquals(2, list.size());
    }
}
