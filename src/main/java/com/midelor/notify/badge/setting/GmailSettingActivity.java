/*
 * Shows a single switch, built in code, that mirrors and edits one boolean preference.
 */
package com.midelor.notify.badge.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Gmail badge setting: one switch for "pref_more_unread_gmail_count", which the badge list reads
 * again when it resumes.
 */
public class GmailSettingActivity extends AppCompatActivity {

    /**
     * Starts the screen from the given activity. No extras are passed.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GmailSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchCompat gmailSwitch = new SwitchCompat(this);
        gmailSwitch.setText("Gmail unread count");
        // Reads the default preferences, so an unset value shows the switch off.
        gmailSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_more_unread_gmail_count", false));
        // Each toggle is written at once with apply, which saves in the background without
        // blocking the click.
        gmailSwitch.setOnCheckedChangeListener((button, checked) ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_more_unread_gmail_count", checked).apply());
        setContentView(gmailSwitch);
    }
}
