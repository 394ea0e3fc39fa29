/*
 * Builds the advanced settings screen from an XML resource and wires three click handlers: restore
 * defaults, restart the launcher, and exit it. The restore handler opens a confirmation dialog.
 * Its positive button rewrites a fixed set of keys in two stores, a private named preferences file
 * and the default shared preferences. It also resets the theme through ThemeUtil and PrefHelper,
 * then calls LauncherProvider.preSetDefaultPreferences. Each handler is attached only when
 * findPreference finds its key in the loaded XML.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.os.Bundle;

import androidx.preference.Preference;

import com.calvofen.launcher.LauncherProvider;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.settings.SettingData;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.calvofen.launcher.util.UIUtil;

import unnamed.AlertDialogBuilder;
import unnamed.AndroidCompat;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

public class AdvancedPreferences extends SettingsFragment
        implements OnPreferenceChangeListener {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findPreference call, because the keys looked up below come from this
        // XML; a key missing from it yields null, which is why each lookup is null-checked.
        addPreferencesFromResource(R.xml.preferences_advanced_general);

        //Restore default
        Preference restore_default = findPreference("restore_default");
        if(restore_default != null) {
            // Tapping the entry only opens a confirmation dialog; no preference is written until
            // the dialog's positive button is pressed.
            restore_default.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(mContext, 2132017536);
                    builder.setTitle(R.string.gslide_preference_dialog_title);
                    builder.setMessage(R.string.dialog_message_restore_default);
                    builder.setPositiveButton(2131951950,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AdvancedPreferences preferences = AdvancedPreferences.this;
                            Context context = preferences.mContext;
                            String themeFilePath = SettingData.THEME_FILE_PATH;

                            // Drawer settings
                            SharedPreferences.Editor drawerEditor = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit();
                            // Drawer values get their own editor and are committed before the home
                            // screen editor opens. Both editors target the same private file, and
                            // commit() writes synchronously, so the first batch is stored before
                            // the second one starts.
                            drawerEditor.putBoolean("ui_drawer_show_icon_labels", true);
                            drawerEditor.putBoolean("ui_drawer_swipe_search", true);
                            drawerEditor.putBoolean("ui_drawer_recent", true);
                            drawerEditor.putBoolean("ui_scroller", true);
                            drawerEditor.putString("ui_drawer_style", "vertical_compact");
                            drawerEditor.putString("ui_drawer_menu_style", "top_right_menu");
                            // Stored as an #AARRGGBB string rather than an int; "#1A000000" is
                            // black with alpha 0x1A, which is 26 of 255 or about 10% opacity.
                            drawerEditor.putString("ui_drawer_color", "#1A000000");
                            drawerEditor.commit();

                            // Home screen, desktop and dock settings
                            SharedPreferences.Editor editor = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit();
                            // Several defaults are read from resources instead of being
                            // hard-coded, so they follow the resource values for the current
                            // device configuration.
                            editor.putBoolean("ui_homescreen_search", context.getResources().getBoolean(2131034159));
                            editor.putBoolean("ui_homescreen_general_show_icon_labels",
                                    context.getResources().getBoolean(2131034161));
                            editor.putBoolean("ui_homescreen_scrolling_wallpaper_scroll",
                                    context.getResources().getBoolean(2131034158));
                            editor.putString("ui_desktop_folder_style", "android_style");
                            editor.putInt("ui_drawer_background", context.getResources().getColor(2131099840));
                            // Unlike ui_drawer_color, this key holds an int. Color.parseColor
                            // gives a six-digit string full alpha, so "#1976d2" becomes
                            // 0xFF1976D2.
                            editor.putInt("drawer_scroller_background", Color.parseColor("#1976d2"));
                            editor.putInt("ui_drawer_card_transparency", context.getResources().getInteger(2131427470));
                            editor.putBoolean("pref_desktop_hide_notification_bar", false);
                            editor.putBoolean("ui_desktop_lock_desktop", false);
                            editor.putBoolean("ui_advanced_restore_default", true);
                            editor.putBoolean("pref_key_persistent", true);
                            editor.putBoolean("pref_more_missed_call_count", false);
                            editor.putBoolean("pref_more_unread_sms_count", false);
                            editor.putBoolean("pref_common_lock_hidden_app", false);
                            // text
                            editor.putFloat("ui_desktop_icon_scale", 1.0F);
                            editor.putFloat("ui_desktop_text_size", 1.0F);
                            editor.putInt("ui_desktop_text_color_dark", AndroidCompat.getColorCompat(2131100648, context));
                            editor.putBoolean("ui_desktop_text_shadow", false);
                            editor.putBoolean("ui_desktop_text_two_lines", false);
                            // grid
                            boolean sixInChPhone = Utilities.isSixInChPhone(context);
                            editor.putInt("ui_desktop_grid_row",
                                    sixInChPhone ? context.getResources().getInteger(2131427358) : 4);
                            editor.putInt("ui_desktop_grid_columns", 4);
                            editor.putString("ui_desktop_grid_layout",
                                    context.getResources().getString(sixInChPhone ? 2131952006 : 2131952004));
                            editor.putString("ui_theme_screen_orientation", "0");
                            //drawer
                            editor.putString("ui_drawer_portrait_grid", context.getString(2131952080));
                            editor.putString("ui_drawer_landscape_grid", context.getString(2131952073));
                            // search page
                            editor.putString("ui_desktop_searchpage_style", context.getString(2131952017));
                            // app_dock
                            editor.putBoolean("ui_dock_background_enable", false);
                            editor.putInt("ui_dock_background_shape", 2);
                            editor.putInt("ui_dock_background_color", AndroidCompat.getColorCompat(2131099890, context));
                            editor.putInt("ui_dock_background_alpha", 80);
                            editor.putBoolean("ui_dock_navigation_bar_enable", true);
                            editor.commit();

                            // Reset default settings
                            SharedPreferences.Editor defaultEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            // Empty strings leave the unlock pattern and selected application keys
                            // present but blank; the lock switches that follow are turned off in
                            // the same batch.
                            defaultEditor.putString("pref_common_change_unlock_pattern", "");
                            defaultEditor.putString("pref_common_select_application", "");
                            defaultEditor.putBoolean("pref_common_enable_app_lock", false);
                            defaultEditor.putBoolean("pref_common_enable_private_folder", false);
                            defaultEditor.putBoolean("pref_common_lock_hidden_app", false);
                            defaultEditor.putBoolean("pref_desktop_lock_desktop", false);
                            // The theme is reset outside defaultEditor, so these writes take
                            // effect before its commit. The package name becomes the app's own
                            // package plus "androidL", the theme file name is cleared, and
                            // PrefHelper gets a literal package-plus-suffix string as theme_name.
                            ThemeUtil.setThemePackageName(context, context.getPackageName() + "androidL");
                            ThemeUtil.setThemeFileName(context, "");
                            PrefHelper.getInstance(context).putString(PrefHelper.getPrefsName(context), "theme_name", "com.calvofen.launcherandroidL");
                            // Gesture settings
                            defaultEditor.putString("pref_guesture_swipe_down", "1");
                            defaultEditor.putString("pref_guesture_swipe_up", "4");
                            defaultEditor.putString("pref_guesture_pinch_in", "0");
                            defaultEditor.putString("pref_guesture_pinch_out", "0");
                            defaultEditor.putString("pref_guesture_desktop_double_tap", "0");
                            defaultEditor.putString("pref_guesture_two_fingers_down", "0");
                            defaultEditor.putString("pref_guesture_two_fingers_up", "0");
                            defaultEditor.putString("pref_guesture_two_fingers_rotate_ccw", "0");
                            defaultEditor.putString("pref_guesture_two_fingers_rotate_cw", "0");
                            defaultEditor.putString("pref_guesture_long_press_menu_button", "0");

                            defaultEditor.putFloat("pref_desktop_icon_scale", 1.0F);
                            defaultEditor.putFloat("pref_drawer_text_size", 1.0F);
                            defaultEditor.putInt("pref_desktop_icon_label_color", AndroidCompat.getColorCompat(2131100648, context));
                            defaultEditor.putBoolean("pref_desktop_hide_shadow", false);
                            defaultEditor.putBoolean("pref_desktop_hide_shadow", false);
                            // Committed before LauncherProvider.preSetDefaultPreferences runs, so
                            // that call sees the reset values if it reads this store.
                            defaultEditor.commit();

                            try {
                                // Any exception from this call is caught and ignored, so a failure
                                // still lets the dialog close and keeps all the writes above.
                                LauncherProvider.preSetDefaultPreferences(context, true);
                            } catch (Exception e) {
                            }

                            // dismiss the dialog
                            dialog.dismiss();
                        }
                    });
                    // The cancel button of the restore-default dialog closes it.
                    builder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
                    builder.show();
                    // Returning false reports the click as not handled, so the preference's
                    // default click behavior may still run; the dialog is shown either way.
                    return false;
                }
            });
        }

        //Restart or exit launcher
        Preference pref_more_restart_KK_launcher = findPreference("pref_more_restart_kk_launcher");
        if (pref_more_restart_KK_launcher != null) {
            pref_more_restart_KK_launcher.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference Preference) {
                    // There is no confirmation step: a single tap runs UIUtil.killSelf.
                    UIUtil.killSelf();
                    return false;
                }
            });
        }
        Preference pref_more_exit_launcher = findPreference("pref_more_exit_launcher");
        if (pref_more_exit_launcher != null) {
            pref_more_exit_launcher.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference Preference) {
                    final Intent intent = new Intent("com.sp.launcher.broadcast.action_exit_launcher");
                    // setPackage restricts delivery of the exit broadcast to receivers in the
                    // named package.
                    intent.setPackage("com.calvofen.launcher");
                    // After the broadcast, the hosting screen is finished by casting mContext to
                    // Activity, which throws ClassCastException if mContext is any other kind of
                    // Context.
                    mContext.sendBroadcast(intent);
                    ((Activity) mContext).finish();
                    return false;
                }
            });
        }
    }

    /**
     * Returning false tells the preference framework to reject the change, so any preference using
     * this fragment as its change listener never stores a new value.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }
}
