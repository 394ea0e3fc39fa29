/*
 * Adds control of a divider to a standard preference row. Both constructors read one boolean from
 * the SettingPreference styleable, defaulting to true when unset. On each bind the row's divider
 * view, if present, is shown or hidden to match.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import androidx.preference.PreferenceViewHolder;


public class SettingPreference extends Preference {

    /**
     * Fixed at construction; true when the attribute is absent.
     */
    private final boolean showDividers;

    public SettingPreference(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingPreference);
        showDividers = a.getBoolean(0, true);
        a.recycle();
    }

    public SettingPreference(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingPreference);
        showDividers = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // Layouts without this divider id are left untouched.
        View divider = itemView.findViewById(R.id.two_target_divider);
        ImageView iconView = (ImageView) itemView.findViewById(android.R.id.icon);

        if (divider != null) {
            divider.setVisibility(showDividers ? View.VISIBLE : View.GONE);
        }

        if (Utilities.ATLEAST_S) {
        }
    }
}
