package com.calvofen.launcher.setting.pref;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.util.UIUtil;

/**
 * A click listener shared by two screens and selected by classId. The host must match the branch,
 * or the cast throws.
 */
final class DockBgSettingActivity$ToggleOrSaveClickListener implements View.OnClickListener {
    public final int classId;
    final AppCompatActivity host;

    public DockBgSettingActivity$ToggleOrSaveClickListener(AppCompatActivity host, int classId) {
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            // Same behavior as the dock row listener set in onCreate.
            case 0:
                DockBgSettingActivity activity = (DockBgSettingActivity) host;
                if (UIUtil.isPrimeUser(activity)) {
                    DockBgSettingActivity.getBinding(activity).dockBgSwitch.toggle();
                } else {
                    PrimeActivityShow.start(activity);
                }
                return;
            // Every other id expects a notification app chooser host and saves before finishing.
            default:
                ChoseNotificationAppActivity chooser = (ChoseNotificationAppActivity) host;
                chooser.saveToPref();
                chooser.finish();
                return;
        }
    }
}
