package com.calvofen.launcher.setting.pref.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.setting.pref.CheckBoxPreference;
import com.calvofen.launcher.setting.pref.ChoseNotificationAppActivity;
import com.calvofen.launcher.settings.SettingData;

/**
 * The checkboxes are held in static fields. Each onCreate overwrites them, so the static helpers
 * see the preferences of the most recently created instance.
 */
public class NotificationCounterPreferences extends SettingsFragment {
    private FragmentActivity mContext;
    private String pendingKey = null;
    public static CheckBoxPreference mMissedCallCount;
    public static CheckBoxPreference mUnreadSMSCount;

    /**
     * Acts only when the missed call checkbox is checked, and requires onCreate to have set it. It
     * records the pending key, then starts the chooser with the current app record, that key and
     * 1.
     */
    public static void launchMissedCallChooser(NotificationCounterPreferences notificationCounterPreferences) {
        if (mMissedCallCount.isChecked()) {
            notificationCounterPreferences.pendingKey = "pref_more_missed_call_count_string";
            ChoseNotificationAppActivity.startActivity(notificationCounterPreferences.mContext, SettingData.getNotificationAppsPkg(notificationCounterPreferences.mContext, "pref_more_missed_call_count_string"), notificationCounterPreferences.pendingKey, 1);
        }
    }

    public static FragmentActivity getContextOf(NotificationCounterPreferences notificationCounterPreferences) {
        return notificationCounterPreferences.mContext;
    }

    public static String getPendingKey(NotificationCounterPreferences notificationCounterPreferences) {
        return notificationCounterPreferences.pendingKey;
    }

    /**
     * Only records the pending key. No activity is started here.
     */
    public static void selectUnreadSmsKey(NotificationCounterPreferences notificationCounterPreferences) {
        notificationCounterPreferences.pendingKey = "pref_more_unread_sms_count_string";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(2132148271);
        // The activity is captured once here and used later by the static helpers.
        this.mContext = getActivity();
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_more_missed_call_count");
        if (mMissedCallCount != null) {
            mMissedCallCount.setOnPreferenceChangeListener((preference, value) -> {
                launchMissedCallChooser(this);
                return true;
            });
        }
        mUnreadSMSCount = (CheckBoxPreference) findPreference("pref_more_unread_sms_count");
        if (mUnreadSMSCount != null) {
            mUnreadSMSCount.setOnPreferenceChangeListener(new FragmentPreferenceListener(this, 5));
        }
    }
}
