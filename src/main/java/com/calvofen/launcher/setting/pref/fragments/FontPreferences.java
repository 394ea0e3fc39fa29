/*
 * Builds the font settings screen from an XML resource: a scan entry whose summary is formatted
 * from a string resource, a font-shadow checkbox, and a font list whose dialog this fragment opens
 * itself. FontScanHandler reads pref_select_font directly from the same package to refresh the
 * list after a scan saves fonts.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.os.Bundle;

import androidx.preference.Preference;

import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.settings.stub.FontListPreference;

import androidx.preference.Preference.OnPreferenceChangeListener;

public class FontPreferences extends SettingsFragment implements OnPreferenceChangeListener {
    CheckBoxPreference pref_enable_font_shadow;
    Preference pref_scan_font;
    FontListPreference pref_select_font;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(2132148278);
        pref_scan_font = findPreference("pref_theme_scan_font");
        pref_select_font = (FontListPreference) findPreference("pref_theme_select_font");
        pref_enable_font_shadow = (CheckBoxPreference) findPreference("pref_theme_enable_font_shadows");
        if (pref_scan_font != null) {
            // The format argument "color_launcher" is substituted into the string resource's
            // placeholder before the result becomes the summary.
            String string = getResources().getString(2131952843, "color_launcher");
            pref_scan_font.setSummary(string);
            pref_scan_font.setOnPreferenceClickListener(new FragmentPreferenceListener(this, 4));
        }
        Preference preference = pref_enable_font_shadow;
        if (preference != null) {
            // Mode 0 of FontPreferences$ShadowOrColorPreferenceListener writes the shadow flag through ThemeColor, not through
            // this fragment's own change handler.
            preference.setOnPreferenceChangeListener(new FontPreferences$ShadowOrColorPreferenceListener(0, this));
        }
        Preference preference2 = pref_select_font;
        if (preference2 != null) {
            preference2.setLayoutResource(2131558982);
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // FontListPreference opens its own dialog through showDialog; every other preference goes
        // to the superclass handler.
        if (preference instanceof FontListPreference) {
            ((FontListPreference) preference).showDialog();
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells androidx.preference to discard a change, so a preference with this
        // fragment as its change listener keeps its stored value.
        return false;
    }
}
