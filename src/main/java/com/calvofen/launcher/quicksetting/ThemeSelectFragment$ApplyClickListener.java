package com.calvofen.launcher.quicksetting;

import android.content.Context;
import android.view.View;

import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.Utilities;
import com.midelor.DeviceProfileManager;
import com.midelor.IconCache;

import java.util.Objects;

import unnamed.JsonHolder;
import unnamed.QuickSettingApplyTask;

/**
 * Handles the button that applies the chosen theme, then forwards the click to the host activity.
 */
public final class ThemeSelectFragment$ApplyClickListener implements View.OnClickListener {
    final ThemeSelectFragment fragment;
    final View.OnClickListener onClickListener;

    public ThemeSelectFragment$ApplyClickListener(ThemeSelectFragment fragment, View.OnClickListener onClickListener) {
        this.fragment = fragment;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Only the color launcher build starts the apply task. The forward below runs either way.
        if (Utilities.IS_COLOR_LAUNCHER) {
            // This replaces the shared static cache before the worker task starts.
            ThemeIconShapeFragment.iconCache = new IconCache(this.fragment.getContext(),
                    DeviceProfileManager.getIconProfileHolder(this.fragment.getContext()).invariantDeviceProfile);
            JsonHolder firstWidgets = new JsonHolder(0);
            firstWidgets.values = new String[]{"internal_color_widget_1_1", "internal_color_widget_2_1", "internal_color_widget_3_1", "internal_color_widget_4_1"};

            JsonHolder secondWidgets = new JsonHolder(0);
            secondWidgets.values = new String[]{"internal_color_widget_1_2", "internal_color_widget_2_2", "internal_color_widget_3_2", "internal_color_widget_4_2"};

            // Set this before posting the task. TaskRunnable type 0 reads it to decide between
            // showing a toast and waiting, or killing the process.
            QuickSettingActivity.sWait = true;
            Objects.requireNonNull(view);
            Context context = view.getContext();
            LauncherModel.runOnWorkerThread(new QuickSettingApplyTask(context, this, this.fragment, firstWidgets, secondWidgets));
        }
        // The listener is null when the fragment had no activity at view creation.
        if (this.onClickListener != null) {
            this.onClickListener.onClick(view);
        }
    }
}
