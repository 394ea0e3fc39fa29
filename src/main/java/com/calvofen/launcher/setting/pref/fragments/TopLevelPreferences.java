/*
 * Builds the top-level settings screen and keeps parts of it in step with the device. onCreate
 * inflates the XML, removes entries that do not apply, gives non-prime users locked layouts and
 * attaches TopLevelActionListener or TopLevelSecurityListener by mode; it can also jump straight
 * into the security flow when the launching intent asks for it. onResume refreshes the remove-ad
 * entry and the default-launcher checkbox, whose recompute is gated by a flag that the checkbox
 * listener sets through resetDefaultLauncherSummary, and on Android Q and later may start
 * BringToFrontActivity.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.autotest.store.AutotestStore;
import com.midelor.launcherguide.BringToFrontActivity;
import androidx.preference.Preference.OnPreferenceClickListener;


public class TopLevelPreferences extends SettingsFragment {
    CheckBoxPreference pref_set_default_launcher;
    /**
     * Time in milliseconds of the last BringToFrontActivity start; starting at 0 lets the first
     * qualifying resume trigger it.
     */
    long currentTime;
    private String mFragmentActivity = "";
    /**
     * True until the checkbox has been computed once, and set again after a home reset, so
     * onResume knows to recompute it.
     */
    private boolean isUpdataDefaultLauncherSummarry = true;
    private Preference mPrefRemoveAd;

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.title_layout_top_level_preferences);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.top_level_preferences);

        Context activity = this.getActivity();
        try {
            activity.getPackageManager().getPackageInfo("launcher.prime.test", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {

        }

        Preference quickSettingsCard = this.findPreference("pref_quick_settings_card");
        if (quickSettingsCard != null) {
            final PreferenceScreen prefScreen = getPreferenceScreen();
            prefScreen.removePreference(quickSettingsCard);
        }

        mPrefRemoveAd = findPreference("pref_remove_ad");
        this.pref_set_default_launcher = (CheckBoxPreference) this.findPreference("pref_set_default_launcher");
        if (this.pref_set_default_launcher != null) {
            this.pref_set_default_launcher.setOnPreferenceChangeListener(new TopLevelActionListener(this, 0));
        }
        final Preference securityPreference = this.findPreference("pref_common_security_and_privacy");
        if (securityPreference != null) {
            securityPreference.setOnPreferenceClickListener(new TopLevelSecurityListener(this, 0));
        }

        Preference pFindPreference3 = this.findPreference("pref_counter");
        if (pFindPreference3 != null) {
            // Non-prime users see the counter and gesture entries with a locked layout; the
            // counter click is wired either way.
            if (!UIUtil.isPrimeUser(getActivity())) {
                pFindPreference3.setLayoutResource(R.layout.preference_lock_prime);
            }
            pFindPreference3.setOnPreferenceClickListener(new TopLevelActionListener(this, 1));
        }

        Preference pFindPreference4 = this.findPreference("pref_gesture");
        if (pFindPreference4 != null && !UIUtil.isPrimeUser(getActivity())) {
            pFindPreference4.setLayoutResource(R.layout.preference_lock_prime);
        }

        Preference colorfulIconPreference = this.findPreference("pref_colorful_icon");
        if (colorfulIconPreference != null) {
            colorfulIconPreference.setOnPreferenceClickListener(new TopLevelSecurityListener(this, 1));
        }

        Preference iconShapePreference = this.findPreference("pref_iconshape");
        if (iconShapePreference != null) {
            // Below Lollipop, onCreate returns here after removing the entry, so the
            // launching-intent check that follows is skipped as well.
            if (!Utilities.ATLEAST_LOLLIPOP) {
                final PreferenceGroup parent = iconShapePreference.getParent();
                if (parent != null) {
                    parent.removePreference(iconShapePreference);
                }
                return;
            } else {
                iconShapePreference.setOnPreferenceClickListener(new TopLevelActionListener(this, 2));
            }
        }

        Intent intent = this.getActivity().getIntent();
        if (intent != null) {
            this.mFragmentActivity = intent.getStringExtra("fragment_activity");
        }

        // When launched with fragment_activity set to "Security", the security entry's listener is
        // fired at once, as if the user had tapped it.
        if (TextUtils.equals(this.mFragmentActivity, "Security")) {
            final OnPreferenceClickListener onPreferenceClickListener = securityPreference.getOnPreferenceClickListener();
            if (onPreferenceClickListener != null) {
                onPreferenceClickListener.onPreferenceClick(securityPreference);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (mPrefRemoveAd != null) {
            // Prime users lose the remove-ad entry, and clearing the field makes later resumes
            // skip this block.
            if (UIUtil.isPrimeUser(mContext)) {
                PreferenceScreen prefScreen = getPreferenceScreen();
                prefScreen.removePreference(mPrefRemoveAd);
                mPrefRemoveAd = null;
            } else {
                Drawable icon = mPrefRemoveAd.getIcon();
                if (icon != null) {
                    icon.setColorFilter(null);
                }

                mPrefRemoveAd.setOnPreferenceClickListener(new TopLevelSecurityListener(this, 2));
            }
        }

        // Recomputed when flagged or whenever this app is the default, so default status is
        // reflected at once, while a loss of it is picked up only after a reset sets the flag.
        if (isUpdataDefaultLauncherSummarry || SettingsActivity.isDefaultLauncher(this.getActivity(), false)) {
            if (this.pref_set_default_launcher != null) {
                String summary;
                final String appName;
                ActivityInfo activityInfo;
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // Resolving the HOME intent gives the activity the system would launch as home;
                // only a match on this launcher's package yields the app-name summary.
                activityInfo = mContext.getPackageManager().resolveActivity(intent, 0).activityInfo;
                if (activityInfo != null && TextUtils.equals("com.calvofen.launcher", activityInfo.packageName)) {
                    summary = this.getResources().getString(R.string.app_shortcuts_title);
                } else {
                    summary = null;
                }
                appName = this.getResources().getString(R.string.app_shortcuts_title);
                // Both strings come from app_shortcuts_title, so this tests whether the home
                // package matched: a match checks the box with the app name as summary, otherwise
                // the box is cleared and the summary becomes
                // setting_validation_default_launcher_summary formatted with that name.
                if (TextUtils.equals(appName, summary)) {
                    Utilities.setCheckBoxPreferenceCheck(this.pref_set_default_launcher, true);
                } else {
                    Utilities.setCheckBoxPreferenceCheck(this.pref_set_default_launcher, false);
                    summary = this.getResources().getString(R.string.setting_validation_default_launcher_summary, appName);
                }
                this.pref_set_default_launcher.setSummary(summary);
                this.isUpdataDefaultLauncherSummarry = false;
            }
        }

        // On Android Q and later, BringToFrontActivity starts at most once per 1000 ms of resumes,
        // so a resume 600 ms after the last start is skipped; it is also skipped while the
        // autotest checkpoint reports running, and a failure loading it counts as not running.
        if (Utilities.ATLEAST_Q && System.currentTimeMillis() - this.currentTime > 1000L) {
            final FragmentActivity activity = this.getActivity();
            boolean autoTestOn = false;
            try {
                autoTestOn = AutotestStore.INSTANCE.loadCheckpoint(activity).isRunning;
            } catch (Exception ignored) {

            }
            if (!autoTestOn) {
                BringToFrontActivity.start(this.getActivity());
                this.currentTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Called by TopLevelActionListener after a home reset so the next onResume recomputes the
     * default-launcher checkbox.
     */
    public static void resetDefaultLauncherSummary(TopLevelPreferences settingsFragment) {
        settingsFragment.isUpdataDefaultLauncherSummarry = true;
    }
}
