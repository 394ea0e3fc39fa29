/*
 * Serves two hooks for ThemePreferences: a change listener for the screen-orientation list that
 * stores the choice through the fragment, and a visibility listener that builds an ImageView from
 * the saved theme package and passes it to the icon-theme preference's setWidgetLayout.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.preference.Preference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.settings.stub.CustomPreference$OnPreferenceVisibleListener;

import androidx.preference.Preference.OnPreferenceChangeListener;

final class ThemePreferenceListener implements CustomPreference$OnPreferenceVisibleListener, OnPreferenceChangeListener {
    final ThemePreferences pref;

    public ThemePreferenceListener(ThemePreferences pref) {
        this.pref = pref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        ThemePreferences.setScreenOrientation(pref, (String) newValue);
        // Returning false stops the preference from persisting the value itself;
        // setScreenOrientation has already stored it and refreshed the summary.
        return false;
    }

    @Override
    public void onPreferenceVisible() {
        ImageView imageView = new ImageView(pref.getActivity());
        String string = PreferenceManager.getDefaultSharedPreferences(pref.getActivity()).getString("pref_theme_package_name", "com.calvofen.launcherandroidL");
        try {
            // The default package name and "native" both select the bundled drawable instead of
            // looking up an installed app's icon.
            if (TextUtils.equals(string, "com.calvofen.launcherandroidL") || TextUtils.equals(string, "native")) {
                imageView.setImageResource(R.drawable.preferences_theme_icon);
            } else {
                imageView.setImageDrawable(pref.getActivity().getPackageManager().getApplicationIcon(string));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ThemePreferences.getPrefIconTheme(pref).setWidgetLayout(imageView);
    }
}
