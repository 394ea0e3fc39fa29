package com.calvofen.launcher.setting.pref.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;

import com.calvofen.launcher.R;

/**
 * The about screen: rate the app, the bundled policy pages (their intents are in the XML) and the
 * installed version.
 */
public class AboutPreferences extends SettingsFragment {

    /** Opens the app's store page; without a store app nothing happens. */
    public static void rate(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_about);
        Preference rate = findPreference("pref_rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new FragmentPreferenceListener(this, 1));
        }
        Preference version = findPreference("pref_version");
        if (version != null) {
            try {
                version.setSummary(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
