/*
 * Shows the security and privacy settings and keeps the unlock pattern, fingerprint and hidden app
 * lock entries in step with whether a pattern is stored. onCreate loads the XML and wires the
 * pattern entry to open ChooseLockPattern. It removes the fingerprint switch below Marshmallow, or
 * enables it only when ContextHolder reports fingerprint support. For non-prime users it also
 * passes two entries to SettingsActivity.setupPrimePreferenceClick. onResume rereads the stored
 * pattern each time the screen returns, so a pattern set in ChooseLockPattern updates titles and
 * enabled states.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.dialog.CustomAlertDialog;
import com.calvofen.launcher.locker.ChooseLockPattern;
import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.prefs.PrefHelper;

import unnamed.ContextHolder;
import unnamed.FingerprintChangeListener;

/**
 * {@link SettingsFragment} that shows security and privacy preferences.
 */
public class CommonSecurityAndPrivacyPreferences extends SettingsFragment {

    /**
     * Kept as fields because onResume and onFingerprintPreferenceChange use them after onCreate;
     * each is null if its key is absent from the XML.
     */
    private Preference pref_setup_unlock_pattern;
    private Preference pref_common_lock_hidden_app;
    private CheckBoxPreference pref_fingerprint_enable;
    /**
     * True only when ContextHolder reported fingerprint support in onCreate. onResume combines it
     * with the pattern check, so the switch is enabled only when both hold.
     */
    private boolean mFingerprintAvailable;

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.title_common_security_and_privacy_preferences);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_common_security_and_privacy);

        pref_setup_unlock_pattern = findPreference("pref_common_change_unlock_pattern");
        if (pref_setup_unlock_pattern != null) {
            pref_setup_unlock_pattern.setOnPreferenceClickListener(preference -> {
                Context context = mContext;
                int patternMode = ChooseLockPattern.patternMode;
                Intent intent = new Intent(context, ChooseLockPattern.class);
                // The request code travels as an extra and the activity is launched with
                // startActivity, so no result comes back here; onResume reflects the new pattern
                // instead.
                intent.putExtra("extra_requestcode_tag", 1100);

                // The first attempt uses the plain intent. If it throws, the launch is retried
                // with FLAG_ACTIVITY_NEW_TASK, which a non-Activity Context needs, and a second
                // failure propagates out of the listener.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // Returning true marks the click as handled.
                return true;
            });
        }

        pref_common_lock_hidden_app = findPreference("pref_common_lock_hidden_app");

        pref_fingerprint_enable = (CheckBoxPreference) findPreference("pref_fingerprint_enable");
        if (pref_fingerprint_enable != null) {
            // Below Marshmallow the switch is removed from the screen, but the field still refers
            // to it, so onResume keeps updating the detached preference.
            if (!Utilities.ATLEAST_MARSHMALLOW) {
                PreferenceScreen screen = getPreferenceScreen();
                screen.removePreference(pref_fingerprint_enable);
            } else {
                Context context = mContext;
                ContextHolder contextHolder = new ContextHolder(context);
                try {
                    // Both a negative result and any exception during the check leave the switch
                    // unchecked and disabled, with mFingerprintAvailable still false.
                    if (contextHolder.isFingerprintAvailable()) {
                        pref_fingerprint_enable.setOnPreferenceChangeListener(new FingerprintChangeListener(this, contextHolder));
                        mFingerprintAvailable = true;
                    } else {
                        pref_fingerprint_enable.setChecked(false);
                        pref_fingerprint_enable.setEnabled(false);
                    }
                } catch (Exception ex) {
                    pref_fingerprint_enable.setChecked(false);
                    pref_fingerprint_enable.setEnabled(false);
                }
            }
        }

        final FragmentActivity activity = getActivity();
        // Skipped entirely when no activity is attached or the user is prime; only non-prime users
        // get the setupPrimePreferenceClick handling on these two entries.
        if (activity != null && !UIUtil.isPrimeUser(activity)) {
            if (pref_common_lock_hidden_app != null) {
                SettingsActivity.setupPrimePreferenceClick(activity, pref_common_lock_hidden_app);
            }

            if (pref_fingerprint_enable != null) {
                SettingsActivity.setupPrimePreferenceClick(activity, pref_fingerprint_enable);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        pref_common_lock_hidden_app = null;
        pref_fingerprint_enable = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pattern is read once, and one empty check drives all three entries. Example: with an
        // empty pattern and fingerprint available, the title reads setup and both switches are
        // disabled with the setup-first hint, because !isASetting is false. With a stored pattern,
        // the title reads change and both hints are cleared.
        String unlockPattern = SettingData.getCommonChangeUnlockPattern(getActivity());
        if (pref_setup_unlock_pattern != null) {
            boolean isASetting = TextUtils.isEmpty(unlockPattern);
            pref_setup_unlock_pattern.setTitle(isASetting ?
                    R.string.pref_common_setup_unlock_pattern : R.string.pref_common_change_unlock_pattern);
        }
        if (pref_fingerprint_enable != null) {
            boolean isASetting = TextUtils.isEmpty(unlockPattern);
            pref_fingerprint_enable.setEnabled(!isASetting && mFingerprintAvailable);
            if (isASetting) {
                pref_fingerprint_enable.setSummary(R.string.pref_applock_pwd_setting_des_message_setup_unlock_pattern_first);
            } else {
                pref_fingerprint_enable.setSummary("");
            }
        }
        if (pref_common_lock_hidden_app != null) {
            boolean isASetting = TextUtils.isEmpty(unlockPattern);
            pref_common_lock_hidden_app.setEnabled(!isASetting);
            if (isASetting) {
                pref_common_lock_hidden_app.setSummary(R.string.pref_applock_pwd_setting_des_message_setup_unlock_pattern_first);
            } else {
                pref_common_lock_hidden_app.setSummary("");
            }
        }
    }

    /**
     * Receives the new checked value. If the hardware check now fails, the switch is unchecked and
     * a dialog offers the system settings, and returning false stops the framework from saving the
     * value. Otherwise the Boolean is stored under pref_fingerprint_enable in PrefHelper's named
     * file, and true lets the framework persist it too. The object must be a Boolean or the cast
     * throws.
     */
    public static boolean onFingerprintPreferenceChange(CommonSecurityAndPrivacyPreferences commonPreferences, ContextHolder contextHolder, Object object) {
        if (!contextHolder.isFingerprintAvailable()) {
            if (commonPreferences.pref_fingerprint_enable.isChecked()) {
                commonPreferences.pref_fingerprint_enable.setChecked(false);
            }
            final CustomAlertDialog alertDialog = new CustomAlertDialog(commonPreferences.mContext);
            alertDialog.setMessage();
            alertDialog.setPositiveButton(it -> {
                alertDialog.dismiss();
                // The positive button dismisses the dialog before it starts the generic system
                // settings screen through this fragment.
                Intent intent = new Intent("android.settings.SETTINGS");
                commonPreferences.startActivity(intent);
            });
            alertDialog.setNegativeButton(view -> alertDialog.dismiss());
            alertDialog.show();
            return false;
        }
        Context context = commonPreferences.getContext();
        Boolean bolObj = (Boolean) object;
        String str = SettingData.THEME_FILE_PATH;
        boolean bool = bolObj.booleanValue();
        PrefHelper mPrefs = PrefHelper.getInstance(context);
        String prefs = PrefHelper.getPrefsName(context);
        mPrefs.putBoolean(prefs, "pref_fingerprint_enable", bool);
        return true;
    }
}
