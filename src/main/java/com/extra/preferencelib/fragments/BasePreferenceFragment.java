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
    }

    public String getTitle() {
        Bundle args = getArguments();
        return args == null ? "" : args.getString(":android:show_fragment_title", "");
    }
}
