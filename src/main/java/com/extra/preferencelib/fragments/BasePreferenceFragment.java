package com.extra.preferencelib.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A preference screen whose preferences come from addPreferencesFromResource in the subclass's
 * onCreate. Its title is the one its opener put in the arguments (":android:show_fragment_title").
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The launcher reads the settings these screens persist (ui_drawer_style,
        // pref_drawer_enable_infinite_scrolling, ui_drawer_background, pref_theme_enable_font_shadows,
        // ...) from "trebuchet_preferences" and listens there for their changes.
        getPreferenceManager().setSharedPreferencesName("trebuchet_preferences");
    }

    public String getTitle() {
        Bundle args = getArguments();
        return args == null ? "" : args.getString(":android:show_fragment_title", "");
    }
}
