/*
 * Themes and relabels a switch row in the settings screens. On each bind the icon is tinted with
 * the theme color unless the build is the color launcher, and on Marshmallow or later the switch
 * track and thumb take the theme tint lists. The summary line shows the on-text or off-text that
 * matches the checked state, falls back to the general summary, and is hidden when all of these
 * are empty. The default-launcher row is also recolored by comparing its shown summary with a
 * fixed string.
 */
package com.calvofen.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.theme.ThemeColor;
import androidx.preference.PreferenceViewHolder;


public class CheckBoxPreference extends SwitchPreference {

    private ImageView iconView;
    public View mCheckboxView;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;

        // Views are looked up again on each bind because holders are reused; either view may be
        // missing from the layout, which the null and instanceof checks allow for.
        iconView = itemView.findViewById(android.R.id.icon);
        mCheckboxView = itemView.findViewById(android.R.id.switch_widget);
        final int color = ThemeColor.getThemeColor();
        if (iconView != null && !Utilities.IS_COLOR_LAUNCHER) {
            iconView.setColorFilter(color);
        }
        if (mCheckboxView instanceof Switch && Utilities.ATLEAST_MARSHMALLOW) {
            ((Switch) mCheckboxView).setTrackTintList(ThemeColor.getSwitchTrackColor());
            ((Switch) mCheckboxView).setThumbTintList(ThemeColor.getSwitchThumbColor());
        }
    }

    @Override
    public final void syncSummaryView(PreferenceViewHolder holder) {
        // The view-based sync from the superclass runs first, and the text and visibility chosen
        // below then replace whatever it set.
        syncSummaryView(holder.findViewById(android.R.id.summary));
        View itemView = holder.itemView;
        TextView summaryView = itemView.findViewById(android.R.id.summary);
        TextView titleView = itemView.findViewById(android.R.id.title);
        if (summaryView != null) {
            boolean useDefaultSummary = true;
            final boolean checked = isChecked();
            final CharSequence summaryOn = getSummaryOn();
            CharSequence summaryOff = getSummaryOff();
            // Example: when the row is checked but summaryOn is empty, the code falls through to
            // getSummary(); if that is empty too, useDefaultSummary stays true and the view
            // becomes GONE.
            if (checked && !TextUtils.isEmpty(summaryOn)) {
                summaryView.setText(summaryOn);
                useDefaultSummary = false;
            } else if (!checked && !TextUtils.isEmpty(summaryOff)) {
                summaryView.setText(summaryOff);
                useDefaultSummary = false;
            }
            if (useDefaultSummary) {
                final CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setText(summary);
                    useDefaultSummary = false;
                }
            }
            int newVisibility = View.GONE;
            if (!useDefaultSummary) {
                newVisibility = View.VISIBLE;
            }
            if (newVisibility != summaryView.getVisibility()) {
                summaryView.setVisibility(newVisibility);
            }

            // Only the default-launcher row gets status colors. If the shown summary equals
            // default_launcher_summary, the normal colors are used; otherwise title and summary
            // turn opaque red (-65536 is Color.RED). Nothing changes when the layout has no
            // checkbox_icon.
            if (TextUtils.equals(getKey(), "pref_set_default_launcher")) {
                String text = summaryView.getText().toString();
                String str = getContext().getResources().getString(R.string.default_launcher_summary);
                ImageView iconView = itemView.findViewById(R.id.checkbox_icon);
                if (iconView != null) {
                    if (TextUtils.equals(str, text)) {
                        titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_80));
                        summaryView.setTextColor(getContext().getResources().getColor(R.color.default_launcher_preference_choose_summary_color));
                    } else {
                        titleView.setTextColor(-65536);
                        summaryView.setTextColor(-65536);
                    }
                }
            }
        }
    }
}
