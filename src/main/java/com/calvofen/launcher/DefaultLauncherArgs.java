/*
 * Pairs a set-default-launcher dialog with its launcher in two public final fields, so both travel
 * together as one argument.
 */
package com.calvofen.launcher;

import com.calvofen.launcher.dialog.SetDefaultLauncherDialog;

public final class DefaultLauncherArgs {
    public final SetDefaultLauncherDialog dialog;
    public final Launcher launcher;

    public DefaultLauncherArgs(SetDefaultLauncherDialog setDefaultLauncherDialog, Launcher launcher) {
        this.dialog = setDefaultLauncherDialog;
        this.launcher = launcher;
    }
}
