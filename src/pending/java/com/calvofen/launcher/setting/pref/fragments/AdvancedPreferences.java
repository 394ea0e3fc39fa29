package com.calvofen.launcher.setting.pref.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.calvofen.launcher.R;
import com.calvofen.launcher.util.UIUtil;

import unnamed.AlertDialogBuilder;
import unnamed.ButtonClickListener;
import unnamed.DialogClickListener2;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

public class AdvancedPreferences extends SettingsFragment
        implements OnPreferenceChangeListener {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_advanced_general);

        //Restore default
        Preference restore_default = findPreference("restore_default");
        if(restore_default != null) {
            restore_default.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(mContext, 2132017536);
                    builder.setTitle(R.string.gslide_preference_dialog_title);
                    builder.setMessage(R.string.dialog_message_restore_default);
                    builder.setPositiveButton(2131951950,
                            new DialogClickListener2(0, AdvancedPreferences.this));
                    builder.setNegativeButton(2131951861, new ButtonClickListener(0));
                    builder.show();
                    // Returning false leaves the click unhandled, so the preference's own default
                    // handling, such as an attached intent, still runs.
                    return false;
                }
            });
        }

        //Restart or exit launcher
        Preference pref_more_restart_KK_launcher = findPreference("pref_more_restart_kk_launcher");
        if (pref_more_restart_KK_launcher != null) {
            pref_more_restart_KK_launcher.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference Preference) {
                    UIUtil.killSelf();
                    return false;
                }
            });
        }
        Preference pref_more_exit_launcher = findPreference("pref_more_exit_launcher");
        if (pref_more_exit_launcher != null) {
            pref_more_exit_launcher.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference Preference) {
                    final Intent intent = new Intent("com.calvofen.launcher.broadcast.action_exit_launcher");
                    // Limits delivery to receivers inside this app's own package.
                    intent.setPackage("com.calvofen.launcher");
                    // Sent before the cast below, which requires mContext to be an Activity. With
                    // any other context the broadcast still goes out, but the cast then throws.
                    mContext.sendBroadcast(intent);
                    ((Activity) mContext).finish();
                    return false;
                }
            });
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false rejects the new value, so any preference using this listener keeps its
        // old value.
        return false;
    }
}
