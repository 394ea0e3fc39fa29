/*
 * Opens dialogs for two drawer settings, and the type picks which one. Type 0 builds a list of
 * background styles when clicked, preselects the entry that matches the stored background int, and
 * hands changes to DrawerPreferenceChangeListener type 0. Any other type shows a landscape grid
 * dialog whose row and column pickers start from stored values. Its OK button passes those pickers
 * to DrawerPreferences.saveLandscapeGrid. Both dialogs read the trebuchet_preferences file
 * directly.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.setting.pref.IconListPreference;
import com.calvofen.launcher.util.UIUtil;

import unnamed.AlertDialogBuilder;
import androidx.preference.Preference.OnPreferenceClickListener;

final class DrawerPreferenceClickListener implements OnPreferenceClickListener {
    public final int type;
    /**
     * The drawer screen that registered this listener; it supplies the activity, the context and
     * the landscape grid preference updated on save.
     */
    final DrawerPreferences owner;

    public DrawerPreferenceClickListener(DrawerPreferences preferences, int type) {
        this.type = type;
        this.owner = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (type) {
            case 0:
                FragmentActivity activity = this.owner.getActivity();
                // When the fragment has no activity the click does nothing, but it is still
                // reported as handled.
                if (activity != null) {
                    IconListPreference iconListPreference = new IconListPreference(activity);
                    iconListPreference.setKey("pref_drawer_bg_color_style");
                    iconListPreference.setTitle(2131951734);
                    iconListPreference.setDialogTitle(iconListPreference.getTitle()); // specialized setDialogTitle(): its constant is lost; the title set above
                    iconListPreference.setEntries(2130903052);
                    iconListPreference.setEntryValues(2130903053);
                    iconListPreference.setEntryPrimes();
                    // Reverses the mapping in DrawerPreferenceChangeListener. Any stored int other
                    // than the four known values, such as a color picked through Custom, selects
                    // Custom.
                    int storedColor = activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                            .getInt("ui_drawer_background_color", 0);
                    if (storedColor == -1) {
                        iconListPreference.setValue("Light");
                    } else if (storedColor == 1073741824) {
                        iconListPreference.setValue("Dark");
                    } else if (storedColor == 0) {
                        iconListPreference.setValue("Transparent");
                    } else if (storedColor == 16777216) {
                        iconListPreference.setValue("Blur wallpaper");
                    } else {
                        iconListPreference.setValue("Custom");
                    }
                    // Gets the drawer screen and the activity, so the chosen style can be written
                    // back and shown in that screen's color picker.
                    iconListPreference.setOnPreferenceChangeListener(new DrawerPreferenceChangeListener(this.owner, activity, 0));
                    iconListPreference.showDialog(null);
                }
                return true;
            default:
                DrawerPreferences drawerPreferences = this.owner;
                // The context is cast to FragmentActivity when saving, so this path assumes the
                // fragment is attached.
                Context context = drawerPreferences.getActivity();
                AlertDialogBuilder gridBuilder = new AlertDialogBuilder(context, 2132017537);
                LayoutInflater layoutInflater = LayoutInflater.from(gridBuilder.params.context);
                View dialogView = layoutInflater.inflate(2131559117, null);
                NumberPicker rowPicker = dialogView.findViewById(R.id.portrait_grid_row_picker);
                // Landscape rows range from 2 to 5 and columns from 2 to 12. The stored defaults
                // of 4 rows and 5 columns match the summary defaults in
                // DrawerPreferences.onResume.
                rowPicker.setMaxValue(5);
                rowPicker.setMinValue(2);
                String prefsName = "trebuchet_preferences";
                int rows = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("ui_drawer_landscape_grid_rows", 4);
                int columns = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("ui_drawer_landscape_grid_columns", 5);
                rowPicker.setValue(rows);
                // Rows can be changed only for the horizontal drawer style. With the default
                // vertical_compact, the row picker shows the stored value but is disabled.
                if (!TextUtils.equals("horizontal", context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("ui_drawer_style", "vertical_compact"))) {
                    rowPicker.setEnabled(false);
                }
                ((TextView) dialogView.findViewById(R.id.num_row_text_view)).setText(2131952992);
                final NumberPicker columnPicker = dialogView.findViewById(R.id.portrait_grid_column_picker);
                columnPicker.setMaxValue(12);
                columnPicker.setMinValue(2);
                columnPicker.setValue(columns);
                ((TextView) dialogView.findViewById(R.id.num_column_text_view)).setText(2131951927);
                View titleView = LayoutInflater.from(gridBuilder.params.context).inflate(2131558633, null);
                TextView textView = titleView.findViewById(R.id.lock_title);
                if (textView != null) {
                    textView.setText(2131952078);
                }
                ImageView imageView = titleView.findViewById(R.id.is_prime_iamge);
                if (imageView != null) {
                    // 8 is View.GONE, so the title's image shows only to users for whom
                    // UIUtil.isPrimeUser is false.
                    imageView.setVisibility(UIUtil.isPrimeUser(drawerPreferences.mContext) ? 8 : View.VISIBLE);
                }
                gridBuilder.params.customTitle = titleView;
                gridBuilder.setView(dialogView);
                // The pickers are read when OK is pressed, not now, and saveLandscapeGrid decides
                // whether the values are kept.
                gridBuilder.setPositiveButton(2131951950, (dialog, which) ->
                        DrawerPreferences.saveLandscapeGrid(owner, rowPicker, columnPicker, (FragmentActivity) context, dialog));
                // A null listener makes the cancel button just close the dialog.
                gridBuilder.setNegativeButton(2131951861, null);
                gridBuilder.show();
                // Returning false, unlike type 0, lets the preference's own click handling
                // continue.
                return false;
        }
    }
}
