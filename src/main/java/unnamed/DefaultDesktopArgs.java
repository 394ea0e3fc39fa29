package unnamed;

import android.content.Context;

import com.calvofen.launcher.dialog.SetDefaultLauncherDialog;

/** The set-default dialog and the context its button resets the home app from. */
public final class DefaultDesktopArgs {
    public final SetDefaultLauncherDialog dialog;
    public final Context context;

    public DefaultDesktopArgs(SetDefaultLauncherDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
