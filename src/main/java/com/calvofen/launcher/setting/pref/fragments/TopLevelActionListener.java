/*
 * Handles clicks and changes for top-level settings entries according to the mode it was built
 * with. A change of the default-launcher checkbox resets the home choice and flags
 * TopLevelPreferences to rebuild that checkbox on its next resume. A click with mode 1 opens
 * notification badge settings, and any other mode collects sample icons and opens the icon shape
 * screen with them.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.calvofen.launcher.AllAppsList;
import com.calvofen.launcher.LauncherAppState;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.midelor.AppInfo;
import com.midelor.ShortcutInfo;
import com.midelor.launcherguide.HomeReset;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;

import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

final class TopLevelActionListener implements OnPreferenceChangeListener, OnPreferenceClickListener {
    final TopLevelPreferences preferences;
    public final int mode;
    public TopLevelActionListener(TopLevelPreferences preferences, int mode) {
        this.mode = mode;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        HomeReset.reset(preferences.getActivity());
        TopLevelPreferences.resetDefaultLauncherSummary(preferences);
        // Returning false keeps the checkbox from storing the toggle; its checked state is
        // recomputed from the resolved home activity in onResume.
        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 1:
                Context activity = preferences.getActivity();
                activity.startActivity(new Intent(activity, NotificationBadgeActivity.class));
                return true;
            default:
                // Up to 8 sample icons for the icon shape preview
                ArrayList arrayList = new ArrayList<>();
                // With saved shortcuts, a shuffled sample is taken; for example, 20 shortcuts
                // yield 8 random ones and 5 yield all 5.
                if (CollectionUtils.isNotEmpty(ShortcutInfo.shortcuts)) {
                    ArrayList allShortcuts = ShortcutInfo.getAllShortcuts();
                    Collections.shuffle(allShortcuts);
                    arrayList.addAll(allShortcuts.subList(0, Math.min(8, allShortcuts.size())));
                } else {
                    // Otherwise the first apps of the loaded all-apps list are converted, stopping
                    // at 8 or at the list's end, so an empty list opens the screen with no
                    // samples.
                    AllAppsList allAppsList = LauncherAppState.getInstance(preferences.getActivity()).getModel().mBgAllAppsList;
                    for (int i = 0; arrayList.size() < 8 && i < allAppsList.data.size(); i++) {
                        AppInfo appInfo = allAppsList.data.get(i);
                        arrayList.add(new ShortcutInfo((String) appInfo.title, appInfo.iconBitmap,
                                appInfo.componentName.getPackageName(), appInfo.user.userHandle, appInfo.intent, appInfo.componentName));
                    }
                }
                IconShapeSettingActivity.start(preferences.getActivity(), com.midelor.Utilities.defaultIconWidth, arrayList);
                return false;
        }
    }
}
