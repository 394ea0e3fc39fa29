/*
 * A final PreferenceCategory whose three constructors pass straight to the superclass. Binding
 * runs the default category binding, then looks up the title view.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceCategory;

import com.calvofen.launcher.Utilities;
import androidx.preference.PreferenceViewHolder;


public final class SettingPreferenceCategory extends PreferenceCategory {

    /**
     * Chains with null attributes, so no XML attributes apply.
     */
    public SettingPreferenceCategory(@NonNull Context context) {
        this(context, null);
    }

    public SettingPreferenceCategory(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingPreferenceCategory(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The title is used only when it is a TextView; any other view type gives null.
        TextView titleView = holder.findViewById(android.R.id.title) instanceof TextView ?
            (TextView) holder.findViewById(android.R.id.title) : null;

        if (Utilities.ATLEAST_S) {
        }
    }
}
