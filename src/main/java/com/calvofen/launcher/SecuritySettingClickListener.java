/*
 * Handles a dialog button by opening SettingsActivity on its "Security" section through the owning
 * listener's application context, then dismissing the dialog.
 */
package com.calvofen.launcher;

import android.content.DialogInterface;

import com.calvofen.launcher.setting.pref.SettingsActivity;

public final class SecuritySettingClickListener implements DialogInterface.OnClickListener {
    public final Launcher$AddWidgetWallpaperOrLockClickListener owner;

    public SecuritySettingClickListener(Launcher$AddWidgetWallpaperOrLockClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.startActivity(owner.activity.getApplicationContext(), "Security");
        dialog.dismiss();
    }
}
