/*
 * Drawer settings screen that wires its style, background, grid, recent-apps and icon layout
 * entries to their listeners. It keeps the infinite scrolling switch enabled only for the
 * horizontal style. The grid dialogs are built by FragmentPreferenceListener type 3 (portrait) and
 * DrawerPreferenceClickListener type 1 (landscape). The save helpers here store rows and columns,
 * update the grid summary, and either reset or shrink the drawer icon scale. onResume rewrites
 * both grid summaries from stored values, so values saved elsewhere show on return.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.setting.pref.IconListPreference;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.util.UIUtil;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.DeviceProfile;
import com.midelor.DeviceProfileManager;
import com.midelor.Utilities;
import com.midelor.settings.SettingsProvider;

import androidx.preference.Preference.OnPreferenceChangeListener;

public class DrawerPreferences extends SettingsFragment implements OnPreferenceChangeListener {
    /**
     * Both grid fields are set in onCreate and read by the save helpers, which set their summaries
     * and need onCreate to have found them.
     */
    private Preference portraitGrid;
    private Preference landscapeGrid;
    private IconListPreference mDrawerStylePreference;
    private CheckBoxPreference mDrawerEnableInfiniteScrolling;
    /**
     * Exposed through getColorPickerPreference so DrawerPreferenceChangeListener can update the
     * shown color; it is null when the resource has no such entry.
     */
    private ColorPickerPreference colorPickerPreference;
    private Preference mDrawerIconLayout;

    public static void saveLandscapeGrid(DrawerPreferences drawerPreferences, NumberPicker rowPicker, NumberPicker columnPicker, FragmentActivity activity, DialogInterface dialog) {
        // Users for whom UIUtil.isPrimeUser is false are sent to PrimeActivityShow and nothing is
        // saved; the dialog closes in both cases.
        if (!UIUtil.isPrimeUser(drawerPreferences.mContext)) {
            PrimeActivityShow.start(drawerPreferences.mContext);
            dialog.dismiss();
            return;
        }
        int rows = rowPicker.getValue();
        int columns = columnPicker.getValue();
        SettingsProvider.setInt(activity, rows, "ui_drawer_landscape_grid_rows");
        SettingsProvider.setInt(activity, columns, "ui_drawer_landscape_grid_columns");
        // The summary reads rows x columns, for example 3 x 6.
        drawerPreferences.landscapeGrid.setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
        int selectedRows = rowPicker.getValue();
        int selectedColumns = columnPicker.getValue();
        DeviceProfile profile = DeviceProfileManager.getDeviceProfile(activity);
        int iconSize = profile.scaledIconSize;
        // An icon size of 0 or less, or a grid no larger than the 4 x 5 landscape default, resets
        // the icon scale to 1.0. Example: 4 x 5 resets it, while 5 x 5 or 4 x 6 goes to the
        // shrinking branch.
        if (iconSize <= 0 || (selectedRows <= 4 && selectedColumns <= 5)) {
            SettingsProvider.setFloat(drawerPreferences.mContext, "ui_drawer_icon_scale", 1.0f);
        } else {
            // Shrink the icon scale until the icon fits the new cell size
            float scale = activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getFloat("ui_drawer_icon_scale", 1.0f);
            // Each cell gets an equal share of the profile's available width and height under the
            // new grid.
            float cellWidth = profile.availableWidth / columns;
            float cellHeight = profile.availableHeight / rows;
            // Each pass lowers the scale by 0.05 while the icon is over 80% of the cell width or
            // 70% of its height, and the loop stops once the scale is no longer above 0.5.
            // Example: cells 125 wide, scaledIconSize 120, defaultIconWidth 120 and a stored scale
            // of 1.0. 120/125 = 0.96 is too wide, so the scale falls through 0.95, 0.90, 0.85 and
            // 0.80. At 0.80 the icon is about 95, and 95/125 = 0.76 ends the loop.
            while (scale > 0.5f) {
                float size = iconSize;
                if (!(size / cellWidth > 0.8f) && !(size / cellHeight > 0.7f)) {
                    break;
                }
                scale -= 0.05f;
                // After the first pass, the size comes from Utilities.defaultIconWidth times the
                // new scale, not from the profile.
                iconSize = (int) (Utilities.defaultIconWidth * scale);
            }
            // The stored scale is the starting point, so saving a large grid again can only keep
            // it or lower it. A scale already at or below 0.5 is written back unchanged.
            SettingsProvider.setFloat(drawerPreferences.mContext, "ui_drawer_icon_scale", scale);
        }
        dialog.dismiss();
    }

    /**
     * Portrait counterpart of saveLandscapeGrid. defaultRows is the portrait default row count,
     * which FragmentPreferenceListener computes as 6 on tall screens or tablets and 5 otherwise.
     * Here it sets the row limit for keeping the scale at 1.0.
     */
    public static void savePortraitGrid(DrawerPreferences drawerPreferences, NumberPicker rowPicker, NumberPicker columnPicker, FragmentActivity activity, int defaultRows, DialogInterface dialog) {
        if (!UIUtil.isPrimeUser(drawerPreferences.mContext)) {
            PrimeActivityShow.start(drawerPreferences.mContext);
            dialog.dismiss();
            return;
        }
        int rows = rowPicker.getValue();
        int columns = columnPicker.getValue();
        SettingsProvider.setInt(activity, rows, "ui_drawer_portrait_grid_rows");
        SettingsProvider.setInt(activity, columns, "ui_drawer_portrait_grid_columns");
        drawerPreferences.portraitGrid.setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
        int selectedRows = rowPicker.getValue();
        int selectedColumns = columnPicker.getValue();
        DeviceProfile profile = DeviceProfileManager.getDeviceProfile(activity);
        int iconSize = profile.scaledIconSize;
        // The column limit here is 4, not the landscape 5. Example: with defaultRows 5, a 5 x 4
        // grid resets the scale to 1.0, while 5 x 5 shrinks it.
        if (iconSize <= 0 || (selectedRows <= defaultRows && selectedColumns <= 4)) {
            SettingsProvider.setFloat(drawerPreferences.mContext, "ui_drawer_icon_scale", 1.0f);
        } else {
            // Shrink the icon scale until the icon fits the new cell size
            float scale = activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getFloat("ui_drawer_icon_scale", 1.0f);
            float cellWidth = profile.availableWidth / columns;
            float cellHeight = profile.availableHeight / rows;
            while (scale > 0.5f) {
                float size = iconSize;
                if (!(size / cellWidth > 0.8f) && !(size / cellHeight > 0.7f)) {
                    break;
                }
                scale -= 0.05f;
                iconSize = (int) (Utilities.defaultIconWidth * scale);
            }
            SettingsProvider.setFloat(drawerPreferences.mContext, "ui_drawer_icon_scale", scale);
        }
        dialog.dismiss();
    }

    public static ColorPickerPreference getColorPickerPreference(DrawerPreferences drawerPreferences) {
        return drawerPreferences.colorPickerPreference;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(2132148276);
        // The casts assume the screen resource declares these keys with these preference classes.
        mDrawerStylePreference  = (IconListPreference) findPreference("ui_drawer_style");
        mDrawerEnableInfiniteScrolling = (CheckBoxPreference) findPreference("pref_drawer_enable_infinite_scrolling");
        if (mDrawerStylePreference != null) {
            String value = mDrawerStylePreference.getValue();
            mDrawerStylePreference.setLayoutResource(2131558982);
            // The infinite scrolling switch is usable only in the horizontal style; this sets its
            // starting state and onPreferenceChange keeps it in step. The switch is used without a
            // null check, so it must exist whenever the style entry does.
            if (TextUtils.equals("horizontal", value)) {
                mDrawerEnableInfiniteScrolling.setEnabled(true);
            } else {
                mDrawerEnableInfiniteScrolling.setEnabled(false);
            }
            mDrawerStylePreference.setOnPreferenceChangeListener(this);
        }
        mDrawerIconLayout = findPreference("drawer_icon_preference");
        colorPickerPreference = (ColorPickerPreference) findPreference("ui_drawer_background");
        if (colorPickerPreference != null) {
            colorPickerPreference.setLayoutResource(2131558982);
            // Clicking the background entry opens the style list built by
            // DrawerPreferenceClickListener type 0.
            colorPickerPreference.setOnPreferenceClickListener(new DrawerPreferenceClickListener(this, 0));
        }
        portraitGrid = findPreference("ui_drawer_portrait_grid");
        if (portraitGrid != null) {
            portraitGrid.setLayoutResource(2131558982);
            // The portrait grid uses the shared FragmentPreferenceListener type 3, while the
            // landscape grid below uses DrawerPreferenceClickListener type 1.
            portraitGrid.setOnPreferenceClickListener(new FragmentPreferenceListener(this, 3));
        }
        landscapeGrid = findPreference("ui_drawer_landscape_grid");
        if (landscapeGrid != null) {
            landscapeGrid.setLayoutResource(2131558982);
            landscapeGrid.setOnPreferenceClickListener(new DrawerPreferenceClickListener(this, 1));
        }

        Preference mDrawerRecent = findPreference("ui_drawer_recent");
        if (mDrawerRecent != null) {
            SettingsActivity.setupPrimePreferenceClick(mContext, mDrawerRecent);
        }
        FragmentActivity activity = getActivity();
        // When UIUtil.isPrimeUser is false, the icon layout entry gets the same layout resource as
        // the style, background and grid entries.
        if (activity != null && !UIUtil.isPrimeUser(activity) && mDrawerIconLayout != null) {
            mDrawerIconLayout.setLayoutResource(2131558982);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // isAdded skips the switch update while the fragment is detached. Returning true lets the
        // framework store the new style in every case.
        if (isAdded() && preference == mDrawerStylePreference) {
            boolean horizontal = TextUtils.equals("horizontal", o.toString());
            if (horizontal) {
                mDrawerEnableInfiniteScrolling.setEnabled(true);
            } else {
                mDrawerEnableInfiniteScrolling.setEnabled(false);
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (portraitGrid != null) {
                // These defaults match the dialogs: portrait uses 6 rows on tall screens or
                // tablets and 5 otherwise, with 4 columns, and landscape uses 4 x 5.
                int nbrow = SettingsProvider.getInt(activity, Utilities.isTallScreenDevice(activity) || Utilities.isTabletDevice(activity) ? 6 : 5, "ui_drawer_portrait_grid_rows");
                int nbCol = SettingsProvider.getTrebuchetPrefs(activity).getInt("ui_drawer_portrait_grid_columns", 4);
                portraitGrid.setSummary(nbrow + " x " + nbCol);
            }
            if (landscapeGrid != null) {
                int nbrow = SettingsProvider.getInt(activity, 4, "ui_drawer_landscape_grid_rows");
                int nbCol = SettingsProvider.getTrebuchetPrefs(activity).getInt("ui_drawer_landscape_grid_columns", 5);
                landscapeGrid.setSummary(nbrow + " x " + nbCol);
            }
        }
    }
}
