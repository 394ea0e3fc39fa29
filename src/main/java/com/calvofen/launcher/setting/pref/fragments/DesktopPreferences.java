/*
 * Builds the desktop settings screen. Before loading the XML it seeds a grid layout string if none
 * is stored; it then wires the 12/24-hour switch, the search bar style screen and the folder color
 * picker, and marks some entries as pro. The time switch writes the system time_12_24 setting. On
 * Marshmallow and later that needs write-settings access, and without it the change is refused and
 * the system grant screen opens. Summaries for the two formats are computed in onCreate and
 * reapplied from the switch state in onResume.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.ad.billing.PrimeController;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.searchstyle.SearchStyleActivity;

import androidx.preference.Preference.OnPreferenceClickListener;

public class DesktopPreferences extends SettingsFragment {

    /**
     * Assigned in onCreate and read by onDateFormatPreferenceChange and onResume; each may be null
     * if its key is missing from the XML.
     */
    TwoStatePreference ui_desktop_date_format;
    Preference mDesktopIconLayout;
    ColorPickerPreference mFolderBackground;

    /**
     * Summaries for the checked (12-hour) and unchecked (24-hour) states; they stay null until
     * onCreate fills them.
     */
    private String summary12 = null;
    private String summary24 = null;

    /**
     * Checked means 12-hour. On Marshmallow and later without write-settings access, it opens the
     * grant screen for this package and returns false, so the switch keeps its old state; an
     * exception while starting that screen is only printed. Otherwise it writes "12" or "24" to
     * time_12_24, updates the summary and returns true.
     */
    public static boolean onDateFormatPreferenceChange(DesktopPreferences desktopPreferences, Object object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(desktopPreferences.getActivity())) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + desktopPreferences.getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Called on the activity with request code 0, so any result is delivered to the
                // activity rather than to this fragment.
                desktopPreferences.getActivity().startActivityForResult(intent, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
        ContentResolver contentResolver = desktopPreferences.mContext.getContentResolver();
        Boolean bolObj = (Boolean) object;
        Settings.System.putString(contentResolver, "time_12_24", bolObj.booleanValue() ? "12" : "24");
        desktopPreferences.ui_desktop_date_format.setSummary(bolObj.booleanValue() ? desktopPreferences.summary12 : desktopPreferences.summary24);
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before addPreferencesFromResource, so a value is stored before the XML preferences
        // are built. On six-inch phones the value comes from a resource. Otherwise it is built
        // from the current DeviceProfile, so 5 rows and 4 columns give "5 × 4". A failure getting
        // the profile leaves the key unset.
        if (TextUtils.isEmpty(ThemeColor.getStringCustomDefault(getActivity(), "ui_desktop_grid_layout", null))) {
            if (Utilities.isSixInChPhone(getActivity())) {
                ThemeColor.putString(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.six_in_ch_default_desktop_layout));
            } else {
                try {
                    DeviceProfile deviceProfile = LauncherAppState.getInstance(getActivity()).getDynamicGrid().getDeviceProfile();
                    String str = deviceProfile.numRows + " \u00d7 " + deviceProfile.numColumns;
                    ThemeColor.putString(getActivity(), "ui_desktop_grid_layout", str);
                } catch (Exception ex) {
                }
            }
        }
        addPreferencesFromResource(R.xml.preferences_desktop_general);
        summary12 = getActivity().getString(R.string.pref_widget_show_date_summary);
        // The 24-hour summary is the fixed sample time "13:00" rather than a resource string.
        summary24 = "13:00";

        Preference pref_destop_how_to_add_desktop = findPreference("pref_destop_how_to_add_desktop");
        this.ui_desktop_date_format = (TwoStatePreference) findPreference("ui_desktop_date_format");

        mDesktopIconLayout = findPreference("desktop_icon_preference");

        if (pref_destop_how_to_add_desktop != null) {
            pref_destop_how_to_add_desktop.setOnPreferenceClickListener(new FragmentPreferenceListener(this, 2));
        }

        if (this.ui_desktop_date_format != null) {
            // On devices whose Build.BRAND equals this one brand string, the switch stays visible
            // but disabled.
            if (TextUtils.equals(Build.BRAND, "samsung")) {
                this.ui_desktop_date_format.setEnabled(false);
            }
            // The starting state comes from the system clock format, not a stored preference: a
            // 24-hour system leaves the switch unchecked, and a 12-hour one checks it.
            if (DateFormat.is24HourFormat(getActivity())) {
                this.ui_desktop_date_format.setChecked(false);
                this.ui_desktop_date_format.setSummary(this.summary24);
            } else {
                this.ui_desktop_date_format.setChecked(true);
                this.ui_desktop_date_format.setSummary(this.summary12);
            }
            // The lambda passes this fragment to the static handler, which reaches the switch and
            // both summaries through it.
            this.ui_desktop_date_format.setOnPreferenceChangeListener((preference, value) -> onDateFormatPreferenceChange(this, value));
        }

        Preference search_style_preference = findPreference("ui_desktop_searchbar_style");
        // The lookup result is used without a null check, so this key must exist in the XML or
        // onCreate throws NullPointerException.
        search_style_preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Context context = getActivity();
                int i = SearchStyleActivity.defaultIndex;
                Intent intent = new Intent(context, SearchStyleActivity.class);
                // The style screen starts in a new task, and returning false leaves the
                // framework's default click handling in place.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return false;
            }
        });

        mFolderBackground = (ColorPickerPreference) findPreference("ui_desktop_folder_bg_color");
        if (mFolderBackground != null) {
            mFolderBackground.setOnPreferenceClickListener(new OnPreferenceClickListener() {

                public boolean onPreferenceClick(Preference preference) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // A new ColorPickerPreference with the same key is built instead of using
                        // the stored entry's own dialog. It gets the current color from
                        // ThemeColor, falling back to 0, and its change goes to
                        // DrawerPreferenceChangeListener with the argument 1.
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(getActivity());
                        int i = ThemeColor.getIntCustomDefault(getActivity(), 0, "ui_desktop_folder_bg_color");
                        colorPickerPreference.setKey("ui_desktop_folder_bg_color");
                        colorPickerPreference.setColor(i);
                        colorPickerPreference.setOnPreferenceChangeListener(new DrawerPreferenceChangeListener(DesktopPreferences.this, activity, 1));
                        colorPickerPreference.showDialog();
                    }
                    return false;
                }
            });
        }

        Preference pref_lock_desktop = findPreference("ui_desktop_lock_desktop");
        if (pref_lock_desktop != null) {
            // Applied for every user, unlike the entries in the block below, which change only for
            // non-prime users.
            SettingsActivity.setupPrimePreferenceClick(mContext, pref_lock_desktop);
        }

        Preference pref_drawer_style = findPreference("ui_drawer_style");
        if (pref_drawer_style != null) {
            // The drawer style entry gets the pro layout for every user.
            pref_drawer_style.setLayoutResource(R.layout.preference_pro);
        }

        final FragmentActivity activity = getActivity();
        if (activity != null && !UIUtil.isPrimeUser(activity)) {

            if (mDesktopIconLayout != null) {
                mDesktopIconLayout.setLayoutResource(R.layout.preference_pro);
            }
            if (mFolderBackground != null) {
                mFolderBackground.setLayoutResource(R.layout.preference_pro);
                // The earlier listener is captured before it is replaced so the wrapper can chain
                // to it. If showPrimeRateDialog returns false, the original picker runs and its
                // result is returned. If it returns true, the picker is skipped and true is
                // returned.
                final OnPreferenceClickListener onPreferenceClickListener = mFolderBackground.getOnPreferenceClickListener();
                mFolderBackground.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        boolean result = PrimeController.showPrimeRateDialog(getActivity(), false);
                        if (!result && onPreferenceClickListener != null) {
                            return onPreferenceClickListener.onPreferenceClick(preference);
                        }
                        return result;
                    }
                });
            }

            Preference pref_folder_style = findPreference("ui_desktop_folder_style");
            if (pref_folder_style != null) {
                pref_folder_style.setLayoutResource(R.layout.preference_pro);
            }

            pref_folder_style = findPreference("ui_desktop_folder_style");
            if (pref_folder_style != null) {
                pref_folder_style.setLayoutResource(R.layout.preference_pro);
            }

            Preference pref_folder_preview_background = findPreference("pref_key_folder_preview_background");
            if (pref_folder_preview_background != null) {
                pref_folder_preview_background.setLayoutResource(R.layout.preference_pro);
            }
            Preference desktop_grid_layout = findPreference("ui_desktop_grid_layout");
            if (desktop_grid_layout != null) {
                desktop_grid_layout.setLayoutResource(R.layout.preference_pro);
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the summary that matches the current switch state whenever the screen returns,
        // for example after coming back from the write-settings screen.
        if (this.ui_desktop_date_format != null) {
            if (this.ui_desktop_date_format.isChecked()) {
                this.ui_desktop_date_format.setSummary(this.summary12);
            } else {
                this.ui_desktop_date_format.setSummary(this.summary24);
            }
        }
    }
}
