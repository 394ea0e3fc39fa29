/*
 * Click handler for overview-mode buttons, chosen by action: 0 opens the overview edit screen, 1
 * opens the settings activity, and any other value runs the default-screen action. Actions other
 * than 0 do nothing while the workspace is switching state.
 */
package com.calvofen.launcher;

import android.content.Intent;
import android.view.View;

import com.calvofen.launcher.setting.pref.SettingsActivity;

final class Launcher$OverviewButtonClickListener implements View.OnClickListener {
    public final int action;
    final Launcher launcher;

    public Launcher$OverviewButtonClickListener(final int action, final Launcher launcher) {
        this.action = action;
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        switch (action) {

        case 0:
            launcher.showOvervievEdit();
            return;
        case 1:
            if (!launcher.mWorkspace.isSwitchingState()) {
                int noFlag = SettingsActivity.NO_FLAG;
                Intent intent = new Intent(this.launcher, SettingsActivity.class);
                // If the first start throws, it is retried once with FLAG_ACTIVITY_NEW_TASK; a
                // second failure is dropped silently.
                try {
                    launcher.startActivity(intent);
                    return;
                } catch (Exception e) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        launcher.startActivity(intent);
                        return;
                    } catch (Exception e1) {
                        return;
                    }
                }
            }
            return;
        default:
            if (!launcher.mWorkspace.isSwitchingState()) {
                launcher.onClickDefaultScreenButton();
            }
        }
    }
}
