/*
 * Builds a two-row screen in code: a round preview of the badge colour and a button that opens a
 * colour picker dialog. The colour is read once in onCreate and kept in badgeColor. Each pick
 * updates that field, redraws the preview and writes the value through PrefHelper, so reopening
 * the picker starts from the last choice.
 */
package com.midelor.notify.badge.setting;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.prefs.PrefHelper;

import unnamed.ColorCircleDrawable;

/**
 * Badge setting screen: shows the badge colour and lets it be picked; the colour is stored under
 * "pref_badge_color".
 */
public class BadgeSettingActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;
    public int badgeColor;
    public ImageView previewIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An opaque ARGB fallback, used while the default preferences hold no colour.
        badgeColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_color", 0xfffe0000);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        previewIcon = new ImageView(this);
        previewIcon.setImageDrawable(new ColorCircleDrawable(getResources(), badgeColor));
        Button pick = new Button(this);
        pick.setText("Badge color");
        // Each click makes a new picker preference, seeded with the current colour so the dialog
        // opens on it.
        pick.setOnClickListener(v -> {
            ColorPickerPreference preference = new ColorPickerPreference(this);
            preference.setPickerColor(badgeColor);
            preference.setOnPreferenceChangeListener((p, newValue) -> {
                badgeColor = ((Integer) newValue).intValue();
                previewIcon.setImageDrawable(new ColorCircleDrawable(getResources(), badgeColor));
                Context applicationContext = getApplicationContext();
                // The value is written to the file name PrefHelper gives for the application
                // context. Returning true accepts the new value.
                PrefHelper.getInstance(applicationContext).putInt(badgeColor, PrefHelper.getPrefsName(applicationContext), "pref_badge_color");
                return true;
            });
            preference.showDialog();
        });
        root.addView(previewIcon);
        root.addView(pick);
        setContentView(root);
    }
}
