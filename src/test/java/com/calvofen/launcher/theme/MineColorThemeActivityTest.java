package com.calvofen.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** T4: the installed colour themes screen lists the built-in colour themes and marks the applied one. */
@RunWith(RobolectricTestRunner.class)
public class MineColorThemeActivityTest {

    @Test
    public void listsTheColourThemesWithTheAppliedOneMarked() throws Exception {
        PrefHelper.instance = null; // made with an earlier test's application
        ThemeUtil.setThemePackageName(RuntimeEnvironment.getApplication(), "com.welrovan.color.theme_surface_3");
        shadowOf(PrefHelper.getInstance(RuntimeEnvironment.getApplication()).handler.getLooper()).idle(); // PrefHelper writes on its thread
        MineColorThemeActivity activity = Robolectric.buildActivity(MineColorThemeActivity.class).setup().get();
        MIneColorThemeInstallView view = activity.getThemeView();
        for (int i = 0; i < 100 && view.mThemeDataList.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(5, view.mThemeDataList.size());
        for (Object o : view.mThemeDataList) {
            ThemeDataBeans bean = (ThemeDataBeans) o;
            assertEquals(bean.mThemePackageName.equals("com.welrovan.color.theme_surface_3"), bean.mIsApply);
        }
        assertEquals("com.welrovan.color.theme_surface_1", ((ThemeDataBeans) view.mThemeDataList.get(0)).mThemePackageName);
    }
}
