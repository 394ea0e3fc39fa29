/*
 * Sends one dialog button click to one of several actions, picked by the kind number fixed at
 * construction, with the target object cast to the type that kind expects. Kind 0 writes fixed or
 * resource-supplied defaults into the launcher preference files and resets the theme. Kinds 1 and
 * 2 hand the dialog to static helpers on the target activity, and kind 3 deletes a previewed
 * theme's files. Kind 4 dismisses the dialog and fires a pending trace callback once, and any
 * other kind forwards to a static method of of0. The button index passed to onClick is used only
 * by that last branch.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.calvofen.launcher.H5game.H5GameBrowser;
import com.calvofen.launcher.LauncherProvider;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.autotest.AutotestActivity;
import com.calvofen.launcher.setting.pref.DockBgSettingActivity;
import com.calvofen.launcher.setting.pref.fragments.AdvancedPreferences;
import com.calvofen.launcher.settings.SettingData;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.lib.request.PrefUtils;
import com.midelor.autotest.overlay.TraceOverlayController;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;

import java.io.File;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; it is separate from the button index Android passes to
     * onClick, so every button of the dialog triggers the same action.
     */
    public final int which;
    /**
     * Receiver of the chosen action; each branch casts it to a different type, so it must match
     * the kind or onClick throws ClassCastException.
     */
    public final Object target;
    public DialogClickListener2(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0: {
                AdvancedPreferences preferences = (AdvancedPreferences) target;
                Context context = preferences.mContext;
                String themeFilePath = SettingData.THEME_FILE_PATH;

                // Drawer settings
                SharedPreferences.Editor drawerEditor = context.getSharedPreferences("trebuchet_preferences", 0).edit();
                drawerEditor.putBoolean("ui_drawer_show_icon_labels", true);
                drawerEditor.putBoolean("ui_drawer_swipe_search", true);
                drawerEditor.putBoolean("ui_drawer_recent", true);
                drawerEditor.putBoolean("ui_scroller", true);
                drawerEditor.putString("ui_drawer_style", "vertical_compact");
                drawerEditor.putString("ui_drawer_menu_style", "top_right_menu");
                drawerEditor.putString("ui_drawer_color", "#1A000000");
                drawerEditor.commit();

                // Home screen, desktop and dock settings
                SharedPreferences.Editor editor = context.getSharedPreferences("trebuchet_preferences", 0).edit();
                // Several defaults come from the app's own boolean, color, integer and string
                // resources rather than literals, so they can vary with device configuration.
                editor.putBoolean("ui_homescreen_search", context.getResources().getBoolean(2131034159));
                editor.putBoolean("ui_homescreen_general_show_icon_labels",
                        context.getResources().getBoolean(2131034161));
                editor.putBoolean("ui_homescreen_scrolling_wallpaper_scroll",
                        context.getResources().getBoolean(2131034158));
                editor.putString("ui_desktop_folder_style", "android_style");
                editor.putInt("ui_drawer_background", context.getResources().getColor(2131099840));
                // Unlike ui_drawer_color above, which is stored as text, this color is parsed to
                // an int before storing, so readers must fetch it with getInt.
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
                // AndroidCompat.getColorCompat takes the resource id first and the context second,
                // the reverse order of the other color lookups here.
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
                // Orientation is stored as the string "0", not as an int, so it must be read back
                // with getString.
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
                // Empty strings replace any stored unlock pattern and chosen application,
                // alongside the lock features switched off below.
                defaultEditor.putString("pref_common_change_unlock_pattern", "");
                defaultEditor.putString("pref_common_select_application", "");
                defaultEditor.putBoolean("pref_common_enable_app_lock", false);
                defaultEditor.putBoolean("pref_common_enable_private_folder", false);
                defaultEditor.putBoolean("pref_common_lock_hidden_app", false);
                defaultEditor.putBoolean("pref_desktop_lock_desktop", false);
                // Theme state is reset through ThemeUtil and PrefHelper rather than through this
                // editor, so these writes happen before the editor's commit.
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
                defaultEditor.commit();

                // Any exception from preSetDefaultPreferences is swallowed, so the dialog is still
                // dismissed when that step fails.
                try {
                    LauncherProvider.preSetDefaultPreferences(context, true);
                } catch (Exception e) {
                }

                // dismiss the dialog
                dialog.dismiss();
                break;
            }
            // Kind 1 passes the target and dialog to a static helper; this branch does not dismiss
            // the dialog itself.
            case 1:
                DockBgSettingActivity.enableDockOnConfirm((DockBgSettingActivity) target, dialog);
                break;

            // Kind 2 does the same with the H5GameBrowser target and its static confirmExitDialog
            // helper.
            case 2:
                H5GameBrowser.confirmExitDialog((H5GameBrowser) target, dialog);
                break;
            // Kind 3 deletes a previewed theme's image folder and zip, plus the current icon color
            // pack when one is set, then finishes the preview.
            case 3: {
                ThemePreviewActivity themePreviewActivity = (ThemePreviewActivity) target;
                IconThemeProvider themeInterface = ThemePreviewActivity.themeInterface;
                String packageName = themePreviewActivity.getThemeData().mThemePackageName;
                String str = "";
                // Only package names longer than 22 characters are handled; the part from index 19
                // on is the theme name, which is then at least 4 characters long. For example, a
                // 25-character package name yields a 6-character theme name.
                if (packageName.length() > 22) {
                    String themeName = packageName.substring(19);
                    // Two candidate paths: the image folder path joined with the theme name, and
                    // the same path with ".zip" appended.
                    File file = new File(ConcatHelpers.concat(themePreviewActivity.getThemeData().mImgFilePath, themeName));
                    File file2 = new File(FolderUtil.concat(themePreviewActivity.getThemeData().mImgFilePath, themeName, ".zip"));
                    // The color pack is removed only when the theme util reports the color adapter
                    // as enabled and the adapter carries a non-empty pack name.
                    if (themePreviewActivity.getThemeUtil().isColorAdapterEnabled()) {
                        IconColorAdapter colorAdapter = themePreviewActivity.getThemeUtil().getColorAdapter();
                        if (colorAdapter != null) {
                            String colorPackName = (colorAdapter.optionBean != null ? colorAdapter.optionBean.getIconpack_name() : null);
                            if (colorPackName != null && colorPackName.length() > 0) {
                                // The adapter is fetched a second time to read the pack name; if
                                // that lookup yields no name, str keeps its initial value.
                                IconColorAdapter currentAdapter = themePreviewActivity.getThemeUtil().getColorAdapter();
                                if (currentAdapter != null) {
                                    String currentPackName = (currentAdapter.optionBean != null ? currentAdapter.optionBean.getIconpack_name() : null);
                                    if (currentPackName != null) {
                                        str = currentPackName;
                                    }
                                }
                                File colorPackFile = PrefUtils.getResourceDir(themePreviewActivity,
                                    "icon_color_adapter_pack", str);
                                colorPackFile.toString();
                                if (colorPackFile.exists()) {
                                    Assertions.deleteFile(colorPackFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                    // Both paths are deleted and the preview finishes if either one exists; when
                    // neither is present the activity stays open.
                    if (file.exists() || file2.exists()) {
                        Assertions.deleteFile(file.getPath());
                        Assertions.deleteFile(file2.getPath());
                        themePreviewActivity.finish();
                    }
                }
                // This branch never calls dialog.dismiss().
                return;
            }
            // Kind 4 dismisses first, then takes the pending callback and clears the static field
            // before invoking it, so a second click cannot run the same callback again.
            case 4: {
                AutotestActivity autotestActivity = (AutotestActivity) target;
                Handler handler = TraceOverlayController.mainHandler;
                dialog.dismiss();
                AutotestTraceCallback callback = TraceOverlayController.overlayState;
                TraceOverlayController.overlayState = null;
                if (callback != null) {
                    callback.invoke(autotestActivity);
                }
                break;
            }
            // Any kind other than 0 to 4 forwards the target, the dialog and the button index to
            // of0.d.
            default:
                ads_mobile_sdk.of0.d((ads_mobile_sdk.of0) target, dialog, which);
                break;
        }
    }
}
