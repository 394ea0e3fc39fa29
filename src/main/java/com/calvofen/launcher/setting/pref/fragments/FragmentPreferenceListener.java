/*
 * Runs one of six actions on a preference click, chosen by type, and casts the owner to the screen
 * that action needs. Type 0 opens the dock background activity, 1 calls AboutPreferences.rate, 2
 * shows a desktop message dialog, and 3 builds the drawer portrait grid dialog. Type 4 starts a
 * font scan behind a dialog. Any other type gathers up to eight app shortcuts for
 * IconShapeSettingActivity. Change events treat the owner as NotificationCounterPreferences.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.AllAppsList;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.R;
import com.calvofen.launcher.data.UserFonts;
import com.calvofen.launcher.setting.pref.ChoseNotificationAppActivity;
import com.calvofen.launcher.setting.pref.DockBgSettingActivity;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.util.FileUtil;
import com.calvofen.launcher.util.UIUtil;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.extra.preferencelib.fragments.BasePreferenceFragment;
import com.midelor.AppInfo;
import com.midelor.ShortcutInfo;
import com.midelor.Utilities;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AlertDialogBuilder;
import unnamed.GridDialogClickListener;
import unnamed.LoadingDialog;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

// Shared listener for several settings screens; the type selects which screen's action runs
final class FragmentPreferenceListener implements OnPreferenceClickListener, OnPreferenceChangeListener {
    public final int type;
    /**
     * Each branch casts this to the screen its type expects, so a mismatched pair throws
     * ClassCastException.
     */
    final SettingsFragment owner;

    public FragmentPreferenceListener(SettingsFragment preferences, int type) {
        this.type = type;
        this.owner = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int type = this.type;
        SettingsFragment preferences = this.owner;
        switch (type) {
            case 0:
                DockPreferences dockPreferences = (DockPreferences) preferences;
                // A failed activity start is only printed, and both outcomes return false.
                try {
                    dockPreferences.startActivity(new Intent(dockPreferences.getActivity(), DockBgSettingActivity.class));
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case 1:
                AboutPreferences.rate(((AboutPreferences) preferences).getActivity());
                return false;
            case 2:
                BasePreferenceFragment desktopPreferences = (DesktopPreferences) preferences;
                // Shows only a title and a message, with no buttons set here.
                AlertDialogBuilder messageBuilder = new AlertDialogBuilder(desktopPreferences.mContext, 2132017537);
                messageBuilder.setTitle(2131952776);
                messageBuilder.setMessage(2131952784);
                messageBuilder.show();
                return true;
            case 3:
                DrawerPreferences drawerPreferences = (DrawerPreferences) preferences;
                FragmentActivity activity = drawerPreferences.getActivity();
                AlertDialogBuilder gridBuilder = new AlertDialogBuilder(activity, 2132017537);
                LayoutInflater layoutInflater = LayoutInflater.from(gridBuilder.params.context);
                View dialogView = layoutInflater.inflate(2131559117, null);
                NumberPicker rowPicker = dialogView.findViewById(R.id.portrait_grid_row_picker);
                // Portrait rows and columns both range from 2 to 10, a wider row range than the
                // landscape dialog's 2 to 5.
                rowPicker.setMaxValue(10);
                rowPicker.setMinValue(2);
                String prefsName = "trebuchet_preferences";
                boolean tallScreen = Utilities.isTallScreenDevice(activity);
                int defaultRows;
                // defaultRows is the default for the stored row count and is also passed to
                // GridDialogClickListener for the save step.
                if (tallScreen || Utilities.isTabletDevice(activity)) {
                    defaultRows = 6;
                } else {
                    defaultRows = 5;
                }
                final int rows = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("ui_drawer_portrait_grid_rows", defaultRows);
                int columns = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("ui_drawer_portrait_grid_columns", 4);
                rowPicker.setValue(rows);
                // As in the landscape dialog, rows can be edited only for the horizontal drawer
                // style.
                if (!TextUtils.equals("horizontal", activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("ui_drawer_style", "vertical_compact"))) {
                    rowPicker.setEnabled(false);
                }
                ((TextView) dialogView.findViewById(R.id.num_row_text_view)).setText(2131952992);
                final NumberPicker columnPicker = dialogView.findViewById(R.id.portrait_grid_column_picker);
                columnPicker.setMaxValue(10);
                columnPicker.setMinValue(2);
                columnPicker.setValue(columns);
                ((TextView) dialogView.findViewById(R.id.num_column_text_view)).setText(2131951927);
                View titleView = LayoutInflater.from(gridBuilder.params.context).inflate(2131558633, null);
                TextView textView = titleView.findViewById(R.id.lock_title);
                if (textView != null) {
                    textView.setText(2131952070);
                }

                ImageView imageView = titleView.findViewById(R.id.is_prime_iamge);
                if (imageView != null) {
                    imageView.setVisibility(UIUtil.isPrimeUser(drawerPreferences.mContext) ? 8 : View.VISIBLE);
                }
                gridBuilder.params.customTitle = titleView;
                gridBuilder.setView(dialogView);
                // The OK handler gets the pickers, the activity and defaultRows, while cancel,
                // with a null listener, just closes the dialog.
                gridBuilder.setPositiveButton(2131951950,
                        new GridDialogClickListener(drawerPreferences, rowPicker, columnPicker, activity, defaultRows));
                gridBuilder.setNegativeButton(2131951861, null);
                gridBuilder.show();
                return false;
            case 4:
                FontPreferences fontPreferences = (FontPreferences) preferences;
                View fontView = fontPreferences.getActivity().getLayoutInflater().inflate(2131559100, null);
                TextView messageView = fontView.findViewById(R.id.scan_fonts_message);
                TextView counterView = fontView.findViewById(R.id.scan_fonts_counter);
                // The counter starts as the formatted string with a count of 0. Both text views
                // and the shown dialog are later passed to FontScanHandler.
                counterView.setText(fontPreferences.getString(2131952842, 0));
                // The same UserFonts instance starts the scan below and is stopped by the dismiss
                // listener, so closing the dialog ends that scan.
                final UserFonts instance = UserFonts.GetInstance();
                AlertDialogBuilder fontBuilder = new AlertDialogBuilder(fontPreferences.getActivity(), 2132017536);
                fontBuilder.setTitle(2131952844);
                fontBuilder.setView(fontView);
                // Closing the dialog stops the scan.
                DialogInterface.OnDismissListener dismissListener = dialog -> instance.stopScan();

                fontBuilder.params.onDismissListener = dismissListener;
                final LoadingDialog scanFontsDialog = fontBuilder.show();
                instance.ScanAvailablePkg(fontPreferences.getActivity(),
                        new FontScanHandler(fontPreferences, messageView, counterView, scanFontsDialog));
                return false;
            default:
                ThemePreferences themePreferences = (ThemePreferences) preferences;
                ArrayList<ShortcutInfo> allApps = new ArrayList<>();
                // When saved shortcuts exist, the preview prefers shuffled shortcuts from common
                // app packages. Otherwise it takes the first eight apps of the model's all-apps
                // list.
                if (CollectionUtils.isNotEmpty(ShortcutInfo.shortcuts)) {
                    ArrayList shortcuts = ShortcutInfo.getAllShortcuts();
                    Collections.shuffle(shortcuts);
                    ArrayList<String> popularPkgs = FileUtil.getCommonAppPkgs();
                    // The first pass keeps at most 8 shortcuts whose package is in the common
                    // list, in shuffled order. Example: 20 shortcuts with 2 common ones give 2
                    // here, leaving 6 for the fill pass.
                    for (int i = 0; i < shortcuts.size() && allApps.size() < 8; i++) {
                        if (popularPkgs.contains(((ShortcutInfo) shortcuts.get(i)).packageName)) {
                            allApps.add((ShortcutInfo) shortcuts.get(i));
                        }
                    }
                    // Fill the remaining slots from the end of the shuffled list
                    if (allApps.size() < 8) {
                        // Shortcuts already chosen in the first pass are skipped. Example: 5
                        // shortcuts with 3 matches add only the other 2.
                        int needMore = 8 - allApps.size();
                        int index = shortcuts.size() - 1;
                        while (index >= 0 && needMore > 0) {
                            ShortcutInfo candidate = (ShortcutInfo) shortcuts.get(index);
                            if (!allApps.contains(candidate)) {
                                allApps.add(candidate);
                                needMore--;
                            }
                            index--;
                        }
                    }
                } else {
                    AllAppsList appsList = LauncherAppState.getInstance(themePreferences.getActivity()).getModel().mBgAllAppsList;
                    // Each app becomes a ShortcutInfo built from its title, icon, package, user
                    // handle, intent and component. With fewer than 8 apps all of them are used,
                    // and with none the list stays empty.
                    for (int j = 0; allApps.size() < 8 && j < appsList.data.size(); j++) {
                        AppInfo appEntry = appsList.data.get(j);
                        allApps.add(new ShortcutInfo((String) appEntry.title, appEntry.iconBitmap, appEntry.componentName.getPackageName(), appEntry.user.handle, appEntry.intent, appEntry.componentName));
                    }
                }
                // The list may hold fewer than 8 entries, and it is sent with the default icon
                // width.
                IconShapeSettingActivity.start(themePreferences.getActivity(), Utilities.defaultIconWidth, allApps);
                return true;
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        NotificationCounterPreferences preferences = ((NotificationCounterPreferences) this.owner);
        // Acts only when the static unread SMS switch of NotificationCounterPreferences is
        // checked.
        if (NotificationCounterPreferences.mUnreadSMSCount.isChecked()) {

            // selectUnreadSmsKey runs before getPendingKey is read twice below, so both reads see
            // whatever it set. The chooser opens with the apps saved for that key.
            NotificationCounterPreferences.selectUnreadSmsKey(preferences);
            ChoseNotificationAppActivity.startActivity(NotificationCounterPreferences.getContextOf(preferences),
                    SettingData.getNotificationAppsPkg(NotificationCounterPreferences.getContextOf(preferences), NotificationCounterPreferences.getPendingKey(preferences)), NotificationCounterPreferences.getPendingKey(preferences), 2);
        }
        // Returning false tells the framework not to store the new value, whether or not the
        // chooser opened.
        return false;
    }
}
