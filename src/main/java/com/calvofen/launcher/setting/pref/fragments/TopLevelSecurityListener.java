/*
 * Handles three kinds of top-level settings clicks chosen by mode: mode 0 opens security and
 * privacy settings, mode 1 opens the wallpaper customization picker, and any other mode serves the
 * remove-ad entry. Each path acts through the owning TopLevelPreferences for its context, activity
 * or fragment manager.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.calvofen.launcher.R;
import com.calvofen.launcher.locker.UnlockPatternActivity;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.util.UIUtil;
import androidx.preference.Preference.OnPreferenceClickListener;


final class TopLevelSecurityListener implements OnPreferenceClickListener {
    public final int mode;
    final TopLevelPreferences pref;

    public TopLevelSecurityListener(TopLevelPreferences pref, int mode) {
        this.mode = mode;
        this.pref = pref;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        boolean handled = true;
        switch (mode) {
            case 0:
                // With no unlock pattern saved, the security fragment replaces the settings
                // container and goes on the back stack so Back returns here; otherwise the pattern
                // unlock screen is started first and the click is reported as not handled.
                if (TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(pref.mContext))) {
                    FragmentManager parentFragmentManager = this.pref.getParentFragmentManager();
                    if (parentFragmentManager != null) {
                        Fragment fragment = parentFragmentManager
                                .getFragmentFactory()
                                .instantiate(this.pref.getActivity().getClassLoader(), CommonSecurityAndPrivacyPreferences.class.getName());
                        // The fragment gets an empty argument bundle before the transaction is
                        // committed.
                        fragment.setArguments(new Bundle());
                        FragmentTransaction beginTransaction = parentFragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.setting_container, fragment, "SETTINGS_FRAGMENT");
                        beginTransaction.setTransition(4097);
                        beginTransaction.addToBackStack(null);
                        beginTransaction.commit();
                    }
                } else {
                    UnlockPatternActivity.startUnlockActivity(pref.mContext, 1102, null);
                    handled = false;
                }
                return handled;
            case 1:
                Intent intent = new Intent(this.pref.getActivity(), CustomizationPickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.pref.getActivity().startActivity(intent);
                return false;
            default:
                // Users who are already prime get a toast instead of the purchase screen, and only
                // that case reports the click as handled.
                if (UIUtil.isPrimeUser(this.pref.mContext)) {
                    Toast.makeText(this.pref.getActivity(), R.string.prime_user_toast_tip, Toast.LENGTH_SHORT).show();
                } else {
                    PrimeActivityShow.start(this.pref.mContext);
                    handled = false;
                }
                return handled;
        }
    }
}
