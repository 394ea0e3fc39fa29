/*
 * Shared click handler whose action code picks one of three behaviours: 0 starts the add-widget
 * flow, 1 opens the wallpaper picker, and any other value runs the hidden-apps lock flow. For
 * actions 0 and 1 the activity must be a Launcher, and otherwise a HideAppsShowActivity, or the
 * casts throw ClassCastException.
 */
package com.calvofen.launcher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.locker.ChooseLockPattern;
import com.calvofen.launcher.locker.UnlockPatternActivity;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.settings.SettingData;

import unnamed.AlertDialogBuilder;

final class Launcher$AddWidgetWallpaperOrLockClickListener implements View.OnClickListener {
    public final int action;
    final AppCompatActivity activity;

    public Launcher$AddWidgetWallpaperOrLockClickListener(final AppCompatActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (action) {

        // Clicks that arrive while the workspace is switching state are ignored, here and in
        // action 1.
        case 0:
            if (!((Launcher) activity).mWorkspace.isSwitchingState()) {
                ((Launcher) activity).onClickAddWidgetButton(view);
            }
            return;
        case 1:
            if (!((Launcher) activity).mWorkspace.isSwitchingState()) {
                ((Launcher) activity).onClickWallpaperPicker(view);
            }
            return;
        default:
            HideAppsShowActivity act = (HideAppsShowActivity) activity;
            try {
                // When shouldOpenSecuritySettings returns true, the Security section of the
                // settings screen opens and the pattern flow is skipped.
                if (HideAppsShowActivity.shouldOpenSecuritySettings(act)) {
                    SettingsActivity.startActivity(act.getApplicationContext(), "Security");
                } else {
                    String unlockPattern = SettingData.getCommonChangeUnlockPattern(act);
                    // A null or empty stored pattern counts as none set, so a dialog offers to
                    // create one; otherwise the unlock screen starts with request code 1102.
                    if (TextUtils.isEmpty(unlockPattern)) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(act, 2132017536);
                        builder.setTitle(2131952244);
                        builder.setMessage(2131952243);
                        builder.setPositiveButton(2131952700, (dialog, which) -> {
                            // No pattern is stored yet: the pattern screen opens to set one.
                            act.startActivity(new Intent(act, ChooseLockPattern.class));
                        });
                        builder.setNegativeButton(2131951861, (dialog, which) -> dialog.dismiss());
                        builder.show();
                    } else {
                        UnlockPatternActivity.startUnlockActivity(act, 1102, null);
                    }
                }
            } catch (Exception e) {
                // Any exception in the lock flow is printed and then swallowed, so the click ends
                // without further effect.
                e.printStackTrace();
            }
        }
    }
}
