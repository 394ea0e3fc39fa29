/*
 * Checks the icon and label settings screen and how its values reach the home screen, using native
 * graphics so that drawable bounds and typefaces are real. Before each test, the icon cache,
 * preference and launcher-apps singletons are dropped and four apps are installed through
 * HomeDevice. One test grows the preview icon and leaves with back. The other opens the screen
 * from the desktop and drawer settings, picks a font and stores sizes through SettingsProvider. It
 * then builds the launcher and reads those values off a home icon.
 */
package com.midelor.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import android.widget.SeekBar;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconAndLabelSetTest {

    @Before
    public void installApps() {
        // Cleared so that each test builds these singletons again against its own application.
        com.midelor.IconCache.sInstance = null;
        com.midelor.prefs.PrefHelper.instance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        // The launcher's grid (and the typeface a test picks) is process-wide.
        com.calvofen.launcher.Launcher.mGrid = null;
        for (String label : new String[]{"Alarm", "Books", "Camera", "Docs"}) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
    }

    @Test
    public void biggerIconsShowInThePreviewAndBackLeavesTheStoredSizeAsItWas() {
        IconAndLabelSet activity = Robolectric.buildActivity(IconAndLabelSet.class).setup().get();
        // Index 1 of getCompoundDrawables() is the top drawable, the icon above the label.
        int before = activity.previewIcon1.getCompoundDrawables()[1].getBounds().width();
        SeekBar iconScale = activity.findViewById(R.id.icon_scale_seek_bar);
        iconScale.setProgress(iconScale.getMax());
        assertTrue(activity.previewIcon1.getCompoundDrawables()[1].getBounds().width() > before);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        // The default of -1 tells an absent key apart, and the zero delta asks for exactly 1.0
        // after leaving with back.
        assertEquals(1.0f, activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .getFloat("ui_desktop_icon_scale", -1f), 0f);
    }
    /**
     * Idles first so that pending fragment changes commit, then looks the settings fragment up by
     * tag. It is called afresh for each click because a click can change the fragment shown.
     */
    private static androidx.preference.PreferenceFragmentCompat screen(com.calvofen.launcher.setting.pref.SettingsActivity settings) {
        ShadowLooper.idleMainLooper();
        return (androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    @Test
    public void theSettingsOpenItForTheDesktopOrTheDrawerAndTheHomeScreenShowsTheStoredLabelsAndFont() {
        // A paid user, who may pick a font (unpaid users get the default).
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_purchased", true).commit();
        com.calvofen.launcher.setting.pref.SettingsActivity settings = Robolectric.buildActivity(com.calvofen.launcher.setting.pref.SettingsActivity.class).setup().get();
        // Each row holds the category to open, the entry that starts IconAndLabelSet, and the
        // AppearanceType extra expected, which is null for the desktop.
        String[][] entries = {{"pref_desktop", "desktop_icon_preference", null}, {"pref_drawer", "drawer_icon_preference", "drawer"}};
        for (String[] entry : entries) {
            screen(settings).findPreference(entry[0]).performClick();
            // Clearing first makes the next started activity the one from the entry click.
            shadowOf(settings).clearNextStartedActivities();
            screen(settings).findPreference(entry[1]).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(IconAndLabelSet.class.getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("AppearanceType"));
            settings.onBackPressed();
        }
        // The font list: DEFAULT, MONOSPACE, then SERIF in NORMAL, BOLD, ...
        screen(settings).findPreference("pref_font").performClick();
        screen(settings).findPreference("pref_theme_select_font").performClick();
        ListView fonts = com.calvofen.launcher.setting.pref.SettingsActivityTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position and id 9; the checks below expect a bold style from this pick.
        fonts.performItemClick(null, 9, 9);
        ShadowLooper.idleMainLooper();
        SettingsProvider.setFloat(settings, "ui_desktop_icon_scale", 1.25f);
        SettingsProvider.setBoolean(settings, "ui_desktop_text_two_lines", true);
        SettingsProvider.setFloat(settings, "ui_desktop_text_size", 1.5f);
        // Flushes the preference writer's thread so that the launcher built next reads these
        // values.
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle();

        com.calvofen.launcher.Launcher launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
        HomeDevice.settle();
        com.calvofen.launcher.BubbleTextView icon = HomeDevice.find(launcher, "Books");
        // The icon width is iconSize times the stored 1.25, truncated; an iconSize of 48 gives 60.
        assertEquals((int) (icon.iconSize * 1.25f), icon.getIcon().getBounds().width());
        assertEquals(2, icon.getMaxLines());
        // The label size is the profile's text size times 1.5, within half a pixel.
        assertEquals(launcher.getDeviceProfile().iconTextSizePx * 1.5f, icon.getTextSize(), 0.5f);
        assertEquals(android.graphics.Typeface.BOLD, icon.getTypeface().getStyle());
    }
}
