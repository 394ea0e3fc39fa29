/*
 * Builds the theme settings screen: it inflates the preference XML, wires the icon-theme entry to
 * the store and to a visibility hook that draws its icon, hides icon shape below Lollipop, and
 * shows the stored screen orientation as a summary. The orientation value lives in ThemeColor
 * storage; ThemePreferenceListener writes it through setScreenOrientation, which also refreshes
 * the summary, and onCreate reads it back with the default "0".
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.setting.pref.IconListPreference;
import com.calvofen.launcher.settings.stub.CustomPreference;
import com.calvofen.launcher.theme.ThemeColor;
import com.midelor.theme.ThemeUtil;

public class ThemePreferences extends SettingsFragment {
    private CustomPreference mPref_icon_theme;
    private IconListPreference mPref_screen_orientation;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_theme);

        ThemeUtil.getThemeFileName(this.mContext);

        this.mPref_icon_theme = (CustomPreference) findPreference("pref_icon_theme");
        CustomPreference customPreference = this.mPref_icon_theme;
        if (customPreference != null) {
            customPreference.setOnPreferenceVisibleListener(new ThemePreferenceListener(this));
        }
        Preference findPreference = findPreference("pref_icon_shape");
        if (findPreference != null) {
            // Below Lollipop the icon-shape entry is dropped from the screen entirely rather than
            // given a click handler.
            if (!Utilities.ATLEAST_LOLLIPOP) {
                PreferenceScreen prefScreen = getPreferenceScreen();
                prefScreen.removePreference(findPreference);
            } else {
                findPreference.setOnPreferenceClickListener(new FragmentPreferenceListener(this, 6));
            }
        }

        String themeFileName = ThemeUtil.getThemeFileName(getActivity());

        // An empty theme file name falls back to the "theme_name" value in default shared
        // preferences, whose own default is the empty string.
        if (TextUtils.isEmpty(themeFileName)) {
            themeFileName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("theme_name", "");
            this.mPref_icon_theme.setSummary(themeFileName);
        } else {
            this.mPref_icon_theme.setSummary(themeFileName);
        }

        // The built-in package name and an empty name are both shown as the fixed label "Android N
        // Theme"; for example, with no theme file and no saved name, the summary ends up as that
        // label.
        if (themeFileName.equals("com.calvofen.launcherandroidL") || TextUtils.isEmpty(themeFileName)) {
            this.mPref_icon_theme.setSummary("Android N Theme");
        }

        this.mPref_icon_theme.setOnPreferenceClickListener(new StoreOpenClickListener(this));

        this.mPref_screen_orientation = (IconListPreference) findPreference("ui_theme_screen_orientation");
        this.mPref_screen_orientation.setOnPreferenceChangeListener(new ThemePreferenceListener(this));
        // The stored orientation is parsed as an int, defaulting to "0", which selects the
        // default-orientation summary.
        this.setOrientationSunmary(Integer.parseInt(ThemeColor.getStringCustomDefault(this.mContext, "ui_theme_screen_orientation", "0")));
    }

    /**
     * Static accessors let the listener classes reach this fragment's preference and orientation
     * storage.
     */
    public static CustomPreference getPrefIconTheme(ThemePreferences preferences) {
        return preferences.mPref_icon_theme;
    }

    public static void setScreenOrientation(ThemePreferences preferences, String screenOrientationString) {
        ThemeColor.putString(preferences.mContext, "ui_theme_screen_orientation", screenOrientationString);
        preferences.setOrientationSunmary(Integer.parseInt(screenOrientationString));
    }

    private void setOrientationSunmary(int i) {
        // The summary comes from getResources, which needs the fragment attached, so a call while
        // detached leaves it unchanged; values outside 0 to 3 also leave it unchanged.
        if (isAdded()) {
            if (i == 0) {
                this.mPref_screen_orientation.setSummary(getResources().getString(R.string.pref_screen_orientation_default));
            } else if (i == 1) {
                this.mPref_screen_orientation.setSummary(getResources().getString(R.string.pref_screen_orientation_portrait));
            } else if (i == 2) {
                this.mPref_screen_orientation.setSummary(getResources().getString(R.string.pref_screen_orientation_land_portrait));
            } else if (i == 3) {
                this.mPref_screen_orientation.setSummary(getResources().getString(R.string.pref_screen_orientation_landscape));
            }
        }
    }

}
