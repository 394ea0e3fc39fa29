/*
 * Opens the settings screen of a free-style widget when item 105 is chosen from its quick-action
 * menu. The clicked container's first child supplies the widget view and id, and the settings
 * activity is started for a result back on the launcher.
 */
package com.calvofen.launcher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.widget.QuickAction;
import com.calvofen.launcher.widget.QuickAction$onActionListener;
import com.calvofen.launcher.widget.custom.FreeStyleWrapView;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.FreeStyleWidgetView;

final class Workspace$FreeStyleWidgetActionListener implements QuickAction$onActionListener {
    final Workspace workspace;
    final View view;

    public Workspace$FreeStyleWidgetActionListener(Workspace workspace, View view) {
        this.workspace = workspace;
        this.view = view;
    }

    @Override // com.calvofen.launcher.widget.QuickAction$onActionListener
    public final void onActionClick(QuickAction quickAction, int itemId) {
        // Only item 105 is handled; other ids do nothing.
        if (itemId == 105) {
            // The clicked view must be a ViewGroup whose first child is a FreeStyleWrapView; its
            // widget view is stored in the static FreeStyleWidgetView.instance before the settings
            // screen starts.
            FreeStyleWrapView freeStyleWrapView = (FreeStyleWrapView) ((ViewGroup) this.view).getChildAt(0);
            FreeStyleWidgetView.instance = freeStyleWrapView.freeStyleWidgetView;
            Launcher launcher = this.workspace.mLauncher;
            int widgetId = freeStyleWrapView.widgetId;
            int initTrigger = FreeStyleSettingActivity.initTrigger;
            Intent intent = new Intent(launcher, FreeStyleSettingActivity.class);
            // The extras open settings for an existing widget, with extra_is_create_setting false
            // and width and height 0.
            intent.putExtra("appWidgetId", widgetId);
            intent.putExtra("extra_is_create_setting", false);
            intent.putExtra("extra_widget_width", 0);
            intent.putExtra("extra_widget_height", 0);
            // Request code 4002 routes the answer back to the launcher's onActivityResult under
            // that code.
            launcher.startActivityForResult(intent, 4002);
        }
    }

    /**
     * Type clicks are ignored by this listener.
     */
    @Override // com.calvofen.launcher.widget.QuickAction$onActionListener
    public final void onTypeClick(QuickAction quickAction, String typeName) {
    }
}
