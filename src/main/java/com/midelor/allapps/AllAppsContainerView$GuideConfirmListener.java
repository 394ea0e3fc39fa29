/*
 * Applies the drawer layout chosen in the first-run guide dialog, saving style and
 * scroll-direction settings, then refreshing the container's layout and closing the dialog. The
 * radio buttons are checked in order first, second, third, so the first checked one wins; with
 * none checked, nothing is saved and the dialog stays open.
 */
package com.midelor.allapps;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.midelor.settings.SettingsProvider;

class AllAppsContainerView$GuideConfirmListener implements View.OnClickListener {

    public final AllAppsContainerView container;
    public final Dialog dialog;

    public AllAppsContainerView$GuideConfirmListener(AllAppsContainerView container, Dialog dialog) {
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = container.context;
        if (container.guideRadioFirst.isChecked()) {
            SettingsProvider.setDrawerStyle(ctx, "vertical_compact");
            SettingsProvider.setBoolean(ctx, "ui_drawer_style_compact", true);
            SettingsProvider.setBoolean(ctx, "ui_drawer_scroll_direction", false);
            dialog.dismiss();
            container.refreshLayout();
            return;
        }
        if (container.guideRadioSecond.isChecked()) {
            SettingsProvider.setDrawerStyle(ctx, "vertical_sections");
            SettingsProvider.setBoolean(ctx, "ui_drawer_style_compact", false);
            SettingsProvider.setBoolean(ctx, "ui_drawer_scroll_direction", false);
            dialog.dismiss();
            container.refreshLayout();
            return;
        }
        if (container.guideRadioThird.isChecked()) {
            // The horizontal choice leaves the compact flag as it was, and refreshes before
            // dismissing.
            SettingsProvider.setDrawerStyle(ctx, "horizontal");
            SettingsProvider.setBoolean(ctx, "ui_drawer_scroll_direction", true);
            container.refreshLayout();
            dialog.dismiss();
        }
    }
}
