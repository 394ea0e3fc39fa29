package com.calvofen.launcher;

/**
 * What Launcher.getReloadTarget hands ThemeApplyRunnable, which sets needReload and then calls
 * reload() once the theme prefs are stored: the model forgets its load and binds the home screen again with the new theme's icons.
 */
public final class ThemeReloadTarget {
    public boolean needReload;
    final Launcher launcher;

    ThemeReloadTarget(Launcher launcher) {
        this.launcher = launcher;
    }

    public void reload() {
        if (needReload) {
            needReload = false;
            launcher.runOnUiThread(() -> launcher.mModel.resetModelLoad());
        }
    }
}
